/*
 * Abstract base for domain feature profiles. Its constructor sets every new node to category 0,
 * layer 0 and not organizational, and subclasses may change these afterwards.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

public abstract class NoFeatureDominio extends NoFeature {
	protected boolean isOrganizational;

	public NoFeatureDominio(final ModeloAbstrato pai, final String nome, final int identificador) {
		super(pai, nome, identificador);

		setCategoria(0);
		setLayer(0);
		setOrganizational(false);
	}

	public boolean isOrganizational() {
		return this.isOrganizational;
	}

	public void setOrganizational(final boolean b) {
		this.isOrganizational = b;
	}
}
