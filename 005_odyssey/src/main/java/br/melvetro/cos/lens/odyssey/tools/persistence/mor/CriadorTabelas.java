package br.melvetro.cos.lens.odyssey.tools.persistence.mor;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * <p> Creates which tables are necessary to represent a class,
 *    registering which classes have already been processed.</p>
 */
public class CriadorTabelas
{
    /**
     *    Callback object. Used to call methods in its creator.
     */
    private ControleMOR callback = null;

    /**
     *    Classes processed by this creator.
     */
    private Collection classesProcessadas = null;

    /**
     *    Creates a table creator.
     *
     * @param objeto Object that has created this table creator.
     */
    public CriadorTabelas( ControleMOR objeto )
    {
        callback = objeto;
        // New list on each inicializa, so after the destroyer drops the tables, every class gets
        // its tables created again.
        classesProcessadas = new ArrayList();
    }

    /**
     *    Creates tables that would be necessary to represent the speciffied class.
     *
     * @param classe Class that must be analyzed.
     * @throws SQLException In case of problems accessing the database.
     * @throws ClassNotFoundException In case of problems reloading classes.
     */
    public void criaTabela( Class classe ) throws SQLException, ClassNotFoundException
    {
        // Processes only classes that have not been processed yet.
        if( ! classesProcessadas.contains( classe ) )
        {
            // The class is marked before its handler creates tables, so a handler that reaches the
            // same class again through its fields does not create it twice or recurse without end.
            classesProcessadas.add( classe );
            callback.getTratador( classe ).cria();
        }
    }
}
