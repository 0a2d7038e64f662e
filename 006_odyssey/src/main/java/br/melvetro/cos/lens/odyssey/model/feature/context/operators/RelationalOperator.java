package br.melvetro.cos.lens.odyssey.model.feature.context.operators;

import java.io.Serializable;

/**
 * This class represents a relational operator.
 */
public class RelationalOperator implements Serializable
{
    /**
     * Index of a relational operator.
     */
    private int index;
    /**
     * Symbol of a relational operator.
     */
    private String symbol;

    /**
     * Constructor of class RelationalOperator.
     * @param symb an <code>String</code> representing the symbol.
     */
    public RelationalOperator(String symb)
    {
        // Matching is exact. Any other symbol leaves index at its default 0, the same as "=",
        // while toString still returns the given symbol.
        symbol = symb;
        if(symbol.equals("="))
            index = 0;
        else if(symbol.equals("<>"))
            index = 1;
        else if(symbol.equals(">"))
            index = 2;
        else if(symbol.equals(">="))
            index = 3;
        else if(symbol.equals("<"))
            index = 4;
        else if(symbol.equals("<="))
            index = 5;
    }

    /**
     * Overrides the to String method.
     * Returns a string representation of this object.
     */
    public String  toString()
    {
        return symbol;
    }

    /**
     * Gets the index of a relational operator.
     * @return Returns an <code>int</code>.
     */
    public int  getIndex()
    {
        return index;
    }

}
