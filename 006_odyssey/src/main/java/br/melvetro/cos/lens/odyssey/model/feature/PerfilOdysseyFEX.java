/*
 * Holds the Odyssey-FEX-specific properties of a feature: category, priority level, layer, the
 * defined, external and organizational flags, an origin string and a maximum cardinality. Each
 * coded property has its own set of int constants. getInstancia lazily creates one shared
 * instance, while the public default constructor still allows others. Both instancia overloads
 * return null.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

import java.io.Serializable;

public class PerfilOdysseyFEX implements PerfilNotation, Serializable {
	
	 private static PerfilOdysseyFEX instancia;
	
	
	// Categories for feature of the Odyssey-FEX (Domínio, Entidade, Tecnológica, Contexto, Entidade-Contexto)
	public static final int DOMINIO = 0;
	public static final int ENTIDADE = 1;
	public static final int TECNOLOGICA = 2;
	public static final int CONTEXTO = 3;
	public static final int ENTIDADECONTEXTO = 4;
	/**
	 * Unset int fields start at 0, so a new profile has category DOMINIO, priority ALTA_PRIORIDADE
	 * and layer CAPACIDADE. The setters store any int, including values outside the constant
	 * ranges.
	 */
	protected int categoria;
	
	public static final int ALTA_PRIORIDADE = 0;
	public static final int MEDIA_PRIORIDADE = 1;
	public static final int BAIXA_PRIORIDADE = 2;
    private int nivelPrioridade;
	
	public static final int CAPACIDADE = 0;
	public static final int AMBIENTE_OPERACIONAL = 1;
	public static final int TECNOLOGIA_DOMINIO = 2;
	public static final int TECNICA_IMPLEMENTACAO = 3;
	public static final int CAMADA_CONTEXTO = 4;
	protected int layer;
	
	/**
	 * A new profile is defined, not external and not organizational, with an empty origin and a
	 * maximum cardinality of 1.
	 */
	private boolean isDefined = true;
	private boolean isExternal = false;
	private String origin = "";
	/**
	 * Protected like categoria and layer, so subclasses and classes in this package can write it
	 * directly without the setter.
	 */
	protected boolean isOrganizational;
	
	
	private int cardinalidadeMaxima = 1;
	
	
	
	
	  public static PerfilOdysseyFEX getInstancia() {
	        if (instancia == null) {
	            instancia = new PerfilOdysseyFEX();
	        }
	        return instancia;
	    }
	
	
	
	public int getCategoria() {
		return categoria;
	}



	public void setCategoria(int categoria) {
		this.categoria = categoria;
	}



	public int getNivelPrioridade() {
		return nivelPrioridade;
	}



	public void setNivelPrioridade(int nivelPrioridade) {
		this.nivelPrioridade = nivelPrioridade;
	}



	public int getLayer() {
		return layer;
	}



	public void setLayer(int layer) {
		this.layer = layer;
	}



	public boolean isDefined() {
		return isDefined;
	}



	public void setDefined(boolean isDefined) {
		this.isDefined = isDefined;
	}



	public boolean isExternal() {
		return isExternal;
	}



	public void setExternal(boolean isExternal) {
		this.isExternal = isExternal;
	}



	public String getOrigin() {
		return origin;
	}



	public void setOrigin(String origin) {
		this.origin = origin;
	}



	public boolean isOrganizational() {
		return isOrganizational;
	}



	public void setOrganizational(boolean isOrganizational) {
		this.isOrganizational = isOrganizational;
	}



	public int getCardinalidadeMaxima() {
		return cardinalidadeMaxima;
	}



	public void setCardinalidadeMaxima(int cardinalidadeMaxima) {
		this.cardinalidadeMaxima = cardinalidadeMaxima;
	}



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
