package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;

public class LigAlternative extends Ligacao{

    /**
     * Construtor default.
     * Prepara a instancia deste objeto.CHAMAR METODO INSTANCIA PARA CADA OBJ.
     */
    public LigAlternative() {
        this (null);
    }

    public LigAlternative(ModeloAbstrato principal) {
        // FeatureBase.getVariants and getVariationPoint scan for identifier 718, reading the origin
        // as variation point and the destination as variant.
        super (principal,"Alternative", 718);
    }

    public ModeloAbstrato instancia(ModeloAbstrato obj) {
        return new LigAlternative (obj);
    }
 
}
