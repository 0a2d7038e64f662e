/*
 * Edits which domain features belong to each feature category and shows the result as a tree. The
 * button opens a modal dialog whose combo box lists the category tags for the constructor's
 * notation, and a dual list box moves features between the uncategorized pool (lsFeatures) and the
 * chosen category's list (lsmodelos). Switching the combo or pressing OK stores the right-hand
 * list into the category named by traceselectAnterior, rebuilds the pool without anything already
 * categorized, and redraws the tree.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.DualListBox;
import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

public class PainelCategory extends PainelEdicaoCategoria {
	
	/**
	 * One of the NotationManager codes; it picks the tags offered, the pool filter and which lists
	 * the tree shows.
	 */
	int notation;	
	
    private JTree tree = new JTree();	
    
	/**
	 * The list shown on the right of the dual list box; it is pointed at whichever category list
	 * matches traceselect.
	 */
	protected SerializableListModel lsmodelos = new SerializableListModel();
	
	/**
	 * Built while the field initialisers run, so a domain must already be selected in Ambiente
	 * when the panel is constructed.
	 */
	protected SerializableListModel lsFeatures = new SerializableListModel(
			Ambiente.getInstancia().getDominioSelecionado().pegaFeatures());

	/**
	 * lsC through lsCET hold the Odyssey-FEX category selections, lsR the Czarnecki root features
	 * and lsP the Gomma parameterized ones; capturaDadosEdicao replaces them wholesale.
	 */
	protected SerializableListModel lsC = new SerializableListModel();

	protected SerializableListModel lsF = new SerializableListModel();

	protected SerializableListModel lsA = new SerializableListModel();

	protected SerializableListModel lsO = new SerializableListModel();

	protected SerializableListModel lsD = new SerializableListModel();

	protected SerializableListModel lsI = new SerializableListModel();
	
	protected SerializableListModel lsCT = new SerializableListModel();
	
	protected SerializableListModel lsCET = new SerializableListModel();
	
	protected SerializableListModel lsR = new SerializableListModel();
	
	protected SerializableListModel  lsP = new SerializableListModel();
	
	SerializableListModel dualListDirAntes = new SerializableListModel();

	protected DualListBox dualListBox = new DualListBox();

	private OkBottomDialog dlgDualList;

	private JComboBox tracelist = new JComboBox();

	/**
	 * traceselect is the tag now chosen in the combo box; traceselectAnterior is the tag whose
	 * list the right-hand side still shows and that the next capture stores into.
	 */
	protected String traceselect = null;

	protected String traceselectAnterior = null;

	private int idanterior = 0;
	
	public PainelCategory(int notation) {
		super();
		setTitulo("Category");
		tree = criararvore();
		this.notation = notation;
		JButton btabrir = new JButton("Select Category Itens");
		btabrir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editaLista();
			}
		});

		JPanel pnbotao = new JPanel(new BorderLayout());
		pnbotao.add("South", btabrir);
		pnbotao.add(new JScrollPane(this.tree));
		pnbotao.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createLineBorder(Color.gray), "Related Model Itens"));
		setLayout(new GridLayout(1, 2));
		add(pnbotao);
	}

	private void editaLista() {
		String tag;

		JPanel panelcm = new JPanel();
		panelcm.setLayout(new FlowLayout(FlowLayout.LEFT));
		JLabel lbtraco = new JLabel("Category Type:");

		// The pool is rebuilt from the domain on each opening: all features for Odyssey-FEX, only
		// those with variability type 0 for the other two notations.
		lsFeatures = new SerializableListModel();
		HashSet hastreces = new HashSet();
		
		if(notation == NotationManager.ODYSSEY_FEX) {
			lsFeatures = new SerializableListModel(Ambiente.getInstancia().getDominioSelecionado().pegaFeatures());		
			
			tag = "ConceptualFeatures";
			hastreces.add(tag);

			tag = "FunctionalFeatures";
			hastreces.add(tag);

			tag = "ActorFeatures";
			hastreces.add(tag);

			tag = "OperatingEnvironmentFeatures";
			hastreces.add(tag);

			tag = "DomainTechnologyFeatures";
			hastreces.add(tag);

			tag = "ImplementationTechniqueFeatures";
			hastreces.add(tag);
			
			tag = "ContextInformationFeatures";
			hastreces.add(tag);
			
			tag = "ContextEntityFeatures";
			hastreces.add(tag);
		}
		
		if(notation == NotationManager.CZARNECKI) {
			tag = "RootFeatures";
			hastreces.add(tag);
			for(int i = 0; i < Ambiente.getInstancia().getDominioSelecionado().pegaFeatures().size(); i++) {
				if((((FeatureBase)Ambiente.getInstancia().getDominioSelecionado().pegaFeatures().elementAt(i)).getTipoVariabilidade() == 0)) {
					lsFeatures.addElement(Ambiente.getInstancia().getDominioSelecionado().pegaFeatures().elementAt(i));	
				}
			}			
		}
		
		if(notation == NotationManager.GOMMA) {
			tag = "ParameterizedFeatures";
			hastreces.add(tag);
			for(int i = 0; i < Ambiente.getInstancia().getDominioSelecionado().pegaFeatures().size(); i++) {
				if((((FeatureBase)Ambiente.getInstancia().getDominioSelecionado().pegaFeatures().elementAt(i)).getTipoVariabilidade() == 0)) {
					lsFeatures.addElement(Ambiente.getInstancia().getDominioSelecionado().pegaFeatures().elementAt(i));	
				}
			}			
		}

		// Features already placed in any category list are dropped, so the left side offers only
		// uncategorized features.
		removeCategorizadas();

		// The TreeSet sorts the tags, so for Odyssey-FEX the initial choice is "ActorFeatures",
		// not the first tag added. With a notation outside the three codes the set is empty and
		// setSelectedIndex(0) throws IllegalArgumentException.
		Vector vtracelist = new Vector(new TreeSet(hastreces));
		tracelist = new JComboBox(vtracelist);
		tracelist.setSelectedIndex(0);
		String tracelecaoInicial = (String) tracelist.getItemAt(0);
		idanterior = 700;
		traceselectAnterior = tracelecaoInicial;
		traceselect = tracelecaoInicial;
		// Runs before the dual list box exists, so lsmodelos already points at the initial
		// category's list when it is passed in below.
		atualizacaoPainelEdicao();

		this.dualListBox = new DualListBox(this.lsFeatures, this.lsmodelos,
				"Models Itens", "Selected Model Itens");

		// traceselect takes the new tag before the capture runs while traceselectAnterior still
		// names the old one, so the old category keeps its edits.
		tracelist.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JComboBox cb = (JComboBox) e.getSource();
				traceselect = (String) cb.getSelectedItem();
				selecionaritenslista(traceselect);
			}
		});

		panelcm.add(lbtraco);
		panelcm.add(tracelist);

		dlgDualList = new OkBottomDialog(getFrame(),
				"Select Category Itens", true, true);
		// Cancel is disabled, and on either result the tree is refreshed and traceselect cleared;
		// only an OK result stores the right-hand list.
		dlgDualList.desativarbtcancel();
		dlgDualList.addpanelSuper(panelcm);
		dlgDualList.addpanel(dualListBox);

		atualizacaoPainelEdicao();

		if (dlgDualList.showDialog()) {
			capturaDadosEdicao((ModeloAbstrato) Ambiente.getInstancia()
					.getAmbienteModelagem().getItemSelecionado());
			atualizacaoPainelEdicao();
			traceselect = null;
		} else {
			atualizacaoPainelEdicao();
			traceselect = null;
		}

	}

	/**
	 * Stores the right-hand list into the previous category, which also points lsmodelos at the
	 * new category's list, then loads the refreshed pool and that list into the dual list box and
	 * makes the new tag the previous one.
	 */
	public void selecionaritenslista(String escolha) {
		capturaDadosEdicao((ModeloAbstrato) Ambiente.getInstancia()
				.getAmbienteModelagem().getItemSelecionado());
		dualListBox.setOpcoes(this.lsFeatures);
		dualListBox.setOpcoesDir(this.lsmodelos);
		traceselectAnterior = escolha;
		atualizacaoPainelEdicao();
	}

	/**
	 * Tags are matched with ==, so traceselect must hold the same interned literals that
	 * editaLista put in the combo box; an unmatched tag, including null, leaves lsmodelos
	 * unchanged. The tree then shows only the current notation's lists.
	 */
	public void atualizacaoPainelEdicao() {

		if (traceselect == "ConceptualFeatures")
			lsmodelos = lsC;

		if (traceselect == "FunctionalFeatures")
			lsmodelos = lsF;

		if (traceselect == "ActorFeatures")
			lsmodelos = lsA;

		if (traceselect == "OperatingEnvironmentFeatures")
			lsmodelos = lsO;

		if (traceselect == "DomainTechnologyFeatures")
			lsmodelos = lsD;

		if (traceselect == "ImplementationTechniqueFeatures")
			lsmodelos = lsI;
		
		if (traceselect == "ContextInformationFeatures")
			lsmodelos = lsCT;
		
		if (traceselect == "ContextEntityFeatures")
			lsmodelos = lsCET;
		
		if (traceselect == "RootFeatures")
			lsmodelos = lsR;
		
		if (traceselect == "ParameterizedFeatures")
			lsmodelos = lsP;

		SerializableListModel lsder = new SerializableListModel();

		Hashtable hfeatures = new Hashtable();
		
		if(notation == NotationManager.CZARNECKI){
			hfeatures.put("Root Features", lsR);
		}
		
		if(notation == NotationManager.GOMMA){
			hfeatures.put("Parameterized Features", lsP);
		}

		if(notation == NotationManager.ODYSSEY_FEX) {
			hfeatures.put("Conceptual Features", lsC);

			hfeatures.put("Functional Features", lsF);

			hfeatures.put("Actor Features", lsA);

			hfeatures.put("Operating Environment Features", lsO);

			hfeatures.put("Domain Technology Features", lsD);

			hfeatures.put("Implementation Technique Features", lsI);
			
			hfeatures.put("Context Information Features", lsCT);
			
			hfeatures.put("Context Entity Features", lsCET);

		}

		tree.setModel(criararvore(hfeatures));
	}

	
	/**
	 * Stores the right-hand side into the list of the category named by traceselectAnterior, or
	 * into lsP or lsR for the single-category notations, then recomputes the pool and refreshes
	 * the tree; it always returns true.
	 */
	public boolean capturaDadosEdicao(ModeloAbstrato modelo) {
		SerializableListModel saida = new SerializableListModel();
		SerializableListModel stringerio = new SerializableListModel();
		stringerio = this.lsFeatures;
		stringerio = dualListBox.getOpcoesDir();

		for (int i = 0; i < stringerio.size(); i++) {
			if (lsFeatures.contains(stringerio.elementAt(i))) {
				lsFeatures.removeElement(stringerio.elementAt(i));
			}
		}
		
		if(notation == NotationManager.ODYSSEY_FEX) {
	
			if (traceselectAnterior == "ConceptualFeatures") {
				this.lsC = dualListBox.getOpcoesDir();
			}
	
			if (traceselectAnterior == "FunctionalFeatures") {
				this.lsF = dualListBox.getOpcoesDir();
			}
	
			if (traceselectAnterior == "ActorFeatures") {
				this.lsA = dualListBox.getOpcoesDir();
			}
	
			if (traceselectAnterior == "OperatingEnvironmentFeatures") {
				this.lsO = dualListBox.getOpcoesDir();
			}
	
			if (traceselectAnterior == "DomainTechnologyFeatures") {
				this.lsD = dualListBox.getOpcoesDir();
			}
	
			if (traceselectAnterior == "ImplementationTechniqueFeatures") {
				this.lsI = dualListBox.getOpcoesDir();
			}
			
			if (traceselectAnterior == "ContextInformationFeatures") {
				this.lsCT = dualListBox.getOpcoesDir();
			}
			
			if (traceselectAnterior == "ContextEntityFeatures") {
				this.lsCET = dualListBox.getOpcoesDir();
			}
		}
		
		if(notation == NotationManager.GOMMA) {
			lsP = dualListBox.getOpcoesDir();
		}
		
		if(notation == NotationManager.CZARNECKI) {
			lsR = dualListBox.getOpcoesDir();
		}
		
		lsmodelos = dualListBox.getOpcoesDir();
	
		// The pool is recomputed from featuresDisponiveis minus every feature held by any of the
		// ten category lists: with domain features A, B and C, lsC holding A and lsF holding B,
		// the pool becomes just C.
		this.lsFeatures = featuresDisponiveis();

		for (int i = 0; i < lsA.size(); i++) {
			this.lsFeatures.removeElement(lsA.elementAt(i));
		}
	
		for (int i = 0; i < lsC.size(); i++) {
			this.lsFeatures.removeElement(lsC.elementAt(i));
		}
		
		for (int i = 0; i < lsCT.size(); i++) {
			this.lsFeatures.removeElement(lsCT.elementAt(i));
		}
		
		for (int i = 0; i < lsCET.size(); i++) {
			this.lsFeatures.removeElement(lsCET.elementAt(i));
		}
		
		for (int i = 0; i < lsD.size(); i++) {
			this.lsFeatures.removeElement(lsD.elementAt(i));
		}
		
		for (int i = 0; i < lsF.size(); i++) {
			this.lsFeatures.removeElement(lsF.elementAt(i));
		}
		
		for (int i = 0; i < lsI.size(); i++) {
			this.lsFeatures.removeElement(lsI.elementAt(i));
		}
		
		for (int i = 0; i < lsO.size(); i++) {
			this.lsFeatures.removeElement(lsO.elementAt(i));
		}
		
		for (int i = 0; i < lsP.size(); i++) {
			this.lsFeatures.removeElement(lsP.elementAt(i));
		}
		
		for (int i = 0; i < lsR.size(); i++) {
			this.lsFeatures.removeElement(lsR.elementAt(i));
		}
		
		// Uses traceselect, not traceselectAnterior, so after a combo change lsmodelos ends on the
		// newly chosen category's list.
		atualizacaoPainelEdicao();
		
		return true;
	
	}

	/**
	 * Loads the right-hand list for the current tag; an unmatched Odyssey-FEX tag leaves the new
	 * empty list, while the other notations always use lsR or lsP.
	 */
	public void copiaDadosEdicao(ModeloAbstrato modelo) {
		this.lsmodelos = new SerializableListModel();
		
		if(notation == NotationManager.ODYSSEY_FEX) {
			if (traceselect == "ConceptualFeatures")
				this.lsmodelos = lsC;
			
			if (traceselect == "FunctionalFeatures")
				this.lsmodelos = lsF;
	
			if (traceselect == "ActorFeatures")
				this.lsmodelos = lsA;
	
			if (traceselect == "OperatingEnvironmentFeatures")
				this.lsmodelos = lsO;
	
			if (traceselect == "DomainTechnologyFeatures")
				this.lsmodelos = lsD;
	
			if (traceselect == "ImplementationTechniqueFeatures")
				this.lsmodelos = lsI;
			
			if (traceselect == "ContextInformationFeatures")
				this.lsmodelos = lsCT;
			
			if (traceselect == "ContextEntityFeatures")
				this.lsmodelos = lsCET;
		}
		
		if(notation == NotationManager.CZARNECKI){
			this.lsmodelos = lsR;
		}
		
		if(notation == NotationManager.GOMMA){
			this.lsmodelos = lsP;
		}

		dualListBox.setOpcoesDir(this.lsmodelos);
		this.dualListDirAntes = lsmodelos;
	}

	public JTree criararvore() {

		DefaultMutableTreeNode root = new DefaultMutableTreeNode(
				"Selected Category Itens");
		JTree tree = new JTree(root);

		return tree;
	}

	/**
	 * Each key becomes a child of the root with one leaf per list element, and keys whose list is
	 * empty are left out; Hashtable enumeration order, not insertion order, sets the order of
	 * category nodes.
	 */
	public TreeModel criararvore(Hashtable hconexoes) {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(
				"Selected Category Itens");

		String s = null;
		String tr = null;
		SerializableListModel hlrela = new SerializableListModel();

		for (Enumeration e = hconexoes.keys(); e.hasMoreElements();) {
			s = e.nextElement().toString();
			hlrela = (SerializableListModel) hconexoes.get(s);
			DefaultMutableTreeNode classes = new DefaultMutableTreeNode(s);
			if (hlrela.size() > 0) {
				root.add(classes);
				for (int j = 0; j < hlrela.size(); j++) {
					classes.add(new DefaultMutableTreeNode(hlrela
							.getElementAt(j)));
				}
			}
		}

		TreeModel treeModel = new JTree(root).getModel();

		return treeModel;
	}
	
	/**
	 * Any notation other than Czarnecki and Gomma gets every domain feature; those two keep only
	 * features whose variability type is 0.
	 */
	private SerializableListModel featuresDisponiveis() {
		if (notation != NotationManager.CZARNECKI && notation != NotationManager.GOMMA) {
			return new SerializableListModel(Ambiente.getInstancia().getDominioSelecionado().pegaFeatures());
		}
		SerializableListModel disponiveis = new SerializableListModel();
		for (int i = 0; i < Ambiente.getInstancia().getDominioSelecionado().pegaFeatures().size(); i++) {
			if ((((FeatureBase)Ambiente.getInstancia().getDominioSelecionado().pegaFeatures().elementAt(i)).getTipoVariabilidade() == 0)) {
				disponiveis.addElement(Ambiente.getInstancia().getDominioSelecionado().pegaFeatures().elementAt(i));
			}
		}
		return disponiveis;
	}

	private void removeCategorizadas() {
		SerializableListModel[] listas = {lsA, lsC, lsCT, lsCET, lsD, lsF, lsI, lsO, lsP, lsR};
		for (int k = 0; k < listas.length; k++) {
			for (int i = 0; i < listas[k].size(); i++) {
				lsFeatures.removeElement(listas[k].elementAt(i));
			}
		}
	}

	/**
	 * These return the fields' current list objects; capturaDadosEdicao reassigns the fields, so
	 * callers should read them again after an edit.
	 */
	public SerializableListModel getListCzarneckiRoot(){
		return lsR;
	}
	
	public SerializableListModel getListGomaaParametrizada(){
		return lsP;
	}

	/**
	 * Keys are feature type codes, and 711 and 712 match the types set by
	 * NoFeatureTecnologiaDominio and NoFeatureTecnicaImplementacional; values are the category
	 * lists themselves, and lsR and lsP are not included.
	 */
	public Hashtable getListOdysseyFEX() {
		SerializableListModel saida = new SerializableListModel();
		
		Hashtable lista = new Hashtable();

		saida = lsC;
		lista.put(703, saida);

		saida = lsF;
		lista.put(702, saida);

		saida = lsA;
		lista.put(705, saida);

		saida = lsO;
		lista.put(710, saida);

		saida = lsD;
		lista.put(711, saida);

		saida = lsI;
		lista.put(712, saida);
		
		saida = lsCT;
		lista.put(724, saida);
		
		saida = lsCET;
		lista.put(725, saida);

		return lista;
	}

}
