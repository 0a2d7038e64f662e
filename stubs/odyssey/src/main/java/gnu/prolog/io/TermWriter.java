/*
 * Stand-in for a member of GNU Prolog for Java (package gnu.prolog, 0.1.x API), which no package
 * registry serves. Only what the desktop program's inference machine (tools.inference) calls, written
 * from its calls; the Prolog work itself is handed to the Projog engine (org.projog:projog-core).
 */
package gnu.prolog.io;

import gnu.prolog.term.Term;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.projog.core.term.TermFormatter;
import org.projog.core.term.TermUtils;
import org.projog.core.term.Variable;

/**
 * Writes Prolog terms as text.
 */
public class TermWriter {

	/**
	 * Writes the term with its current bindings, as write/1 does: lists as [a,b], compound terms as
	 * f(a, b) or with their operators, and each unbound variable as _G followed by a number.
	 */
	public static String toString(Term term) {
		org.projog.core.term.Term termo = term.getTermoProjog().getTerm();
		Map livres = new HashMap();
		Iterator variaveis = TermUtils.getAllVariablesInTerm(termo).iterator();
		while (variaveis.hasNext()) {
			Object variavel = variaveis.next();
			livres.put(variavel, new Variable("_G" + System.identityHashCode(variavel)));
		}
		return new TermFormatter(term.getOperandos()).formatTerm(termo.copy(livres));
	}
}
