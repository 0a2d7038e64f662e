package br.melvetro.cos.lens.odyssey.tools.persistence.mor;

import br.melvetro.cos.lens.odyssey.tools.persistence.mor.handlers.ControleTratadores;
import br.melvetro.cos.lens.odyssey.tools.persistence.mor.handlers.Tratador;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;

/**
 * <p>Central component of the MOR API. It receives requisitions and
 *    routes them to the caller components. It also handles requests from its call components
 * that were originated somewhere else.</p>
 */
public class ControleMOR
{
    /**
     *    Active connection with the database.
     */
    private Connection               conexao                  = null;

    /**
     *    Object-relational mapper.
     */
    private MapeadorObjetoRelacional mapeadorObjetoRelacional = null;

    /**
     *    Table creator.
     */
    private CriadorTabelas           criadorTabelas           = null;
    
    /**
     *    Object used to destroy tables that are not longer needed.
     */
    private DestrutorTabelas         destrutorTabelas         = null;
    
    /**
     *    Object storer.
     */
    private ArmazenadorObjetos       armazenadorObjetos       = null;
    
    /**
     *    Object retriever.
     */
    private RecuperadorObjetos       recuperadorObjetos       = null;
    
    /**
     *    Handler creator.
     */
    private ControleTratadores       controleTratadores       = null;

    /**
     *    Database name.
     */
    private String bd              = null;
    
    /**
     *    Active user.
     */
    private String usuario         = null;
    
    /**
     *    Password to execute the active user.
     */
    private String senha           = null;

    /**
     *    Creates a MOR controler, loading the JDBC driver and keeping the
     * connection parameters.
     *
     * @param nomeDriver JDBC driver name.
     * @param bd Database name.
     * @param usuario User name.
     * @param senha Password for the given user.
     * @throws SQLException If not possible to connect to the database.
     * @throws ClassNotFoundException If not possible to locate the driver.
     */
    protected ControleMOR( String nomeDriver, String bd, String usuario, String senha ) throws SQLException, ClassNotFoundException
    {
        this.bd = bd;
        this.usuario = usuario;
        this.senha = senha;
        // Only loads the driver class so DriverManager can find it; no connection is opened until
        // armazena or recupera runs.
        Class.forName( nomeDriver );
    }

    /**
     *    Initializes the system.
     *
     * @throws ClassNotFoundException In case of problems to load the given driver.
     * @throws SQLException In case of problems to create the controler structure in the database.
     */
    private void inicializa() throws ClassNotFoundException, SQLException
    {
        // Runs at the start of every armazena and recupera, so each call has a new connection and
        // new components with empty caches. The connection is opened first because the mapper's
        // constructor reads type information from it.
        conexao                  = DriverManager.getConnection( bd, usuario, senha );
        mapeadorObjetoRelacional = new MapeadorObjetoRelacional( this );
        criadorTabelas           = new CriadorTabelas( this );
        destrutorTabelas         = new DestrutorTabelas( this );
        armazenadorObjetos       = new ArmazenadorObjetos( this );
        recuperadorObjetos       = new RecuperadorObjetos( this );
        controleTratadores       = new ControleTratadores( this );
    }

    /**
     *    Gets a handler for a given class name.
     *
     * @param nomeClasse Name of the class whose handler is wanted.
     * @return Handler for the specified class.
     * @throws IllegalArgumentException if it's not possible to locate a class name
     * by the speciffied table name.
     * @throws SQLException In case of problems accessing the database.
     * @throws ClassNotFoundException In case of problems reloading classes.
     */
    public Tratador getTratador( String nomeClasse ) throws IllegalArgumentException, SQLException, ClassNotFoundException
    {
        return( controleTratadores.getTratador( nomeClasse ) );
    }

    /**
     *    Gets a handler for the given class.
     *
     * @param classe Class whose handler is wanted.
     * @return Handler for the given class.
     * @throws SQLException In case of problems with the database.
     * @throws ClassNotFoundException In case of problems reloading classes.
     */
    public synchronized Tratador getTratador( Class classe ) throws SQLException, ClassNotFoundException
    {
        return( controleTratadores.getTratador( classe ) );
    }

    /**
     *    Gets the connection with the database.
     *
     * @return Connection with the database.
     */
    public Connection getConexao()
    {
        return( conexao );
    }

    /**
     *    Gets a table creator.
     *
     * @return Active table creator.
     */
    public CriadorTabelas getCriador()
    {
        return( criadorTabelas );
    }

    /**
     *    Gets an object retriever.
     *
     * @return Active object retriever.
     */
    public RecuperadorObjetos getRecuperador()
    {
        return( recuperadorObjetos );
    }

    /**
     *    Gets an object storer.
     *
     * @return Object storer.
     */
    public ArmazenadorObjetos getArmazenador()
    {
        return( armazenadorObjetos );
    }

