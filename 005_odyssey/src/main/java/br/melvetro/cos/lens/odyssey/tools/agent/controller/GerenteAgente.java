/*
 * Holds one shared manager of registered users, the logged user, the current domain and one agent
 * per domain. verificaUsuario sets the logged user, and criaAgenteDominio reads that user's login,
 * so login must come before agent creation. getAgenteDominio returns the cached agent or creates
 * one.
 */
package br.melvetro.cos.lens.odyssey.tools.agent.controller;

import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.rule.RuleInit;
import br.melvetro.cos.lens.odyssey.tools.agent.model.Usuario;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

public class GerenteAgente implements Serializable {
	
	private static transient GerenteAgente instancia = null;	
	private Vector users = null;
	/**
	 * Keyed by Dominio; a repeated put replaces the earlier agent.
	 */
	private Hashtable agentes = null;
	private RuleInit ri;
	private Usuario logged = null;
	private Dominio dominioAtual;
	
	public GerenteAgente () {
		users = new Vector ();
		agentes = new Hashtable ();
		ri = new RuleInit();
	}
	
	public RuleInit getRuleInit() {
		return ri;
	}
	
	public Dominio getDominioAtual() {
		return dominioAtual;
	}
	
	/** 
	 * método que cria (se não houver ainda e nome for nulo) e/ou retorna um agente para o dominio
	 * associado 
	 */
	public Agente getAgenteDominio (Dominio dominioAtual, String nome) {
		Agente agente = null;
		if  ((agentes.get(dominioAtual))!= null) {
			agente = (Agente)agentes.get(dominioAtual);
		} 
		else {
			// No cached agent and a non-null nome: nothing is created and null is returned.
			if (nome == null)
				agente = criaAgenteDominio(dominioAtual);
		}
		this.dominioAtual = dominioAtual;
		return agente;
	}
	
	public Agente criaAgenteDominio (Dominio dominioAtual) 	{
		this.dominioAtual = dominioAtual;	
		// Throws NullPointerException while no user is logged.
		Agente agente = new Agente(logged.getLoginUser(), dominioAtual);
		agentes.put(dominioAtual, agente);
		return agente;
	}
	
	public void setUser (Usuario logged) {
		
		this.logged = logged;
	}
	
	public Usuario getUser() {
		return logged;
	}
		
	public Vector getUsers (){
		
		return users;
	}
	
	public boolean verificaUsuario(String login, String senha) {
		boolean encontrado = false;
		for (int i=0;i< users.size();i++){
			if (((Usuario)users.elementAt(i)).getLoginUser().equalsIgnoreCase(login)) {
				logged = (Usuario)users.elementAt(i);
				if (logged.getSenha().equalsIgnoreCase(senha)){			
					encontrado = true;
				}
				else
					encontrado = false;
				}
		}
		// No login matched and no user was logged before: the login is registered as a new user
		// and accepted.
		if (encontrado== false && logged==null){
			logged = new Usuario (login, senha);
			users.addElement(logged);
			encontrado = true;
		}
		else 
		if (logged!=null && encontrado==false){
			// Example: input ana with a wrong senha leaves logged as the stored ana, so false is
			// returned. A logged user left from an earlier call with another login makes a new
			// user instead.
			if (logged.getLoginUser().equals(login))
				encontrado = false; /** nome ja existe */
			else {
			logged = new Usuario (login, senha);
			users.addElement(logged);
			encontrado = true;
			}
		}
		return encontrado;
	}	
	
	public static synchronized void setInstancia(GerenteAgente am) {
		instancia = am;
	}

	public static synchronized GerenteAgente getInstancia() {
		if (instancia == null) {
				instancia = new GerenteAgente();
		}
		return instancia;
	}
}
