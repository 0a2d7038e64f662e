/*
 * Top-level model for the integration view. It holds the repository descriptor address, the local
 * modules directory and login credentials as plain settable strings. Only module items may be
 * inserted into it.
 */
package br.melvetro.cos.lens.odyssey.model.integration;

import br.melvetro.cos.lens.odyssey.components.generic.Versioning;
import br.melvetro.cos.lens.odyssey.model.ConjuntoModelos;
import br.melvetro.cos.lens.odyssey.model.Modelo;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

import java.io.File;
import java.io.IOException;

public class IntegrationModel extends Modelo {
	private String descriptorUrl = null;
	private String localModulesDirectory = "."; 
	private String login;
	private String password;

	public IntegrationModel() {
		this(null);
	}
	
	public IntegrationModel(ConjuntoModelos conjuntoModelos){
		super(conjuntoModelos,"Integration View",1300);		
		Versioning.getNumber();
		descriptorUrl = "http://repository.example/brecho/services/";
		// Resolves the relative "." to a canonical absolute path; on IOException the stack trace
		// is printed and the field keeps ".".
		File file = new File(localModulesDirectory);
		// Credentials start as empty strings rather than null.
		login = "";
		password = "";
		try {
			localModulesDirectory = file.getCanonicalPath();
		} catch (IOException e) {
			(e).printStackTrace();
		}
	}
	/**
	 * The argument must be a ConjuntoModelos, or the cast throws ClassCastException.
	 */
	public ModeloAbstrato instancia(ModeloAbstrato modelo) {
		return new IntegrationModel((ConjuntoModelos)modelo);
	}
	
	/**
	 * Accepts exactly the four category numbers Module assigns to kernel, plugin, library and
	 * unknown (1301 to 1304) and refuses all others.
	 */
	public boolean podeInserir(int identificador) {
		
		if (identificador == 1301 || identificador == 1302 
			|| identificador == 1303 || identificador == 1304){
			return true;
		}
		
		return false;		
	}
	public String getDescriptorUrl() {
		return descriptorUrl;
	}
	public String getLocalModulesDirectory() {
		return localModulesDirectory;
	}

	public void setDescriptorUrl(String string) {
		descriptorUrl = string;
	}

	public void setLocalModulesDirectory(String string) {
		localModulesDirectory = string;
	}
	public String getLogin() {
		return login;
	}

	public void setLogin(String string) {
		login = string;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String string) {
		password = string;
	}
}
