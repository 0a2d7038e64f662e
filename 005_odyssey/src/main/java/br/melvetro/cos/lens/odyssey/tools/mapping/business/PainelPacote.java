/*
 * A Swing panel that asks for a package name and a free-text description: a read-only instruction
 * area and a labelled name field sit at the top, and a scrollable description area fills the rest.
 * iniciaDetalhamento fills both fields with time-based defaults, addDetalhe appends lines to the
 * description, and the getters return whatever text the fields hold when called.
 */
package br.melvetro.cos.lens.odyssey.tools.mapping.business;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PainelPacote extends JPanel {

    /**
     * The 30 columns only set the field's preferred width; they do not limit how much text can be
     * typed.
     */
    private JTextField edNomePacote = new JTextField(30);
    private JTextArea edDescricao = new JTextArea();
    
    public PainelPacote() {
		
    	// Painel de criar pacote
    	JPanel pnTopoPainelCriar = new JPanel(new BorderLayout());
    	
	    JTextArea jta = new JTextArea();
	    jta.setMargin(new Insets(5,10,5,5));
	    jta.setLineWrap(true);
	    jta.setWrapStyleWord(true);
	    jta.setEditable(false);
	    jta.setText(
	    	"The Business Types will be inserted in a appropriate package. " +
	    	"Please, supply the following information:"
	    );
	    
	    JPanel pnCampos = new JPanel(new FlexGridLayout(1, 2, 10, 10, 29, 29));
	    pnCampos.add(new JLabel("[Business Types] Package Name:"));
	    pnCampos.add(edNomePacote);

    	pnTopoPainelCriar.add(BorderLayout.NORTH, jta);
    	pnTopoPainelCriar.add(BorderLayout.CENTER, pnCampos);

    	// Monta painel de descricao
    	JScrollPane jspCriar = new JScrollPane(edDescricao);
    	jspCriar.setBorder(
    		BorderFactory.createTitledBorder(
    			BorderFactory.createLineBorder(
    				Color.gray
    			),
    			"Description of the Packages"
    		)
    	);
    	
		// Background white para os componentes
		pnCampos.setBackground(Color.white);
		jspCriar.setBackground(Color.white);
		
		setLayout(new BorderLayout());
		add(BorderLayout.NORTH, pnTopoPainelCriar);
		add(BorderLayout.CENTER, jspCriar);
    }
    
	/**
	 * @return Returns the edDescricao.
	 */
	public String getDescricao() {
		return edDescricao.getText();
	}
	/**
	 * @return Returns the edNomePacote.
	 */
	public String getNomePacote() {
		return edNomePacote.getText();
	}
	
	public void addDetalhe(String detalhe) {
		edDescricao.setLineWrap(true);
		edDescricao.setWrapStyleWord(true);
		
		// Wrapping is switched on before this check, so a null detail still sets it but leaves the
		// text unchanged.
		if (detalhe == null) return;
		
		// Each detail goes on a new line; if the area is empty, the text starts with a blank line.
		edDescricao.setText(edDescricao.getText() + "\n" + detalhe);
	}
	
	public void iniciaDetalhamento() {
		
		// Gera o nome padrao
		Calendar cal = Calendar.getInstance();
		String year = String.valueOf(cal.get(Calendar.YEAR));
		// Calendar.MONTH comeca em zero
		String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
		String day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
		String hour = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
		String minute = String.valueOf(cal.get(Calendar.MINUTE));
		
		String nomePadrao = "business_types";
		// The parts are not zero-padded, so different times can give the same name: month 1, day
		// 12 and month 11, day 2 both produce "112".
		String nomeCompleto = nomePadrao + "_Created_" + year + month + day + "_" + hour + minute;
				
		edDescricao.setLineWrap(true);
		edDescricao.setWrapStyleWord(true);
		
		// Seta os defaults
		edNomePacote.setText(nomeCompleto);
		// Uses Date.toString, so the stamp follows the default time zone.
		edDescricao.setText("-- Generated on " + cal.getTime());
	}
	
}
