/*
 * Stand-in for a member of GNU Prolog for Java (package gnu.prolog, 0.1.x API), which no package
 * registry serves. Only what the desktop program's inference machine (tools.inference) calls, written
 * from its calls; the Prolog work itself is handed to the Projog engine (org.projog:projog-core).
 */
package gnu.prolog.io;

/**
 * Thrown when a text cannot be read as a Prolog term.
 */
public class ParseException extends Exception {

	/**
	 * @param mensagem what went wrong, and where
	 */
	public ParseException(String mensagem) {
		super(mensagem);
	}
}
