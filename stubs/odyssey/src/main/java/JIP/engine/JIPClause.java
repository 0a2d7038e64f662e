/*
 * Stand-in for a member of JIProlog (package JIP.engine), which no package registry serves. Only
 * what the desktop program's process knowledge base (tools.process) uses, written from its use: a
 * database of clauses kept as text and the enumeration over it.
 */
package JIP.engine;

import java.io.Serializable;

/**
 * One Prolog clause, kept as its text without the closing full stop, e.g. p(X) :- q(X).
 */
public class JIPClause implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String texto;

	/**
	 * @param texto the clause text
	 */
	public JIPClause(String texto) {
		this.texto = texto;
	}

	/**
	 * @return the clause text
	 */
	public String toString() {
		return texto;
	}
}
