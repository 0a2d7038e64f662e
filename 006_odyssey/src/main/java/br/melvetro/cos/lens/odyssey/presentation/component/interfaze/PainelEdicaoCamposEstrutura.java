/*
 * List editor for the fields of an interface data structure, built on PanelVectorEditing. The
 * constructor places a form with name, base type, business semantic and description into the
 * editing area through mudaPainelEdicao. copiaDados and capturaDados move the item at a given
 * index between the list and the form, novoItem makes an empty CampoEstrutura, and limpaDados
 * resets the form. Each of these keeps the item it last touched in campo.
 */
package br.melvetro.cos.lens.odyssey.presentation.component.interfaze;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.PanelVectorEditing;
import br.melvetro.cos.lens.odyssey.components.panels.VectorEditing;
import br.melvetro.cos.lens.odyssey.model.business.Atributo;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.CampoEstrutura;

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
 * @brief Painel para criação e remoção dos campos das estruturas de dados
 */
public class PainelEdicaoCamposEstrutura extends PanelVectorEditing {

	CampoEstrutura campo = null;

	private JTextField edNome = new JTextField(15);

	private JTextArea edDescricao = new JTextArea(3, 15);

	private JComboBox cbTipoBase = new JComboBox();

	private JTextField edSemantica = new JTextField();

	public PainelEdicaoCamposEstrutura(SerializableListModel lista) {
		super(lista);
		JPanel painelCentro = new JPanel(new BorderLayout());
		JPanel pnInformacoes = new JPanel(new FlexGridLayout(3, 2, 5, 5));
		pnInformacoes.add(new JLabel("Name:"));
		pnInformacoes.add(edNome);

		pnInformacoes.add(new JLabel("Base Type:"));
		pnInformacoes.add(cbTipoBase);

		pnInformacoes.add(new JLabel("Business Semantic:"));
		pnInformacoes.add(edSemantica);

		// There are six built-in base types. Making the combo editable afterwards also lets the
		// user type a custom type name.
		cbTipoBase.addItem(new String("String"));
		cbTipoBase.addItem(new String("Integer"));
		cbTipoBase.addItem(new String("Real"));
		cbTipoBase.addItem(new String("DateTime"));
		cbTipoBase.addItem(new String("Currency"));
		cbTipoBase.addItem(new String("Boolean"));
		cbTipoBase.setEditable(true);

		JScrollPane pnDescricao = new JScrollPane(edDescricao);
		pnDescricao.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createLineBorder(Color.gray), "Description"));

		painelCentro.add("North", pnInformacoes);
		painelCentro.add(pnDescricao);

		mudaPainelEdicao(painelCentro);
	}

	public String stringItem(Object obj) {
		return ((Atributo) obj).getNome();
	}

	public void limpaDados() {
		campo = null;
		edNome.setText("");
		edDescricao.setText("");
		edSemantica.setText("");
		// Index 0 is String, the first built-in type.
		cbTipoBase.setSelectedIndex(0);
	}

	public Object novoItem() {
		campo = new CampoEstrutura();
		return campo;
	}

	public void capturaDados(int item) {
		campo = (CampoEstrutura) pegaItem(item);
		campo.setNome(edNome.getText());
		campo.setDescricao(edDescricao.getText());
		// Because the combo is editable, the selection may be free text that the user typed.
		campo.setTipo((String) cbTipoBase.getSelectedItem());
		campo.setSemanticaCampo(edSemantica.getText());
	}

	public void copiaDados(int item) {
		campo = (CampoEstrutura) pegaItem(item);
		edDescricao.setLineWrap(true);
		edDescricao.setWrapStyleWord(true);
		edNome.setText(campo.getNome());
		edDescricao.setText(campo.getDescricao());
		String nomeT = campo.getTipo();

		// Because the combo is editable, a stored type that is not among the six built-ins is
		// still shown.
		cbTipoBase.setSelectedItem(nomeT);

		edSemantica.setText(campo.getSemanticaCampo());
	}

	/**
	 * The item is removed from the list held by the given pai, not from this panel's own list, and
	 * nothing happens when pai or its list is null.
	 */
	public void removeItem(VectorEditing pai, int ndx) {
		if (pai != null && pai.getLista() != null) {
			pai.getLista().removeElementAt(ndx);
		}
	}
}
