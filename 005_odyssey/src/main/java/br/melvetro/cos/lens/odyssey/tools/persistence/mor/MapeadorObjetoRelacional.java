package br.melvetro.cos.lens.odyssey.tools.persistence.mor;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>Object-relational mapper. It maps classes to tables names and vice-versa.
 *    Also maps java types to the corresponding SQL types, asking the database for
 * its supported types.</p>
 */
public class MapeadorObjetoRelacional
{
    /**
     *    Table that links java type names to their corresponding SQL types,
     * following what the database has returned.
     */
    private Map          tiposJavaSQL  = new HashMap();
    
    /**
     *    Table that maps class names to table names.
     */
    private Map          nomesTabelas  = null;
    
    /**
     *    Table that maps table names to class names.
     */
    private Map          nomesClasses  = null;
    
    /**
     *    Creator of this mapper.
     */
    private ControleMOR  callback      = null;
    
    /**
     *    Number of types currently in the control table.
     */
    private long         numeroTabelas = 0;

    /**
     *    Creates an object-relational mapper.
     *
     * @param objetoMOR MOR controler whose connection will be used to get JDBC
     * information about types supported by the database.
     * @throws SQLException In case of problems to access the connection.
     */
    protected MapeadorObjetoRelacional( ControleMOR objetoMOR ) throws SQLException
    {
        callback = objetoMOR;
        // The connection must already be open, since the primitive types are read from the
        // database metadata here.
        carregaTiposPrimitivos();
    }

    /**
     *    Loads the hash table with the SQL name of the primitive types supported
     * by the database. If there are problems, assumes a default SQL name.
     */
    private void carregaTiposPrimitivos()
    {
        // Defaults are set first, so a type the driver does not report keeps a name. Rows read
        // below override them.
        tiposJavaSQL.put( boolean.class.getName(), "BIT" );
        tiposJavaSQL.put( Boolean.class.getName(), "BIT" );
        tiposJavaSQL.put( byte.class.getName(),    "BYTE" );
        tiposJavaSQL.put( Byte.class.getName(),    "BYTE" );
        tiposJavaSQL.put( short.class.getName(),   "SMALLINT" );
        tiposJavaSQL.put( Short.class.getName(),   "SMALLINT" );
        tiposJavaSQL.put( int.class.getName(),     "INTEGER" );
        tiposJavaSQL.put( Integer.class.getName(), "INTEGER" );
        tiposJavaSQL.put( long.class.getName(),    "NUMBER" );
        tiposJavaSQL.put( Long.class.getName(),    "NUMBER" );
        tiposJavaSQL.put( float.class.getName(),   "REAL" );
        tiposJavaSQL.put( Float.class.getName(),   "REAL" );
        tiposJavaSQL.put( double.class.getName(),  "DOUBLE" );
        tiposJavaSQL.put( Double.class.getName(),  "DOUBLE" );
        tiposJavaSQL.put( char.class.getName(),    "CHAR" );
        tiposJavaSQL.put( Character.class.getName(),"CHAR" );
        // No case in the switch below matches String, so it always maps to TEXT.
        tiposJavaSQL.put( String.class.getName(),  "TEXT" );

        try
        {
            ResultSet typeInfo = callback.getConexao().getMetaData().getTypeInfo();

            // When several driver types share one DATA_TYPE, the last row read wins.
            while( typeInfo.next() )
            {
                int    tipoDados = typeInfo.getInt   ( "DATA_TYPE" );
                String nomeTipo  = typeInfo.getString( "TYPE_NAME" );

                switch( tipoDados )
                {
                    case Types.BIT :
                        tiposJavaSQL.put( boolean.class.getName(), nomeTipo );
                        tiposJavaSQL.put( Boolean.class.getName(), nomeTipo );
                        break;
                    case Types.TINYINT :
                        tiposJavaSQL.put( byte.class.getName(),    nomeTipo );
                        tiposJavaSQL.put( Byte.class.getName(),    nomeTipo );
                        break;
                    // int, Integer, long and Long all take the driver's BIGINT name when one is
                    // reported.
                    case Types.BIGINT :
                        tiposJavaSQL.put( int.class.getName(),     nomeTipo );
                        tiposJavaSQL.put( Integer.class.getName(), nomeTipo );
                        tiposJavaSQL.put( long.class.getName(),    nomeTipo );
                        tiposJavaSQL.put( Long.class.getName(),    nomeTipo );
                        break;
                    case Types.SMALLINT :
                        tiposJavaSQL.put( short.class.getName(),   nomeTipo );
                        tiposJavaSQL.put( Short.class.getName(),   nomeTipo );
                        break;
                    case Types.REAL :
                        tiposJavaSQL.put( float.class.getName(),   nomeTipo );
                        tiposJavaSQL.put( Float.class.getName(),   nomeTipo );
                        break;
                    case Types.DOUBLE :
                        tiposJavaSQL.put( double.class.getName(),  nomeTipo );
                        tiposJavaSQL.put( Double.class.getName(),  nomeTipo );
                        break;
                    case Types.CHAR :
                        tiposJavaSQL.put( char.class.getName(),    nomeTipo );
                        tiposJavaSQL.put( Character.class.getName(),nomeTipo );
                        break;
                }
            }
        }
        catch( SQLException e )
        {
            // If the metadata cannot be read the defaults stay, and construction goes on.
            e.printStackTrace();
        }
    }

