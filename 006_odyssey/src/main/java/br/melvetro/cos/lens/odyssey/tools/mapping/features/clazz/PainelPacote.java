/*
 * A Swing form that collects a package name and a free-text description for a mapping.
 * iniciaDetalhamento fills both fields with defaults, addDetalhe appends lines to the description,
 * and the getters read back whatever the fields hold, including user edits.
 */
package br.melvetro.cos.lens.odyssey.tools.mapping.features.clazz;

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

    private JTextField edNomePacote;
    private JTextArea edDescricao;

    public PainelPacote() {

		edNomePacote = new JTextField(30);
		edDescricao = new JTextArea();

		JPanel pn1 = new JPanel(new BorderLayout());
		JTextArea edInfo = new JTextArea();
		edInfo.setMargin (new Insets(5,10,5,5));
        edInfo.setLineWrap(true);
		edInfo.setWrapStyleWord(true);
		edInfo.setEditable(false);
		edInfo.setText("The Features will be inserted in an appropriate package. Please, supply the following information:");

		JPanel pC = new JPanel(new FlexGridLayout(1, 2, 10, 10, 29, 29));

		pC.add(new JLabel("[Features] Package Name:"));
		pC.add(edNomePacote);

		pn1.add(BorderLayout.NORTH, edInfo);
		pn1.add(BorderLayout.CENTER, pC);

		JScrollPane sp1 = new JScrollPane(edDescricao);
        sp1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Description of the Packages"));

		pC.setBackground(Color.white);
		sp1.setBackground(Color.white);

		this.setLayout(new BorderLayout());
		this.add(BorderLayout.NORTH, pn1);
		this.add(BorderLayout.CENTER, sp1);
    }

    public String getDescricao() {
		return (edDescricao.getText());
    }

    public String getNomePacote() {
		return (edNomePacote.getText());
    }

    public void addDetalhe(String descricao) {

		// Wrapping is switched on here as well as in iniciaDetalhamento, so it applies whichever
		// of the two is called first.
		edDescricao.setLineWrap(true);
		edDescricao.setWrapStyleWord(true);

		// A null detail is ignored. Otherwise each detail is preceded by a newline, so it lands on
		// its own line below the existing text.
		if (descricao == null) return ;
		edDescricao.setText(edDescricao.getText() + "\n" + descricao);
    }

    /**
     * Ele iniciara' a preparacao da interface para coletar informacoes para o mapeamento.
     * Ele sugere um nome para o pacote que sera' criado e a descricao ele preenche com a
     * data de quando foi feito o procedimento.
     */
    public void iniciaDetalhamento() {
		Calendar data = Calendar.getInstance();
		String ano = String.valueOf(data.get(Calendar.YEAR));
		// Calendar.MONTH comeca em zero
		String mes = String.valueOf(data.get(Calendar.MONTH) + 1);
		String dia = String.valueOf(data.get(Calendar.DATE));
		String hora = String.valueOf(data.get(Calendar.HOUR_OF_DAY));
		String minuto = String.valueOf(data.get(Calendar.MINUTE));

		String nomePacote = "features";

		edDescricao.setLineWrap(true);
		edDescricao.setWrapStyleWord(true);

		// The parts are not zero-padded, so the name's length varies; for example, hour 9 and
		// minute 5 give the suffix "_95".
		edNomePacote.setText(nomePacote + "_Created_" + ano + mes + dia + "_" + hora + minuto);

		// This replaces the whole description, so any text added earlier through addDetalhe is
		// lost; call this method before adding details.
		this.edDescricao.setText("-- Generated on " + data.getTime());
    }

}
