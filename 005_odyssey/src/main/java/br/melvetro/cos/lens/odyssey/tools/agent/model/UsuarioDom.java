package br.melvetro.cos.lens.odyssey.tools.agent.model;

import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.rule.RuleInit;
import br.melvetro.cos.lens.odyssey.tools.agent.controller.Agente;

import java.io.Serializable;
import java.util.Vector;

/**
 * Esta classe mantem os usuarios de cada dominio
 */

public class UsuarioDom implements Serializable {

	/**
	 * Must be set, directly or through setEstereotipo, before atualizaRegras, which dereferences
	 * it first.
	 */
	public Estereotipo Estereot;
	private String loginUserDom;
	private String nomeUsuario;
	private int numAcessos = 0;
	private boolean modificado;
	private boolean saved = false;
	private Dominio dominio;
	private boolean novo = true;
	/**
	 * Starts empty. setPalChaves stores the given reference as is, including null.
	 */
	private Vector pchaves = new Vector();
	private String [][] palChaves;

	/**
 	* Contrutor de usuário de dominio
 	* @param dominio associado
 	**/
	public  UsuarioDom(Dominio dominio) {
	    super();
	    this.dominio = dominio;
	}

	/**
 	* Atualiza lista de regras de recomendação
 	* @param agente associado
 	*/
	public void atualizaRegras(Agente agente){

		// The raw count of NoFeature entries in the current stereotype's history.
		int numFeatures = Estereot.getNumFeatures();
		Vector saidas = new Vector ();
		Vector entradas = new Vector ();
		// getDominioAtual stays null until an agent lookup has set a domain.
		int size =  Ambiente.getInstancia().getGerenteAgente().getDominioAtual().pegaFeatures().size();
		if ( size != 0 )
			numFeatures = ( numFeatures * 100 ) / size;
		RuleInit  rule = Ambiente.getInstancia().getGerenteAgente().getRuleInit();
		rule.getRuleBase().getVariaveis();
		// Names and values are added in the same order, so each value sits at the same index as
		// its name.
		saidas.addElement("Familiaridade");
		saidas.addElement("AcessosUsuario");
		saidas.addElement("NumFeatures");
			
		entradas.addElement(new Integer(Estereot.getFamiliaridade()).toString());
		entradas.addElement(new Integer(numAcessos).toString());
		entradas.addElement(new Integer(numFeatures).toString());
			
		Vector resultado = rule.inferencia(saidas, entradas);
			for (int i = 0; i< resultado.size(); ++i) {	
				// Each result must be a numeric string, otherwise NumberFormatException is thrown.
				int valorEstereotipo = new Integer((String)resultado.elementAt(i)).intValue();
				Vector estereotipos = agente.getEstereotipos();
				for (int j = 0; j< estereotipos.size();++j) {	 
					Estereotipo estereotipo = (Estereotipo) estereotipos.elementAt(j);
					// Objectives are compared as ints and the application and context lists with
					// equals. Only familiarity comes from the inference.
					if (((estereotipo.getObjetivos()) == Estereot.getObjetivos()) &&
					((estereotipo.getFamiliaridade()) == valorEstereotipo) && 
					((estereotipo.getAplicacoesInteresse()).equals(Estereot.getAplicacoesInteresse())) &&
					(estereotipo.getContextos().equals(Estereot.getContextos()))) {
						// Added to the new stereotype and removed from the old one before the
						// reference is switched. If several match, the user ends on the last one.
						estereotipo.setUser(this);					 
						Estereot.removeUser(this);
						this.Estereot = estereotipo;
					}
				}	
			}
	}

	/**
 	* Associa login do usuario no dominio
 	* @param loginUserDom login do usuario no dominio
 	*/	
	public void setLoginUserDominio(String loginUserDom) {
		this.loginUserDom = loginUserDom;
	}

	/**
 	*  Associa palavras-chave ao perfil
 	* @param pchaves palavras-chave do perfil
 	*/
	public void setPalChaves(Vector pchaves) {
		this.pchaves = pchaves;
	}

	/**
 	*  Obtem palavras-chave do perfil
 	* @return palavras-chave do perfil
 	*/
	public Vector getPalChaves() {
		return this.pchaves;
	}

	/**
 	* Associa pesos as palavras-chave do perfil  	
 	*/
	public void setPalChavesPeso(String[][] palChaves) {
		this.palChaves = palChaves;
	}

	/**
 	* Obtem pesos das palavras-chave do perfil     	
 	*/
	public String[][] getPalChavesPeso() {
		return this.palChaves;
	}
	
	/**
 	* Obtem login do usuario  da aplicacao
 	* @return login do usuario
 	*/	
    	public String getLoginUserDominio() {
		return loginUserDom;
	}

	/**
 	* Obtem flag que indica se o usuario foi modificado
 	* @return flag de usuario modificado
 	*/
    	public boolean isModificado() {
		return modificado;
	}

    	/**
 	*  Associa flag de modificacao de usuario
 	* @param modificado <code>boolean</code>que indica o usuario foi modificado e/ou como recem-criado
 	*/
    	public void setModificado (boolean modificado) {
		this.modificado = modificado;
	}
    
    	/**
    	* Associa flag que indica no vigente j foi salvo
   	* no disco
   	*/
   	public void setSaved(){
		this.saved=true;
		}
		
    	/**
    	* Obtem flag que indica no vigente j foi salvo
    	* @return flag j foi  salvo
    	*/
    	public boolean isSaved(){
    	    return this.saved;
    	}

	/**
 	* Associa estereotitpo associado ao usuario
 	* @param Estereot estereotipo associado
 	*/
    	public void setEstereotipo(Estereotipo Estereot) {
		this.Estereot = Estereot;
	}
	/**
 	* Obtem estereotitpo associado ao usuario
 	* @return estereotipo associado
 	*/
    	public Estereotipo getEstereotipo() {
		return Estereot;
	}

	/**
 	*  Seta flag que indica se usuario eh novo e/ou recem-criado
 	* @param novo flag usuario novo e/ou recem-criado
 	*/
    	private void setNovo(boolean novo) {
		this.novo = novo;
	}

	/**
 	* Obtem flag indicando se usuario eh novo e/ou recem-criado
 	* @return flag de usuario novo e/ou recem-criado
 	*/
	public boolean getNovo() {
		return novo;
	}
	
	/**
 	* Associa nome ao usuario
 	* @param nomeUsuario nome do usuario
   	*/
	public void setNome(String nomeUsuario) {
		this.nomeUsuario= nomeUsuario;
	}	
	
	/**
 	* Obtem nome do usuario
 	* @return nome
 	*/
	public String getNome() {
		return nomeUsuario;
	}
	
	/**
 	* Associa dominio ao usuario
 	* @param dominio dominio associado
 	*/
	private void setDominio( Dominio dominio ) {
		this.dominio = dominio;
	}

	protected void finalize () {
	}
}
