/*
 * Conceptual sub-diagram 708, created by DiagramaFeatures.novoDiagramaConceitual. It accepts only
 * the lexical symbols 703, 101 and 102, inherits podeInserir from DiagramaFeatures and can be
 * removed.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

public class DiagramaFeaturesConceitual extends DiagramaFeatures{
    public DiagramaFeaturesConceitual() {
        this (null);
    }
    public DiagramaFeaturesConceitual(ModeloAbstrato principal) {
        // Passing a name and identifier directly skips the documentation-manager registration that
        // the one-argument parent constructor does.
        super (principal, "Conceptual Features Diagram", 708);
    }
    public ModeloAbstrato instancia(ModeloAbstrato obj) {
        return new DiagramaFeaturesConceitual(obj);
    }
    public boolean podeInserirLexico(int tipo){
        if ((tipo == 703)||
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
