/*
 * Profile for domain technology features (identifier 711) with default name
 * "NewDomainTechnologyFeature". Like the 712 profile it uses category 2, but it uses layer 2
 * instead of 3.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

public class NoFeatureTecnologiaDominio extends NoFeature {
	public NoFeatureTecnologiaDominio() {
		this(null, null);
	}

	public NoFeatureTecnologiaDominio(final ModeloAbstrato pai, final String nome) {
		super(pai, "NewDomainTechnologyFeature", 711);

		if (nome != null) {
			this.setNome(nome);
		}

		setCategoria(2);
		setLayer(2);
	}

	public ModeloAbstrato instancia(final ModeloAbstrato pai) {
		return new NoFeatureTecnologiaDominio(pai, null);
	}

	public ModeloAbstrato instancia(final ModeloAbstrato pai, final String nome) {
		return new NoFeatureTecnologiaDominio(pai, nome);
	}
}
