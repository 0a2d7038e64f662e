/*
 * Editor for an interface data structure node. copiaDadosEdicao loads the node's name and
 * description, remembers the node, and calls montaPainelEstrutura. That method fills read-only
 * panels with the technical key, business fields and navigabilities according to the node's
 * architecture style, and hands the node's custom fields to the embedded
 * PainelEdicaoCamposEstrutura. capturaDadosEdicao writes the name, description and edited custom
 * fields back to the node. The two buttons regenerate from the remembered node: one rebuilds the
 * structure from its business type, and the other rebuilds the parent interface's methods while
 * keeping user-created ones.
 */
package br.melvetro.cos.lens.odyssey.presentation.component.interfaze;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.business.Atributo;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.CampoEstrutura;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.MetodoInterface;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoEstruturaDadoInterface;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoTipoInterface;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;
import br.melvetro.cos.lens.odyssey.tools.architecture.GeradorInterface;
import br.melvetro.cos.lens.odyssey.tools.architecture.GeradorInterfaceInstanceBased;
import br.melvetro.cos.lens.odyssey.tools.architecture.GeradorInterfaceTypeBased;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * @brief Painel responsável pela criação de uma estrutura de dados
 */
public class PainelEstruturaDado extends PainelEdicaoCategoria {

	/**
	 * This is the node last loaded by copiaDadosEdicao. Both button handlers act on it, so they
	 * need a node to have been loaded first.
	 */
	NoEstruturaDadoInterface estrutura = null;

	private JTextField edNome = new JTextField(30);

	private JTextArea edDescricao = new JTextArea(4, 30);

	private JPanel pnCampoId = new JPanel();

	private JPanel pnCamposNegocio = new JPanel();

	private JPanel pnNavegacoes = new JPanel();

	/**
	 * The editor starts without a list; montaPainelEstrutura gives it one, built from the node's
	 * custom fields, on every load.
	 */
	private PainelEdicaoCamposEstrutura pnOutrosCampos = new PainelEdicaoCamposEstrutura(
			null);

	/**
	 * Tab 0 holds the generated internal fields and tab 1 the custom fields; these indexes are
	 * used when enabling and selecting tabs.
	 */
	private JTabbedPane tabCampos = new JTabbedPane();

	private JButton btUpdateFields = new JButton(
			"Update Structure from Domain");

	private JButton btRebuildInterface = new JButton("Rebuild Interface Methods");

