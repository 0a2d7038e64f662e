/*
 * Implementation technique sub-diagram 715, the first one that DiagramaFeatures.criaSubDiagramas
 * inserts. It restricts lexical symbols to 712, 101 and 102 and reports itself as removable.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

public class DiagramaFeaturesTecnicaImplementacional extends DiagramaFeatures{
    public DiagramaFeaturesTecnicaImplementacional() {
        this (null);
    }
    public DiagramaFeaturesTecnicaImplementacional(ModeloAbstrato principal) {
        super (principal, "Implementation Technique Features Diagram", 715);
    }
    /**
     * Returns a fresh diagram with identifier 715 owned by obj. None of the receiver's own state
     * is carried over.
     */
    public ModeloAbstrato instancia(ModeloAbstrato obj) {
        return new DiagramaFeaturesTecnicaImplementacional(obj);
    }
    public boolean podeInserirLexico(int tipo){
        if ((tipo == 712) ||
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
