/*
 * Builds and runs a Swing form that edits a NoTipoNegocio: its name, plural, XOR stereotype,
 * variability kind, mandatory flag, description, identification dependencies and creation
 * parameters. copiaDadosEdicao fills the widgets from a node and keeps that node in tipoNegocio,
 * and capturaDadosEdicao writes the widgets back into a node. The Add buttons build a list of
 * candidate choices and a copy of the current list, then pass both to seleciona, which shows a
 * DualListBox dialog. On OK the panel's own list model is cleared and refilled from the copy.
 * copiaDadosEdicao must run before the Add, Remove or capture paths, because they cast the list
 * models it installs and read the node it stores.
 */
package br.melvetro.cos.lens.odyssey.presentation.business;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.DualListBox;
import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.business.Atributo;
import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.business.ParametroAtributo;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;
import br.melvetro.cos.lens.odyssey.tools.architecture.GeradorInterface;
import br.melvetro.cos.lens.odyssey.tools.architecture.GerenteArquitetura;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

//--------------------------------------------------------------------------------
public class PainelEdicaoTipoNegocio extends PainelEdicaoCategoria
{
	// Tipo de negocio em edicao (usado na montagem das listas de selecao):
	// -----------------------------------------------------------------
	NoTipoNegocio tipoNegocio = null;
	// -----------------------------------------------------------------

	// Caixas de texto para a captura dos dados:
	// -----------------------------------------------------------------
	private JTextField     edNome      = new JTextField();
	private JTextField     edPlural    = new JTextField();
	private JTextArea      edDescricao = new JTextArea();
	/**
	 * Holds the NoTipoNegocio nodes this type depends on for identification. The model is replaced
	 * by copiaDadosEdicao.
	 */
	private JList          lsDependenciasIdentificacao = new JList();
	private JTextField     edXor       = new JTextField();
	/**
	 * Can mix ParametroAtributo entries and whole NoTipoNegocio nodes, because
	 * selecionaParametrosCriacao offers both kinds.
	 */
	private JList          lsParametrosCriacao = new JList();
	/**
	 * Stays null until the constructor creates it together with rbMandatoria.
	 */
	private JRadioButton   rbOpcional          = null;
	private JRadioButton   rbMandatoria        = null;
	/**
	 * The selected index is stored as the node's tipoVariabilidade, so the order of the items
	 * added in the constructor matters.
	 */
	private JComboBox      edVariabilidade     = new JComboBox();
	// -----------------------------------------------------------------

