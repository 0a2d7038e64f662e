/*
 * Edits a list of Atributo objects inside the PanelVectorEditing frame it extends. The constructor
 * builds the form and installs it with mudaPainelEdicao. copiaDados loads the attribute at an
 * index (fetched with pegaItem) into the widgets, capturaDados writes the widgets back into the
 * attribute at an index, and novoItem and limpaDados prepare a blank one. The Parameterized and
 * Business Key boxes exclude each other, and the parameter Add/Remove buttons are enabled only
 * while Parameterized is checked. Call setTipoNegocioEditado before the parameter dialog, so that
 * the type being edited is left out of the choices.
 */
package br.melvetro.cos.lens.odyssey.presentation.business;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.DualListBox;
import br.melvetro.cos.lens.odyssey.components.panels.PanelVectorEditing;
import br.melvetro.cos.lens.odyssey.components.panels.VectorEditing;
import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.model.business.Atributo;
import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.business.ParametroAtributo;
import br.melvetro.cos.lens.odyssey.tools.architecture.GerenteArquitetura;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

//--------------------------------------------------------------------------------
public class PanelEdicaoAtributos extends PanelVectorEditing
{
	/**
	 * While null, no type is excluded from the parameter choices, because every model type differs
	 * from null.
	 */
	NoTipoNegocio tipoNegocioEditado = null;
	/**
	 * The attribute most recently loaded, captured or created. limpaDados resets it to null, and
	 * removeParametro then ignores requests.
	 */
	Atributo atributo = null;
	private JTextField  edNome      = new JTextField(15);
	private JTextArea   edDescricao = new JTextArea(3,15);
	/**
	 * Editable, so a base type outside the six presets can be typed in and is stored as a String.
	 */
	private JComboBox   cbTipoBase  = new JComboBox();
	private JCheckBox   chParametrizado = new JCheckBox();
	private JCheckBox   chChave     = new JCheckBox();

	private JList       lsParametros  = new JList();
	private JCheckBox   chOpcional     = new JCheckBox();

