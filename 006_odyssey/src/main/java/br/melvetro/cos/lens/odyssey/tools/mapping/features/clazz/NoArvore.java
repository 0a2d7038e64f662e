/*
 * Models one entry of the mapping tree (a class, attribute, method, package or numbered heuristic)
 * and keeps its selection state consistent with the entries linked to it. Each node holds a status
 * (available, included or withdrawn), sets of prerequisites, exclusions and dependents, and an
 * ordered parameter list that heuristic choices write into. Selecting a node first re-checks its
 * prerequisites and exclusions, then toggles its status and asks every dependent to re-check its
 * own. getPainelEdicao builds the Swing editor for a node; its controls write back into the node's
 * status and parameters and refresh the tree model.
 */
package br.melvetro.cos.lens.odyssey.tools.mapping.features.clazz;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.clazz.Atributo;
import br.melvetro.cos.lens.odyssey.model.clazz.Metodo;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.model.generic.NoPacote;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Classe que representa um nó da árvore de mapeamento
 */
public class NoArvore {

	// Tipos de node
	public static final int NODE_GENERIC 	= 0;
	public static final int NODE_CLASS 		= 1;
	public static final int NODE_ATRIBUTO	= 3;
	public static final int NODE_METODO 	= 4;
	public static final int NODE_PACOTE 	= 5;
	public static final int NODE_HEURISTIC 	= 2;

	// Status do node
	public static final int STATUS_DISPONIVEL = 0;
	/**
	 * STATUS_RETIRADO marks a node blocked by an included exclusion or by a prerequisite that is
	 * not included. processaSelecao does not toggle it, and processaPreRequisitos resets it to
	 * STATUS_DISPONIVEL once nothing blocks it.
	 */
	public static final int STATUS_INCLUIDO = 1;
	public static final int STATUS_RETIRADO	= 2;

	// Nomes genéricos...
	public static final String STRING_NOVA = "new Class";

	private int tipoNode;
	/**
	 * Its type is set by tipoNode and is cast accordingly: NoClasse, an Integer heuristic number
	 * 1–9, Atributo, Metodo or NoPacote. A mismatch fails at the cast in toString.
	 */
	private Object elemento;
	/**
	 * Swing node that displays this object; the editor's checkbox handler passes it to
	 * modelo.nodeChanged so the tree row redraws.
	 */
	private DefaultMutableTreeNode node;
	private int status;

	// Se o status é apenas 'recomendado'
	private boolean recomendado;

	// Pré-requisitos para que a heurística possa setada
	private HashSet<NoArvore> vPreRequisitos;

	// "Filhos" que dependem do node atual para serem setados (veja item acima)
	private HashSet<NoArvore> vDependentes;

	// Parâmetros para ações que serão feitas quando esta heurística for selecionada
	private Vector<Object> vParametros;

	// Heurísticas e/ou outras opções da árvore que o nó em exibição exclui
	private HashSet<NoArvore>  vExclui;

	// Modelo da Árvore
	private DefaultTreeModel modelo;


	/**
	 * New nodes start as STATUS_INCLUIDO, so they count as selected unless a link withdraws them.
	 */
	public NoArvore(Object elemento, int tipo, boolean recomendado, DefaultTreeModel modelo) {

		this.elemento = elemento;
		this.tipoNode = tipo;
		this.recomendado = recomendado;

		this.status = STATUS_INCLUIDO;
		this.modelo =modelo;

		this.vPreRequisitos = new HashSet<NoArvore>();
		this.vDependentes = new HashSet<NoArvore>();
		this.vParametros = new Vector<Object>();
		this.vExclui = new HashSet<NoArvore>();
	}

	public Object getElemento() {
		return this.elemento;
	}

	public int getTipoNode() {
		return this.tipoNode;
	}

