package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

/**
 * Diagrama de features na notacao de Gomaa (756). Ao contrario do diagrama Odyssey-FEX
 * (706), nao tem sub-diagramas.
 */
public class DiagramaFeaturesGomma extends DiagramaFeatures {
    /**
     * Construtor default.
     * Prepara a instancia deste objeto.CHAMAR METODO INSTANCIA PARA CADA OBJ.
     */
    public DiagramaFeaturesGomma() {
        // A null owner leaves the diagram out of the documentation manager.
        this (null);
    }
    public DiagramaFeaturesGomma(ModeloAbstrato principal) {
        // Czarnecki diagrams use the same title, so only the identifier 756 tells the two apart.
        super (principal, "Features Diagram", 756);
        // Registered like the Odyssey-FEX diagram: only when owned by the features view (700).
        if ((principal != null) && (principal.getIdentificador() == 700)) {
            GerenteDocumentacao gerente = GerenteDocumentacao.getInstancia();
            gerente.addComponente(this);
            gerente.associaComponenteCategoria(this, "Features Diagram");
        }
    }

    /**
     * Metodo que cria um outro objteo da mesma classe
     * @param obj objeto que sera a base da instancia
     */
    public ModeloAbstrato instancia(ModeloAbstrato obj) {
        return new DiagramaFeaturesGomma(obj);
    }

    /**
     * Nao ha sub-diagramas nesta notacao.
     */
    public boolean podeInserir (int tipo){
        // Returns false for every code, so nothing can be created inside this diagram.
        return false;
    }

    /**
     * Features de Gomaa: Common, Optional, Alternative, Default, Parameterized e Group
     * (750-755), Requires (104) e a ligacao de grupo (718).
     * Also accepts 701, like the Odyssey-FEX diagram, so that feature navigation
     * collects this diagram too.
     */
    public boolean podeInserirLexico (int tipo){
        // Any code outside this list is refused here, including the Czarnecki kinds 740-743 and
        // the feature link 101.
        if ( (tipo == 701) ||
             (tipo == 750) ||
             (tipo == 751) ||
             (tipo == 752) ||
             (tipo == 753) ||
             (tipo == 754) ||
             (tipo == 755) ||
             (tipo == 104) ||
             (tipo == 718))
            return true;
        else
            return false;
    }

}
