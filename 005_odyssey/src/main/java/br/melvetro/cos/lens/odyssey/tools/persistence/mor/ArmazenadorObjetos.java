package br.melvetro.cos.lens.odyssey.tools.persistence.mor;

import br.melvetro.cos.lens.odyssey.components.generic.Comparador;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.TreeMap;

/**
 * <p>SQL data creation and recover</p>
 */
public class ArmazenadorObjetos
{
    /**
     *    Callback object. Used to communicate with its creator.
     */
    private ControleMOR callback = null;
    /**
     *    A tree map that stores which objects have already been processed.
     */
    private TreeMap objetosProcessados = null;
    /**
     *    A hashtable that has for each table the next id used to store this table in the
     * database.
     */
    private Hashtable proximosIdsTabelas = null;

    /**
     *    Creates an object storage manager.
     *
     * @param objeto Callback object that creates this object storage manager.
     * @throws SQLException In case of problems with the database.
     */
    protected ArmazenadorObjetos( ControleMOR objeto ) throws SQLException
    {
        // Each inicializa builds a new storer, so processed objects and id counters start empty on
        // every store.
        callback = objeto;
        // Whether an object was already stored is decided by the Comparador ordering, not by
        // equals or hashCode.
        objetosProcessados = new TreeMap( new Comparador() );
        proximosIdsTabelas = new Hashtable();
    }

    /**
     *    Stores an object in the database.
     *
     * @param objeto Object to be stored.
     * @return Id of the stored object.
     * @throws SQLException In case of problems with the database.
     * @throws IllegalAccessException In case of problems in accessing an object attribute.
     * @throws ClassNotFoundException In case of problems in reloading classes.
     */
    public synchronized int armazena( Object objeto ) throws SQLException, IllegalAccessException, ClassNotFoundException
    {
        // An object already stored in this run gets back its first id and is not written again,
        // which ends cycles in the object graph.
        Integer id = (Integer)objetosProcessados.get( objeto );

        if( id == null )
        {
            Class classe = objeto.getClass();
            // The overload registers the object under its id before the handler stores its fields,
            // so references back to it resolve to that id.
            id = new Integer( armazena( objeto, classe ) );
        }

        return( id.intValue() );
    }

    /**
     *    Stores an object in the database as a given class. This
     * alternative method must be used when an object is being stored as a super-class
     * instance.
     *
     * @param objeto Object to be stored.
     * @param classe A super-class of this object, that delimits how much of the
     * object is to be actually stored.
     * @return Id of the stored object.
     * @throws SQLException In case of problems with the database.
     * @throws IllegalAccessException In case of problems in accessing an object attribute.
     * @throws ClassNotFoundException In case of problems in reloading classes.
     */
    public synchronized int armazena( Object objeto, Class classe ) throws SQLException, IllegalAccessException, ClassNotFoundException
    {
        // Tries to create a table that will store this object
        callback.getCriador().criaTabela( classe );

        // Gets the next id to be used
        Integer proximoIdTabela = getProximoIdTabela( classe );

        // If we are storing an object, and not a super class instance
        if( objeto.getClass() == classe )
        {
            // Registers in the processed objects list to avoid infinite or desnecessary
            // reprocessing
            objetosProcessados.put( objeto, proximoIdTabela );
        }

        // Tells the handler responsible to do the storage in the database.
        callback.getTratador( classe ).armazena( objeto, proximoIdTabela );

        return( proximoIdTabela.intValue() );
    }

    /**
     *    Gets the next id used to store objects from a given class.
     *
     * @param classe Class that defines which table is to be considered.
     * @return Id to be used.
     * @throws SQLException In case of problems in accessing the database.
     */
    private synchronized Integer getProximoIdTabela( Class classe ) throws SQLException
    {
        // Counters are keyed by table name; all arrays share the MOR_ARRAY counter, since that
        // table keys their descriptors by id alone.
        return( getProximoIdTabela( classe.isArray() ? Constantes.NOME_TABELA_ARRAY : callback.getMapeador().getNomeTabela( classe ) ) );
    }

    /**
     *    Gets the next id used to store objects in a given table and records the
     * following id for that table.
     *
     * @param nomeTabela Table that will be used.
     * @return A new id to be used to store an object.
     * @throws SQLException In case of problems in accessing the database.
     */
    private synchronized Integer getProximoIdTabela( String nomeTabela ) throws SQLException
    {
        // Ids start at 0 per table and grow by one: the first call returns 0 and records 1, the
        // second returns 1 and records 2.
        Integer id = (Integer)proximosIdsTabelas.get( nomeTabela );

        if( id == null )
            id = new Integer( 0 );

        Integer proximoId = new Integer( id.intValue() + 1 );
        proximosIdsTabelas.put( nomeTabela, proximoId );

        return( id );
    }
}
