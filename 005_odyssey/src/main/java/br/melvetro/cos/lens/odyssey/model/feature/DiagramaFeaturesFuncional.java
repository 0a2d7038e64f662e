/*
 * Functional sub-diagram 707, created by DiagramaFeatures.novoDiagramaFuncional. Of the parent's
 * lexical list it keeps only 702, 101 and 102, and podeRemover returns true.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

public class DiagramaFeaturesFuncional extends DiagramaFeatures {
    public DiagramaFeaturesFuncional() {
        this (null);
    }
    public DiagramaFeaturesFuncional(ModeloAbstrato principal) {
        super (principal, "Functional Features Diagram", 707);
    }
    public ModeloAbstrato instancia(ModeloAbstrato obj) {
        return new DiagramaFeaturesFuncional(obj);
    }
    /**
     * Any other type is refused here, 710 included, even though the parent DiagramaFeatures
     * accepts it.
     */
    public boolean podeInserirLexico(int tipo){
        if ((tipo == 702) ||
            (tipo == 101) ||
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
