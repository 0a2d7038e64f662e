/*
 * Models one node of the mapping tree, which wraps a feature, a heuristic number from 1 to 10, or
 * any other object, together with its DefaultMutableTreeNode and the shared DefaultTreeModel. Each
 * node has a selection status that is kept consistent through prerequisite, exclusion and
 * dependent links. processaSelecao toggles a node and re-checks its dependents, and getStatus
 * re-runs the link check on every read, so a change ripples through the linked nodes.
 * getPainelEdicao builds a heuristic's editor, whose controls write into the node's ordered
 * parameter list.
 */
package br.melvetro.cos.lens.odyssey.tools.mapping.usecase;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeature;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class NoArvore {

	//--------------------------------------------------------------------------
	//  atributos
	//--------------------------------------------------------------------------

	//identificaçao do tipo de nodo
	public static final int NODE_GENERIC = 0;
	/**
	 * NODE_FATURE nodes hold a NoFeature and NODE_HEURISTIC nodes an Integer heuristic number.
	 * toString, getDescricao and getPainelEdicao cast elemento according to this tag.
	 */
	public static final int NODE_FATURE = 1;
	public static final int NODE_HEURISTIC = 2;
	//constantes da heuristica
	public static final int STATUS_DISPONIVEL = 0;
	/**
	 * DISPONIVEL means the node may be selected, INCLUIDO that it is selected, and RETIRADO that a
	 * prerequisite or exclusion currently blocks it.
	 */
	public static final int STATUS_INCLUIDO = 1;
	public static final int STATUS_RETIRADO = 2;
	public static final String STRING_NOVA = "new Business Type";

	private int tipoNode;//valor dos nodes anteriores

	private Object elemento;//contŽm o objeto que este n— representa

	/**
	 * Set after construction through setNode. getPainelEdicao reads its parent and the tree model
	 * is notified with it, so it must be set before either of them runs.
	 */
	private DefaultMutableTreeNode node;//n— da Žrvore

	private int status;//STATUS_DISPONIVEL, STATUS_INCLUIDO ou STATUS_RETIRADO

	//dependŽncias
	private boolean recomendado;
	/**
	 * These links are filled in pairs with vDependentes of the other node. addPreRequisito(x)
	 * records x here and this node in x's dependents, and addDependente does the mirror. The false
	 * flag stops the mirrored call from calling back again.
	 */
	private HashSet<NoArvore> vPreRequisitos;
	private HashSet<NoArvore> vDependentes;

	//parametros de detalhamento, só de herusticas, a ordem de insercao deve ser mantida
	private Vector<Object> vParametros;

	//exclusoes
	private HashSet<NoArvore> vExclui;

	//JTree possui todo comportamento necessario
	private DefaultTreeModel modelo;

	//--------------------------------------------------------------------------  
	//construtores
	//--------------------------------------------------------------------------  

	public NoArvore(Object elemento, int tipoNode, boolean recomendado,
			DefaultTreeModel modelo) {

		this.elemento = elemento;
		this.tipoNode = tipoNode;
		this.recomendado = recomendado;
		// New nodes start selected. The first link check that finds a blocking link moves them to
		// RETIRADO.
		this.status = STATUS_INCLUIDO;
		this.modelo = modelo;
		this.vPreRequisitos = new HashSet<NoArvore>();
		this.vDependentes = new HashSet<NoArvore>();
		this.vParametros = new Vector<Object>();
		this.vExclui = new HashSet<NoArvore>();
	}


	public Object getElemento() {
		return this.elemento;
	}

	public int getTipoNode() {
		return tipoNode;
	}

	//--------------------------------------------------------------------------
	//  string utilizada para apresentaçao na JTree
	//--------------------------------------------------------------------------

	@Override
	public String toString() {
		String s = "";

		// Feature nodes show the feature's name. Heuristic nodes show a fixed CUso label for
		// numbers 1 to 10 and an empty string for any other number. Every other node falls back to
		// the element's own toString.
		switch (tipoNode) {
		case NODE_FATURE :
			s = ((NoFeature) this.elemento).getNome();
			break;
		case NODE_HEURISTIC:
			switch (((Integer) this.elemento).intValue()) {
			case 1 :
				s = "CUso1: Conceptual and Technological Features are not mapped.";
					break;
			case 2 :
				s = "CUso2: Generates Use Case from Functional Feature";
				break;
			case 3 :
				s = "CUso3: Inherits Variability Kind";
				break;
			case 4 :
				s = "CUso4: Generates <<include>> from Composition Relationship ";
				break;
			case 5 :
				s = "CUso5: Inherits Agregation and Association Relationships";
				break;
			case 6 :
				s = "CUso6: Generates Inheritance Relationships";
				break;
			case 7 :
				s = "CUso7: Inherits Requirements";
				break;
			case 8 :
				s = "CUso8: Generates XOR Stereotypes";
				break;
			case 9 :
				s = "CUso9: Inherits Mandatory/Optional";
				break;
			case 10 :
				s = "CUso10: Generates Actor";
				break;
			}
			break;
		default:
			s = this.elemento.toString();
		break;
		}

		return s;
	}

	//--------------------------------------------------------------------------  
	//gets e sets principais
	//--------------------------------------------------------------------------  

	public void setNode(DefaultMutableTreeNode node) {
		this.node = node;
	}

	public DefaultMutableTreeNode getNode() {
		return this.node;
	}

	/**
	 * Retorna Status. Antes de retornar, reprocessa os pre-requisitos
	 * para verificar se o mesmo pode ser incluido
	 */
	public int getStatus() {
		// Re-checks the links before answering, which can change this node's status as a side
		// effect. For heuristic 10, a false parameter 0 makes the node report DISPONIVEL even when
		// it is stored as INCLUIDO. Parameter 0 must already hold a Boolean.
		processaPreRequisitos();  
		if (this.tipoNode==NODE_HEURISTIC && ((Integer)this.elemento).intValue()==10) {
			if (!((Boolean)getParametro(0)).booleanValue()) return NoArvore.STATUS_DISPONIVEL;
		}
		return status;
	}

	/**
	 * Returns the stored value without re-checking links or applying the heuristic 10 rule.
	 */
	public int getRealStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isRecommended() {
		return this.recomendado;
	}


	//--------------------------------------------------------------------------  
	//funcoes para dependencias
	//--------------------------------------------------------------------------  
	/**
	 * @param arvore NoArvore
	 */
	public void addPreRequisito(NoArvore arvore) {
		addPreRequisito(arvore, true);
	}

	public void addPreRequisito(NoArvore arvore, boolean reciproco) {
		vPreRequisitos.add(arvore);
		//Ligaçao reciproca
		if (reciproco) arvore.addDependente(this, false);
	}


	/**
	 * Funçoes reciprocas addPreRequisitos e addDependentes, 
	 * usa addPreRequisitos sem o aspecto reciproco
	 * @param arvore NoArvore
	 */
	public void addDependente(NoArvore arvore) {
		addDependente(arvore, true);
	}

	public void addDependente(NoArvore arvore, boolean reciproco) {
		vDependentes.add(arvore);
		if (reciproco) arvore.addPreRequisito(this, false);
	}

	/**
	 * Traça status dos dependentes
	 */
	public void processaSelecao() {
		// Does nothing when a link blocks the node. Otherwise the check has already turned
		// RETIRADO into DISPONIVEL, so the switch only ever toggles between DISPONIVEL and
		// INCLUIDO.
		if (!processaPreRequisitos()) return;
		switch (status) {
		case STATUS_DISPONIVEL:setStatus(STATUS_INCLUIDO);break;
		case STATUS_INCLUIDO  :setStatus(STATUS_DISPONIVEL);break;
		}


		if (tipoNode==NODE_HEURISTIC) {
			Integer tipo = (Integer) elemento;
			// Selecting heuristic 10 sets its parameter 0 to true so that getStatus reports it as
			// included. Heuristic 1 is forced back to INCLUIDO, so clicking it never deselects it.
			if (tipo.intValue()==10) {
				//atualiza parametro
				if (status==STATUS_INCLUIDO) setParametro(0, new Boolean(true));
			} else if (tipo.intValue()==1) {
				//UC1 nao pode ser alterado   
				setStatus(STATUS_INCLUIDO);
			}    
		}

		// Runs after the toggle so that dependents see the new value. For example, deselecting a
		// node leaves each dependent that needs it RETIRADO, while reselecting it returns those
		// dependents only to DISPONIVEL, not to INCLUIDO.
		processaDependentes();
	}

	public boolean processaPreRequisitos() {
		// Exclusions are checked first, then prerequisites, and the first failure marks this node
		// RETIRADO. Every prerequisite must be INCLUIDO, and empty sets pass. Neighbours are read
		// through getStatus, so their own links are re-checked before they are judged.
		for (NoArvore arv : vExclui) {
			if (arv.getStatus()==STATUS_INCLUIDO) {
				setStatus(STATUS_RETIRADO); 
				return false;
			}
		}
		for (NoArvore arv : vPreRequisitos) {
			if (arv.getStatus()!=STATUS_INCLUIDO) { 
				setStatus(STATUS_RETIRADO); 
				return false;
			}
		}
		//se chegou aqui está habilitado
		if (status==STATUS_RETIRADO) setStatus(STATUS_DISPONIVEL);
		return true;
	}

	/**
	 * Re-checks only the direct dependents. Nodes further along are re-checked when their status
	 * is next read through getStatus.
	 */
	public void processaDependentes() {
		for (NoArvore arv : vDependentes) {
			arv.processaPreRequisitos();
		}
	}


	//--------------------------------------------------------------------------
	//Funçoes para parametros
	//--------------------------------------------------------------------------

	public void addParametro(Object obj) {
		// Parameters are addressed by position, so the order of addParametro calls fixes each
		// index. Heuristics 3 and 10 read a Boolean at index 0. get, set and remove throw
		// ArrayIndexOutOfBoundsException for an index outside the list.
		vParametros.add(obj);      
	}

	public Object removeParametro(int index) {
		return vParametros.remove(index);      
	}

	public Object getParametro(int index) {
		return vParametros.get(index);      
	}

	public int getNumParametros() {
		return vParametros.size();
	}

	public void setParametro(int index, Object obj) {
		vParametros.set(index, obj);      
	}

	public DefaultTreeModel getTreeModel() {
		return modelo;
	}

	/**
	 * Pode usar addDependente para todos os Exclui
	 * @param NoArvore arv
	 */
	public void addExclusao(NoArvore arv) {
		// Records this node as a dependent of arv without the reciprocal prerequisite, so arv's
		// processaDependentes re-checks this node. If b.addExclusao(a) is called and a becomes
		// INCLUIDO, b turns RETIRADO.
		vExclui.add(arv);
		arv.addDependente(this, false);
	}


	public String getDescricao() {
		if (getTipoNode()!=NODE_HEURISTIC) return "";
		return getDescricao(((Integer) elemento).intValue());
	}
	/**
	 * Retorna uma string que descreve a heuristica representada pelo 
	 * NODE_HEURISTIC como constanteHeuristica
	 * @param int constanteHeuristica
	 * @return String
	 */
	public static String getDescricao(int constanteHeuristica) {
		// Returns null for any number outside 1 to 10. PainelIntroducao ends its numbered list at
		// the first null.
		switch (constanteHeuristica) {
		case 1: 
			return "Conceptual and technological features are not mapped to " +
			"use cases. The correct mapping may be business types or utilitarian and " +
			"infrastructure components." ;
		case 2: 
			return "For each functional feature there must be a related use case." ;

		case 3: 
			return "For each variation point and its variants there must be " +
			"use cases with <<variation point>> and <<variant>> stereotypes, " +
			"respectively, related to each other through inheritance relationship." ;

		case 4: 
			return "For each composition relationship between conceptual features " +
			"there must be a include relationship between related use cases." ;

		case 5: 
			return "For each association and agregation relationship between " +
			"conceptual features there must be the same relationship between " +
			"related use cases." ;

		case 6: 
			return "For each inheritance relationship between conceptual features there " +
			"must be the same relationship between related use cases.";

		case 7: 
			return "For each Inclusive Composition Rule there must be a " +
			"precontion at the first use case."; 

		case 8: 
			return "For each Exclusive Composition Rule there must be a <<xor>> " +
			"stereotype within the use cases related to the involved features.";

		case 9: 
			return "The optionality of each feature must be mapped to the use case.";

		case 10: 
			return "Entity features that represents an extern domain's element can be " +
			"mapped to actors.";

		}        
		return null;
	}


	public JPanel getPainelEdicao() {
		// Builds a fresh panel on every call, and feature and generic nodes get an empty white
		// panel. vComp collects label and control pairs, which become the rows of a two-column
		// grid.
		final NoArvore treeNode = this;

		JPanel painel = new JPanel(new BorderLayout());
		final Vector<JComponent> vComp = new Vector<JComponent>();

		painel.setBackground(Color.WHITE);

		switch (treeNode.getTipoNode()) {
		case NoArvore.NODE_FATURE:return painel;
		case NoArvore.NODE_GENERIC:return painel;
		}

		NoFeature feature = null;
		if (getTipoNode()==NoArvore.NODE_HEURISTIC) {
			// The parent tree node's user object must be a NoArvore wrapping a NoFeature. Its
			// variability kind decides whether heuristic 3 offers the Inheritance/Include choice.
			feature = (NoFeature) ((NoArvore) ((DefaultMutableTreeNode)getNode().
					getParent()).getUserObject()).getElemento();
		} 

		JLabel titulo = new JLabel();
		Font fontTitulo = new Font(titulo.getFont().getName(), Font.BOLD, 24);
		titulo.setFont(fontTitulo);
		if (treeNode.isRecommended())  titulo.setText("Recommended Mapping");
		else                    titulo.setText("Suggested Mapping");
		painel.add("North", titulo);

		Font fontPropriedades = new Font(fontTitulo.getName(), Font.BOLD, 12);

		//status
		final JCheckBox chkStatus = new JCheckBox("Select heuristic");
		// A blocked node's box cannot be clicked. The box starts unticked and is ticked near the
		// end once the status has been read.
		if (treeNode.getStatus()==NoArvore.STATUS_RETIRADO) chkStatus.setEnabled(false);
		chkStatus.setSelected(false);
		chkStatus.addActionListener(
				new ActionListener () {
					public void actionPerformed (ActionEvent e) {
						// processaSelecao can leave the status unchanged, for instance when the
						// node is blocked or is heuristic 1. So the box is reset from the real
						// status instead of keeping the value of the click.
						treeNode.processaSelecao();
						((JCheckBox) e.getSource()).removeActionListener(this);
						((JCheckBox) e.getSource()).setSelected(treeNode.getRealStatus()==NoArvore.STATUS_INCLUIDO);
						((JCheckBox) e.getSource()).addActionListener(this);

						treeNode.getTreeModel().nodeChanged(treeNode.getNode());

						//se marcado
						boolean b = treeNode.getRealStatus()==NoArvore.STATUS_INCLUIDO;
						// Starting at index 2 skips the Status pair. Labels stay enabled and only
						// the controls follow the selection.
						for (int i=2;i<vComp.size();i++) {
							JComponent comp = vComp.get(i);
							if (!(comp instanceof JLabel)) comp.setEnabled(b);
						}
					}
				}
		);
		chkStatus.setBackground(Color.WHITE);
		JLabel lblStatus = new JLabel("Status: ");
		lblStatus.setFont(fontPropriedades);
		// Heuristic 1 gets no Status row, since processaSelecao always keeps it included.
		if (getTipoNode()!=NoArvore.NODE_HEURISTIC || ((Integer)this.elemento).intValue()!=1) {
			vComp.add(lblStatus); vComp.add(chkStatus);
		}

		// This choice is shown only for features whose variability kind is 2. Parameter 0 true
		// means Inheritance and false means Include. Each button writes the value from its own
		// side, and the ButtonGroup keeps the two buttons in step.
		if (getTipoNode()==NoArvore.NODE_HEURISTIC && ((Integer)this.elemento).intValue()==3
				&& feature.getTipoVariabilidade()==2) {
			JRadioButton rbInheritance = new JRadioButton ("Inheritance");
			rbInheritance.setSelected(((Boolean)treeNode.getParametro(0)).booleanValue());
			rbInheritance.addActionListener(
					new ActionListener () {
						public void actionPerformed (ActionEvent e) {
							JRadioButton t = (JRadioButton)e.getSource();
							treeNode.setParametro(0, new Boolean(t.isSelected()));
						}
					}
			);
			rbInheritance.setBackground(Color.WHITE);
			JRadioButton rbInclude = new JRadioButton ("Include");
			rbInclude.setSelected(!((Boolean)treeNode.getParametro(0)).booleanValue());
			rbInclude.addActionListener(
					new ActionListener () {
						public void actionPerformed (ActionEvent e) {
							JRadioButton t = (JRadioButton)e.getSource();
							treeNode.setParametro(0, new Boolean(!t.isSelected()));
						}
					}
			);
			rbInclude.setBackground(Color.WHITE);

			ButtonGroup bgGeneratesKind = new ButtonGroup();
			bgGeneratesKind.add(rbInheritance);
			bgGeneratesKind.add(rbInclude);

			Box bBox = Box.createHorizontalBox();
			bBox.add(rbInheritance);
			bBox.add(rbInclude);

			JLabel lblGeneratesKind = new JLabel("Generates: ");
			lblGeneratesKind.setFont(fontPropriedades);
			vComp.add(lblGeneratesKind); vComp.add(bBox);
		}
		// Ticking this box writes parameter 0, which getStatus uses for heuristic 10. It then
		// refreshes the row and re-checks the dependents, so nodes that need this heuristic can
		// become blocked or unblocked without touching the Status box.
		if (getTipoNode()==NoArvore.NODE_HEURISTIC && ((Integer)this.elemento).intValue()==10) {
			JCheckBox chkIsActor = new JCheckBox ("Entity feature represents an extern domain element.");
			chkIsActor.setSelected(((Boolean)treeNode.getParametro(0)).booleanValue());
			chkIsActor.addActionListener(
					new ActionListener () {
						public void actionPerformed (ActionEvent e) {
							JCheckBox t = (JCheckBox)e.getSource();
							treeNode.setParametro(0, new Boolean(t.isSelected()));
							treeNode.getTreeModel().nodeChanged(treeNode.getNode());
							treeNode.processaDependentes();
						}
					}
			);
			chkIsActor.setBackground(Color.WHITE);
			JLabel lblIsActor = new JLabel("Actor? ");
			lblIsActor.setFont(fontPropriedades);
			vComp.add(lblIsActor); vComp.add(chkIsActor);            
		}
		//justificativa
		if (getTipoNode()==NoArvore.NODE_HEURISTIC) {
			JLabel lblJustificativa = new JLabel("Rationale: ");
			lblJustificativa.setFont(fontPropriedades);
			lblJustificativa.setBackground(Color.WHITE);lblJustificativa.setForeground(Color.BLACK);
			vComp.add(lblJustificativa);

			JPanel pConteudo = new JPanel(new GridLayout(1, 1));
			JTextArea conteudoJustificativa = new JTextArea(getDescricao());
			conteudoJustificativa.setBackground(Color.WHITE);conteudoJustificativa.setForeground(Color.BLACK);
			conteudoJustificativa.setLineWrap(true); conteudoJustificativa.setWrapStyleWord(true);
			conteudoJustificativa.setEditable(false);conteudoJustificativa.setBorder(
					BorderFactory.createEmptyBorder());
			pConteudo.add(conteudoJustificativa);
			vComp.add(pConteudo);
		}


		//formata comp
		JPanel pp = new JPanel(new FlexGridLayout(
				vComp.size()/2, 2, 7, 7)
		);
		pp.setBackground(Color.WHITE);
		// The grid has vComp.size()/2 rows because components come in pairs. Heuristic 10, for
		// example, yields six components and so three rows.
		for (int i = 0; i < vComp.size(); i++) {
			pp.add((JComponent) vComp.get(i));
		}


		JPanel p = new JPanel(new BorderLayout());
		p.setBackground(Color.WHITE);
		p.add("North", pp);

		JScrollPane spNode = new JScrollPane(p);
		spNode.setBorder(BorderFactory.createEmptyBorder());
		painel.add("Center", spNode);


		// getStatus re-checks the links and applies the heuristic 10 rule here, so the initial
		// tick matches the reported status. The loop below then disables the controls of an
		// unselected heuristic.
		if (treeNode.getStatus()==NoArvore.STATUS_INCLUIDO)    chkStatus.setSelected(true);
		//desabilita propriedades
		for (int i=2;i<vComp.size();i++) {
			JComponent comp = vComp.get(i);
			if (!(comp instanceof JLabel)) comp.setEnabled(chkStatus.isSelected());
		}

		return painel;
	}



}
