/*
 * Stand-in for a member of GNU Prolog for Java (package gnu.prolog, 0.1.x API), which no package
 * registry serves. Only what the desktop program's inference machine (tools.inference) calls, written
 * from its calls; the Prolog work itself is handed to the Projog engine (org.projog:projog-core).
 */
package gnu.prolog.vm;

/**
 * Thrown when running a goal raises a Prolog error.
 */
public class PrologException extends Exception {

	/**
	 * @param mensagem the error the engine raised
	 * @param causa the engine's own exception
	 */
	public PrologException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}
}
