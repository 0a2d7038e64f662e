package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

/**
 * Sub-diagrama de features de contexto (726): mostra as features de informacao de
 * contexto (724) e de entidade de contexto (725) do diagrama de features.
 */
public class DiagramaFeaturesContexto extends DiagramaFeatures {
    public DiagramaFeaturesContexto() {
        // A null owner gives a prototype. This diagram is never registered in the documentation,
        // with or without an owner.
        this (null);
    }
    public DiagramaFeaturesContexto(ModeloAbstrato principal) {
        // Identifier 726 matches what novoDiagramaFeaturesContexto asks the factory for.
        super (principal, "Context Features Diagram", 726);
    }
    public ModeloAbstrato instancia(ModeloAbstrato obj) {
        return new DiagramaFeaturesContexto(obj);
    }

    /**
     * Only the two context feature kinds, 724 and 725, plus 101 and 102.
     */
    public boolean podeInserirLexico(int tipo){
        if ((tipo == 724)||
            (tipo == 725)||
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
