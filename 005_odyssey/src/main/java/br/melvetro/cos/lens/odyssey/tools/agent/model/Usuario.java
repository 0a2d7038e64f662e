package br.melvetro.cos.lens.odyssey.tools.agent.model;

import java.io.Serializable;

/**
 * Esta classe mantém os dados de login dos usuarios
 */

public class Usuario implements Serializable {

	/**
	 * Login and password can only be set by the constructors, since their setters are private.
	 */
	private String loginUser;
	private String senha;
	/**
	 * novo starts true and modificado starts false.
	 */
	private boolean novo = true;
	private boolean modificado;
	
	/**
 	* Construtor
 	* @param login login do usuário
 	*/
	public Usuario (String login) {
		setLoginUser(login);
	}
	
	/**
 	* Construtor
 	* @param login login do usuário
 	* @param senha senha do usuário
 	*/
	public Usuario (String login, String senha) {
		setLoginUser(login);
		setSenha(senha);
	}

	/**
 	* Seta flag que indica usuario como novo e/ou como recem-criado
 	* @param novo flag usuario novo e/ou recem-criado
 	*/
	public void setNovo(boolean novo) {
		this.novo = novo;
	}

	/**
 	* Obtem flag que indica usuario como novo e/ou como recem-criado
 	* @return flag usuario novo e/ou recem-criado
 	*/
	public boolean getNovo() {
		return novo;
	}

	/**
 	* Obtem flag que indica usuario como modificado
 	* @return flag de usuario modificado
 	*/
	public boolean isModificado() {
		return modificado;
	}

	/**
 	* Seta flag indicando usuario como modificado
 	* @param modificado <code>true</code> caso o usuario esteja modificado; <code>false</code> caso contrario.
 	*/
    public void setModificado (boolean modificado) {
		this.modificado = modificado;
	}

   	/**
 	*  Seta nome do usuario
 	* @param loginUser nome do usuario
 	*/	
    private void setLoginUser(String loginUser) {
		this.loginUser = loginUser;
	}

	/**
 	*  Obtem nome do usuario
 	* @return nome do usuario
 	*/
	public String getLoginUser() {
		return loginUser;
	}

   	/**
 	* Seta senha do usuario
 	*/	
    private void setSenha( String senha) {
		this.senha = senha;
	}

	/**
 	*  Obtem senha do usuario
 	* @return senha do usuario
 	*/
	public String getSenha() {
		return senha;
	}
	
	protected void finalize() {
	}
  
}
