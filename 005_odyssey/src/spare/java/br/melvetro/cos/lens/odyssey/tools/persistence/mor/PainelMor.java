/*
 * Builds a white form panel that collects JDBC connection settings and returns them as one
 * JDBCConnectionParameters value. Label and field pairs are stacked vertically, the driver box
 * keeps the URL box in step, and getJDBCConnectionParameters reads whatever the four fields show
 * when it is called.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.mor;

import br.melvetro.cos.lens.odyssey.components.layouts.VFlowLayout;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * <p> GUI for the MOR layer </p>
 */
public class PainelMor
	extends JPanel
{
	private JComboBox cbDriver;
	private JComboBox cbUrl;
	private JTextField tfUser;
	private JTextField tfPassword;

	public PainelMor()
	{
		super( new VFlowLayout( 0, 2, 2, true ) );

		// Any exception while building the widgets is only printed to standard error, so the panel
		// may come up partly filled.
		try
		{
			guiInit();
		}
		catch ( Exception e )
		{
			System.err.println( "Exception raised in PainelMor: " + e );
		}
	}

	private void guiInit()
	{
		setBackground( Color.white );

		Vector vetor = new Vector();

		// Drivers
		vetor.add( "sun.jdbc.odbc.JdbcOdbcDriver" );
		vetor.add( "org.gjt.mm.mysql.Driver" );
		vetor.add( "com.inet.tds.XDataSource" );
		vetor.add( "oracle.jdbc.driver.OracleDriver" );

		// URL templates follow the same order as the drivers, because the driver listener pairs
		// them by index.
		Vector vetorUrls = new Vector();

		// URLs
		vetorUrls.add( "jdbc:odbc:DATABASE_NAME" );
		vetorUrls.add( "jdbc:mysql://SERVER_NAME/DATABASE_NAME" );
		vetorUrls.add( "jdbc:inetdae7:DATABASE_NAME" );
		vetorUrls.add( "jdbc:oracle:thin:@SERVER_NAME:1521:DATABASE_NAME" );

		cbDriver = new JComboBox( vetor );
		cbDriver.setEditable( true );
		cbDriver.addActionListener( new ActionListener()
			{
				public void actionPerformed( ActionEvent e )
				{
					// Picking the third driver selects the third URL. A driver typed into the
					// editable box has index -1, which clears the URL selection.
					cbUrl.setSelectedIndex( cbDriver.getSelectedIndex() );
				}
			} );

		cbUrl = new JComboBox( vetorUrls );
		cbUrl.setEditable( true );

		tfUser = new JTextField( 20 );
		tfPassword = new JPasswordField( 20 );

		JLabel label = new JLabel( "JDBC Driver" );
		label.setForeground( Color.black );
		label.setFont( new Font( "Verdana", Font.BOLD, 11 ) );
		add( label );
		add( cbDriver );

		label = new JLabel( "JDBC URL" );
		label.setForeground( Color.black );
		label.setFont( new Font( "Verdana", Font.BOLD, 11 ) );
		add( label );
		add( cbUrl );

		label = new JLabel( "JDBC User" );
		label.setForeground( Color.black );
		label.setFont( new Font( "Verdana", Font.BOLD, 11 ) );
		add( label );
		add( tfUser );

		label = new JLabel( "JDBC Password" );
		label.setForeground( Color.black );
		label.setFont( new Font( "Verdana", Font.BOLD, 11 ) );
		add( label );
		add( tfPassword );
	}

	/**
	 * Builds a new parameters object on each call. Because both boxes are editable, the selected
	 * item may be text the user typed rather than a list entry.
	 */
	public JDBCConnectionParameters getJDBCConnectionParameters()
	{
		JDBCConnectionParameters parametros = new JDBCConnectionParameters();

		parametros.setDriver( (String)cbDriver.getSelectedItem() );
		parametros.setUrl( (String)cbUrl.getSelectedItem() );
		parametros.setUser( tfUser.getText() );
		parametros.setPassword( tfPassword.getText() );

		return parametros;
	}
}
