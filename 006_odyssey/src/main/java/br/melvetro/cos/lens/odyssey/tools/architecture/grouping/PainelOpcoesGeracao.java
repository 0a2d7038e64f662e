/*
 * Builds a white Swing options panel with a combo box for the technical key data type and two
 * checkboxes for removal listeners. The panel listens to its own "create" checkbox and keeps the
 * "connect" checkbox enabled only while "create" is selected, clearing it otherwise. Callers read
 * the current choices through the three getters.
 */
package br.melvetro.cos.lens.odyssey.tools.architecture.grouping;

import br.melvetro.cos.lens.odyssey.components.layouts.VFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

// options panel for generation
public class PainelOpcoesGeracao extends JPanel implements ActionListener {
	private JComboBox cbTipoDadoChaveTecnica;
	private JCheckBox chCriaListenersRemocao, chConectaListenersRemocao;

	public PainelOpcoesGeracao() {
		cbTipoDadoChaveTecnica = new JComboBox();
		chCriaListenersRemocao = new JCheckBox("Create removal listeners");
		chConectaListenersRemocao = new JCheckBox("Connect listeners to type managers");

		setLayout(new VFlowLayout());
		setBackground(Color.white);
		setBorder(BorderFactory.createTitledBorder("Generation Options"));

		JPanel pnAux1 = new JPanel(new BorderLayout());
		pnAux1.setBackground(Color.white);
		JLabel rotulo = new JLabel("Technical Key Data Type: ");
		rotulo.setBackground(Color.white);
		pnAux1.add("West", rotulo);
		// The first item added to the empty box becomes the initial selection, so the key type
		// reads "Integer" until the user changes it.
		cbTipoDadoChaveTecnica.addItem(new String("Integer"));
		cbTipoDadoChaveTecnica.addItem(new String("String"));
		cbTipoDadoChaveTecnica.setEditable(false);
		pnAux1.add("Center", cbTipoDadoChaveTecnica);
		add(pnAux1);

		chCriaListenersRemocao.setBackground(Color.white);
		chConectaListenersRemocao.setBackground(Color.white);
		// Starts disabled because "create" starts unselected; actionPerformed keeps the two in
		// step after that.
		chConectaListenersRemocao.setEnabled(false);
		chCriaListenersRemocao.addActionListener(this);

		Box boxV = Box.createVerticalBox();
		boxV.add(chConectaListenersRemocao);

		Box boxH = Box.createHorizontalBox();
		// A 25-pixel rigid area indents the dependent "connect" checkbox under "create".
		boxH.add(Box.createRigidArea(new Dimension(25, 0)));
		boxH.add(boxV);

		JPanel pnAux2 = new JPanel(new VFlowLayout());
		pnAux2.setBackground(Color.white);
		pnAux2.setBorder(BorderFactory.createTitledBorder("Referencial Integrity"));
		pnAux2.add(chCriaListenersRemocao);
		pnAux2.add(boxH);
		add(pnAux2);
	}

	// valida opcao de criar listeners de remocao
	public void actionPerformed(ActionEvent evt) {
		if (evt.getSource() == chCriaListenersRemocao) {
			chConectaListenersRemocao.setEnabled(chCriaListenersRemocao.isSelected());

			// Clearing the selection on disable means getOpcaoConectarListenersRemocao cannot
			// report true while "create" is off.
			if (!(chConectaListenersRemocao.isEnabled()))
				chConectaListenersRemocao.setSelected(false);
		}
	}

	// retorna tipo escolhido como dado de chave tecnica
	public String getTipoDadoChaveTecnica() {
		// Only the two String items are added and the box is not editable, so the cast holds.
		return (String) cbTipoDadoChaveTecnica.getSelectedItem();
	}

	// retorna valor escolhido para opcao de criar listeners de remocao
	public boolean getOpcaoCriarListenersRemocao() {
		return chCriaListenersRemocao.isSelected();
	}

	// retorna valor escolhido para opcao de conectar listeners de remocao a
	// gerentes
	public boolean getOpcaoConectarListenersRemocao() {
		return chConectaListenersRemocao.isSelected();
	}

}
