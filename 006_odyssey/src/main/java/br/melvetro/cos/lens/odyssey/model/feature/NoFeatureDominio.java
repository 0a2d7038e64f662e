package br.melvetro.cos.lens.odyssey.model.feature;

public abstract class NoFeatureDominio extends PerfilOdysseyFEX {

	/**
	 * Defaults for every domain subclass: category 0, layer 0, not organizational.
	 */
	public NoFeatureDominio(){
		this.setCategoria(0); //Tipo do criterio 1 da taxonomia da classificacao de features
		this.setLayer(0); //Nivel de abstracao do criterio 2 na taxonomia de features
		this.setOrganizational(false); //Funcionalidade criada para organizar FEATURES na arvore de decomposicao
	}

	/**
	 * Reads and writes the inherited isOrganizational field.
	 */
	@Override
	public boolean isOrganizational() {
		return isOrganizational;
	}

	@Override
	public void setOrganizational(boolean isOrganizational) {
		this.isOrganizational = isOrganizational;
	}
	
}
