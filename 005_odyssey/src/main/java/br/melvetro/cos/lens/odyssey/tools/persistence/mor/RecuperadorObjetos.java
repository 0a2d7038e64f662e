package br.melvetro.cos.lens.odyssey.tools.persistence.mor;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * <p> Recovers objects from the database.</p>
 */
public class RecuperadorObjetos
{
    /**
     *    Manager with the general data for this controler.
     */
    private ControleMOR gerente = null;
    /**
     *    Hashtable with objects that have already been recovered. Its attended to avoid
     * proccesing objects more than once.
     */
    private Hashtable objetosProcessados = null;
    
    // Used by setRecuperado to register the object being recovered.

    /**
     *    Hashtable that are in processing.
     */
    Hashtable tabelaEmProcessamento = null;
    /**
     *    Id on the table that is in processing.
     */
    String    idEmProcessamento = null;

    /**
     *    Creates an object retriever.
     *
     * @param objeto Manager of this object.
     */
    public RecuperadorObjetos( ControleMOR objeto )
    {
        gerente = objeto;
        objetosProcessados = new Hashtable();
    }

    /**
     *    Recovers an object that is stored in the database.
     *
     * @param nomeTabela Name of the table where the object is stored.
     * @param id Id of the object in the given table.
     * @return Recovered object.
     * @throws SQLException In case of problems with the database.
     * @throws ClassNotFoundException In case of problems reloading classes.
     * @throws IllegalAccessException In case of problems accessing object attributes.
     * @throws InstantiationException In case of problems to instantiate an object.
     */
    public Object recupera( String nomeTabela, int id ) throws SQLException, ClassNotFoundException, IllegalAccessException, InstantiationException
    {
        Object objeto = null;

        // Tries to return one object if it has already been processed
        Hashtable tabela = (Hashtable)objetosProcessados.get( nomeTabela );

        // The cache has two levels: table name, then id as a string, then the object.
        if( tabela != null )
            objeto = tabela.get( String.valueOf( id ) );

        // If there's no such object
        if( objeto == null )
        {
            // Prepares a table for storage

            if( tabela == null )
            {
                tabela = new Hashtable();
                objetosProcessados.put( nomeTabela, tabela );
            }

            // The pending slot is set before the handler runs. A nested recupera overwrites it, so
            // the handler must call setRecuperado before it recovers any referenced object. That
            // is what lets cycles find the object in the cache.
            tabelaEmProcessamento = tabela;
            idEmProcessamento = String.valueOf( id );

            // Requests the table objetct to recover
            objeto = gerente.getTratador( nomeTabela ).recupera( id );
        }

        return( objeto );
    }

    /**
     *    Call back used to document that an object is being procrssed.
     * Put the recupered object
     * in the procesesd object table. Its assumed to be called by the handler of
     * the object that was be recrived.
     *
     * @param objeto Object that has been recovered.
     */
    public void setRecuperado( Object objeto )
    {
        // Stores under the table and id of the latest recupera call; calling it before any
        // recupera throws NullPointerException.
        tabelaEmProcessamento.put( idEmProcessamento, objeto );
    }
}
