/*
 * Profile for external features (identifier 704). It only fixes the default name
 * "NewExternalFeature", which a non-null name replaces, and sets no category or layer of its own.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

public class NoFeatureExterna extends NoFeature {
	public NoFeatureExterna() {
		this(null, null);
	}

	public NoFeatureExterna(final ModeloAbstrato pai, final String nome) {
		super(pai, "NewExternalFeature", 704);

		if (nome != null) {
			this.setNome(nome);
		}
	}

	public ModeloAbstrato instancia(final ModeloAbstrato pai) {
		return new NoFeatureExterna(pai, null);
	}

	public ModeloAbstrato instancia(final ModeloAbstrato pai, final String nome) {
		return new NoFeatureExterna(pai, nome);
	}
}
