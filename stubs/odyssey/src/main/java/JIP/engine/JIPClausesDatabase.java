/*
 * Stand-in for a member of JIProlog (package JIP.engine), which no package registry serves. Only
 * what the desktop program's process knowledge base (tools.process) uses, written from its use: a
 * database of clauses kept as text and the enumeration over it.
 */
package JIP.engine;

/**
 * A database that holds clauses on behalf of a Prolog engine; subclasses decide where they live.
 */
public abstract class JIPClausesDatabase {

	/**
	 * Adds the clause at the end; false when the database keeps it out.
	 */
	public abstract boolean addClause(JIPClause clause);

	/**
	 * Removes the clause; false when the database does not hold it.
	 */
	public abstract boolean removeClause(JIPClause clause);

	/**
	 * @return the clauses of the database, in order
	 */
	public abstract JIPClausesEnumeration clauses();
}
