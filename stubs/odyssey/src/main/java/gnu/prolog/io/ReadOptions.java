/*
 * Stand-in for a member of GNU Prolog for Java (package gnu.prolog, 0.1.x API), which no package
 * registry serves. Only what the desktop program's inference machine (tools.inference) calls, written
 * from its calls; the Prolog work itself is handed to the Projog engine (org.projog:projog-core).
 */
package gnu.prolog.io;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Options of one read, and what the read reports back about the variables of the term.
 */
public class ReadOptions {

	/**
	 * The operators the read accepts.
	 */
	public OperatorSet operatorSet;

	/**
	 * Filled by the read: the name of each named variable mapped to its variable term.
	 */
	public Map variableNames = new HashMap();

	/**
	 * Filled by the read: the variable term of each named variable, in order of appearance. Holds
	 * the same objects as variableNames (an anonymous variable _ is in neither).
	 */
	public List variables = new ArrayList();
}
