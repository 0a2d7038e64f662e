package br.melvetro.cos.lens.odyssey.tools.mapping.features.clazz;

import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;

/**
 *
 * Classe para marcar que deve ser criado um novo método
 */
public class ExibeMetodo {

	// Feature superior
	private FeatureBase feature;

	public ExibeMetodo(FeatureBase feature) {
		this.feature = feature;
	}

	public FeatureBase getFeature() {
		return this.feature;
	}

	/**
	 * Tree label for a pending new method. The feature must be non-null here.
	 */
	public String toString() {
		return "new method of "+feature.getNome()+" Class";
	}
}
