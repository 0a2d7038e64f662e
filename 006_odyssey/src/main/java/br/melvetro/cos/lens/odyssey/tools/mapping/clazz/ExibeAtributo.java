/*
 * Wraps a feature as a combo-box entry that offers a new attribute of that feature's class;
 * getFeature returns the wrapped feature.
 */
package br.melvetro.cos.lens.odyssey.tools.mapping.clazz;

import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;

public class ExibeAtributo {
	private FeatureBase feature;
	public ExibeAtributo(FeatureBase feature) {
		this.feature = feature;
	}
	
	public FeatureBase getFeature() {
		return feature;
	}
	
	public String toString() {
		return "new attribute of " + feature.getNome() + " Class";
	}
}
