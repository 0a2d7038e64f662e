/*
 * Parses a Prolog compound term or atom written as text into a name and argument terms, and prints
 * it back.
 */
package br.melvetro.cos.lens.odyssey.tools.inference;

import java.util.ArrayList;
import java.util.List;

public class Predicado extends Termo {

	private String nome = null;
	
	private List argumentos = null;
	
	public Predicado(String predicado) {
		super(Termo.PREDICADO);
		argumentos = new ArrayList();
		// The name is everything before the first '(' and the arguments lie between it and the
		// last character. "p(1,q(2))" gives name "p" and arguments "1" and "q(2)"; text with no
		// '(' becomes a name with no arguments.
		int posA = predicado.indexOf("(");
		if(posA == -1)
			this.nome = predicado;
		else {
			this.nome = predicado.substring(0, posA);
			argumentos.addAll(criaTermos(predicado.substring(posA + 1, predicado.length() - 1).trim()));			
		}
	}

	public String getNome() {
		return nome;
	}
	
	public Termo[] getArgumentos() {
		return (Termo[]) (argumentos.toArray(new Termo[0]));
	}	
	
	public String toString() {
		// PREDICADO ::= NOME ou NOME(ARGUMENTO 1,ARGUMENTO 2,ARGUMENTO ...,ARGUMENTO N-1)
		String predicadoString = nome;
		if(argumentos.size() > 0) {
			predicadoString = predicadoString + "(";
			for(int cont = 0; cont < argumentos.size(); cont++) 
				predicadoString = predicadoString + argumentos.get(cont) + ",";
			predicadoString = predicadoString.substring(0, predicadoString.length() - 1) + ")";
		}
		return predicadoString;		
	}
	
}