	/**
	 * Heuristic nodes show the label for their number 1–9; any other number matches no case and
	 * yields an empty string.
	 */
	public String toString() {

		String str = "";

		switch (tipoNode) {
			case NODE_CLASS:
				str = ((NoClasse)elemento).getNome();
				break;
			case NODE_HEURISTIC:
				switch (((Integer)elemento).intValue()) {
					case 1: str = "F1: Generates Conceptual, Functional or Technological Feature";break;
					case 2: str = "F2: Generates Conceptual Feature";break;
					case 3: str = "F3: Inherits Mandatory/Optional";break;
					case 4: str = "F4: Generates Composition, Aggregation, Dependency or Association Relationships";break;
					case 5: str = "F5: Generates Inheritance or Alternative Relationships";break;
					case 6: str = "F6: Generates Functional or Technological Feature";break;
					case 7: str = "F7: Generates Comceptual, Functional or Technological Feature";break;
					case 8: str = "F8: Generates Inclusive Rule";break;
					case 9: str = "F9: Generates Aggregation Relationship";break;
				}
				break;
			case NODE_ATRIBUTO:
				str = ((Atributo)elemento).getNome();
				break;
			case NODE_METODO:
				str = ((Metodo)elemento).getNome();
				break;
			case NODE_PACOTE:
				str = ((NoPacote)elemento).getNome();
				break;
			default:
				str = elemento.toString();
		}

		return str;

	}

	public void setNode(DefaultMutableTreeNode node) {
		this.node = node;
	}

	public DefaultMutableTreeNode getNode() {
		return this.node;
	}

	/**
	 * Unlike getRealStatus, this re-runs processaPreRequisitos, which calls getStatus on every
	 * exclusion and prerequisite. Each read therefore walks the linked nodes recursively and may
	 * rewrite this node's stored status. Heuristic 8 also reports STATUS_DISPONIVEL while its
	 * parameter 0 is Boolean false, whatever is stored, so that parameter must exist and be a
	 * Boolean.
	 */
	public int getStatus() {

		// Verifica se o status vai ser alterado por causa
		// de alteração nos PRÉ-REQUISITOS OU EXCLUSÕES...
		processaPreRequisitos();

		// Na heurística 8, se o primeiro parâmetro for falso, não permite a seleção
		if ((tipoNode == NoArvore.NODE_HEURISTIC) && (((Integer)elemento).intValue() == 8) && (((Boolean)getParametro(0)).booleanValue() == false)) return STATUS_DISPONIVEL;
		else return status;
	}

	// Retorna apenas o status do nó sem verificar alterações por conta de heurísticas
	public int getRealStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isRecommended() {
		return recomendado;
	}

	public void addPreRequisito(NoArvore no) {
		addPreRequisito(no,true);
	}

	/**
	 * The revCall flag lets one call link both sides: a.addPreRequisito(b) adds b to a's
	 * prerequisites and then calls b.addDependente(a,false), whose false stops the mirror call
	 * from recursing back. HashSet ignores a repeated link.
	 */
	public void addPreRequisito(NoArvore no, boolean revCall) {
		vPreRequisitos.add(no);
		if (revCall) no.addDependente(this,false);
	}

	public void addDependente(NoArvore no) {
		addDependente(no,true);
	}

	/**
	 * Mirror of addPreRequisito: no becomes a dependent here and, when revCall is true, this node
	 * becomes a prerequisite of no.
	 */
	public void addDependente(NoArvore no, boolean revCall) {
		vDependentes.add(no);
		if (revCall) no.addPreRequisito(this,false);
	}

