/*
 * Stand-in for a member of JIProlog (package JIP.engine), which no package registry serves. Only
 * what the desktop program's process knowledge base (tools.process) uses, written from its use: a
 * database of clauses kept as text and the enumeration over it.
 */
package JIP.engine;

import java.util.Enumeration;

/**
 * Enumeration of the clauses of a database; subclasses say how to walk it.
 */
public abstract class JIPClausesEnumeration implements Enumeration {

	/**
	 * @param database the database whose clauses are enumerated; subclasses walk it
	 */
	public JIPClausesEnumeration(JIPClausesDatabase database) {
	}

	/**
	 * @return the next clause
	 */
	public abstract JIPClause nextClause();

	public Object nextElement() {
		return nextClause();
	}
}