    /**
     *    Loads the hashtable that maps class names to table names based on the
     * control table. If the control table does not exists, simply does nothing.
     *
     * @throws SQLException In case of problems to recover data from the database
     * (MOR tables may not exist yet).
     */
    private void carregaTiposCompostos() throws SQLException
    {
        // Both maps are inverses of each other and are rebuilt on each load; numeroTabelas counts
        // the rows read, so new names continue after existing ones.
        nomesTabelas = new HashMap();
        nomesClasses = new HashMap();

        // If the types table is missing, both maps stay empty and numbering starts at 0.
        try
        {
            PreparedStatement statement = callback.getConexao().prepareStatement( "SELECT * FROM " + Constantes.NOME_TABELA_TIPOS );
            ResultSet resultado = statement.executeQuery();

            while( resultado.next() )
            {
                String chave = resultado.getString( Constantes.CAMPO_CHAVE );
                String valor = resultado.getString( Constantes.CAMPO_VALOR );
                nomesTabelas.put( chave, valor );
                nomesClasses.put( valor, chave );
                numeroTabelas++;
            }

            resultado.close();
            statement.close();
        }
        catch( SQLException e )
        {
            // Ignores exception to allow the creation of the control table
        }
    }

    /**
     *    Gets the name of a table that can be used to represent objects of the class
     * of the specified object.
     *
     * @param objeto Object that will be represented.
     * @return Table name to be used to store objects of the same class as the
     * given object.
     * @throws SQLException In case of problems with the database.
     */
    public String getNomeTabela( Object objeto ) throws SQLException
    {
        return( getNomeTabela( objeto.getClass() ) );
    }

    /**
     *    Gets the name of a table that can be used to represent objects of a given
     * class.
     *
     * @param classe Classe that will be represented.
     * @return Table name to be used to store objects of the same class as the
     * given object.
     * @throws SQLException In case of problems with the database.
     */
    public String getNomeTabela( Class classe ) throws SQLException
    {
        // If the table that maps class names to table names has not been loaded yet
        // loads it
        if( nomesTabelas == null )
            carregaTiposCompostos();

        // Tries to return a table that has already been calculated
        String nomeTabela = (String)nomesTabelas.get( classe.getName() );

        // If none was found
        if( nomeTabela == null )
        {
            // Uses a new table that that does not yet exists
            nomeTabela = "MOR_" + String.valueOf( numeroTabelas++ );
            // The name is cached before the insert, so if the insert fails it is only printed, and
            // this run still reuses the name.
            nomesTabelas.put( classe.getName(), nomeTabela );
            nomesClasses.put( nomeTabela, classe.getName() );

            // Reflects the inclusion in the control table
            try
            {
                PreparedStatement statement = callback.getConexao().prepareStatement( "INSERT INTO " + Constantes.NOME_TABELA_TIPOS + " VALUES (?, ?)" );
                statement.setString( 1, classe.getName() );
                statement.setString( 2, nomeTabela );
                statement.execute();
                statement.close();
            }
            catch( SQLException e )
            {
            	// Reports the problem and goes on
            	e.printStackTrace();
            }
        }

        return( nomeTabela );
    }

