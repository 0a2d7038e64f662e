package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.FabricaSemanticos;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.Diagrama;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

public class DiagramaFeatures extends Diagrama {
    /**
     * Construtor default.
     * Prepara a instancia deste objeto.CHAMAR METODO INSTANCIA PARA CADA OBJ.
     */

    public DiagramaFeatures () {
        this (null);
    }
    public DiagramaFeatures (ModeloAbstrato principal) {
        super (principal, "Features Diagram", 706);
        // Registers only when the owner's identifier is 700, the one ModeloFeatures uses;
        // sub-diagrams go through the three-argument constructor and are never registered here.
        if ((principal != null) && (principal.getIdentificador() == 700)) {
            GerenteDocumentacao gerente = GerenteDocumentacao.getInstancia();
            gerente.addComponente(this);
            gerente.associaComponenteCategoria(this, "Features Diagram");
        }
    }
    /**
     * Used by the sub-diagram classes to set their own name and identifier without documentation
     * registration.
     */
    public DiagramaFeatures (ModeloAbstrato principal, String nome, int id) {
        super (principal, nome, id);
    }

    /**
     * Metodo que cria um outro objteo da mesma classe
     * @param obj objeto que sera a base da instancia
     */
    public ModeloAbstrato instancia(ModeloAbstrato obj) {
        return new DiagramaFeatures(obj);
    }

    /**
     * Creates the five sub-diagrams, each owned by this diagram, and inserts them in the order of
     * the calls below.
     */
    public void criaSubDiagramas () {
        novoDiagramaTecnicaImplementacional ();
        novoDiagramaTecnologiaDominio ();
        novoDiagramaAmbienteOperacional ();
        novoDiagramaFuncional ();
        novoDiagramaConceitual ();

    }
    public void novoDiagramaConceitual () {
        insere ((ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(708,this));
    }
    public void novoDiagramaFuncional () {
        insere ((ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(707,this));
    }
    public void novoDiagramaAmbienteOperacional () {
        insere ((ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(713,this));
    }
    public void novoDiagramaTecnologiaDominio () {
        insere ((ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(714,this));
    }
    public void novoDiagramaTecnicaImplementacional () {
        insere ((ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(715,this));
    }
    /**
     * Accepts the five identifiers criaSubDiagramas produces (707, 708, 713, 714, 715) and the
     * context features diagram (726), created on demand; subclasses inherit this list.
     */
    public boolean podeInserir (int tipo){
        if ( (tipo == 708) ||
             (tipo == 707) ||
             (tipo == 713) ||
             (tipo == 714) ||
             (tipo == 715) ||
             (tipo == 726))
            return true;
        else
            return false;
    }
    /**
     * Includes 716, 717 and 718, the identifiers of LigCommunicationLink, LigImplementedBy and
     * LigAlternative, the dependency 104 and the context features 724 and 725.
     */
    public boolean podeInserirLexico (int tipo){
        if ( (tipo == 701) ||
             (tipo == 703) ||
             (tipo == 702) ||
             (tipo == 704) ||
             (tipo == 705) ||
             (tipo == 710) ||
             (tipo == 711) ||
             (tipo == 712) ||
             (tipo == 724) ||
             (tipo == 725) ||
             (tipo == 101) ||
             (tipo == 104) ||
             (tipo == 102) ||
             (tipo == 718) ||
             (tipo == 716) ||
             (tipo == 717))
            return true;
        else
            return false;
    }

}
