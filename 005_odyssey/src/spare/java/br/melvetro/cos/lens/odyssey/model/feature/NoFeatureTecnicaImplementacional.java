/*
 * Profile for implementation technique features (identifier 712) with default name
 * "NewImplementationTechniqueFeature". Each node gets category 2 and layer 3, set after the
 * superclass constructor and the optional rename.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

public class NoFeatureTecnicaImplementacional extends NoFeature {
	public NoFeatureTecnicaImplementacional() {
		this(null, null);
	}

	public NoFeatureTecnicaImplementacional(final ModeloAbstrato pai, final String nome) {
		super(pai, "NewImplementationTechniqueFeature", 712);

		if (nome != null) {
			this.setNome(nome);
		}

		setCategoria(2);
		setLayer(3);
	}

	public ModeloAbstrato instancia(final ModeloAbstrato pai) {
		return new NoFeatureTecnicaImplementacional(pai, null);
	}

	public ModeloAbstrato instancia(final ModeloAbstrato pai, final String nome) {
		return new NoFeatureTecnicaImplementacional(pai, nome);
	}
}
