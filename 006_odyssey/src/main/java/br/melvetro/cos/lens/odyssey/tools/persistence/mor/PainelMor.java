/*
 * Builds a white panel of four labelled inputs for a JDBC connection (driver, URL, user, password)
 * and packs whatever they currently hold into a new JDBCConnectionParameters on each request. The
 * driver and URL combo boxes are filled from two lists that pair up by position, and picking a
 * driver moves the URL box to the same index, so each preset driver shows its own URL template.
 * Both boxes are editable, so text the user types is read back as it stands.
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
 * JPanel para configuração de parâmetros para conexão JDBC.
 */
public class PainelMor extends JPanel {
    /**
     * Holds driver class names; its selected index is copied into cbUrl by the action listener set
     * up in guiInit.
     */
    private JComboBox cbDriver;
    private JComboBox cbUrl;
    private JTextField tfUser;
    private JTextField tfPassword;

    /**
     * Cria uma <b>PainelMor</b>.
     */
    public PainelMor() {
        // Any exception thrown while building the widgets is only printed to standard error and is
        // not rethrown to the caller.
        super(new VFlowLayout(0, 2, 2, true));
        try {
            guiInit();
        }
        catch (Exception e) {
            System.err.println("Exception raised in PainelMor: " + e);
        }
    }

    private void guiInit() {
        this.setBackground(Color.white);

        // vDriver and vUrl pair up by position: the driver at index 0 goes with the URL at index
        // 0, and so on. Adding a driver without a URL at the same index breaks that pairing.
        Vector vDriver = new Vector();
        vDriver.add("sun.jdbc.odbc.JdbcOdbcDriver");
        vDriver.add("org.gjt.mm.mysql.Driver");
        vDriver.add("com.inet.tds.XDataSource");
        vDriver.add("oracle.jdbc.driver.OracleDriver");

        Vector vUrl = new Vector();
        vUrl.add("jdbc:odbc:DATABASE_NAME");
        vUrl.add("jdbc:mysql://SERVER_NAME/DATABASE_NAME");
        vUrl.add("jdbc:inetdae7:DATABASE_NAME");
        vUrl.add("jdbc:oracle:thin:@SERVER_NAME:1521:DATABASE_NAME");

        cbDriver = new JComboBox(vDriver);
        cbDriver.setEditable(true);
        cbDriver.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // For example, picking the second driver selects the second URL template. A typed
                // driver that is not in the list has index -1, and setSelectedIndex(-1) clears the
                // URL box's selection.
                cbUrl.setSelectedIndex(cbDriver.getSelectedIndex());
            }
        });

        // cbUrl is created after the listener that uses it. The listener only runs on selection
        // events that come after guiInit has finished.
        cbUrl = new JComboBox(vUrl);
        cbUrl.setEditable(true);

        tfUser = new JTextField(20);
        tfPassword = new JPasswordField(20);

        JLabel dbDriver = new JLabel("JDBC Driver");
        dbDriver.setForeground(Color.black);
        dbDriver.setFont(new Font("Verdana", Font.BOLD, 11));
        JLabel dbUrl = new JLabel("JDBC URL");
        dbUrl.setForeground(Color.black);
        dbUrl.setFont(new Font("Verdana", Font.BOLD, 11));
        JLabel dbUser = new JLabel("JDBC User");
        dbUser.setForeground(Color.black);
        dbUser.setFont(new Font("Verdana", Font.BOLD, 11));
        JLabel dbPassword = new JLabel("JDBC Password");
        dbPassword.setForeground(Color.black);
        dbPassword.setFont(new Font("Verdana", Font.BOLD, 11));
        // Labels and inputs are added in pairs, and the vertical flow layout stacks them top to
        // bottom in this order.
        this.add(dbDriver);
        this.add(cbDriver);
        this.add(dbUrl);
        this.add(cbUrl);
        this.add(dbUser);
        this.add(tfUser);
        this.add(dbPassword);
        this.add(tfPassword);
    }

    /**
     * Método responsável por informar os parâmetros para conexão JDBC.
     */
    public JDBCConnectionParameters getJDBCConnectionParameters() {
        // A new object is built on every call, so later edits in the panel do not change
        // parameters that were already returned.
        JDBCConnectionParameters parametros = new JDBCConnectionParameters();
        // The casts hold because every preset item is a String, and an edited value comes back as
        // the editor's text.
        parametros.setDriver((String)cbDriver.getSelectedItem());
        parametros.setUrl((String)cbUrl.getSelectedItem());
        parametros.setUser(tfUser.getText());
        parametros.setPassword(tfPassword.getText());
        return parametros;
    }

}
