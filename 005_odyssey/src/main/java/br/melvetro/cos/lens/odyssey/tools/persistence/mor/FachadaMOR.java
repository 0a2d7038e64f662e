package br.melvetro.cos.lens.odyssey.tools.persistence.mor;

import java.sql.SQLException;

/**
 * <p>Central event receiver for MOR.
 * This is the only class intended for application use.
 * Instances of this class represents the MOR controler. As objects instances are
 * associated with a given database, demanding a RDBMS, RDBMS specific information must
 * be provided by the client during object construction. After that, the only action
 * that the object will handle is the storage or recuperation of persistent objects in
 * the active database.
 * Just one database may be managed at once by a single instance.</p>
 */
public class FachadaMOR
{
    /**
     *    Stores a reference to the MOR controler.
     */
    private ControleMOR controleMOR = null;

    /**
     *    Creates a MOR controler, specifying the parameters for the JDBC user and
     * creating an instance associated with a precise database.
     *
     * @param driver JDBC driver name.
     * @param bd Database name.
     * @param usuario User name.
     * @param senha Password for the given user name.
     * @throws SQLException In case of problems with the database.
     * @throws ClassNotFoundException In case of problems reloading classes.
     */
    public FachadaMOR( String driver, String bd, String usuario, String senha ) throws SQLException, ClassNotFoundException
    {
        // Only the driver is loaded here; each armazena or recupera opens and closes its own
        // connection.
        controleMOR =  new ControleMOR( driver, bd, usuario, senha );
    }

    /**
     *    Persists an object and all objects related to it in the database.
     *
     * @param objeto Root object to be persisted. All objects related to this one
     * will also be processed.
     * @throws SQLException In case of problems with the database.
     * @throws IllegalAccessException In case of problems accessing object attributes.
     * @throws ClassNotFoundException In case of problems reloading classes.
     */
    public synchronized void armazena( Object objeto ) throws SQLException, IllegalAccessException, ClassNotFoundException
    {
        // Storing replaces whatever was stored before: all "MOR_" tables are dropped first, so the
        // database holds one object graph at a time. A null root throws NullPointerException.
        controleMOR.armazena( objeto );
    }
    
    /**
     *    Recovers an object and all related objects from the database.
     *
     * @return Object that has been persisted.
     * @throws SQLException In case of problems with the database.
     * @throws ClassNotFoundException In case of problems reloading classes.
     * @throws IllegalAccessException In case of problems accessing object attributes.
     * @throws InstantiationException In case of problems instantiating objects.
     */
    public synchronized Object recupera() throws SQLException, ClassNotFoundException, IllegalAccessException, InstantiationException
    {
        // Returns null when the control table holds no root row.
        return( controleMOR.recupera() );
    }
}
