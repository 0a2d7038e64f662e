/*
 * Holds the Czarnecki-specific properties of a feature: whether it has an attribute, the
 * attribute's type and default value, a cardinality interval kept as free text, and a separate
 * integer maximum cardinality. Values are plain get/set pairs with no checks, and the class is
 * serializable.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

import java.io.Serializable;

public class PerfilCzarnecki implements PerfilNotation,Serializable {
	
	private boolean hasAtributo = false;
	private String tipoAtributo;
	private String atributoValorDefault;
	private String intervaloCardinalidade = new String();		
	/**
	 * Defaults to 1 and is stored apart from the interval string; no setter keeps the two
	 * consistent.
	 */
	private int cardMax =1;
	

	
	public PerfilCzarnecki() {
		
		tipoAtributo = new String();
		atributoValorDefault = new String();
		intervaloCardinalidade = new String();		
		cardMax =1;
	}


	public boolean hasAtributo() {
		return hasAtributo;
	}


	public void setAtributo(boolean hasAtributo) {
		this.hasAtributo = hasAtributo;
	}


	public String getTipoAtributo() {
		return tipoAtributo;
	}


	public void setTipoAtributo(String tipoAtributo) {
		this.tipoAtributo = tipoAtributo;
	}


	public String getAtributoValorDefault() {
		return atributoValorDefault;
	}


	public void setAtributoValorDefault(String atributoValorDefault) {
		this.atributoValorDefault = atributoValorDefault;
	}


	public String getCardinalidade() {
		return intervaloCardinalidade;
	}


	public void setCardinalidade(String intervaloCardinalidade) {
		this.intervaloCardinalidade = intervaloCardinalidade;
	}


	public int getCardMaxima() {
		return cardMax;
	}


	public void setCardMaxima(int cardMax) {
		this.cardMax = cardMax;
	}



	/**
	 * Both instancia overloads return null for every input.
	 */
	@Override
	public ModeloAbstrato instancia(ModeloAbstrato modelo) {
		// definir como recuperar as propriedadas dos icons de layout
		// ou de performance (layout)
		return null;
	}


	@Override
	public ModeloAbstrato instancia(ModeloAbstrato modelo, String mensagem) {
		return null;
	}
	
}