	//*********************************************************************
	public PainelEdicaoTipoNegocio()
	{
		setTitulo("Business Type");

		setLayout(new BorderLayout());

		// Grid of label/editor pairs for the single-line attributes; the variability row is added
		// after the radio buttons are built.
		JPanel painelBaseAtributos =
			new JPanel(
				new FlexGridLayout(5, 2, 10, 10, 1+4+8+16, 1+4+8+16));

		painelBaseAtributos.add(new JLabel("Name:"));
		painelBaseAtributos.add(edNome);
		painelBaseAtributos.add(new JLabel("Plural:"));
		painelBaseAtributos.add(edPlural);
		painelBaseAtributos.add(new JLabel("XOR Stereotype:"));
		painelBaseAtributos.add(edXor);

		// The group makes Mandatory and Optional exclusive. The initial Mandatory selection is
		// overwritten by copiaDadosEdicao.
		ButtonGroup grupo = new ButtonGroup();
		rbMandatoria = new JRadioButton("Mandatory", true);
		rbOpcional   = new JRadioButton("Optional", false);
		grupo.add(rbMandatoria);
		grupo.add(rbOpcional);

		Box painelBoxObrigatoriedade = Box.createHorizontalBox();
		painelBoxObrigatoriedade.add(rbMandatoria);
		painelBoxObrigatoriedade.add(rbOpcional);

		JPanel painelCompostoVariabilidade = new JPanel();
		painelCompostoVariabilidade.setLayout(new BorderLayout());

		// Index 0 = Invariant, 1 = Variant, 2 = Variation Point. Reordering these items changes
		// the meaning of values already stored in nodes.
		edVariabilidade.addItem("Invariant");
		edVariabilidade.addItem("Variant");
		edVariabilidade.addItem("Variation Point");

		painelBaseAtributos.add(new JLabel("Variability Kind:"));
		// The radio buttons sit to the east and the combo takes the remaining width of the row.
		painelCompostoVariabilidade.add("East", painelBoxObrigatoriedade);
		painelCompostoVariabilidade.add(edVariabilidade);
		painelBaseAtributos.add(painelCompostoVariabilidade);

		JScrollPane painelDescricao = new JScrollPane(edDescricao);
		painelDescricao.setBorder(
			BorderFactory.createTitledBorder(
				BorderFactory.createLineBorder(Color.gray), "Description"));

		JPanel painelDependencia_Identificacao = new JPanel(new BorderLayout());

		JPanel painelBotoesDependencia_Identificacao = new JPanel(new GridLayout(1,2));
		JButton btDependenciaIn = new JButton("Add");
		btDependenciaIn.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent event){
					selecionaDependenciasIdentificacao();
				}
			}
		);

		JButton btDependenciaOut = new JButton("Remove");
		btDependenciaOut.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent event){
					removeDependenciaIdentificacao();
				}
			}
		);
		painelBotoesDependencia_Identificacao.add(btDependenciaIn);
		painelBotoesDependencia_Identificacao.add(btDependenciaOut);

		painelDependencia_Identificacao.add("South", painelBotoesDependencia_Identificacao);
		// The list fills the centre so it takes the spare height, with the Add/Remove buttons
		// below it.
		painelDependencia_Identificacao.add(new JScrollPane(lsDependenciasIdentificacao));
		painelDependencia_Identificacao.setBorder(
			BorderFactory.createTitledBorder(
				"To be uniquely identified, this business type depends on:"));

		JPanel painelParametros = new JPanel(new BorderLayout());

		JPanel painelBotoesParametros = new JPanel(new GridLayout(1,2));
		JButton btParametrosIn = new JButton("Add");
		btParametrosIn.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent event){
					selecionaParametrosCriacao();
				}
			}
		);

		JButton btParametrosOut = new JButton("Remove");
		btParametrosOut.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent event){
					removeParametroCriacao();
				}
			}
		);
		painelBotoesParametros.add(btParametrosIn);
		painelBotoesParametros.add(btParametrosOut);

		painelParametros.add("South", painelBotoesParametros);
		painelParametros.add(new JScrollPane(lsParametrosCriacao));
		painelParametros.setBorder(
			BorderFactory.createTitledBorder("Creation Parameters"));

		// The dependency and parameter panels sit side by side with equal width.
		JPanel painelComposto = new JPanel(new GridLayout(1,2));
		painelComposto.add(painelDependencia_Identificacao);
		painelComposto.add(painelParametros);

		// The description is placed in the centre, so it absorbs any extra height of the panel.
		add("North", painelBaseAtributos);
		add("Center", painelDescricao);
		add("South", painelComposto);

	}

	//*********************************************************************
	public void copiaDadosEdicao(ModeloAbstrato modelo)
	{
		// Throws ClassCastException if the model is not a NoTipoNegocio.
		NoTipoNegocio tipoNegocioEdicao = (NoTipoNegocio) modelo;

		// Kept so the selection dialogs can leave this type out of the dependencies and expand its
		// own attributes as parameters.
		tipoNegocio = tipoNegocioEdicao;

		edNome.setText(tipoNegocioEdicao.getNome());
		edPlural.setText(tipoNegocioEdicao.getPlural());
		edDescricao.setText(tipoNegocioEdicao.getDescricao());
		edXor.setText(tipoNegocioEdicao.getXor());
		// JComboBox throws IllegalArgumentException for an index below -1 or above 2 here, so the
		// stored value must match the three items.
		edVariabilidade.setSelectedIndex(tipoNegocioEdicao.getTipoVariabilidade());

		rbMandatoria.setSelected(tipoNegocioEdicao.isMandatory());

		// Both buttons are set explicitly from the same flag, so exactly one ends up selected.
		rbOpcional.setSelected(!tipoNegocioEdicao.isMandatory());

		// A new SerializableListModel is installed for each node, so the casts in the capture and
		// selection methods always find that class.
		lsDependenciasIdentificacao.setModel(
			new SerializableListModel(
				tipoNegocioEdicao.getDependenciasIdentificacao()));
		// revalidate and repaint make the list redraw with the new model at once.
		lsDependenciasIdentificacao.revalidate();
		lsDependenciasIdentificacao.repaint();

		lsParametrosCriacao.setModel(
			new SerializableListModel(
				tipoNegocioEdicao.getParametrosCriacao()));
		lsParametrosCriacao.revalidate();
		lsParametrosCriacao.repaint();


	}

	//*********************************************************************
	public boolean capturaDadosEdicao(ModeloAbstrato modelo)
	{
		NoTipoNegocio tipoNegocioEdicao = (NoTipoNegocio) modelo;

		// Only the name and the plural pass through normalizaString; the XOR text and the
		// description are stored as typed.
		tipoNegocioEdicao.setNome(GeradorInterface.normalizaString(edNome.getText()));

		String plural = GeradorInterface.normalizaString(edPlural.getText());

		// The test is done after normalizing, so whitespace-only input counts as empty. Example:
		// name "Cliente" with an empty plural stores "Clientes", built from the name just set on
		// the node.
		if (plural.trim().length() == 0)
			plural = tipoNegocioEdicao.getNome() + "s";

		tipoNegocioEdicao.setPlural(plural);

		tipoNegocioEdicao.setXor(edXor.getText());

		tipoNegocioEdicao.setDescricao(edDescricao.getText());

		// Stores 0, 1 or 2 in the order the combo items were added.
		tipoNegocioEdicao.setTipoVariabilidade(edVariabilidade.getSelectedIndex());

		tipoNegocioEdicao.setMandatory(rbMandatoria.isSelected());

		// The model was installed by copiaDadosEdicao. Its contents are copied into a new array of
		// exactly size() slots before being handed to the node.
		SerializableListModel modelo1 =
			(SerializableListModel)lsDependenciasIdentificacao.getModel();

		Object [] tmp1 = new Object[modelo1.size()];
		modelo1.copyInto(tmp1);

		tipoNegocioEdicao.setDependenciasIdentificacao(tmp1);

		SerializableListModel modelo2 =
			(SerializableListModel)lsParametrosCriacao.getModel();

		Object [] tmp2 = new Object[modelo2.size()];
		modelo2.copyInto(tmp2);

		tipoNegocioEdicao.setParametrosCriacao(tmp2);

		// Always reports success; no input is rejected.
		return(true);
	}

	//*********************************************************************
	private boolean seleciona(	SerializableListModel disponiveis,
								SerializableListModel escolhidos)
	{

		// The DualListBox works on the two models it is given. Callers read escolhidos after this
		// returns, so showDialog must return only after the dialog closes.
		DualListBox        seletor     = new DualListBox(disponiveis,
													     escolhidos,
														 "Choices",
														 "Selected");
		OkBottomDialog     dialogo     = new OkBottomDialog(
											this.getFrame() ,
											"Parameters Selection",
											true,
											true);
		dialogo.addpanel(seletor);
		// Fixed size of 550 by 450 pixels.
		dialogo.setSize(550,450);
		boolean selecionou = dialogo.showDialog();
		return(selecionou);
	}

	//*********************************************************************
	private void selecionaParametrosCriacao()
	{
		// Monta um modelo dos tipos que podem ser usados como parametros:
		SerializableListModel disponiveis = new SerializableListModel();
		SerializableListModel escolhidos = new SerializableListModel();

		Vector tiposNegocio;
		// getAtributosHerdados appends the inherited attributes of tipoNegocio into this vector.
		Vector atributos     = new Vector();

		GeradorInterface.getAtributosHerdados(tipoNegocio, atributos);

		// Each inherited attribute becomes a ParametroAtributo bound to the edited type itself,
		// not to the ancestor that declares it.
		for (int indice1 = 0; indice1 < atributos.size(); indice1++){
			ParametroAtributo novoParametro = new ParametroAtributo();
			novoParametro.setTipoNegocio(this.tipoNegocio);
			novoParametro.setAtributo((Atributo)atributos.get(indice1));
			disponiveis.addElement(novoParametro);
		}


		// 1101: codigo dos itens de tipo de negocio no modelo
		tiposNegocio =
			GerenteArquitetura.getModeloNegocio().pegaListaItens(1101);

		// Example: while editing Pedido (attributes numero, and total marked parameterized), with
		// Cliente also in the model, the choices are the inherited attributes, then Pedido.numero,
		// then the whole Cliente node.
		for (int indice = 0; indice < tiposNegocio.size(); indice++){
			NoTipoNegocio tipoOriginal = (NoTipoNegocio)tiposNegocio.elementAt(indice);

			// The edited type is expanded into its own attributes, while every other type is
			// offered whole.
			if (this.tipoNegocio == tipoOriginal){
				// Percorrer os atributos deste tipo auto-referente:
				for (int atributo = 0; atributo < tipoOriginal.getAtributos().length; atributo++){
					// Parameterized attributes are not offered as creation parameters.
					if (tipoOriginal.getAtributos()[atributo].isParametrizado())
						continue;

					ParametroAtributo novoParametro = new ParametroAtributo();
					novoParametro.setTipoNegocio((NoTipoNegocio)tipoOriginal);
					novoParametro.setAtributo((Atributo)tipoOriginal.getAtributos()[atributo]);
					disponiveis.addElement(novoParametro);
				}
			}
			else{
				disponiveis.addElement(tipoOriginal);
			}
		}

		// Copia os parametros atuais para a lista de escolhidos:
		SerializableListModel variasParametros = (SerializableListModel)lsParametrosCriacao.getModel();
		// The dialog edits this copy, so Cancel leaves the panel's list untouched.
		for (int indice = 0; indice < variasParametros.getSize(); indice++)
			escolhidos.addElement(variasParametros.elementAt(indice));

		// Se o usuario clicou "OK", gera uma lista independente:
		if (seleciona(disponiveis, escolhidos)){
			// Clears the model the JList displays and refills it in the order the dialog left the
			// copy.
			variasParametros.clear();
			for (int indice = 0; indice < escolhidos.getSize(); indice++)
				addParametroCriacao(escolhidos.elementAt(indice));
		}
	}

	//*********************************************************************
	private void selecionaDependenciasIdentificacao()
	{
		// Monta um modelo dos tipos que podem ser dependentes:
		SerializableListModel disponiveis = new SerializableListModel();
		SerializableListModel escolhidos  = new SerializableListModel();

		// 1101: codigo dos itens de tipo de negocio no modelo
		Vector todos =
			GerenteArquitetura.getModeloNegocio().pegaListaItens(1101);

		// Every business type is a candidate except the one being edited, so a type cannot depend
		// on itself.
		for (int indice = 0; indice < todos.size(); indice++){
			NoTipoNegocio tipo = (NoTipoNegocio)todos.elementAt(indice);
			if (this.tipoNegocio != tipo)
				disponiveis.addElement(tipo);
		}

		// Copia as dependencias atuais para a lista de escolhidos:
		SerializableListModel variasParametros = (SerializableListModel)lsDependenciasIdentificacao.getModel();
		for (int indice = 0; indice < variasParametros.getSize(); indice++)
			escolhidos.addElement(variasParametros.elementAt(indice));

		// Se o usuario clicou "OK", gera uma lista independente:
		if (seleciona(disponiveis, escolhidos)){
			// Same confirm-then-replace step as for creation parameters.
			variasParametros.clear();
			for (int indice = 0; indice < escolhidos.getSize(); indice++)
				addDependenciaIdentificacao(escolhidos.elementAt(indice));
		}
	}

	//*********************************************************************
	private boolean addParametroCriacao(Object item)
	{
		((SerializableListModel)lsParametrosCriacao.getModel()).addElement(item);
		// Always true; callers ignore the result.
		return(true);
	}

	//*********************************************************************
	private boolean addDependenciaIdentificacao(Object item)
	{
		((SerializableListModel)lsDependenciasIdentificacao.getModel()).addElement(item);
		return(true);
	}

	//*********************************************************************
	private void removeParametroCriacao()
	{
		// getSelectedValue returns only the first selected item, so with several items selected
		// one Remove click removes one of them.
		Object item = lsParametrosCriacao.getSelectedValue();
		((SerializableListModel)lsParametrosCriacao.getModel()).removeElement(item);

		lsParametrosCriacao.revalidate();
		lsParametrosCriacao.repaint();
	}

	//*********************************************************************
	private void removeDependenciaIdentificacao()
	{
		// As with parameters, only the first selected dependency is removed per click.
		Object item = lsDependenciasIdentificacao.getSelectedValue();
		((SerializableListModel)lsDependenciasIdentificacao.getModel()).removeElement(item);

		lsDependenciasIdentificacao.revalidate();
		lsDependenciasIdentificacao.repaint();
	}
}