	public PainelEstruturaDado() {
		setTitulo("Data Structure");
		JPanel topo = new JPanel(new BorderLayout());

		JPanel pnBasico = new JPanel(new FlexGridLayout(1, 2, 5, 5));
		pnBasico.add(new JLabel("Name:"));
		pnBasico.add(edNome);

		JScrollPane pnDescricao = new JScrollPane(edDescricao);
		pnDescricao.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createLineBorder(Color.gray), "Description"));

		JPanel pnBottom = new JPanel();
		pnBottom.setLayout(new FlowLayout());
		pnBottom.add(btUpdateFields);
		pnBottom.add(btRebuildInterface);
		// The buttons only delegate to the private regeneration methods, which work on the field
		// estrutura.
		btUpdateFields.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				atualizaEstrutura();
			}
		});
		btRebuildInterface.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				reconstroiInterface();
			}
		});

		topo.add("North", pnBasico);
		topo.add("Center", pnDescricao);
		topo.add("South", pnBottom);

		pnCampoId.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createLineBorder(Color.gray), "Technical Key (Internal)"));
		pnCamposNegocio.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createLineBorder(Color.gray), "Business Fields"));
		pnNavegacoes.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createLineBorder(Color.gray), "Navigability"));
		pnCampoId.setLayout(new BoxLayout(pnCampoId, BoxLayout.Y_AXIS));
		pnCamposNegocio.setLayout(new BoxLayout(pnCamposNegocio,
				BoxLayout.Y_AXIS));
		pnNavegacoes.setLayout(new BoxLayout(pnNavegacoes, BoxLayout.Y_AXIS));
		// The technical key sits above a two-column row holding the business fields and the
		// navigabilities.
		JPanel pn = new JPanel();
		pn.setLayout(new BorderLayout());
		JPanel pn2 = new JPanel();
		pn2.setLayout(new GridLayout(1, 2, 5, 5));
		pn2.add(pnCamposNegocio);
		pn2.add(pnNavegacoes);
		pn.add("North", pnCampoId);
		pn.add("Center", pn2);

		tabCampos.addTab("Internal Fields", pn);
		tabCampos.addTab("Custom Fields", pnOutrosCampos);

		this.setLayout(new BorderLayout());
		this.add("North", topo);
		this.add("Center", tabCampos);
	}

	public void copiaDadosEdicao(ModeloAbstrato modeloAbstrato) {
		NoEstruturaDadoInterface est = (NoEstruturaDadoInterface) modeloAbstrato;
		estrutura = est;
		edDescricao.setLineWrap(true);
		edDescricao.setWrapStyleWord(true);
		edNome.setText(est.getNome());
		edDescricao.setText(est.getDescricao());
		// Both controls depend on the business type: the update button passes it to
		// GeradorInterface, and the internal tab lists its attributes. When there is no business
		// type, the button is hidden and the tab is disabled.
		btUpdateFields.setVisible(est.getTipoNegocio() != null);
		tabCampos.setEnabledAt(0, est.getTipoNegocio() != null);
		montaPainelEstrutura(estrutura);
	}

	public boolean capturaDadosEdicao(ModeloAbstrato modeloAbstrato) {
		NoEstruturaDadoInterface est = (NoEstruturaDadoInterface) modeloAbstrato;
		est.setNome(edNome.getText());
		est.setDescricao(edDescricao.getText());
		// The array is sized to the list and filled in list order, so the structure receives
		// exactly the edited custom fields. The pending edit of the selected field is saved first.
		pnOutrosCampos.salvaDados();
		SerializableListModel lista = (SerializableListModel) pnOutrosCampos
				.getLista();
		CampoEstrutura[] campos = new CampoEstrutura[lista.size()];
		lista.copyInto(campos);
		est.setOutrosCampos(campos);
		// It always reports success; no field is validated.
		return true;
	}

	/**
	 * Navigations are removed before GeradorInterface rebuilds the structure from its business
	 * type, and the labels are then redrawn to show the result.
	 */
	private void atualizaEstrutura() {
		estrutura.removeNavegacoes();
		GeradorInterface.criaEstruturaDadoInterface(estrutura,	estrutura.getTipoNegocio());
		montaPainelEstrutura(estrutura);
	}

	private void reconstroiInterface() {
		// The structure's parent must be a NoTipoInterface; otherwise this cast throws
		// ClassCastException.
		NoTipoInterface pai = (NoTipoInterface)estrutura.getPai();
		// methods created by the user are kept and re-added after regeneration
		Vector metodosCriadosPeloUsuario = pai.getMetodosCriadosPeloUsuario();
		// The method array is emptied and then regenerated by architecture style. Style 1 uses the
		// type-based generator with the technical key's data type, and style 2 uses the
		// instance-based one. Any other style leaves only the user-created methods after the loop
		// below.
		pai.setMetodos(new MetodoInterface[0]);
		if (estrutura.getEstiloArquitetura() == 1) {
			GeradorInterfaceTypeBased.criaMetodosInterface(pai,
					estrutura, estrutura.getTipoDadoChaveTecnica());
		}
		else if (estrutura.getEstiloArquitetura() == 2) {
			GeradorInterfaceInstanceBased.criaMetodosInterfaceInstancia(pai,
					estrutura);
		}
		// User-created methods are added back one by one, in the order of the vector read above.
		for (int i = 0; i < metodosCriadosPeloUsuario.size(); i++) {
			pai.addMetodo((MetodoInterface)metodosCriadosPeloUsuario.get(i));
		}
	}

	public void montaPainelEstrutura(NoEstruturaDadoInterface est) {
		pnCampoId.removeAll();
		pnCamposNegocio.removeAll();
		pnNavegacoes.removeAll();
		if (est.getEstiloArquitetura() == 1) {
			pnCampoId.setVisible(true);
			// The business type object itself is concatenated, so its toString supplies the text
			// after id.
			pnCampoId.add(new JLabel(" id" + est.getTipoNegocio() + ": "
					+ est.getTipoDadoChaveTecnica()));
			// Inherited attributes from getAtributosHerdados are listed first, marked (inherited),
			// followed by the type's own attributes.
			Vector atributos = new Vector();
			GeradorInterface.getAtributosHerdados(est.getTipoNegocio(),
					atributos);
			for (int i = 0; i < atributos.size(); i++) {
				pnCamposNegocio.add(new JLabel(" "
						+ ((Atributo) atributos.get(i)).getNome()
						+ " (inherited)"));
			}
			for ( int i=0; i<est.getTipoNegocio().getAtributos().length; i++ )
			{
				Atributo attr = est.getTipoNegocio().getAtributos()[i];
				pnCamposNegocio.add(new JLabel(" " + attr.getNome()));
			}
			// The multiplicity picks the label. For a navigable type named Order, * gives
			// ListOf(idOrder), 0..1 gives idOrder (Allow Null), and 1 gives idOrder. Any other
			// value, such as 3, gives ListOf(idOrder), list.capacity = 3. getMultiplicidade must
			// not return null, since equals is called on it.
			for (int i = 0; i < est.getQuantidadeNavegacoes(); i++) {
				if (est.getNavegacaoAt(i).getMultiplicidade().equals("*")) {
					pnNavegacoes.add(new JLabel(" ListOf(id"
							+ est.getNavegacaoAt(i).getTipoNegocioNavegavel()
									.getNome() + ")"));
				} else if (est.getNavegacaoAt(i).getMultiplicidade()
						.equals("0..1")) {
					pnNavegacoes.add(new JLabel(" id"
							+ est.getNavegacaoAt(i).getTipoNegocioNavegavel()
									.getNome() + " (Allow Null)"));
				} else if (est.getNavegacaoAt(i).getMultiplicidade()
						.equals("1")) {
					pnNavegacoes.add(new JLabel(" id"
							+ est.getNavegacaoAt(i).getTipoNegocioNavegavel()
									.getNome()));
				} else {
					pnNavegacoes.add(new JLabel(" ListOf(id"
							+ est.getNavegacaoAt(i).getTipoNegocioNavegavel()
									.getNome() + "), list.capacity = "
							+ est.getNavegacaoAt(i).getMultiplicidade()));
				}
			}
			tabCampos.setSelectedIndex(0);
		} 
		else if (est.getEstiloArquitetura() == 2) 
		{
			pnCampoId.setVisible(false);
			Vector atributos = new Vector();
			GeradorInterface.getAtributosHerdados(est.getTipoNegocio(),
					atributos);
			for (int i = 0; i < atributos.size(); i++) {
				pnCamposNegocio.add(new JLabel(" "
						+ ((Atributo) atributos.get(i)).getNome()
						+ " (inherited)"));
			}
			for ( int i=0; i<est.getTipoNegocio().getAtributos().length; i++ )
			{
				Atributo attr = est.getTipoNegocio().getAtributos()[i];
				pnCamposNegocio.add(new JLabel(" " + attr.getNome()));
			}
			// This is the same mapping as style 1 but with the prefix I: * on Order gives
			// ListOf(IOrder), and 0..1 gives IOrder (Allow Null).
			for (int i = 0; i < est.getQuantidadeNavegacoes(); i++) {
				if (est.getNavegacaoAt(i).getMultiplicidade().equals("*")) {
					pnNavegacoes.add(new JLabel(" ListOf(I"
							+ est.getNavegacaoAt(i).getTipoNegocioNavegavel()
									.getNome() + ")"));
				} else if (est.getNavegacaoAt(i).getMultiplicidade()
						.equals("0..1")) {
					pnNavegacoes.add(new JLabel(" I"
							+ est.getNavegacaoAt(i).getTipoNegocioNavegavel()
									.getNome() + " (Allow Null)"));
				} else if (est.getNavegacaoAt(i).getMultiplicidade()
						.equals("1")) {
					pnNavegacoes.add(new JLabel(" I"
							+ est.getNavegacaoAt(i).getTipoNegocioNavegavel()
									.getNome()));
				} else {
					pnNavegacoes.add(new JLabel(" ListOf(I"
							+ est.getNavegacaoAt(i).getTipoNegocioNavegavel()
									.getNome() + "), list.capacity = "
							+ est.getNavegacaoAt(i).getMultiplicidade()));
				}
			}
			tabCampos.setSelectedIndex(0);
		} else {
			tabCampos.setSelectedIndex(1);
		}

		// A fresh list model is built from the node's custom fields on each load. Edits reach the
		// node only when capturaDadosEdicao copies the list into a new array.
		pnOutrosCampos.mudaLista(new SerializableListModel(est.getOutrosCampos()));
		// The panel is redrawn after the label panels were emptied and refilled.
		repaint();
	}
}
