package br.melvetro.cos.lens.odyssey.tools.persistence.mor;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * <p> Destroys all MOR tables in the database (if necessary)</p>
 */
class DestrutorTabelas
{
	/**
	 *    Callback object. Used to ask for information and services on its caller.
	 */
	private ControleMOR callback = null;

	/**
	 *    Creates a table destroyer.
	 *
	 * @throws SQLException In case of problems accessing the database.
	 * @param objeto Object that has created this table destroyer.
	 */
	public DestrutorTabelas( ControleMOR objeto )
		throws SQLException
	{
		callback = objeto;
	}

	/**
	 *    Destroys all MOR tables. This method simply tries to drop all tables that
	 * have a name that starts with "MOR_", ignoring exceptions thrown by the database
	 * while dropping them.
	 *
	 * @throws SQLException In case of problems with the database.
	 */
	void destroiTabelas()
		throws SQLException
	{
		// Loops over all SQL tables
		ResultSet tables = callback.getConexao().getMetaData().getTables( null, null, null, null );

		while( tables.next() )
		{
			// Every table whose name starts with "MOR_" is dropped: the control, types and array
			// tables, the class tables, and any other table with that prefix.
			String nomeTabela = tables.getString( "TABLE_NAME" );

			// If this is a MOR table
			if( nomeTabela.startsWith( "MOR_" ) )
			{
				// Tries to destroy it
				try
				{
					// A failed drop is ignored, so one table that cannot be dropped does not stop
					// the others.
					PreparedStatement statement = callback.getConexao().prepareStatement( "DROP TABLE " + nomeTabela );
					statement.execute();
					statement.close();
				}
				catch ( SQLException e )
				{
					// Does nothing
				}
			}
		}
	}
}
