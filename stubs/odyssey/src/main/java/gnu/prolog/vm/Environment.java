/*
 * Stand-in for a member of GNU Prolog for Java (package gnu.prolog, 0.1.x API), which no package
 * registry serves. Only what the desktop program's inference machine (tools.inference) calls, written
 * from its calls; the Prolog work itself is handed to the Projog engine (org.projog:projog-core).
 */
package gnu.prolog.vm;

import gnu.prolog.io.OperatorSet;

import org.projog.api.Projog;

/**
 * One Prolog environment: a knowledge base with its clauses and operators, shared by the
 * interpreters it creates.
 */
public class Environment {

	private final Projog projog = new Projog();

	private final OperatorSet operadores = new OperatorSet(projog.getKnowledgeBase().getOperands());

	/**
	 * @return a new interpreter that runs goals in this environment
	 */
	public Interpreter createInterpreter() {
		return new Interpreter(projog);
	}

	/**
	 * @return the operators of this environment; op/3 goals run here change them
	 */
	public OperatorSet getOperatorSet() {
		return operadores;
	}
}
