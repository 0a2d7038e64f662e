package br.melvetro.cos.lens.odyssey.tools.persistence.mor.handlers;

import br.melvetro.cos.lens.odyssey.tools.persistence.mor.ControleMOR;

import java.sql.SQLException;

/**
 * Stores sets (HashSet) as the lists are stored, one row per element.
 */
public class TratadorSet extends TratadorList
{
    /**
     * Same table and rows as TratadorList; recovered elements are added through the set.
     */
    public TratadorSet(Class classe, ControleMOR callback) throws SQLException
    {
        super(classe, callback);
    }
}
