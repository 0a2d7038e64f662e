package br.melvetro.cos.lens.odyssey.tools.agent.model;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeature;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Esta classe mantem os estereotipos 
 */ 
public class Estereotipo implements Serializable {
	
	/**
	 * historico is scanned by getNumFeatures. historicoURL is keyed by URL and historicoURLComp by
	 * component name.
	 */
	private Hashtable historico = new Hashtable();
	private Hashtable historicoURL = new Hashtable();
	private Hashtable historicoURLComp = new Hashtable();
	/**
	 * These hold only the result of the latest buscaItem or buscaComponenteHistorico call, and are
	 * serialized with the object.
	 */
	private URLHistorico URLHist;
	private compHistorico URLComp;
	public boolean cancel = false;	
	private SerializableListModel listaAplicacao ; 
	private SerializableListModel listaContexto ;
	private Vector usuarios = new Vector();
	private boolean novo = true;
	private boolean modificado;
	private int edObjetivos;
	private int edGrauFamiliaridade;

	/**
	 * construtor
	 */
	public Estereotipo() {
		super();	
		// Both lists start empty and non-null, so the equals calls in UsuarioDom.atualizaRegras
		// work unless a setter stores null.
		listaAplicacao = new SerializableListModel();
		listaContexto = new SerializableListModel();
	}

	public boolean isModificado() {
		return modificado;
	}

	public void setModificado(boolean modificado) {
		this.modificado = modificado;
	}
	
	/**
	 * Counts only NoFeature values and ignores anything else. An empty history gives 0.
	 */
	public int getNumFeatures() {
		Enumeration enumer =  historico.elements();
		int cont = 0;
		while (enumer.hasMoreElements()) {
			Object o = enumer.nextElement();
			if (o instanceof NoFeature)
				cont++;
		}
		return cont;
	}

	/**
 	* Seta flag que indica se estereotipo eh novo/recem-criado
 	*/
	public void setNovo(boolean novo) {
		this.novo = novo;
	}

	/**
 	* Obtem flag que indica se estereotipo eh novo/recem-criado
 	* @return flag de estereotipo novo/recem-criado
 	*/
	public boolean getNovo() {
		return novo;
	}

	public void setObjetivos( int edObjetivos ) {
		this.edObjetivos = edObjetivos; 
	}

	/**
 	 * Obtem objetivos do estereotipo
 	 * @return objetivos do estereotipo
 	 */
	public int getObjetivos() {
		return edObjetivos;
	}

	public void setFamiliaridade( int edGrauFamiliaridade ) {
		this.edGrauFamiliaridade = edGrauFamiliaridade;
	}
    
	/**
 	*  Associa usuario de dom ao estereotipo
 	* @param dom usuario do dominio
 	*/
	public void setUser(UsuarioDom dom) {
		// Vector keeps duplicates. Adding the same user twice leaves two entries, and removeUser
		// drops only the first.
		usuarios.addElement(dom);
	}

	/**
 	*  Remove usuario de dom do estereotipo
 	*  @param dom usuario do dominio
 	*/
	public void removeUser(UsuarioDom dom) {
		usuarios.removeElement(dom);
	}

	/**
 	*  Obtem grau de familiaridade
 	*  @return grau de familiaridade
 	*/
	public int getFamiliaridade() {
		return edGrauFamiliaridade;
	}

	/**
 	*  Associa aplicacoes de interesse
 	*  @param listaAplicacao listas de aplicacoes de interesse
 	*/
	public void setAplicacoesInteresse(SerializableListModel listaAplicacao) {
		this.listaAplicacao = listaAplicacao;
	}

	/**
 	*  Obtem lista de aplicacoes de interesse
 	*  @return listas de aplicacoes de interesse
 	*/
	public SerializableListModel getAplicacoesInteresse() {
		return listaAplicacao;
	}

	/**
 	*  Associa contextos
 	*  @param listaContexto listas de contextos
 	*/
	public void setContextos(SerializableListModel listaContexto) {
		this.listaContexto = listaContexto;
	}
 
 	/**
  	*  Obtem lista de contextos
  	*@return listas de contextos
  	*/
	public SerializableListModel getContextos() {
		return listaContexto;
	}

	/**
 	*  Obtem hashtable que contem o historico do estereotipo
 	* @return historico do estereotipo
 	*/
	public Hashtable getHistorico() {
		return historico;
	}

	/**
 	*  Obtem URLs contidas no historico
 	* @return URLs no historico
 	*/
	public Hashtable getURLColaborativas() {
		return historicoURL;
	}

	/**
 	*  Busca pagina WEB no historico
 	* @param url usada para buscar
 	* @return true se a URL estiver no historico
 	*/
	public boolean buscaURL(String url) {
		// A null url makes Hashtable throw NullPointerException.
		if (historicoURL.get(url)==null) {
			return false;
		}
		else {
			return true;
		}	
	}
	/**
	 * Returns a 1x2 array holding the degree and the weight, or null when the url is absent.
	 * Degree 0.8 and weight 3 give {{0.8, 3.0}}.
	 */
	public Float[][] buscaItem(String url) {
		Float[][] resultado = new Float[1][2];
		URLHist = (URLHistorico) historicoURL.get(url);
		if (URLHist!=null) {
			resultado[0][0] = URLHist.getGrauRecomendacaoURL();
			resultado[0][1] = new Float(new Integer(URLHist.getPeso()).floatValue());
			return resultado;
		}
		else {
			return null;
		}
	}
	
	/**
	 * Same layout as buscaItem, looked up by component name.
	 */
	public Float[][] buscaComponenteHistorico(String nomeComponente) {
		Float[][] resultado = new Float[1][2];
		URLComp = (compHistorico) historicoURLComp.get(nomeComponente);
		if (URLComp!=null) {
			resultado[0][0] = URLComp.getGrauRecomendacaoComponente(); 
			resultado[0][1] = new Float(new Integer(URLComp.getPeso()).floatValue());
			return resultado;
		}
		else {
			return null;
		}
	}

	/**
 	* Insere a url no historico 
 	*/
	public void insereItem(String url, URLHistorico historico) {
		// Replaces any entry under the same url. Hashtable rejects a null key or value.
		historicoURL.put(url, historico);
	}
	/**
 	* Insere o componente no historico 
 	*/
	public void insereComponente(String nomeComponente, compHistorico historico) {
		// Replaces any entry under the same name. Later renames of the component do not move it.
		historicoURLComp.put(nomeComponente, historico);
	}
	
	protected void finalize() {
	}
}
