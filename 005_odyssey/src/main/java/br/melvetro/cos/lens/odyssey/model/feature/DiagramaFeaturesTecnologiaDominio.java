/*
 * Domain technology sub-diagram 714, inserted by DiagramaFeatures.novoDiagramaTecnologiaDominio.
 * Its lexical list is 711, 101 and 102, and it allows removal like the other four sub-diagrams.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

public class DiagramaFeaturesTecnologiaDominio extends DiagramaFeatures {
    public DiagramaFeaturesTecnologiaDominio() {
        this (null);
    }
    public DiagramaFeaturesTecnologiaDominio(ModeloAbstrato principal) {
        super (principal, "Domain Technology Features Diagram", 714);
    }
    public ModeloAbstrato instancia(ModeloAbstrato obj) {
        return new DiagramaFeaturesTecnologiaDominio(obj);
    }

    /**
     * This follows the same pattern as the other sub-diagrams: each keeps one feature identifier
     * from the parent list (713 keeps 710, 714 keeps 711, 715 keeps 712).
     */
    public boolean podeInserirLexico(int tipo){
        if ((tipo == 711)||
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
