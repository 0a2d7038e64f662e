package br.melvetro.cos.lens.odyssey.tools.mapping.features.clazz;

import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;

/**
 *
 * Classe para marcar que deve ser criado um novo atributo
 *
 */
public class ExibeAtributo {

	// Feature superior
	private FeatureBase feature;

	public ExibeAtributo(FeatureBase feature) {
		this.feature = feature;
	}

	public FeatureBase getFeature() {
		return this.feature;
	}

	/**
	 * Tree label for a pending new attribute. The feature must be non-null here.
	 */
	public String toString() {
		return "new attribute of "+feature.getNome()+" Class";
	}
}
