/*
 * Wraps a GNU Prolog environment and one interpreter so Java code can load clauses, retract them
 * and run queries. Clauses enter through addTermo, singly or in bulk from arrays, iterators or a
 * source file read by leBaseProlog, and are stored with assertz. Queries go through getRespostas,
 * which hands the prepared goal to Respostas to collect every solution. All parsing uses the
 * environment's operator set, so an op/3 directive loaded earlier changes how later clauses and
 * queries are read.
 */
package br.melvetro.cos.lens.odyssey.tools.inference;

import gnu.prolog.io.ParseException;
import gnu.prolog.io.ReadOptions;
import gnu.prolog.io.TermReader;
import gnu.prolog.term.Term;
import gnu.prolog.vm.Environment;
import gnu.prolog.vm.Interpreter;
import gnu.prolog.vm.PrologException;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

public class MaquinaInferencia {

	private Environment ambiente = null;

	private Interpreter interpretador = null;

	public MaquinaInferencia() {
		super();
		ambiente = new Environment();
		interpretador = ambiente.createInterpreter();
	}

	public void addTermo(String termo) throws ParseException, PrologException {
		ReadOptions read_options = new ReadOptions();
		read_options.operatorSet = ambiente.getOperatorSet();
		Term term = null;
		// Operator declarations run as goals so the new operator exists before the next clauses
		// are parsed. The doubled parentheses around other clauses let a clause with ':-' or
		// another operator above priority 999 be read as one argument of assertz.
		if (termo.startsWith("op(")) { // Operadores são executados diretamente
			term = TermReader.stringToTerm(read_options, termo);
		} else { // Demais são inseridos com assertz(...)
			term = TermReader.stringToTerm(read_options,
					"assertz((" + termo + "))");
		}
		Interpreter.Goal goal = interpretador.prepareGoal(term);
		int ret = interpretador.execute(goal);
		// A return of 0 means the goal succeeded and may still have alternatives, so the goal is
		// stopped to drop them.
		if (ret == 0) {
			interpretador.stop(goal);
		}
	}

	public void removeTermo(String termo) throws ParseException, PrologException {
		ReadOptions read_options = new ReadOptions();
		read_options.operatorSet = ambiente.getOperatorSet();
		Term term = TermReader.stringToTerm(read_options,
				"retract((" + termo + "))");
		Interpreter.Goal goal = interpretador.prepareGoal(term);
		int ret = interpretador.execute(goal);
		if (ret == 0) {
			interpretador.stop(goal);
		}
	}

	public void addTermos(String[] termos) throws ParseException,
			PrologException {
		// A clause that fails to parse or run is skipped without a report and the loop goes on,
		// whereas removeTermos stops at the first failure.
		for (int cont = 0; cont < termos.length; cont++) {
			try {
				addTermo(termos[cont]);
			} catch (PrologException prologException) {
			} catch (ParseException parseException) {
			}
		}
	}

	/**
	 * Adds each String clause of the iterator as addTermo does. Like addTermos, a clause that
	 * fails to parse or run is reported and skipped, and the rest still load.
	 */
	public void addClausulas(Iterator clausulas) {
		while (clausulas.hasNext()) {
			String clausula = (String) clausulas.next();
			try {
				addTermo(clausula);
			} catch (PrologException e) {
				System.out.println("Erro na clausula " + clausula + ": " + e);
			} catch (ParseException e) {
				System.out.println("Erro na clausula " + clausula + ": " + e);
			}
		}
	}

	public void removeTermos(String[] termos) throws ParseException,
			PrologException {
		for (int cont = 0; cont < termos.length; cont++) {
			removeTermo(termos[cont]);
		}
	}

	public boolean getRespostaBooleana(String termo) throws ParseException,
			PrologException {
		return (getResposta(termo) != null);
	}

	public Resposta getResposta(String termo) throws ParseException,
			PrologException {
		Respostas respostas = getRespostas(termo);
		if (respostas.getNumeroRespostas() > 0) {
			return respostas.getResposta(0);
		} else {
			return null;
		}
	}

	public Respostas getRespostas(String termo) throws ParseException,
			PrologException {
		ReadOptions read_options = new ReadOptions();
		read_options.operatorSet = ambiente.getOperatorSet();
		Term term = TermReader.stringToTerm(read_options, termo);
		Interpreter.Goal goal = interpretador.prepareGoal(term);
		return new Respostas(interpretador, read_options, goal);
	}

	public String[] leBaseProlog(File arquivo) {
		Vector temp = new Vector();
		String prologTerm = new String();
		// Any '%' starts a comment that runs to the end of the line, every '.' closes a clause,
		// line breaks are dropped, and text after the last '.' is not kept. For "a(1).\n% x\nb."
		// the result is {"a(1)", "b"}.
		int c; // le caractere a caractere todo o arquivo
		try {
			FileReader fileR = new FileReader(arquivo);
			while ((c = fileR.read()) != -1) { // se nao for final de arquivo
				if (c == '%') { // pula os comentários até o fim da linha
					int peek = fileR.read(); // olha o próximo caractere
					while (peek != '\n' && peek != -1) {
						peek = fileR.read();
					}
				}
				else if (c == '.') { // se for o terminador do assert, fecha a
										// string e
					// atribui ao vetor
					temp.add(prologTerm);
					prologTerm = new String();
				} else if (c != '\n' && c != '\r') { // senao concatena o caractere
					prologTerm += (char) c;
				}
			}
			fileR.close();
		} catch (IOException e) {
			System.out.println("ERRO NA LEITURA DO ARQUIVO DE CLÁUSULAS:" + e);
		}

		String[] termos = new String[temp.size()];
		temp.toArray(termos);
		
		System.out.println("\n[leBaseProlog] TERMOS LIDOS NO ARQUIVO: "+arquivo.getAbsolutePath());
		for (int i = 0; i < termos.length; i++)
			System.out.println("-- "+termos[i]);

		// Terms read before an I/O error are still loaded and returned.
		try {
			addTermos(termos);
		} catch (PrologException e1) {
			System.out.println("Erro após leitura de arquivo: " + e1);
		} catch (ParseException e1) {
			System.out.println("Erro após leitura de arquivo: " + e1);
		}

		return termos;
	}
	
	public static void main(String[] args) {
		MaquinaInferencia maquina = new MaquinaInferencia();
		// Declares <- and & as operators, then a small meta-interpreter in which prova proves
		// true, conjunctions and the heads of <- rules. The findall query therefore binds L to
		// [1,2,5].
		String[] termos = {
				"op(1150, xfy, <-)",
				"op(1050, xfy, &)",
				"prova(true)",
				"prova((A & B)) :- prova(A), prova(B)",
				"prova(H) :- (H <- T), prova(T)",				
				"p(1) <- true",
				"p(2) <- true",
				"p(5) <- (p(1) & p(2))",
		};
		try {
			maquina.addTermos(termos);
			System.out.println(maquina.getRespostas("findall(X, prova(p(X)), L)"));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
