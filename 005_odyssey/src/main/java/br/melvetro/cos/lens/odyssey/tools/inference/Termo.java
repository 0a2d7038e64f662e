/*
 * Base type for the terms that query answers are turned into. criaTermo picks Lista for text
 * starting with '[', a plain Termo for text starting with '_', and Predicado otherwise, which also
 * covers numbers and atoms.
 */
package br.melvetro.cos.lens.odyssey.tools.inference;

import java.util.ArrayList;
import java.util.List;

public class Termo {

	public static final int NAO_IDENTIFICADO = 0;

	public static final int PREDICADO = 1;

	public static final int LISTA = 2;

	private int tipo = NAO_IDENTIFICADO;

	private String valor = null;

	Termo(String valor) {
		this(Termo.NAO_IDENTIFICADO);
		this.valor = valor;
	}

	Termo(int tipo) {
		super();
		this.tipo = tipo;
	}

	public static Termo criaTermo(String termo) {
		if (termo.startsWith("["))
			return new Lista(termo);
		else if (termo.startsWith("_"))
			return new Termo(termo);
		else
			return new Predicado(termo);
	}

	public List criaTermos(String termos) {
		List resultado = new ArrayList();
		// TERMOS ::= TERMO ou TERMO 1, TERMO 2, TERMO ..., TERMO N -1

		String atual = "";
		int aPos = 0;
		int cPos = 0;
		int cont;
		// Splits on commas only at depth zero of both parentheses and brackets, so
		// "a(1,2),[x,y],_G" yields three terms. An empty string yields an empty list, since the
		// loop ends with cont still 0.
		for (cont = -1; ++cont < termos.length();) {
			String ccont = termos.substring(cont, cont + 1);
			if (ccont.equals("("))
				aPos++;
			else if (ccont.equals(")"))
				aPos--;
			else if (ccont.equals("["))
				cPos++;
			else if (ccont.equals("]"))
				cPos--;
			if (ccont.equals(",") && aPos == 0 && cPos == 0) {
				resultado.add(criaTermo(atual.trim()));
				atual = "";
			} else
				atual += ccont;
		}
		if (cont != 0)
			resultado.add(criaTermo(atual.trim()));
		return resultado;
	}

	public int getTipo() {
		return tipo;
	}

	/**
	 * Returns this object cast down when the type code matches, and null otherwise.
	 */
	public Predicado toPredicado() {
		if (getTipo() == Termo.PREDICADO)
			return (Predicado) this;
		return null;
	}

	public Lista toLista() {
		if (getTipo() == Termo.LISTA)
			return (Lista) this;
		return null;
	}

	public String toString() {
		return valor;
	}

}
