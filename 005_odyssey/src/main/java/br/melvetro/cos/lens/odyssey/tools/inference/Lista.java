/*
 * Parses a Prolog list written as text, such as "[a,f(b),[c]]", into its element terms and prints
 * it back in the same bracketed form.
 */
package br.melvetro.cos.lens.odyssey.tools.inference;

import java.util.ArrayList;
import java.util.List;

public class Lista extends Termo {

	private List elementos = null;
	
	public Lista(String lista) {
		super(Termo.LISTA);
		// Drops the first and last characters, taken to be the brackets; "[]" leaves an empty
		// string and so no elements.
		elementos = new ArrayList(criaTermos(lista.substring(1, lista.length() - 1).trim()));

	}

	public Termo[] getElementos() {
		return (Termo[]) elementos.toArray(new Termo[0]);
	}	
	
	public String toString() {
		// LISTA ::= [ELEMENTO 0,ELEMENTO 1,ELEMENTO ...,ELEMENTO N-1]
		String listaString = "[";
		for(int cont = 0; cont < elementos.size(); cont++)
			listaString += elementos.get(cont) + ",";
		if (elementos.size() > 0)
			listaString = listaString.substring(0, listaString.length() - 1);
		listaString += "]";
		
		return listaString;
	}
	
}
