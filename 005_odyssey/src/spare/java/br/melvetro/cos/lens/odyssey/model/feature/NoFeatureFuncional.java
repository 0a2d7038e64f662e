/*
 * Profile for functional features (identifier 702). As a NoFeatureDominio subclass, each node
 * starts in category 0, layer 0 and not organizational, and keeps the name "NewFunctionalFeature"
 * unless a non-null name is given.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

public class NoFeatureFuncional extends NoFeatureDominio {

	public NoFeatureFuncional() {
		this(null, null);
	}

	public NoFeatureFuncional(final ModeloAbstrato pai, final String nome) {
		super(pai, "NewFunctionalFeature", 702);

		if (nome != null) {
			this.setNome(nome);
		}
	}

	public ModeloAbstrato instancia(final ModeloAbstrato pai) {
		return new NoFeatureFuncional(pai, null);
	}

	public ModeloAbstrato instancia(final ModeloAbstrato pai, final String nome) {
		return new NoFeatureFuncional(pai, nome);
	}
}
