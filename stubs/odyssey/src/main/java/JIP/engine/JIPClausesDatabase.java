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
}
