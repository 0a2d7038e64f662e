/*
 * Edits the name, stereotype and description that model elements share. The constructors differ
 * only in the stereotype combo: always editable, optionally disabled, or preloaded with choices.
 * copiaDadosEdicao loads the three values from a ModeloAbstrato. capturaDadosEdicao replaces an
 * empty name with a placeholder, builds a factory copy of the element with its current values,
 * then writes the edited values into the element passed in.
 */
package br.melvetro.cos.lens.odyssey.presentation.generic;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.FabricaSemanticos;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Generic panel for editing Model elements.<br>
 */
public class PainelGenerico extends PainelEdicaoCategoria {

	private JTextField edNome = new JTextField(30);
	private JComboBox cbEsteriotipo = new JComboBox();
	private JTextArea edDescricao = new JTextArea(5, 30);

	public PainelGenerico(String titulo) {
		setTitulo(titulo);

		// -------------------------------------
		// estereotipo
		cbEsteriotipo.setEditable(true);

		// -------------------------------------
		// panel
		JPanel panel = new JPanel(new FlexGridLayout(2, 2, 10, 10, 29, 29));
		panel.add(new JLabel("Name:"));
		panel.add(edNome);
		panel.add(new JLabel("Stereotype:"));
		panel.add(cbEsteriotipo);

		// -------------------------------------
		// descrição
		JScrollPane panelDescricao = new JScrollPane(edDescricao);
		panelDescricao.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Description"));

		// -------------------------------------
		// montagem
		setLayout(new BorderLayout());
		add(BorderLayout.NORTH, panel);
		// Added with no constraint, so BorderLayout puts the description in the center, filling
		// the space below the name and stereotype rows.
		add(panelDescricao);
	}

	public PainelGenerico(String titulo, boolean podeAdicionarAlementosECDEP) {
		this(titulo);
		// When false, the combo cannot be changed, so capture writes back the stereotype that was
		// loaded.
		cbEsteriotipo.setEnabled(podeAdicionarAlementosECDEP);
	}

	public PainelGenerico(String titulo, String[] elementos) {
		this(titulo);
		// Entries are added in array order; a null array throws NullPointerException.
		for (int i = 0; i < elementos.length; i++) {
			cbEsteriotipo.addItem(elementos[i]);
		}
	}

	//
	// interface PainelEdicaoCategoria
	//

	public void copiaDadosEdicao(ModeloAbstrato modeloAbstrato) {
		edNome.setText(modeloAbstrato.getNome());
		cbEsteriotipo.setSelectedItem(modeloAbstrato.getEsteriotipo());
		// Word wrapping is set again on every load; it changes only the display, not the stored
		// text.
		edDescricao.setLineWrap(true);
		edDescricao.setWrapStyleWord(true);
		edDescricao.setText(modeloAbstrato.getDescricao());
	}

	public boolean capturaDadosEdicao(ModeloAbstrato modeloAbstrato) {

		String nome = edNome.getText();
		// An empty name is replaced by the placeholder "unknow" before it is stored.
		if (nome.equals("") || nome == null) {
			nome = "unknow";
		}

		// ----------------------------------
		// cria uma cópia do modelo abstrato com os dados atuais
		clonarModeloAbstrato(modeloAbstrato);

		// ----------------------------------
		// alterar atributos do modeloAbstrato
		modeloAbstrato.setNome(nome);
		// With an editable combo, this returns typed text as well as listed items.
		modeloAbstrato.setEsteriotipo((String) cbEsteriotipo.getSelectedItem());
		modeloAbstrato.setDescricao(edDescricao.getText());

		return true;
	}

	// -----------------------------------------------
	// Métodos utilitários para clonar um modelo abstrato
	// -----------------------------------------------
	/**
	 * Método que devolve uma nova instância, criada pela fábrica, com o nome,
	 * o estereótipo e a descrição do modeloAbstrato.
	 * @param elementoAntigo
	 */
	private ModeloAbstrato clonarModeloAbstrato(ModeloAbstrato elementoAntigo){
		// The factory builds a new element from the old one's identifier and parent. If the
		// factory returns null, null is returned and nothing is copied.
		ModeloAbstrato elementoNovo = (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(elementoAntigo.getIdentificador(), elementoAntigo.getPai());
		if (elementoNovo != null) {
			elementoNovo.setNome(elementoAntigo.getNome());
			elementoNovo.setEsteriotipo(elementoAntigo.getEsteriotipo());
			elementoNovo.setDescricao(elementoAntigo.getDescricao());

		}
		return elementoNovo; 
	}
}
