/*
 * Walks the clauses of a BaseClausulas through the iterator that getClausulas returns once at
 * construction, so each instance can be traversed a single time.
 */
package br.melvetro.cos.lens.odyssey.tools.process;

import JIP.engine.JIPClause;
import JIP.engine.JIPClausesEnumeration;

import java.util.Iterator;

public class EnumeracaoClausulas extends JIPClausesEnumeration {
    private Iterator elementos = null;

    public EnumeracaoClausulas(BaseClausulas baseClausulas) {
        super(baseClausulas);
        elementos = baseClausulas.getClausulas();
    }

    public JIPClause nextClause() {
        // Calling this past the end lets the iterator's exception through.
        return (JIPClause) elementos.next();
    }

    public boolean hasMoreElements() {
        return elementos.hasNext();
    }
}
