/*
 * Sub-diagram 713 of a features diagram, built by DiagramaFeatures.novoDiagramaAmbienteOperacional
 * through the semantic factory. It narrows the lexical symbols to operating environment features
 * (710) plus 101 and 102, and it allows its own removal.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

public class DiagramaFeaturesAmbienteOperacional extends DiagramaFeatures {

    /**
     * Construtor default.
     * Prepara a instancia deste objeto.CHAMAR METODO INSTANCIA PARA CADA OBJ.
     */

    public DiagramaFeaturesAmbienteOperacional() {
        this(null);
    }

    public DiagramaFeaturesAmbienteOperacional(ModeloAbstrato principal) {
        // Going through the three-argument parent constructor skips the documentation-manager
        // registration, which only the one-argument DiagramaFeatures constructor performs, and
        // only for a principal with identifier 700.
        super(principal, "Operating Environment Features Diagram", 713);
    }

    public ModeloAbstrato instancia(ModeloAbstrato obj) {
        return new DiagramaFeaturesAmbienteOperacional(obj);
    }
    public boolean podeInserirLexico(int tipo){
        if ((tipo == 710)||
            (tipo == 101)||
            (tipo == 102)){
                return true;
        }else{
            return false;
        }
    }

    public boolean podeRemover() {
        return true; // Is a sub diagram
    }


}