    /**
     *    Gets the name of the class whose objects will be stored in the specified
     * table.
     *
     * @param nomeTabela Table whose class name is wanted.
     * @return Name of the class whose objects must be stored in the given table.
     * @throws IllegalArgumentException if it's not possible to locate a class name
     * by the speciffied table name.
     * @throws SQLException In case of problems with the database.
     */
    public String getNomeClasse( String nomeTabela ) throws IllegalArgumentException, SQLException
    {
        // Loaded on first use, which during recovery reads the types table written by the last
        // store.
        if( nomesClasses == null )
            carregaTiposCompostos();

        String nomeClasse = (String)nomesClasses.get( nomeTabela );

        // An unknown table name throws rather than returning null.
        if( nomeClasse == null )
            throw( new IllegalArgumentException( "It's not possible to find a class name for table " + nomeTabela ) );

        return( nomeClasse );
    }

    /**
     *    Gets a java class based on the name printed in the control table.
     *
     * @param nomeClasse Class name.
     * @return Class whose name was given.
     * @throws ClassNotFoundException if it's not possible to locate the class
     */
    public Class getClasse( String nomeClasse ) throws ClassNotFoundException
    {
        // Primitive names are checked first because Class.forName cannot load primitive types. The
        // comparison ignores case, so "INT" also gives int.class.
        if (nomeClasse.equalsIgnoreCase("byte")) return byte.class;
        else if (nomeClasse.equalsIgnoreCase("short")) return short.class;
        else if (nomeClasse.equalsIgnoreCase("int")) return int.class;
        else if (nomeClasse.equalsIgnoreCase("long")) return long.class;
        else if (nomeClasse.equalsIgnoreCase("float")) return float.class;
        else if (nomeClasse.equalsIgnoreCase("double")) return double.class;
        else if (nomeClasse.equalsIgnoreCase("char")) return char.class;
        else if (nomeClasse.equalsIgnoreCase("boolean")) return boolean.class;
        else return Class.forName( nomeClasse );
    }

    /**
     *    Sets a value into a prepared statement. If the value is null, sets a VARCHAR
     * null. Wrapper objects are set with the matching primitive setter; other values
     * are set as general objects.
     *
     * @param statement Statement where value will be added.
     * @param indice Index that must be used to set the value.
     * @param valor Value to be set.
     * @throws SQLException In case of problems with the database.
     */
    public void setObject( PreparedStatement statement, int indice, Object valor ) throws SQLException
    {
        // A null is always sent as a VARCHAR null, whatever the column type. Classes are compared
        // exactly, and a Character is sent as a one-character string.
        if( valor == null )
            statement.setNull( indice, Types.VARCHAR );
        else
            if( valor.getClass() == Byte.class )
                statement.setByte( indice, ( (Byte)valor).byteValue() );
            else
                if( valor.getClass() == Short.class )
                    statement.setShort( indice, ( (Short)valor).shortValue() );
                else
                    if( valor.getClass() == Integer.class )
                        statement.setInt( indice, ( (Integer)valor).intValue() );
                    else
                        if( valor.getClass() == Long.class )
                            statement.setLong( indice, ( (Long)valor).longValue() );
                        else
                            if( valor.getClass() == Float.class )
                                statement.setFloat( indice, ( (Float)valor).floatValue() );
                            else
                                if( valor.getClass() == Double.class )
                                    statement.setDouble( indice, ( (Double)valor).doubleValue() );
                                else
                                    if( valor.getClass() == Boolean.class )
                                        statement.setBoolean( indice, ( (Boolean)valor).booleanValue() );
                                    else
                                        if( valor.getClass() == Character.class )
                                            statement.setString( indice, String.valueOf( ( (Character)valor).charValue() ) );
                                        else
                                            // Tries with general objetct
                                            statement.setObject( indice, valor );
    }

    /**
     *    Gets the type name to be used when creating a table in the database for a
     * given java type name. No null check is made!
     *
     * @param nomeJava Name of the java class or primitive type.
     * @return SQL type supported by the database that is equivalent to the given class.
     */
    public String getTipoSQL( String nomeJava )
    {
        // Only primitive, wrapper and String names are in the table; any other name returns null.
        return( (String)tiposJavaSQL.get( nomeJava ) );
    }
}
