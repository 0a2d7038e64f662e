package br.melvetro.cos.lens.odyssey.tools.agent.model;

import java.io.Serializable;

/**
* Esta classe mantém as URLs historico
*/ 
public class URLHistorico implements Serializable {

	private String nomeURL;
   	private String linkURL;
   	private String descURL;
   	private String descGoogle;
	/**
	 * The access count starts at 1. setPeso resets it and adicionaPeso increments it.
	 */
	private int peso;
	private Float grauRecomURL;
	/**
	 * novo starts true, while modificado and saved start false.
	 */
	private boolean novo = true;
	private boolean modificado;
	private boolean saved=false;
	
	/**
 	* Construtor
 	*/
	public  URLHistorico(String nomeURL, String linkURL, String descURL, String descGoogle, float grauRecomendacao) {
	    super();
	    this.nomeURL = nomeURL;
	    this.linkURL = linkURL;
	    this.descURL = descURL;
	    this.descGoogle = descGoogle;
	    // Stored boxed, so setGrauRecomendacaoURL may put null here. buscaItem in Estereotipo then
	    // returns null in its first cell.
	    this.grauRecomURL = new Float(grauRecomendacao);
		    
		// The creation counts as the first access.
		peso = 1;
	    }

	/**
 	* Seta flag que indica URL como nova e/ou recem-criada
 	* @param novo novo e/ou recem-criado
 	*/
	public void setNovo(boolean novo) {
		this.novo = novo;
	}
	/**
 	* Obtem flag que indica URL como nova e/ou recem-criada
 	* @return flag que indica URL como nova e/ou recem-criada
 	*/
	public boolean getNovo() {
		return novo;
	}

	/**
 	*  Obtem flag modificado
 	*/
	public boolean isModificado() {
		return modificado;
	}

	/**
 	*  Seta flag modificado
 	* @param modificado modificado flag
 	*/
		public void setModificado (boolean modificado) {
		this.modificado = modificado;
	}
	
	/**
	 * One-way flag. No method clears it once set.
	 */
	public void setSaved(){
		this.saved = true;
	}
	
	/**
 	*  Obtem flag que indica se a URL ja foi salva
 	*/
	public boolean isSaved(){
		return this.saved;
	}	
	
	/**
 	* Seta o nome da URL
 	* @param nomeURL nome da URL
	*/
	 public void setNomeURL(String nomeURL) {
	    this.nomeURL = nomeURL;
	}

	/**
 	* Obter o nome da URL
 	* @return nome da URL
 	*/
	 public String getNomeURL() {
	    return nomeURL;
	}

	  /**
 	   * Seta URL do item
 	   * @param linkURL URL
 	   */
	 public void setLinkURL(String linkURL) {
	    	this.linkURL = linkURL;
    	}
    	
    	/**
 	   * Obtem URL do item
 	   * @return URL 
 	   */
	 public String getlinkURL() {
	      return linkURL;
	}
	/**
 	* Seta descrição gerada pelo Google
 	* @param descGoogle Google descrição
 	*/
	 public void setDescricaoGoogle(String descGoogle) {
	      this.descGoogle = descGoogle;
	}
	  
	/**
 	* Obter descrição gerada pelo Google
 	* @return  Google descrição
 	*/
	 public String getDescricaoGoogle() {
	      return descGoogle;
	}
	  
	/**
 	* Seta grau de recomendação 
 	* @param grauRecomURL recomendação URL
 	*/
	 public void setGrauRecomendacaoURL(Float grauRecomURL) {
	      this.grauRecomURL = grauRecomURL;
	}
	  
	/**
 	* Obter grau de recomendação 
 	* @return  recomendação URL
 	*/
	 public Float getGrauRecomendacaoURL() {
	      return grauRecomURL;
	}
	  
	/**
	* Seta descrição da URL
	* @param descURL descrição da URL
	*/
	 public void setDescricaoURL(String descURL) {
	      this.descURL = descURL;
	}
	  
	/**
 	* Obtem descrição da URL
 	* @return descrição da URL
 	*/
	 public String getDescricaoURL() {
	      return descURL;
	}
		
	/**
 	* Reinicia o peso, ou seja, número de vezes que o elemento foi acessado
 	*/
	 public void setPeso() {
		// Resets to 1 rather than 0. This differs from ItemHistorico.setPeso, which increments.
		peso = 1;
	}

	/**
 	* Obtem o peso, ou seja, número de vezes em que o elemento foi acessado
 	* @return peso 
 	*/
     public int getPeso() {
		return peso;
	}

	 /**
 	* Soma o peso, ou seja, número de vezes em que o elemento foi acessado
 	* @return peso total
 	*/
     public int adicionaPeso( ) {
		// Returns the new count. Three calls after construction give 4. Past Integer.MAX_VALUE the
		// int wraps to a negative value.
		peso ++;
		return peso;
	}
 
}
