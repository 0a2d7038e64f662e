/*
 * Swing form that collects a package name and a free-text description for the use cases being
 * generated. The constructor puts a read-only explanation and the name field at the top, with the
 * scrollable description area below. iniciaDetalhamento fills both fields with starting values and
 * addDetalhe appends lines to the description. The two getters return whatever text the fields
 * hold at the moment of the call.
 */
package br.melvetro.cos.lens.odyssey.tools.mapping.usecase;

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

/** Package Manager */

public class PainelPacote extends JPanel{

	private JTextField edNomePacote;

	private JTextArea edDescricao;



	/** Construtor */

	public PainelPacote()

	{

		edNomePacote = new JTextField(30);

		edDescricao = new JTextArea();

		JPanel cnAcima = new JPanel( new BorderLayout());

		// A read-only, word-wrapped text area acts as a multi-line label, so the instruction wraps
		// with the panel width instead of being cut off.
		JTextArea lTexto = new JTextArea();

		lTexto.setMargin(new Insets(5,10, 5 , 5));

		lTexto.setLineWrap(true);

		lTexto.setWrapStyleWord(true);

		lTexto.setEditable(false);

		lTexto.setText("The Use Cases will be inserted in a appropriate package. Please, supply the following information:");

		JPanel painelCampos = new JPanel(new FlexGridLayout(1,2, 10,10,29,29));

		painelCampos.add(new JLabel("[Use Cases] Package Name:"));

		painelCampos.add(edNomePacote);

		cnAcima.add(BorderLayout.NORTH, lTexto);

		cnAcima.add(BorderLayout.CENTER, painelCampos);



		JScrollPane spDetalhes = new JScrollPane(edDescricao);

		spDetalhes.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),"Description of the Packages"));

		painelCampos.setBackground(Color.white);

		spDetalhes.setBackground(Color.white);

		this.setLayout(new BorderLayout());

		this.add(BorderLayout.NORTH,cnAcima);

		this.add(BorderLayout.CENTER,spDetalhes);

	}



	/** Retorna a descricao preenchido pelo usuario  */

	public String getDescricao()

	{

		return edDescricao.getText();

	}



	/** Retorna o nome dado pelo usuario ao pacote */

	public String getNomePacote()

	{

		return edNomePacote.getText();

	}







	/** Adiciona Detalhes na descricao */

	public void addDetalhe(String pNovaLinha)

	{

		// Wrapping is switched on here as well as in iniciaDetalhamento, so appended lines wrap
		// even if iniciaDetalhamento was never called.
		edDescricao.setLineWrap(true);

		edDescricao.setWrapStyleWord(true);

		if(pNovaLinha == null) return;

		// Each call adds a newline and then the line, so the first detail added to an empty area
		// leaves a blank first line.
		edDescricao.setText(edDescricao.getText() + "\n" + pNovaLinha);

	}

	/**

	 * Configura o PainelPacote para a exibição dos detalhes sobre o pacote

	 */

	public void iniciaDetalhamento()

	{

            // One Calendar snapshot feeds both the generated name and the description timestamp,
            // so the two show the same moment.
            Calendar lCal = Calendar.getInstance();

            String ano = lCal.get(Calendar.YEAR) + "";

            // Calendar.MONTH comeca em zero
            String mes = (lCal.get(Calendar.MONTH) + 1) + "";

            String dia = lCal.get(Calendar.DATE) + "";

            String hora = lCal.get(Calendar.HOUR_OF_DAY) + "";

            String minuto = lCal.get(Calendar.MINUTE) + "";

            String nomePacote = "use_cases";

            edDescricao.setLineWrap(true);

            edDescricao.setWrapStyleWord(true);

            // The parts are joined without zero padding; hour 9 and minute 5, for example, give
            // the suffix "_95".
            edNomePacote.setText(nomePacote + "_Created_" + ano + mes + dia + "_" + hora + minuto);

            // This replaces any earlier description, so lines added by addDetalhe must come after
            // this call to be kept.
            edDescricao.setText( "-- Generated on " + lCal.getTime());



	}

}
