/*
 * Stand-in for a member of GNU Prolog for Java (package gnu.prolog, 0.1.x API), which no package
 * registry serves. Only what the desktop program's inference machine (tools.inference) calls, written
 * from its calls; the Prolog work itself is handed to the Projog engine (org.projog:projog-core).
 */
package gnu.prolog.io;

import org.projog.core.parser.Operands;

/**
 * The operators an environment knows. It is the engine's own operator table, so an op/3 goal run
 * in the environment changes what later reads accept.
 */
public class OperatorSet {

	private final Operands operandos;

	/**
	 * @param operandos the operator table of the Projog knowledge base
	 */
	public OperatorSet(Operands operandos) {
		this.operandos = operandos;
	}

	/**
	 * @return the operator table of the Projog knowledge base
	 */
	public Operands getOperandos() {
		return operandos;
	}
}