    /**
     *    Gets an object-relational mapper.
     *
     * @return Object-relational mapper.
     */
    public MapeadorObjetoRelacional getMapeador()
    {
        return( mapeadorObjetoRelacional );
    }
    
    /* Methods for use by clients */

    /**
     *    Persists an object (with all related objects) in the database.
     *
     * @param objeto Root object to be persisted.
     * @throws SQLException In case of problems with the database.
     * @throws IllegalAccessException In case of problems accesing an object attribute.
     * @throws ClassNotFoundException In case of problems reloading classes.
     */
    public synchronized void armazena( Object objeto ) throws SQLException, IllegalAccessException, ClassNotFoundException
    {
        // Checked before inicializa, so a null root opens no connection and drops no table.
        if( objeto == null )
            throw( new NullPointerException( "It's not possible to persist a null object." ) );

        inicializa();

        // Destroys existing MOR tables
        destrutorTabelas.destroiTabelas();

        // Creates controler table
        PreparedStatement criaControle = conexao.prepareStatement( "CREATE TABLE " + Constantes.NOME_TABELA_CONTROLE + " (" + Constantes.CAMPO_CHAVE + " " + mapeadorObjetoRelacional.getTipoSQL( String.class.getName() ) + ", " + Constantes.CAMPO_VALOR + " " + mapeadorObjetoRelacional.getTipoSQL( String.class.getName() ) + ")" );
        // Both tables are created before any object is stored, because the mapper inserts a row
        // into the types table each time it assigns a table to a class. Their columns use the SQL
        // type mapped for String.
        criaControle.execute();
        criaControle.close();

        // Creates table types table
        PreparedStatement criaTipos = conexao.prepareStatement( "CREATE TABLE " + Constantes.NOME_TABELA_TIPOS + " (" + Constantes.CAMPO_CHAVE + " " + mapeadorObjetoRelacional.getTipoSQL( String.class.getName() ) + ", " + Constantes.CAMPO_VALOR + " " + mapeadorObjetoRelacional.getTipoSQL( String.class.getName() ) + ")" );
        criaTipos.execute();
        criaTipos.close();

        // Stores the root object recursively
        int idRaiz = armazenadorObjetos.armazena( objeto );

        // Written after the graph is stored, since the root table name and id are only known then.
        PreparedStatement insereRaiz = conexao.prepareStatement( "INSERT INTO " + Constantes.NOME_TABELA_CONTROLE + " VALUES (?, ?)" );
        insereRaiz.setString( 1, Constantes.VALOR_RAIZ );
        // The value is the table name and id separated by a space, for example "MOR_0 0"; recupera
        // splits it on whitespace.
        insereRaiz.setString( 2, mapeadorObjetoRelacional.getNomeTabela( objeto ) + " " + idRaiz );
        insereRaiz.execute();
        insereRaiz.close();
        // Each store closes its connection; the next call opens another through inicializa.
        conexao.close();
    }

    /**
     *    Recovers an object and all related objects from the database.
     *
     * @return Object that was persisted in the database.
     * @throws SQLException In case of problems with the database.
     * @throws ClassNotFoundException In case of problems reloading classes.
     * @throws IllegalAccessException In case of problems with an object attribute.
     * @throws InstantiationException In ase of problems to instantiate an object.
     */
    public synchronized Object recupera() throws SQLException, ClassNotFoundException, IllegalAccessException, InstantiationException
    {
        inicializa();

        // Gets the data about the root object
        String nomeRaiz = null;
        // -1 marks a missing root, since stored ids start at 0.
        int    idRaiz   = -1;
        PreparedStatement statement = conexao.prepareStatement( "SELECT * FROM " + Constantes.NOME_TABELA_CONTROLE + " WHERE " + Constantes.CAMPO_CHAVE + " = ?" );
        statement.setString( 1, Constantes.VALOR_RAIZ );
        ResultSet resultado = statement.executeQuery();

        // Only the first row with the root key is read.
        if( resultado.next() )
        {
            // For a value "MOR_3 0" this gives nomeRaiz "MOR_3" and idRaiz 0.
            StringTokenizer tokenizer = new StringTokenizer( resultado.getString( Constantes.CAMPO_VALOR ) );
            nomeRaiz = tokenizer.nextToken();
            idRaiz   = Integer.parseInt( tokenizer.nextToken() );
        }

        resultado.close();
        statement.close();

        // Recovers the root object
        Object objeto = null;

        // With no root row the method returns null and recovers nothing.
        if( ( nomeRaiz != null ) && ( idRaiz != -1 ) )
            objeto = recuperadorObjetos.recupera( nomeRaiz, idRaiz );

        conexao.close();
        return( objeto );
    }

    /**
     *    Destroys this object, closing the connection.
     *
     * @throws Throwable In case of problems
     */
    @Override
    protected void finalize() throws Throwable
    {
        conexao.close();
    }
}
