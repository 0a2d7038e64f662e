/*
 * Wraps a feature so its text form reads as a new attribute of that feature's business type, while
 * keeping the feature retrievable.
 */
package br.melvetro.cos.lens.odyssey.tools.mapping.usecase;

import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;

public class ExibeAtributo {

    private FeatureBase feature;

    public ExibeAtributo(FeatureBase feature) {
        this.feature = feature;
    }

    public FeatureBase getFeature() {
        return feature;
    }

    @Override
    public String toString() {
        // A null feature passed to the constructor makes this throw NullPointerException.
        return "new attribute of " + feature.getNome() + " Business Type";
    }
}