	// Processa a seleção indicada no nó atual
	public void processaSelecao() {

		// Se não tiver os pré-requisitos para fazer a seleção, não faz nada...
		if (!processaPreRequisitos()) return;

		// Inverte a seleção
		switch (status) {
			// Only DISPONIVEL and INCLUIDO toggle. Example: a node whose prerequisite P is
			// available becomes RETIRADO and the click does nothing. Once P is included, P's
			// processaDependentes resets the node to DISPONIVEL, and the next click includes it.
			case STATUS_DISPONIVEL:setStatus(STATUS_INCLUIDO);break;
			case STATUS_INCLUIDO:setStatus(STATUS_DISPONIVEL);break;
			default:break;
		}

		// Se o node atual é a heurística 8 e foi selecionada,
		// marca no primeiro parâmetro que o usuário a selecionou
		if ((tipoNode == NoArvore.NODE_HEURISTIC) && (((Integer)elemento).intValue() == 8) && (status == STATUS_INCLUIDO))
			setParametro(0,(Object)new Boolean(true));

		// Processa Dependentes (caso exclusão possa executar devido à
		// seleção do nó atual)
		processaDependentes();

	}

	// Checa se o pré-requisito foi setado, atualizando o status, se for diferente do desejado
	// se conseguiu setar mesmo com os pré-requisitos, ou se marcou que já está setado
	// ou não está setado porque não conseguiu selecionar os pré-requisitos
	public boolean processaPreRequisitos() {

		// Any included exclusion, or any prerequisite that is not included, withdraws this node
		// and returns false. Otherwise the status is kept, except that a withdrawn node becomes
		// available again, and true is returned. Exclusions are scanned first, so a blocking
		// exclusion ends the scan before any prerequisite is read.
		NoArvore node;

		// Confere Exclusões em Primeiro Lugar!
		Iterator<NoArvore> itr = vExclui.iterator();
		while (itr.hasNext()) {
			node = (NoArvore)itr.next();
			if (node.getStatus() == NoArvore.STATUS_INCLUIDO) {
				setStatus(NoArvore.STATUS_RETIRADO);
				return false;
			}
		}

		itr = vPreRequisitos.iterator();
		while (itr.hasNext()) {
			node = (NoArvore)itr.next();
			if (node.getStatus() != NoArvore.STATUS_INCLUIDO) {
				setStatus(NoArvore.STATUS_RETIRADO);
				return false;
			}
		}

		// Se o status for RETIRADO, retorna para DISPONIVEL
		if (status == NoArvore.STATUS_RETIRADO) setStatus(NoArvore.STATUS_DISPONIVEL);

		return true;
	}

	// Chamado após a seleção do nó, para tentar modificar o status dos nós dependentes
	public void processaDependentes() {

		// Dependents include nodes that excluded this one through addExclusao. Including this node
		// therefore withdraws them, and deselecting it can release them.
		NoArvore no = null;
		Iterator<NoArvore> itr = vDependentes.iterator();

		while (itr.hasNext()) {
			no = (NoArvore)itr.next();
			no.processaPreRequisitos();
		}
	}

	// Adiciona um parâmetro...
	// Deve ser adicionado em ordem...
	public void addParametro(Object obj) {
		// Parameters are positional. Index 0 is read and written by the heuristic editors and by
		// the heuristic 8 status rule, so it must be added first.
		vParametros.add(obj);
	}

	public Object removeParametro(int indice) {
		return vParametros.remove(indice);
	}

	public Object getParametro(int indice) {
		return vParametros.get(indice);
	}

	public int getNumParametros() {
		return vParametros.size();
	}

	// Seta um valor no parâmetro já existente...
	public void setParametro(int indice, Object obj) {
		 // This only replaces an existing slot; an index that was never added makes Vector.set
		 // throw.
		 vParametros.set(indice,obj);
	}

	public DefaultTreeModel getTreeModel() {
		return this.modelo;
	}

	/**
	 * One-way link: no does not record that it excludes this node. This node is registered as no's
	 * dependent without the reverse prerequisite link, so a change to no re-checks this node.
	 */
	public void addExclusao(NoArvore no) {
		vExclui.add(no);
		no.addDependente(this,false);
	}

	public String getDescricao() {
		if (getTipoNode() != NoArvore.NODE_HEURISTIC) return "";
		return getDescricao(((Integer)elemento).intValue());
	}

