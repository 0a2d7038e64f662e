/*
 * Pairs a query variable's name with its binding parsed into a Termo, and prints as "name =
 * value".
 */
package br.melvetro.cos.lens.odyssey.tools.inference;

public class Variavel {
	String nome = null;

	Termo valor = null;

	public Variavel(String nome, String termo) {
		this.nome = nome;
		valor = Termo.criaTermo(termo);
	}

	public String getNome() {
		return nome;
	}

	public Termo getValor() {
		return valor;
	}
	
	public String toString() {
		return getNome() + " = " + getValor(); 
	}	
	
}
