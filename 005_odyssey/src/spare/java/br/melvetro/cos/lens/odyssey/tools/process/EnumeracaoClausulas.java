/*
 * Adapts a BaseClausulas to the JIP engine's clause enumeration, handing out its clauses as
 * JIPClause values.
 */
package br.melvetro.cos.lens.odyssey.tools.process;

import JIP.engine.JIPClause;
import JIP.engine.JIPClausesEnumeration;

import java.util.Iterator;

public class EnumeracaoClausulas extends JIPClausesEnumeration
{
	
    private Iterator elementos=null;

    public EnumeracaoClausulas(BaseClausulas clausulas)
    {
        super(clausulas);
        // One iterator, fetched once, backs both methods, so each enumeration can be walked only
        // once.
        elementos=clausulas.getClausulas();                
    }
    
    public JIPClause nextClause()
    {
        return (JIPClause)elementos.next();
    }

        
    public boolean hasMoreElements()
    {
    	return elementos.hasNext();
    }
}