	/**
	 * Returns null for any number outside 1–9; PainelIntroducao relies on that null to stop
	 * listing heuristics.
	 */
	public static String getDescricao(int operacao) {

		switch (operacao) {
			case 1: return "For each Class there must be a related Conceptual, Functional or Technological Feature.";
			case 2: return "For each Attribute there must be a related Conceptual Feature.";
			case 3: return "The optionality property of each feature must be mapped to the corresponding class, attribute, method or package.";
			case 4: return "For each Composition, Aggregation, Dependency and Association relationship between features there must be the same relationship between corresponding classes.";
			case 5: return "For each Implementation and Inheritance relationships there must be an Alternative or Inheritance relationship";
			case 6: return "For each Method there must be a related Functional or Technological Feature and it can generates an Alternative relationship.";
			case 7: return "For each Package there must be a related Comceptual, Functional or Technological Feature and it can generates an Alternative relationship.";
			case 8: return "Association relationships cam be mapped to an Inclusive Rule.";
			case 9: return "For each Class into a Package there must be an Aggregation relationship between them.";
		}
		return null;
	}

	/**
	 * Generic and class nodes get an empty white panel. For the others, vComp collects
	 * label/control pairs: the status label and checkbox at indices 0 and 1, then a "Maps at" pair
	 * for heuristics 1, 2, 5, 6 or 7, then a rationale pair for any heuristic.
	 */
	public JPanel getPainelEdicao() {

		final NoArvore treeNode = this;
		final JPanel panel = new JPanel(new BorderLayout());

		final Vector<JComponent> vComp = new Vector<JComponent>();

		panel.setBackground(Color.WHITE);

		// Se for nó de Classe ou nó genérico, retorna sem mudar nada...
		switch (treeNode.getTipoNode()) {
			case NoArvore.NODE_GENERIC:
				break;
			case NoArvore.NODE_CLASS:

				break;
			default:
					JCheckBox cbSelecao;

					// Cria a área superior da aba
					final JLabel lbAttr = new JLabel();
					final Font f0 = new Font(lbAttr.getFont().getName(),Font.BOLD,24);
					lbAttr.setFont(f0);

					if (treeNode.isRecommended()) lbAttr.setText("Recommended Mapping");
					else lbAttr.setText("Suggested Mapping");

					panel.add("North",lbAttr);

					// Cria a montagem dos campos de tipo/descrição
					final Font f1 = new Font(f0.getName(),Font.BOLD,12);

					// Cria o campo de seleção da heurística
					cbSelecao = new JCheckBox("Select heuristic");
					// A node that is withdrawn when the panel is built gets a disabled checkbox.
					if (treeNode.getStatus()==NoArvore.STATUS_RETIRADO) {
						cbSelecao.setEnabled(false);
					}
					cbSelecao.setSelected(false);
					cbSelecao.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							treeNode.processaSelecao();
							((JCheckBox)e.getSource()).removeActionListener(this);
							((JCheckBox)e.getSource()).setSelected(treeNode.getRealStatus() == NoArvore.STATUS_INCLUIDO);
							((JCheckBox)e.getSource()).addActionListener(this);
							// After toggling, the checkbox is set from the stored status, which
							// stays unchanged if the node was blocked. The tree row is then
							// redrawn, and every non-label control from index 2 on is enabled only
							// while the node is included.
							treeNode.getTreeModel().nodeChanged(treeNode.getNode());
							boolean selected = treeNode.getRealStatus() == NoArvore.STATUS_INCLUIDO;
							for (int i=2;i<vComp.size();i++) {
								JComponent comp = (JComponent)vComp.get(i);
								if (!(comp instanceof JLabel)) comp.setEnabled(selected);
							}
						}
					});
					cbSelecao.setBackground(Color.WHITE);

					// Cria o painel para os objetos de acordo com o tipo de nó...

					final JLabel lbTipo = new JLabel("Status: "); lbTipo.setFont(f1); vComp.add(lbTipo);
					vComp.add(cbSelecao);

					if ((getTipoNode() == NoArvore.NODE_HEURISTIC) && (((Integer)elemento).intValue() == 1)) {
					    final JComboBox cbTipoFeature = new JComboBox();
					    // The current parameter 0 is offered as the first, default choice. Picking
					    // an entry stores that item, a String for the added options, back in
					    // parameter 0.
					    cbTipoFeature.addItem(getParametro(0));
					    cbTipoFeature.addItem("new Functional Feature");
					    cbTipoFeature.addItem("new Technical Implementacional Feature");
					    cbTipoFeature.addItem("new Operational Enviroment Feature");
					    cbTipoFeature.addItem("new Technological Domain Feature");
					    cbTipoFeature.addItemListener(new ItemListener() {
					    	public void itemStateChanged(ItemEvent e) {
					    		if (e.getStateChange() == ItemEvent.SELECTED) {
					    			 treeNode.setParametro(0,e.getItem());
					    		}
					    	}
					    });
						final JLabel lbTipoFeature = new JLabel("Maps at: "); lbTipoFeature.setFont(f1); vComp.add(lbTipoFeature);
						vComp.add(cbTipoFeature);
					}

					if ((getTipoNode() == NoArvore.NODE_HEURISTIC) && (((Integer)elemento).intValue() == 2)) {
						final JComboBox cbTipoFeature = new JComboBox();
						cbTipoFeature.addItem(getParametro(0));
						cbTipoFeature.addItemListener(new ItemListener() {
							public void itemStateChanged(ItemEvent e) {
								if (e.getStateChange() == ItemEvent.SELECTED) {
									treeNode.setParametro(0,e.getItem());
								}
							}
						});
						final JLabel lbTipoFeature = new JLabel("Maps at: "); lbTipoFeature.setFont(f1); vComp.add(lbTipoFeature);
						vComp.add(cbTipoFeature);
					}

					if ((getTipoNode() == NoArvore.NODE_HEURISTIC) && (((Integer)elemento).intValue() == 5)) {
						final JRadioButton rbHeranca = new JRadioButton("Inheritance Relationship");
						final JRadioButton rbAlternativo = new JRadioButton("Alternative Relationship");
						// Parameter 0 must be a Boolean here, where true means inheritance. The
						// buttons are not in a ButtonGroup, so each listener clears the other to
						// keep one of them selected.
						rbHeranca.setSelected(((Boolean)treeNode.getParametro(0)).booleanValue());
						rbAlternativo.setSelected(!((Boolean)treeNode.getParametro(0)).booleanValue());
						rbHeranca.addItemListener(new ItemListener() {
							public void itemStateChanged(ItemEvent e) {
								if (e.getStateChange() == ItemEvent.SELECTED) {
									treeNode.setParametro(0,new Boolean(true));
									rbAlternativo.setSelected(false);
								}
							}
						});
						rbAlternativo.addItemListener(new ItemListener() {
							public void itemStateChanged(ItemEvent e) {
								if (e.getStateChange() == ItemEvent.SELECTED) {
									treeNode.setParametro(0,new Boolean(false));
									rbHeranca.setSelected(false);
								}
							}
						});
						final JLabel lbTipoFeature = new JLabel("Maps at: "); lbTipoFeature.setFont(f1);
						final JPanel pnRelacionamento = new JPanel(new FlowLayout(FlowLayout.LEFT));
						pnRelacionamento.add(rbHeranca); pnRelacionamento.add(rbAlternativo);
						vComp.add(lbTipoFeature);
						vComp.add(pnRelacionamento);
					}

					if ((getTipoNode() == NoArvore.NODE_HEURISTIC) && (((Integer)elemento).intValue() == 6)) {
						final JComboBox cbTipoFeature = new JComboBox();
						cbTipoFeature.addItem(getParametro(0));
						cbTipoFeature.addItem("new Technical Implementacional Feature");
						cbTipoFeature.addItem("new Operational Enviroment Feature");
						cbTipoFeature.addItem("new Technological Domain Feature");
						cbTipoFeature.addItemListener(new ItemListener() {
							public void itemStateChanged(ItemEvent e) {
								if (e.getStateChange() == ItemEvent.SELECTED) {
									treeNode.setParametro(0,e.getItem());
								}
							}
						});
						final JLabel lbTipoFeature = new JLabel("Maps at: "); lbTipoFeature.setFont(f1); vComp.add(lbTipoFeature);
						vComp.add(cbTipoFeature);
					}

					if ((getTipoNode() == NoArvore.NODE_HEURISTIC) && (((Integer)elemento).intValue() == 7)) {
						final JComboBox cbTipoFeature = new JComboBox();
						cbTipoFeature.addItem(getParametro(0));
						cbTipoFeature.addItem("new Functional Feature");
						cbTipoFeature.addItem("new Technical Implementacional Feature");
						cbTipoFeature.addItem("new Operational Enviroment Feature");
						cbTipoFeature.addItem("new Technological Domain Feature");
						cbTipoFeature.addItemListener(new ItemListener() {
							public void itemStateChanged(ItemEvent e) {
								if (e.getStateChange() == ItemEvent.SELECTED) {
									treeNode.setParametro(0,e.getItem());
								}
							}
						});
						final JLabel lbTipoFeature = new JLabel("Maps at: "); lbTipoFeature.setFont(f1); vComp.add(lbTipoFeature);
						vComp.add(cbTipoFeature);
					}

					if (getTipoNode() == NoArvore.NODE_HEURISTIC) {
						final JLabel lbNomeFeature = new JLabel("Rationale: "); lbNomeFeature.setFont(f1); lbNomeFeature.setBackground(Color.WHITE); lbNomeFeature.setForeground(Color.BLACK);
						vComp.add(lbNomeFeature);
						final JPanel pnNome = new JPanel(new GridLayout(1,1));
						final JTextArea tfNomeFeature = new JTextArea(getDescricao());
						tfNomeFeature.setBackground(Color.WHITE); tfNomeFeature.setForeground(Color.BLACK);
						tfNomeFeature.setLineWrap(true); tfNomeFeature.setWrapStyleWord(true); tfNomeFeature.setEditable(false);
						tfNomeFeature.setBorder(BorderFactory.createEmptyBorder());
						pnNome.add(tfNomeFeature); vComp.add(pnNome);
					}

					// Coloca em layout de Grade
					final JPanel pnLayout = new JPanel(new FlexGridLayout(vComp.size()/2,2,7,7));
					pnLayout.setBackground(Color.WHITE);

					for (int i=0;i<vComp.size();i++) {
						pnLayout.add(vComp.get(i));
					}

					// Cria o painel que vai conter o layout
					final JPanel pnTodos = new JPanel(new BorderLayout());
					pnTodos.setBackground(Color.WHITE);

					pnTodos.add("North",pnLayout);

					final JScrollPane scpLayout = new JScrollPane(pnTodos);
					scpLayout.setBorder(BorderFactory.createEmptyBorder());

					panel.add("Center",scpLayout);

					// Confere se está ou não setado, exibindo ou não...
					if (treeNode.getStatus() == NoArvore.STATUS_INCLUIDO) {
						cbSelecao.setSelected(true);
					}

					// Exibe coisas de acordo com o estado do campo checkbox
					for (int i=2;i<vComp.size();i++) {
						JComponent comp = (JComponent)vComp.get(i);
						if (!(comp instanceof JLabel)) comp.setEnabled(cbSelecao.isSelected());
					}

					break;
		}

		return panel;

	}
}
