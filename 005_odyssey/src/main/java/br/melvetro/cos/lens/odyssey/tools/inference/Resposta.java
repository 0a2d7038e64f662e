/*
 * Holds one solution of a query as one Variavel per query variable, in the order in which the
 * parser listed the variables.
 */
package br.melvetro.cos.lens.odyssey.tools.inference;

import gnu.prolog.io.TermWriter;
import gnu.prolog.term.Term;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Resposta {

	private List variaveis = null;

	public Resposta(Map variaveisSubstituidas, List todasVariaveis) {
		super();
		variaveis = new ArrayList(todasVariaveis);
		java.util.Iterator iterator = variaveisSubstituidas.keySet().iterator();
		while (iterator.hasNext()) {
			String nome = (String) iterator.next();
			Term term = (Term) variaveisSubstituidas.get(nome);
			// Each named variable's binding is printed as text and placed at that variable's
			// position in the full list, so indices follow the query's variable order.
			variaveis.set(todasVariaveis.indexOf(term), new Variavel(nome,TermWriter.toString(term)));
		}
	}

	public int getNumeroVariaveis() {
		return variaveis.size();
	}

	public Variavel getVariavel(int indice) {
		return (Variavel) variaveis.get(indice);
	}

	public String toString() {
		String respostaString = "";
		if (getNumeroVariaveis() == 0)
			respostaString += "YES\n";
		for (int cont = 0; cont < getNumeroVariaveis(); cont++)
			respostaString += getVariavel(cont) + "\n";
		return respostaString.substring(0, respostaString.length() - 1);
	}
}
