/*
 * Panel that asks for the name and a free-text description of the package the generated classes go
 * into. iniciaDetalhamento fills in a default name and a header line, and addDetalhe then appends
 * one line per step. The getters read back whatever the user left in the two fields.
 */
package br.melvetro.cos.lens.odyssey.tools.mapping.clazz;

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

public class PainelPacote
	extends JPanel
{

	private JTextField edNomePacote;

	private JTextArea edDescricao;


	public PainelPacote()
	{

		edNomePacote = new JTextField(30);
		edDescricao = new JTextArea();

		JPanel pnTituloPacote = new JPanel(new BorderLayout());

		JTextArea texto = new JTextArea();

		texto.setMargin(new Insets(5, 10, 5, 5));
		texto.setLineWrap(true);
		texto.setWrapStyleWord(true);
		texto.setEditable(false);
		texto
			.setText("The Classes will be inserted in an appropriate package. Please, supply the following information:");

		JPanel pnNomePacote = new JPanel(new FlexGridLayout(1, 2, 10, 10,
			29, 29));

		pnNomePacote.add(new JLabel("[Classes] Package Name:"));
		pnNomePacote.add(edNomePacote);

		pnTituloPacote.add("North", texto);
		pnTituloPacote.add("Center", pnNomePacote);

		JScrollPane sp = new JScrollPane(edDescricao);

		sp.setBorder(BorderFactory.createTitledBorder(BorderFactory
			.createLineBorder(Color.gray), "Description of the Packages"));

		pnNomePacote.setBackground(Color.white);
		sp.setBackground(Color.white);

		setLayout(new BorderLayout());

		add("North", pnTituloPacote);
		add(sp);
	}

	/**
	 * Returns the text as the user left it, including the header and any appended details.
	 */
	public String getDescricao()
	{

		return edDescricao.getText();
	}


	public String getNomePacote()
	{

		return edNomePacote.getText();
	}


	public void addDetalhe(String passo)
	{

		edDescricao.setLineWrap(true);
		edDescricao.setWrapStyleWord(true);

		if (passo == null) {
			return;
		}

		// Each detail goes on a new line after the current text, so the header from
		// iniciaDetalhamento stays the first line; null details are ignored.
		edDescricao.setText(edDescricao.getText() + "\n" + passo);
	}

	/**
	 * Resets the description to a single header line and sets a default package name built from
	 * the current time.
	 */
	public void iniciaDetalhamento()
	{

		Calendar agora = Calendar.getInstance();

		String ano = String.valueOf(agora.get(Calendar.YEAR));
		// Calendar.MONTH is zero-based
		String mes = String.valueOf(agora.get(Calendar.MONTH) + 1);
		String dia = String.valueOf(agora.get(Calendar.DATE));
		String hora = String.valueOf(agora.get(Calendar.HOUR_OF_DAY));
		String minuto = String.valueOf(agora.get(Calendar.MINUTE));

		String padrao = "classes";

		edDescricao.setLineWrap(true);
		edDescricao.setWrapStyleWord(true);

		// The fields are not zero-padded, so a one-digit month or minute takes one character and
		// names made at different times can differ in length.
		edNomePacote.setText(padrao + "_Created_" + ano + mes + dia + "_" + hora + minuto);

		String texto = "-- Generated on " + agora.getTime();

		edDescricao.setText(texto);

	}

}