	// *********************************************************************
	public PanelEdicaoAtributos(SerializableListModel lista)
	{
		super(lista);
		JPanel painelEdicao = new JPanel(new BorderLayout());

		JPanel painelBaseAtributos = new JPanel(new FlexGridLayout(3, 2, 5, 5));

		painelBaseAtributos.add(new JLabel("Name:"));
		painelBaseAtributos.add(edNome);

		painelBaseAtributos.add(new JLabel("Base Type:"));
		painelBaseAtributos.add(cbTipoBase);
		// Index 0 ("String") is the value limpaDados resets to.
		cbTipoBase.addItem(new String("String"));
		cbTipoBase.addItem(new String("Integer"));
		cbTipoBase.addItem(new String("Real"));
		cbTipoBase.addItem(new String("DateTime"));
		cbTipoBase.addItem(new String("Currency"));
		cbTipoBase.addItem(new String("Boolean"));
		cbTipoBase.setEditable(true);

		Box painelCaracteristicas = Box.createVerticalBox();

		chParametrizado.setText("Parameterized");
		chChave.setText("Business Key");
		chOpcional.setText("Optional");

		painelCaracteristicas.add(chChave);
		painelCaracteristicas.add(chParametrizado);
		painelCaracteristicas.add(chOpcional);

		painelBaseAtributos.add(painelCaracteristicas);

		// *****************************************************************
		JPanel painelParametros = new JPanel(new BorderLayout());

		JPanel painelBotoesParametros = new JPanel(new GridLayout(1,2));
		final JButton btAddParametro = new JButton("Add");
		// Both parameter buttons start disabled and follow the Parameterized box through its
		// listener.
		btAddParametro.setEnabled(false);

		btAddParametro.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent event){
					selecionaParametros();
				}
			}
		);

		final JButton btRemoveParametro = new JButton("Remove");
		btRemoveParametro.setEnabled(false);
		btRemoveParametro.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent event){
					removeParametro();
				}
			}
		);
		painelBotoesParametros.add(btAddParametro);
		painelBotoesParametros.add(btRemoveParametro);


		painelParametros.add("South", painelBotoesParametros);
		painelParametros.add(new JScrollPane(lsParametros));
		painelParametros.setBorder(BorderFactory.createTitledBorder("Parameters"));

		painelBaseAtributos.add(painelParametros);

		// A ChangeListener also fires on rollover and press changes, so the body re-derives
		// everything from isSelected instead of toggling. Checking Parameterized enables the
		// parameter buttons and clears and disables Business Key.
		chParametrizado.addChangeListener(new ChangeListener(){
				public void stateChanged(ChangeEvent event){
					btAddParametro.setEnabled(chParametrizado.isSelected());
					btRemoveParametro.setEnabled(chParametrizado.isSelected());
					if (chParametrizado.isSelected()) chChave.setSelected(false);
					chChave.setEnabled(!chParametrizado.isSelected());
				}
			}
		);

		// Mirror rule: a business key clears and disables Parameterized. Together the two
		// listeners keep both boxes from being checked at once.
		chChave.addChangeListener(new ChangeListener(){
				public void stateChanged(ChangeEvent event){
					if (chChave.isSelected()) chParametrizado.setSelected(false);
					chParametrizado.setEnabled(!chChave.isSelected());
				}
			}
		);

			// ***************************************************************
			JScrollPane painelDescricao = new JScrollPane(edDescricao);
			painelDescricao.setBorder(
				BorderFactory.createTitledBorder(
				BorderFactory.createLineBorder(Color.gray), "Description"));

		painelEdicao.add("North", painelBaseAtributos);
		painelEdicao.add(painelDescricao);
		// Hands the finished form to the base class, which owns its placement.
		mudaPainelEdicao(painelEdicao);
	}

	//*********************************************************************
	public void setTipoNegocioEditado(NoTipoNegocio tipoNegocio)
	{
		tipoNegocioEditado = tipoNegocio;
	}

	//*********************************************************************
	public String stringItem(Object item)
	{
		// The text shown for each list item is the attribute name; any other item type fails the
		// cast.
		Atributo novoAtributo = (Atributo)item;
		return(novoAtributo.getNome());
	}

	//*********************************************************************
	public void limpaDados()
	{
		// Limpa o atributo e os dados:
		atributo = null;
		// Resets the name, the description, the base type (to "String") and the parameter list.
		edNome.setText("");
		edDescricao.setText("");
		cbTipoBase.setSelectedIndex(0);
		// A fresh SerializableListModel keeps the later casts in selecionaParametros and
		// capturaDados valid.
		lsParametros.setModel(new SerializableListModel());
	}

	//*********************************************************************
	public Object novoItem()
	{
		// Separa um atributo em branco:
		atributo = new Atributo();
		// The blank attribute becomes the current one, which also allows parameter removal.
		return(atributo);
	}

	//*********************************************************************
	public void capturaDados(int indiceExterno)
	{
		// Captura o atributo atual e guarda alterações:
		atributo = (Atributo)pegaItem(indiceExterno);
		// Overwrites every field of the attribute at that index with the widget values.
		atributo.setNome(edNome.getText());
		atributo.setDescricao(edDescricao.getText());
		// Because the combo is editable, this may be free text rather than one of the presets.
		atributo.setTipo((String)cbTipoBase.getSelectedItem());
		atributo.setParametrizado(chParametrizado.isSelected());
		atributo.setChave(chChave.isSelected());
		atributo.setOpcional(chOpcional.isSelected());

		SerializableListModel modelo = (SerializableListModel)lsParametros.getModel();
		// The array is sized to the model, and each element is cast to ParametroAtributo;
		// selecionaParametros only ever adds that type.
		ParametroAtributo parametros[] = new ParametroAtributo[modelo.size()];
		for (int i = 0; i < modelo.getSize(); i ++)
			parametros[i] = (ParametroAtributo)modelo.elementAt(i);

		atributo.setParametros(parametros);
	}

	//*********************************************************************
	public void copiaDados(int indiceExterno)
	{
		// Captura o atributo atual e copia seus dados para a tela:
		edDescricao.setLineWrap(true);
		edDescricao.setWrapStyleWord(true);

		atributo = (Atributo)pegaItem(indiceExterno);

		edNome.setText(atributo.getNome());
		edDescricao.setText(atributo.getDescricao());

		chParametrizado.setSelected(atributo.isParametrizado());
		chChave.setSelected(atributo.isChave());
		chOpcional.setSelected(atributo.isOpcional());

		String tipo = atributo.getTipo();
		// On an editable JComboBox, a type missing from the presets is still shown as selected.
		cbTipoBase.setSelectedItem(tipo);

		// Installs a new model built from the attribute's parameters, then forces a redraw.
		lsParametros.setModel(new SerializableListModel(atributo.getParametros()));
		lsParametros.revalidate();
		lsParametros.repaint();
	}


	//*********************************************************************
	private void selecionaParametros()
	{
		// Monta um modelo dos tipos que podem ser usados como parametros:
		SerializableListModel disponiveis = new SerializableListModel();
		SerializableListModel escolhidos = new SerializableListModel();

		Vector tiposNegocio;

		// 1101: codigo dos itens de tipo de negocio no modelo
		tiposNegocio =
			GerenteArquitetura.getModeloNegocio().pegaListaItens(1101);

		// Example: with Cliente (codigo, and nome marked parameterized) and the edited type
		// Pedido, the only choice offered is Cliente.codigo. Pedido's own attributes are never
		// offered.
		for (int indice = 0; indice < tiposNegocio.size(); indice++){
			NoTipoNegocio tipoOriginal = (NoTipoNegocio)tiposNegocio.elementAt(indice);

			// Percorre os atributos nao parametrizados dos demais tipos:
			if (tipoNegocioEditado != tipoOriginal)
				for (int atributo = 0; atributo < tipoOriginal.getAtributos().length; atributo++){
					// Parameterized attributes of other types cannot be used as parameters.
					if (tipoOriginal.getAtributos()[atributo].isParametrizado())
						continue;

					ParametroAtributo novoParametro = new ParametroAtributo();
					novoParametro.setTipoNegocio(tipoOriginal);
					novoParametro.setAtributo(tipoOriginal.getAtributos()[atributo]);
					disponiveis.addElement(novoParametro);
				}
		}

		// Copia os parametros atuais para a lista de escolhidos:
		SerializableListModel variasParametros = (SerializableListModel)lsParametros.getModel();
		// The dialog works on this copy, so Cancel keeps the current parameters.
		for (int indice = 0; indice < variasParametros.getSize(); indice++)
			escolhidos.addElement(variasParametros.elementAt(indice));

		// Se o usuário clicou "OK", gera uma lista independente:
		if (seleciona(disponiveis, escolhidos)){
			// On OK, empties the displayed model and refills it from the copy in the dialog's
			// order.
			variasParametros.clear();
			for (int indice = 0; indice < escolhidos.getSize(); indice++)
				addParametro(escolhidos.elementAt(indice));
		}
	}

	//*********************************************************************
	private boolean seleciona(	SerializableListModel disponiveis,
								SerializableListModel escolhidos)
	{

		DualListBox        seletor     = new DualListBox(disponiveis,
													     escolhidos,
														 "Choices",
														 "Selected");

		// Same 550 by 450 selection dialog as the business type panel. The OK result decides
		// whether the list is replaced.
		OkBottomDialog     dialogo     = new OkBottomDialog(
											this.getFrame() ,
											"Parameters Selection",
											true,
											true);
		dialogo.addpanel(seletor);
		dialogo.setSize(550,450);

		boolean selecionou = dialogo.showDialog();
		return(selecionou);
	}

	//*********************************************************************
	private boolean addParametro(Object item)
	{
		((SerializableListModel)lsParametros.getModel()).addElement(item);
		// Always true; the caller ignores it.
		return(true);
	}

	//*********************************************************************
	private void removeParametro()
	{
		// Se não está trabalhando em nenhum atributo, ignora o pedido:
		if (this.atributo == null) return;

		// Only the first selected parameter is removed per click.
		Object item = lsParametros.getSelectedValue();
		((SerializableListModel)lsParametros.getModel()).removeElement(item);

		lsParametros.revalidate();
		lsParametros.repaint();
	}

	// *********************************************************************
	public void removeItem(VectorEditing lista, int i)
	{
		// se ainda não começou a ser usada, não há lista para remover:
		if (lista != null && lista.getLista() != null)
			lista.getLista().removeElementAt(i);
	}
}
