/*
 * Runs a prepared goal until it has no more solutions, keeping one Resposta per success. The
 * results print separated by blank lines, or as "No" when there are none.
 */
package br.melvetro.cos.lens.odyssey.tools.inference;

import gnu.prolog.io.ReadOptions;
import gnu.prolog.vm.Interpreter;
import gnu.prolog.vm.PrologException;

import java.util.ArrayList;
import java.util.List;

public class Respostas {

	private List respostas = null;

	public Respostas(Interpreter interpretador, ReadOptions read_options,
			Interpreter.Goal goal) throws PrologException {
		super();
		respostas = new ArrayList();
		boolean continuar = true;
		while (continuar) {
			int ret = interpretador.execute(goal);
			switch (ret) {
			// Each execute call resumes the goal where the previous call left off, so looping on 0
			// gathers all solutions. A return of 1 records the final solution and then falls
			// through to end the loop, as -1 does.
			case 0: // sucesso, pode haver outras respostas
				respostas.add(new Resposta(read_options.variableNames,
						read_options.variables));
				continue;
			case 1: // sucesso, última resposta
				respostas.add(new Resposta(read_options.variableNames,
						read_options.variables));
			case -1: // falha
				continuar = false;
				break;
			default:
				break;
			}
		}
	}

	public int getNumeroRespostas() {
		return respostas.size();
	}

	public Resposta getResposta(int indice) {
		return (Resposta) respostas.get(indice);
	}

	public String toString() {
		String respostasString = "";
		if (getNumeroRespostas() == 0)
			respostasString += "No\n\n";
		for (int cont = 0; cont < getNumeroRespostas(); cont++) {
			respostasString += getResposta(cont) + "\n\n";
		}
		return respostasString.substring(0, respostasString.length() - 2);
	}

}
