package br.melvetro.cos.lens.odyssey.tools.agent.model;

import java.io.Serializable;

/**
 * A component kept in a stereotype's history under its name. It holds descriptive fields, a
 * recommendation degree and an access count.
 */
public class compHistorico  implements Serializable {

	private String name;
	private String category;
	/**
	 * Kept as a plain String, and no format is checked.
	 */
	private String date;
	private String author;
	private String phase;
	private String language;
	private String description;
	private String location;
	private int peso;
	/**
	 * Boxed, so setGrauRecomendacaoComponente may store null. buscaComponenteHistorico then
	 * returns null in its first cell.
	 */
	private Float grauRecomComponente;
	/**
	 * novo starts true, while modificado and saved start false.
	 */
	private boolean novo = true;
	private boolean modificado;
	private boolean saved = false;
	
	public compHistorico(String name, String category, String date, String author, String phase, String language, String description, String location, float grauRecomendacao) {	
		super();
	
		this.name = name;
	    this.category = category;
	    this.date = date;
	    this.author = author;
	    this.phase = phase;
	    this.language = language;
	    this.description = description;
	    this.location = location;
	    // From the constructor this is never null, because it boxes a primitive float.
	    this.grauRecomComponente = new Float(grauRecomendacao);
		
		// The creation counts as the first access.
		peso = 1;
	    }

	/**
 	* Seta flag que indica componente como novo e/ou recem-criado
 	* @param novo novo e/ou recem-criado
 	*/
	public void setNovo(boolean novo) {
		this.novo = novo;
	}
	/**
 	* Obtem flag que indica componente como novo e/ou recem-criado
 	* @return flag que indica componente como novo e/ou recem-criado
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
	 * One-way flag. No method clears it.
	 */
	public void setSaved(){
		this.saved = true;
	}
	
	/**
 	*  Obtem flag que indica se o componente ja foi salvo
 	*/
	public boolean isSaved(){
		return this.saved;
	}	
	
	/**
 	* Seta o nome do componente
 	* @param name nome do componente
	*/
	 public void setNome(String name) {
	    // This changes only the field. Estereotipo still finds the component under the name it was
	    // inserted with.
	    this.name = name;
	}

	/**
 	 * Obter o nome do componente
     * @return nome do componente
     */
    public String getNome() {
	    return name;
	}

    /**
      * Seta categoria do item
      * @param category categoria
      */
    public void setCategoria(String category) {
    	this.category = category;
    }
    	
    /**
      * Obtem categoria do item
      * @return categoria 
      */
    public String getCategoria() {
    	return category;
	}
	/**
      * Seta data do componente 
      * @param date data do componente
      */
    public void setData(String date) {
    	this.date = date;
	}
   	  
   	/**
     * Obter data do componente 
     * @return  data do componente
     */
    public String getData() {
   	    return date;
	}
   	  
   	/**
 	* Seta autor 
 	* @param author autor do componente
 	*/
   	public void setAutor(String author) {
      this.author= author;
	}
	  
	/**
 	* Obter autor 
 	* @return  autor do componente
   	*/
	public String getAutor() {
	    return author;
	}
	  /**
	  * Seta fase do componente 
	  * @param phase fase 
	  */
	public void setFase(String phase) {
		this.phase= phase;
	}
	 		
	/**
	  * Obter fase do componente 
	  * @return fase do componente 
	  */
	public String getFase() {
		return phase;
	}
			
	/**
	  * Seta linguagem do componente 
	  * @param language linguagem do compoenente 
	  */
	public void setLinguagem(String language) {
		this.language =language;
	}
	 		
	/**
	  * Obter linguagem do componente 
	  * @return linguagem do componente 
	  */
	public String getLinguagem() {
		return language;
	}
	
	
	/**
 	* Seta descricao gerada pelo usuario 
 	* @param description descricao especificada pelo usuario 
 	*/
	public void setDescricao(String description) {
		this.description = description;
	}
	  
	/**
 	* Obter descricao 
 	* @return  descricao do usuario 
 	*/
	public String getDescricao() {
		return description;
	}
	
	 public void setLocalizacao(String location) {
	      this.location = location;
	}
	 public String getLocalizacao() {
	      return location;
	}
		
	/**
 	* Reinicia o peso, ou seja, número de vezes que o elemento foi acessado
 	*/
	public void setPeso() {
		// Resets to 1, not 0.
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
		// int wraps negative.
		peso ++;
		return peso;
	}
     
     public void setGrauRecomendacaoComponente(Float grauRecomComponente) {
	      this.grauRecomComponente = grauRecomComponente;
	}
	  
	/**
 	 * Obter grau de recomendação 
 	 * @return  recomendação componente
 	 */
	 public Float getGrauRecomendacaoComponente() {
	     return grauRecomComponente;
	}
}
