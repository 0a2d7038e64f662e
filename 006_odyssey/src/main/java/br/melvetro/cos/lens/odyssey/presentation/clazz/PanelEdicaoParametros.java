/*
 * Swing form for editing one method parameter: its name, type, passing mode, mandatory flag and
 * description. The constructor fills the type combo with the basic types from Categoria, then the
 * class names of the domain selected in the Ambiente singleton, and keeps those names in
 * tiposVisiveis. copiaDados loads a Parametro into the controls and rebuilds the type list from
 * the same two sources. capturaDados writes the controls back into a Parametro.
 */
package br.melvetro.cos.lens.odyssey.presentation.clazz;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.Categoria;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.clazz.Parametro;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PanelEdicaoParametros extends JPanel {
	/**
	 * Extra type names that copiaDados appends after the basic types: the domain's class names
	 * that the constructor offered.
	 */
	private Object[] tiposVisiveis;

	private JTextField edNome = new JTextField(15);

	private JTextArea edDescricao = new JTextArea(5, 15);

	private JComboBox cbPassagem = new JComboBox();

	/**
	 * The combo is editable, so a type name the user types, or a stored type that is not in the
	 * list, can still be selected and shown.
	 */
	private JComboBox cbTipo = new JComboBox();

	private JRadioButton rbOpcional = null;

	private JRadioButton rbMandatoria = null;

	public PanelEdicaoParametros() {
		JPanel pnInformacoes = new JPanel(new FlexGridLayout(4, 2, 5, 5));

		pnInformacoes.add(new JLabel("Name: "));
		pnInformacoes.add(edNome);

		cbTipo.setEditable(true);
		pnInformacoes.add(new JLabel("Type: "));
		pnInformacoes.add(cbTipo);

		Iterator it = Categoria.getTiposBasicos();
		while (it.hasNext()) {
			cbTipo.addItem(it.next());
		}
		// Domain class names are read only once, here. copiaDados reuses this snapshot, so classes
		// added to the domain later do not appear until a new panel is built.
		Enumeration c = Ambiente.getInstancia().getDominioSelecionado()
				.pegaClasses().elements();
		ArrayList nomesClasses = new ArrayList();
		while (c.hasMoreElements()) {
			ModeloAbstrato classeDominio = (ModeloAbstrato) c.nextElement();
			cbTipo.addItem(classeDominio.getNome());
			nomesClasses.add(classeDominio.getNome());
		}
		tiposVisiveis = nomesClasses.toArray();

		// Item order matters because capturaDados stores the selected index: Reference is 0 and
		// Value is 1.
		cbPassagem.addItem("Reference");
		cbPassagem.addItem("Value");
		pnInformacoes.add(new JLabel("Passing by: "));
		pnInformacoes.add(cbPassagem);

		// The group keeps the two buttons mutually exclusive, and a new panel starts as Mandatory.
		ButtonGroup bgMandatoria = new ButtonGroup();
		rbMandatoria = new JRadioButton("Mandatory", true);
		rbOpcional = new JRadioButton("Optional", false);

		bgMandatoria.add(rbMandatoria);
		bgMandatoria.add(rbOpcional);
		pnInformacoes.add(rbMandatoria);
		pnInformacoes.add(rbOpcional);

		JScrollPane pnDescricao = new JScrollPane(edDescricao);
		pnDescricao.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createLineBorder(Color.gray), "Description"));
		this.setLayout(new BorderLayout());
		add("North", pnInformacoes);
		add(pnDescricao);
	}

	public void capturaDados(Parametro param) {
		param.setNome(edNome.getText());
		param.setDescricao(edDescricao.getText());
		param.setTipo((String) cbTipo.getSelectedItem());
		// The index is stored, not the label: choosing Value stores 1.
		param.setPassagem(cbPassagem.getSelectedIndex());
		param.setMandatory(rbMandatoria.isSelected());
	}

	public void copiaDados(Parametro param) {
		edNome.setText(param.getNome());
		System.out.println("Param é mandatório: " + param.isMandatory());
		rbMandatoria.setSelected(param.isMandatory());
		rbOpcional.setSelected(!param.isMandatory());
		edDescricao.setLineWrap(true);
		edDescricao.setWrapStyleWord(true);
		edDescricao.setText(param.getDescricao());
		cbTipo.setSelectedItem(param.getTipo());
		// getPassagem must be 0 or 1, or -1 for no selection; any other value makes
		// setSelectedIndex throw IllegalArgumentException.
		cbPassagem.setSelectedIndex(param.getPassagem());

		// Removing all items also clears the selection, so the parameter's type is selected again
		// once the list has been rebuilt.
		cbTipo.removeAllItems();

		Iterator it = Categoria.getTiposBasicos();
		while (it.hasNext()) {
			cbTipo.addItem(it.next());
		}

		if (tiposVisiveis != null) {
			int t = tiposVisiveis.length;
			for (int i = 0; i < t; i++) {
				cbTipo.addItem(tiposVisiveis[i]);
			}
		}
		String nomeT = param.getTipo();
		cbTipo.setSelectedItem(nomeT);
	}
}
