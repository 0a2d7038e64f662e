/*
 * Stand-in for a member of GNU Prolog for Java (package gnu.prolog, 0.1.x API), which no package
 * registry serves. Only what the desktop program's inference machine (tools.inference) calls, written
 * from its calls; the Prolog work itself is handed to the Projog engine (org.projog:projog-core).
 */
package gnu.prolog.term;

/**
 * A Prolog term: wraps the Projog term that holds it. Variables of a read term stay the same
 * objects while goals run, so the term always shows their current bindings.
 */
public class Term {

	private final org.projog.core.term.Term termo;

	private final org.projog.core.parser.Operands operandos;

	/**
	 * @param termo the Projog term this term stands for
	 * @param operandos the operators the term was read with, used to write it
	 */
	public Term(org.projog.core.term.Term termo, org.projog.core.parser.Operands operandos) {
		this.termo = termo;
		this.operandos = operandos;
	}

	/**
	 * @return the Projog term this term stands for
	 */
	public org.projog.core.term.Term getTermoProjog() {
		return termo;
	}

	/**
	 * @return the operators the term was read with
	 */
	public org.projog.core.parser.Operands getOperandos() {
		return operandos;
	}
}
