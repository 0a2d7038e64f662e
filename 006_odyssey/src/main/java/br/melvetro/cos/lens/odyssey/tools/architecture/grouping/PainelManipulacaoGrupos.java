/*
 * Shows groups of business types as a tree and lets the user change which group holds each set.
 * The constructor turns each incoming Grupo into a ConjuntoTiposNegocioArvore and a GrupoArvore,
 * then builds group nodes whose children are typed 2 (base set), 3 (strong candidate) or 4 (weak
 * candidate). Selecting a node fills the right-hand panels through setGrupo, which records the
 * shown group in grupoArvoreAtual. Ticking a candidate box moves candidate nodes into that group
 * as Transferencia records, and unticking sends them back; hidden transfers keep duplicates out of
 * view. getGrupos reads the edited tree back into Grupo objects.
 */
package br.melvetro.cos.lens.odyssey.tools.architecture.grouping;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;
import br.melvetro.cos.lens.odyssey.tools.architecture.GeradorInterface;
import br.melvetro.cos.lens.odyssey.tools.architecture.grouping.agent.Grupo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class PainelManipulacaoGrupos extends JPanel {
	JTree arvore;
	DefaultTreeModel treeModel;
	/**
	 * Group whose contents are in the right-hand panels; every checkbox transfer or return acts on
	 * it, and it stays null until the first selection.
	 */
	GrupoArvore grupoArvoreAtual = null;
	JTextField edNomeGrupo = new JTextField();
	JPanel pnTiposNegocio;
	JPanel pnTiposNegocioCandidatosFortes;
	JPanel pnTiposNegocioCandidatosFracos;
	/**
	 * Every ConjuntoTiposNegocioArvore built from the input, one per kept group plus one per
	 * single-type group split off an xor inheritance structure; both lookup methods search it in
	 * order.
	 */
	Vector listaConjuntosTiposNegocioArvore;
	/**
	 * Root node; its String user object is why level-0 nodes are skipped wherever a NoArvore is
	 * expected.
	 */
	DefaultMutableTreeNode topo;
    JTextArea txtMensagens = new JTextArea();
    
	/**
	 * Set around each programmatic setSelected so CheckBoxHandler ignores the resulting item
	 * events; without it, rebuilding the panels would start transfers or returns against whatever
	 * group is current at that moment.
	 */
	private boolean bloqueio = false;
	
	/**
	 * Chooses the icon from the node type and from where the node's set currently sits (its
	 * grupoAtual), so moved sets look different from untouched ones.
	 */
	class RendererArvore extends DefaultTreeCellRenderer {
		private ImageIcon iconeGrupo               = (ImageIcon) Icone.getInstancia().getIcone( "icones/componente/modelo_conceitual_componente.gif" );
		private ImageIcon iconeTipoNegocio         = (ImageIcon) Icone.getInstancia().getIcone( "icones/business/tipo_negocio.gif" );
		private ImageIcon iconeTipoNegocioCandidatoForte         = (ImageIcon) Icone.getInstancia().getIcone( "icones/business/tipo_negocio_candidato_forte.gif" );
		private ImageIcon iconeTipoNegocioCandidatoFraco = (ImageIcon) Icone.getInstancia().getIcone( "icones/business/tipo_negocio_candidato_fraco.gif" );
		private ImageIcon iconeTipoNegocioCandidatoIncluido = (ImageIcon) Icone.getInstancia().getIcone( "icones/business/tipo_negocio_candidato_incluido.gif" );
		private ImageIcon iconeTipoNegocioCandidatoRetirado = (ImageIcon) Icone.getInstancia().getIcone( "icones/business/tipo_negocio_retirado.gif" );
		private ImageIcon iconeElementoTransferido = (ImageIcon) Icone.getInstancia().getIcone( "icones/business/elemento_transferido.gif" );
		private ImageIcon iconeGrupoHeranca     = (ImageIcon) Icone.getInstancia().getIcone( "icones/business/grupo_heranca.gif" );
		private ImageIcon iconeGrupoHerancaRetirado = (ImageIcon) Icone.getInstancia().getIcone( "icones/business/grupo_heranca_retirado.gif" );
		private ImageIcon iconeGrupoHerancaIncluido = (ImageIcon) Icone.getInstancia().getIcone( "icones/business/grupo_heranca_incluido.gif" );
		
	  	public RendererArvore() {
	  	}
	  	
	  	public Component getTreeCellRendererComponent(JTree arvore, Object value, boolean isSelected, boolean expanded, boolean leaf, int linha, boolean hasFocus) {
	     	super.getTreeCellRendererComponent( arvore, value, isSelected, expanded, leaf, linha, hasFocus );
				
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
			// Level 0 is the root, whose user object is a plain String and cannot be cast to
			// NoArvore.
			if ( node.getLevel() != 0 ) {
				NoArvore userObject = (NoArvore) node.getUserObject();

				// Tipos de node: 1 = grupo, 2 = conjunto base, 3 = candidato forte, 4 = candidato fraco
				if (userObject.getTipoNode() == 2) {
					// A base set with a non-null grupoAtual has been pulled into another group, so
					// it is drawn as withdrawn from this one.
					if (((ConjuntoTiposNegocioArvore) userObject.getElemento()).getGrupoAtual() != null) {
						if (((ConjuntoTiposNegocioArvore) userObject.getElemento()).isEstruturaHeranca()) {
							this.setIcon(iconeGrupoHerancaRetirado);
						} else {
							this.setIcon(iconeTipoNegocioCandidatoRetirado);
						}
					} else {
						if (((ConjuntoTiposNegocioArvore) userObject.getElemento()).isEstruturaHeranca()) {
							this.setIcon(iconeGrupoHeranca);
						} else {
							this.setIcon(iconeTipoNegocio);
						}
					}
				} else if (userObject.getTipoNode() == 1) {
					this.setIcon(iconeGrupo);
				} else if (userObject.getTipoNode() == 3) {
					if (((ConjuntoTiposNegocioArvore) userObject.getElemento()).getGrupoAtual() != null) {
						// A candidate whose set was taken by a different group than the one
						// holding this node is drawn as transferred; if taken by this node's own
						// group it is drawn as included.
						if (((ConjuntoTiposNegocioArvore) userObject.getElemento()).getGrupoAtual() != userObject.getGrupoArvore())
						{
							this.setIcon(iconeElementoTransferido);
						} else if (((ConjuntoTiposNegocioArvore) userObject.getElemento()).isEstruturaHeranca()) {
							this.setIcon(iconeGrupoHerancaIncluido);
						} else {
							this.setIcon(iconeTipoNegocioCandidatoIncluido);
						}
					} else {
						// A null grupoAtual means nobody has taken this strong candidate yet.
						this.setIcon(iconeTipoNegocioCandidatoForte);
					}
				} else if (userObject.getTipoNode() == 4) {
					if (((ConjuntoTiposNegocioArvore) userObject.getElemento()).getGrupoAtual() != null) {
						if (((ConjuntoTiposNegocioArvore) userObject.getElemento()).getGrupoAtual() != userObject.getGrupoArvore())
						{
							this.setIcon(iconeElementoTransferido);
						} else if (((ConjuntoTiposNegocioArvore) userObject.getElemento()).isEstruturaHeranca()) {
							this.setIcon(iconeGrupoHerancaIncluido);
						} else {
							this.setIcon(iconeTipoNegocioCandidatoIncluido);
						}
					} else {
						this.setIcon(iconeTipoNegocioCandidatoFraco);
					}
				}       
			}
			
			return this;
	  	}
	}	

	/**
	 * Rebuilds the groups from the tree as it now stands, one Grupo per group node, copying the
	 * ordinary, weak and strong business types of each set that still counts for that group. A
	 * group with no qualifying child is left out of the result.
	 */
	public Vector getGrupos() {
		Vector grupos = new Vector();
		
		for (int i=0; i < topo.getChildCount(); i++) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) topo.getChildAt(i);

			Grupo g = new Grupo();
			// DefaultMutableTreeNode.toString returns its user object's text, so the name comes
			// from the group's NoArvore and reflects any rename made in the name field.
			g.setNome(node.toString());
			boolean insere = false;
			
			for (int j=0; j < node.getChildCount(); j++) {
				boolean ehBase = false;
				boolean ehGrupoAtual = false;
				
				DefaultMutableTreeNode node2 = (DefaultMutableTreeNode) node.getChildAt(j);
				NoArvore userObject = (NoArvore) node2.getUserObject();
				
				// O conjunto é base do elemento se ele é o grupo dele, ou seja, conjunto base, ou ele é base apenas
				ehBase = (((ConjuntoTiposNegocioArvore) userObject.getElemento()).getGrupoAtual() == null &&
					((ConjuntoTiposNegocioArvore) userObject.getElemento()).getBase() == userObject);
				// O conjunto é grupo atual se ele não for conjunto base, mas sim candidato, e está no grupo atual e veio de outro
				// grupo. Ou seja, o grupo do conjunto é o grupo atual
				ehGrupoAtual = (((ConjuntoTiposNegocioArvore) userObject.getElemento()).getGrupoAtual() == (((NoArvore)node.getUserObject()).getElemento()));
				
				// Either test is enough; a group all of whose base sets were moved away and which
				// took nothing in produces no Grupo.
				if (ehBase || ehGrupoAtual) {
					insere = true;
					
					ConjuntoTiposNegocioArvore conjunto = (ConjuntoTiposNegocioArvore) userObject.getElemento();
			
					for (int k = 0; k < conjunto.getQuantidadeTiposNegocio(); k++) {
						g.addTipoNegocio( ((ConjuntoTiposNegocioArvore) conjunto).getTipoNegocioAt(k));
					}
			
					for (int k = 0; k < conjunto.getQuantidadeTiposNegocioCandidatosFracos(); k++) {
						g.addTipoNegocioCandidatoFraco( ((ConjuntoTiposNegocioArvore) conjunto).getTipoNegocioCandidatoFracoAt(k));
					}
			
					for (int k = 0; k < conjunto.getQuantidadeTiposNegocioCandidatosFortes(); k++) {
						g.addTipoNegocioCandidatoForte( ((ConjuntoTiposNegocioArvore) conjunto).getTipoNegocioCandidatoForteAt(k));
					}
				}
			}
			
			if (insere) {
				grupos.addElement(g);
			}
		}
		
		return grupos;
	}
	
	/**
	 * The order of the first steps matters: criaListaConjuntosArvore must fill the set list before
	 * converteGruposEmGruposArvore looks sets up by business type, and it also edits the given
	 * vector, removing xor inheritance groups and appending one-type groups. The caller's vector
	 * is therefore changed by this constructor.
	 */
	PainelManipulacaoGrupos(Vector grupos) {
		this.setBackground(Color.white);
		
		pnTiposNegocio = new JPanel();
	    pnTiposNegocio.setLayout(new BoxLayout(pnTiposNegocio, BoxLayout.Y_AXIS));

	    pnTiposNegocioCandidatosFortes = new JPanel();
	    pnTiposNegocioCandidatosFortes.setLayout(new BoxLayout(pnTiposNegocioCandidatosFortes, BoxLayout.Y_AXIS));	    

	    pnTiposNegocioCandidatosFracos = new JPanel();
	    pnTiposNegocioCandidatosFracos.setLayout(new BoxLayout(pnTiposNegocioCandidatosFracos, BoxLayout.Y_AXIS));	    
		
	    // Root label; its String user object is why level-0 nodes are skipped wherever a NoArvore
	    // is expected.
	    topo = new DefaultMutableTreeNode( "Groups of Business Types" );
	    treeModel = new DefaultTreeModel( topo );

	    criaListaConjuntosArvore( grupos );

	    montaArvore( converteGruposEmGruposArvore( grupos ), treeModel, topo );

	    arvore = new JTree( treeModel );
	    arvore.putClientProperty("JTree.lineStyle", "Angled");

	    arvore.setCellRenderer( new RendererArvore() );

		// Expands each group node one level so its base and candidate children are visible at
		// once.
		abreNodes( topo );

	    JScrollPane sp = new JScrollPane( arvore );

	    JPanel p1 = new JPanel();
	    p1.setBackground(Color.white);
	    p1.setLayout(new BorderLayout(5,5));
	    
	    JPanel pNome = new JPanel();
	    pNome.setLayout(new BorderLayout());
	    pNome.setBackground(Color.white);
	    
	    JPanel pEdNome = new JPanel( new GridLayout(1,1,5,5) );
	    pEdNome.add( edNomeGrupo );
	    JLabel labelNome = new JLabel(" Name: ");
	    labelNome.setBackground(Color.white);
	    pNome.add( "West", labelNome );
	    pNome.add( "Center", pEdNome );
	    
	    p1.add( pNome, BorderLayout.NORTH );

	    // The typed name is only applied when the field loses focus.
	    edNomeGrupo.addFocusListener( new TextFieldHandler() );	    

	    pnTiposNegocio.setAlignmentX(LEFT_ALIGNMENT);
	    pnTiposNegocio.setBackground(Color.white);

	    pnTiposNegocioCandidatosFortes.setBackground(Color.white);

	    pnTiposNegocioCandidatosFracos.setBackground(Color.white);
	    
	    txtMensagens.setEditable( false );
	    txtMensagens.setEnabled( true );
	    txtMensagens.setLineWrap( true );
	    txtMensagens.setWrapStyleWord( true );
	    txtMensagens.setRows(4);
	    // Uses the text area's current size, taken before the panel is laid out.
	    txtMensagens.setMaximumSize( txtMensagens.getSize() ); 
	    
	    JScrollPane spNodes = new JScrollPane( pnTiposNegocio );
	    spNodes.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
	        "Initial Business Types:"));
	    spNodes.setBackground(Color.white);
	    
	    JScrollPane spNodesFortes = new JScrollPane( pnTiposNegocioCandidatosFortes );
	    spNodesFortes.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
	        "Recommended Business Types:"));
	    spNodesFortes.setBackground(Color.white);
	    
	    JScrollPane spNodesFracos = new JScrollPane( pnTiposNegocioCandidatosFracos );
	    spNodesFracos.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
	        "Suggested Business Types:"));
	    spNodesFracos.setBackground(Color.white);

	    JPanel panel = new JPanel( new GridLayout(3,1) );
	    panel.add( spNodes );
	    panel.add( spNodesFortes );
	    panel.add( spNodesFracos );
	    
	    panel.setBackground(Color.white);
	    
	    p1.add( panel, BorderLayout.CENTER );

		JPanel pRight = new JPanel( new BorderLayout() );
	
		pRight.add( p1, BorderLayout.CENTER );

		JSplitPane spl = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT );
		spl.add( sp );
		spl.add( pRight );
		// Pixel width given to the tree side of the split.
		spl.setDividerLocation( 170 );
		spl.setBackground(Color.white);
		
		arvore.getSelectionModel().setSelectionMode( TreeSelectionModel.SINGLE_TREE_SELECTION );
		
		arvore.addTreeSelectionListener( new TreeSelectionListener() {
			public void valueChanged( TreeSelectionEvent e ) {
				DefaultMutableTreeNode t = (DefaultMutableTreeNode) arvore.getLastSelectedPathComponent();
				
				// A cleared selection or the root leaves the panels as they are.
				if (t == null || t.getLevel() == 0)
					return;
				
				NoArvore userObject = (NoArvore) t.getUserObject();
				
				// For a group node the NoArvore's group is the group itself, so clicking either a
				// group or one of its children shows that group.
				if (userObject.getGrupoArvore() != null)
					setGrupo(userObject.getGrupoArvore());
			}
		} );

		// Row 0 is the root, so this selects the first group; the listener is registered above so
		// this call also fills the panels initially.
		arvore.setSelectionRow( 1 );
	    
	    JScrollPane spMensagens = new JScrollPane( txtMensagens );
	    
	    this.setLayout(new BorderLayout());
	    this.add( spl, BorderLayout.CENTER );
	    this.add( spMensagens, BorderLayout.SOUTH );
	}

	/**
	 * Builds one ConjuntoTiposNegocioArvore per group holding all its ordinary, weak and strong
	 * types. A set that is an inheritance structure with the xor stereotype is not kept: its group
	 * is removed from the vector and its business types are gathered instead. Each gathered type
	 * then gets its own new group named after the type with "Manager" appended and its own
	 * one-type set. The message area is shown only when at least one group was rejected.
	 */
	private void criaListaConjuntosArvore( Vector grupos ) {
		listaConjuntosTiposNegocioArvore = new Vector();
		txtMensagens.setText("");
		txtMensagens.setVisible( false );
		
		// A HashSet so a type found in more than one rejected group still yields a single
		// replacement group.
		HashSet setHerancas = new HashSet();
		
		for (int i=0; i < grupos.size(); i++) {
			Grupo g = (Grupo) grupos.elementAt(i);
			
			ConjuntoTiposNegocioArvore c = new ConjuntoTiposNegocioArvore();
			
			for (int j = 0; j < g.getQuantidadeTiposNegocio(); j++) {
				c.addTipoNegocio( g.getTipoNegocioAt(j) );
			}
			
			for (int j = 0; j < g.getQuantidadeTiposNegocioCandidatosFracos(); j++) {
				c.addTipoNegocioCandidatoFraco( g.getTipoNegocioCandidatoFracoAt(j) );
			}
	
			for (int j = 0; j < g.getQuantidadeTiposNegocioCandidatosFortes(); j++) {
				c.addTipoNegocioCandidatoForte( g.getTipoNegocioCandidatoForteAt(j) );
			}
			
			if (c.isEstruturaHeranca() && c.isXor()) {
				String mens = "";
				
				for (int j = 0; j < c.getQuantidadeTiposNegocio(); j++) {
					if (j > 0) {
						mens += ", ";
					}
					
					mens += c.getTipoNegocioAt(j).getNome();
					
					setHerancas.add(c.getTipoNegocioAt(j));
				}
				
				// Separates messages for consecutive rejected groups with a blank line.
				if (!txtMensagens.getText().equals("")) {
					txtMensagens.setText(txtMensagens.getText() + "\n\n");
				}
				
				txtMensagens.setText( txtMensagens.getText() + mens + " cannot be grouped because at least one of them has xor stereotype.");
				
				// Removes the rejected group from the caller's vector; the decrement makes the
				// loop revisit this index, which now holds the next group.
				grupos.remove(i);
				i--;
			} else {
				listaConjuntosTiposNegocioArvore.add(c);
			}
		}
		
		Object[] herancas = setHerancas.toArray();

		for (int i=0; i < herancas.length; i++) {
			Grupo g = new Grupo();
			NoTipoNegocio noTN = (NoTipoNegocio) herancas[i];
			g.addTipoNegocio(noTN);
			g.setNome(noTN.getNome() + "Manager");
			grupos.add(g);
			
			ConjuntoTiposNegocioArvore c = new ConjuntoTiposNegocioArvore();
			c.addTipoNegocio(noTN);
			listaConjuntosTiposNegocioArvore.add(c);
		}
		
		if (!txtMensagens.getText().equals("")) {
			txtMensagens.setVisible( true );
		}
		txtMensagens.repaint();
	}

	/**
	 * Finds a set by its display text, the same text a candidate checkbox carries while enabled;
	 * returns the first match, or null.
	 */
	private ConjuntoTiposNegocioArvore getConjuntoTiposNegocioArvore( String nome ) {
		for (int i=0; i < listaConjuntosTiposNegocioArvore.size(); i++) {
			ConjuntoTiposNegocioArvore c = (ConjuntoTiposNegocioArvore) listaConjuntosTiposNegocioArvore.elementAt(i);
			
			if (c.toString().equals( nome ))
				return c;
		}
		
		return null;
	}

	/**
	 * Returns the first set in the list that contains the given business type, or null when none
	 * does.
	 */
	private ConjuntoTiposNegocioArvore getConjuntoTiposNegocioArvore( NoTipoNegocio noTipoNegocio ) {
		for (int i=0; i < listaConjuntosTiposNegocioArvore.size(); i++) {
			ConjuntoTiposNegocioArvore c = (ConjuntoTiposNegocioArvore) listaConjuntosTiposNegocioArvore.elementAt(i);
			
			if (c.possuiTipoNegocio( noTipoNegocio ))
				return c;
		}
		
		return null;
	}

	
	/**
	 * Builds a GrupoArvore for each Grupo, replacing each business type by the set that holds it,
	 * split into base sets, strong candidates and weak candidates as in the Grupo.
	 */
	private Vector converteGruposEmGruposArvore( Vector grupos ) {
		Vector gruposArvore = new Vector();
		Grupo g;
		
		for (int i=0; i < grupos.size(); i++) {
			g = (Grupo) grupos.elementAt(i);
			
			GrupoArvore grupoArvore = new GrupoArvore();
			
			grupoArvore.setNome( g.getNome() );
			
			for (int j = 0; j < g.getQuantidadeTiposNegocio(); j++) {
				grupoArvore.addConjuntoArvore( getConjuntoTiposNegocioArvore(g.getTipoNegocioAt(j)));
			}
			
			for (int j = 0; j < g.getQuantidadeTiposNegocioCandidatosFortes(); j++) {
				grupoArvore.addConjuntoCandidatoForteArvore( getConjuntoTiposNegocioArvore(g.getTipoNegocioCandidatoForteAt(j)));
			}
	
			for (int j = 0; j < g.getQuantidadeTiposNegocioCandidatosFracos(); j++) {
				grupoArvore.addConjuntoCandidatoFracoArvore( getConjuntoTiposNegocioArvore(g.getTipoNegocioCandidatoFracoAt(j)));
			}

			gruposArvore.add(grupoArvore);
		}
		
		return gruposArvore;
	}

	/**
	 * Creates one level-1 node per group and below it, in order, a type-2 node per base set, a
	 * type-3 node per strong candidate and a type-4 node per weak candidate. Each base node is
	 * stored as its set's base, and each group keeps its own node; the transfer code later finds a
	 * set's original group through these links. Assumes every group has at least one base set.
	 */
	private void montaArvore(Vector grupos, DefaultTreeModel model, DefaultMutableTreeNode topo) {
		GrupoArvore grupoArvore;
		NoArvore no;
		DefaultMutableTreeNode node = null;
		DefaultMutableTreeNode node2 = null;
		
		for (int i=0; i < grupos.size(); i++) {
			grupoArvore = (GrupoArvore) grupos.elementAt(i);
			
			// Renames every group after its first base set, replacing the name carried by the
			// Grupo.
			grupoArvore.setNome( grupoArvore.getConjuntoArvoreAt(0) + "Manager" );
			no = new NoArvore( grupoArvore, 1, grupoArvore );
			node = new DefaultMutableTreeNode( no );

			grupoArvore.setNodeGrupoArvore( node );
			
			model.insertNodeInto( node, topo, topo.getChildCount());

			for (int j = 0; j < grupoArvore.getQuantidadeConjuntosArvore(); j++) {
				ConjuntoTiposNegocioArvore conjunto = (ConjuntoTiposNegocioArvore) grupoArvore.getConjuntoArvoreAt(j);
				
				no = new NoArvore( conjunto, 2, grupoArvore );
				
				// Only type-2 nodes are recorded as a set's base, so getBase always leads back to
				// the set's original group.
				conjunto.setBase(no);
				
				node2 = new DefaultMutableTreeNode( no );
		    	((NoArvore)node2.getUserObject()).setNode( node2 );

		    	model.insertNodeInto( node2, node, node.getChildCount());
			}
			
			for (int j = 0; j < grupoArvore.getQuantidadeCandidatosFortes(); j++) {
				ConjuntoTiposNegocioArvore conjunto = (ConjuntoTiposNegocioArvore) grupoArvore.getConjuntoCandidatoForteArvoreAt(j);
				
				no = new NoArvore( conjunto, 3, grupoArvore );
				
				node2 = new DefaultMutableTreeNode( no );
		    	((NoArvore)node2.getUserObject()).setNode( node2 );

		    	model.insertNodeInto( node2, node, node.getChildCount());
			}
	
			for (int j = 0; j < grupoArvore.getQuantidadeCandidatosFracos(); j++) {
				ConjuntoTiposNegocioArvore conjunto = (ConjuntoTiposNegocioArvore) grupoArvore.getConjuntoCandidatoFracoArvoreAt(j);
				
				no = new NoArvore( conjunto, 4, grupoArvore );
				
				node2 = new DefaultMutableTreeNode( no );
		    	((NoArvore)node2.getUserObject()).setNode( node2 );

		    	model.insertNodeInto( node2, node, node.getChildCount());
			}
		}
	}

	private void abreNodes( DefaultMutableTreeNode top ) {
	    for (int i = 0; i < top.getChildCount(); i++ ) {
	      DefaultMutableTreeNode item = (DefaultMutableTreeNode) top.getChildAt( i );
	      arvore.expandPath( new TreePath( item.getPath() ) );
	    }	
	}

	/**
	 * Rebuilds the three panels for one group. Base sets are shown as labels, with a note when
	 * another group has taken them. Candidate checkboxes appear only if at least one base set
	 * still belongs here. A box is ticked when the set's grupoAtual is this group, and enabled
	 * when that set is free or already taken by this group. Candidates that arrived through a
	 * transfer reuse the checkbox stored in their Transferencia instead of getting a new one.
	 */
	public void setGrupo( GrupoArvore grupo ) {
		ConjuntoTiposNegocioArvore c = null;
		JLabel lb;
		
		edNomeGrupo.setText(grupo.getNome());
		pnTiposNegocio.removeAll();
		pnTiposNegocioCandidatosFortes.removeAll();
		pnTiposNegocioCandidatosFracos.removeAll();

		boolean ehGrupoOriginal = false;
		
		for (int j = 0; j < grupo.getQuantidadeConjuntosArvore(); j++) {
			c = (ConjuntoTiposNegocioArvore) grupo.getConjuntoArvoreAt(j);

			lb = new JLabel(c.toString());
		    pnTiposNegocio.add( lb );
		    lb.setBackground(Color.white);
		    lb.setForeground(Color.black);
		    
		    if (c.getGrupoAtual() != null) {
		    	lb.setText(lb.getText() + " (Added to " + c.getGrupoAtual() + ")");
		    } else {
		    	// One base set still in place is enough to treat this as the group's original
		    	// owner and show its candidates.
		    	ehGrupoOriginal = true;
		    }
		}

		if (ehGrupoOriginal) {
			for (int j = 0; j < grupo.getQuantidadeCandidatosFortes(); j++) {
				c = (ConjuntoTiposNegocioArvore) grupo.getConjuntoCandidatoForteArvoreAt(j);

				// A candidate that a transfer also brought into this group is shown only through
				// that transfer's checkbox below, so it is not listed twice.
				if (!alguemTrouxe(c, grupo)) {
					JCheckBox cb = new JCheckBox( c.toString() );
					cb.addItemListener( new CheckBoxHandler() );
					pnTiposNegocioCandidatosFortes.add( cb );
					cb.setBackground(Color.white);
					
					// grupoArvoreAtual still points to the previously shown group here, so an
					// unblocked event would act on the wrong group.
					bloqueio = true;
					cb.setSelected( c.getGrupoAtual() == grupo );
					bloqueio = false;
					
					// Enabled only when no group has taken the set, or when this group has;
					// another group's claim disables the box and labels it with that group's name.
					cb.setEnabled( c.getGrupoAtual() == null );
					
					if (c.getGrupoAtual() != null) {
						cb.setEnabled( c.getGrupoAtual() == grupo );
					}
					
					if (!cb.isEnabled()) {
						cb.setText(cb.getText() + " (Added to " + c.getGrupoAtual() + ")");
					}
				}
			}
	
			for (int j = 0; j < grupo.getQuantidadeCandidatosFracos(); j++) {
				c = (ConjuntoTiposNegocioArvore) grupo.getConjuntoCandidatoFracoArvoreAt(j);
				
				if (!alguemTrouxe(c, grupo)) {
					JCheckBox cb = new JCheckBox( c.toString() );
					cb.addItemListener( new CheckBoxHandler() );
					pnTiposNegocioCandidatosFracos.add( cb );
					cb.setBackground(Color.white);
					
					bloqueio = true;
					cb.setSelected( c.getGrupoAtual() == grupo );
					bloqueio = false;
					
					cb.setEnabled( c.getGrupoAtual() == null );

					if (c.getGrupoAtual() != null) {
						cb.setEnabled( c.getGrupoAtual() == grupo );
					}
					
					if (!cb.isEnabled()) {
						cb.setText(cb.getText() + " (Added to " + c.getGrupoAtual() + ")");
					}
				}
			}
	
			for (int j = 0; j < grupo.getQuantidadeTransferencias(); j++) {
				Transferencia t = (Transferencia) grupo.getTransferenciaAt(j);
				
				if (t.getQuemFoitrazido().getTipoNode() == 3) {
					// Adding a component to a container removes it from its previous parent, so a
					// stored checkbox moves here from wherever it was shown.
					pnTiposNegocioCandidatosFortes.add( t.getCheckBox() );
				} else {
					pnTiposNegocioCandidatosFracos.add( t.getCheckBox() );
				}

				c = (ConjuntoTiposNegocioArvore) t.getQuemFoitrazido().getElemento();

				bloqueio = true;
				t.getCheckBox().setSelected( c.getGrupoAtual() == grupo );
				bloqueio = false;
				
				t.getCheckBox().setEnabled( c.getGrupoAtual() == null );
				
				if (c.getGrupoAtual() != null) {
					t.getCheckBox().setEnabled( c.getGrupoAtual() == grupo );
				}
				
				// Text is reset to the plain set name before a possible "(Added to …)" suffix, so
				// a stale suffix from an earlier state is not kept.
				t.getCheckBox().setText( t.getQuemFoitrazido().getElemento().toString() );
				
				if (!t.getCheckBox().isEnabled()) {
					t.getCheckBox().setText(t.getCheckBox().getText() + " (Added to " + c.getGrupoAtual() + ")");
				}
			}
		}
		
		revalidate();
		repaint();
		
		// Assigned last so that nothing above runs against the new group before its panels exist.
		grupoArvoreAtual = grupo;
	}
	
	// O método abaixo devolve true se o ConjuntoTiposNegocio foi trazido por outro ConjuntoTiposNegocio do grupo
	// informado no parâmetro. Neste caso, este conjunto não poderá aparecer na caixa dos Candidatos Fortes ou Fracos
	private boolean alguemTrouxe( ConjuntoTiposNegocioArvore c, GrupoArvore grupo) {
		// Compares by identity with the set each visible transfer of the group brought in.
		for (int i=0; i < grupo.getQuantidadeTransferencias(); i++) {
			ConjuntoTiposNegocioArvore d = (ConjuntoTiposNegocioArvore) grupo.getTransferenciaAt(i).getQuemFoitrazido().getElemento();
			
			if (d == c) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Handles ticks and unticks of candidate checkboxes, moving candidate nodes between groups in
	 * the tree and the panels and recording each move as a Transferencia of grupoArvoreAtual.
	 */
	private class CheckBoxHandler implements ItemListener {
		public void itemStateChanged( ItemEvent ie ) {
			if (bloqueio)
				return;

			Vector nodesRemover = new Vector();
			Vector transferenciasRemover = new Vector();

			// The box text must still equal the set's display text; only enabled boxes can be
			// clicked, and those carry no "(Added to" suffix.
			ConjuntoTiposNegocioArvore c = getConjuntoTiposNegocioArvore( ((JCheckBox)ie.getSource()).getText() );

			if (ie.getStateChange() == ItemEvent.SELECTED) {
				transfereCandidatos(c, nodesRemover);
			} else {
				// Unticking frees the set before its candidates are sent back.
				c.setGrupoAtual(null);
				retornaCandidatos(c, null, transferenciasRemover, nodesRemover);
			}

			// Nodes are collected and removed only now because transfereCandidatos walks a group's
			// children by index, and removing them during that walk would shift the indexes.
			for (int i=0; i < nodesRemover.size(); i++) {
				try {
					// Nodes from hidden transfers may already be out of the tree, and
					// DefaultTreeModel throws for a node without a parent; such failures are
					// skipped so the remaining nodes still go.
					treeModel.removeNodeFromParent((DefaultMutableTreeNode)nodesRemover.elementAt(i));
				} catch (Exception e) {
					//Ignore
				}
			}
			
			for (int i=0; i < transferenciasRemover.size(); i++) {
				Transferencia t = (Transferencia)transferenciasRemover.elementAt(i);
				// Transfers are also removed afterwards because retornaCandidatos iterates over
				// this same list by index.
				grupoArvoreAtual.removeTransferencia(t);
			}
			
			revalidate();
			repaint();
		}
		
		/**
		 * Claims c for the current group, then copies every strong and weak candidate node of c's
		 * original group (the parent of its base node) into the current group, each with a fresh
		 * checkbox and a Transferencia. The old nodes go into nodesRemover and are removed by the
		 * caller. If a copied candidate had itself been taken by c's original group, its own
		 * candidates are pulled in too by recursion. For example, if group A holds candidate B and
		 * B was ticked into A, ticking A in G also brings B's candidates into G.
		 */
		private void transfereCandidatos( ConjuntoTiposNegocioArvore c, Vector nodesRemover ) {
			c.setGrupoAtual(grupoArvoreAtual);

			// Percorre todos os nodes do grupo de origem do conjunto, trazendo os candidatos fortes e fracos
			for (int i=0; i < c.getBase().getNode().getParent().getChildCount(); i++) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) c.getBase().getNode().getParent().getChildAt(i);
				NoArvore noUserObject = (NoArvore) node.getUserObject();
				
				if (noUserObject.getTipoNode() == 3 || noUserObject.getTipoNode() == 4) {
					JCheckBox cb = new JCheckBox( noUserObject.getElemento().toString(), false );
					cb.addItemListener( new CheckBoxHandler() );
					cb.setBackground(Color.white);
					
					bloqueio = true;
					// Uses the node's group before it is replaced below, so the box shows whether
					// the candidate was ticked in the group it is leaving.
					cb.setSelected( noUserObject.getGrupoArvore() == ((ConjuntoTiposNegocioArvore)noUserObject.getElemento()).getGrupoAtual() );
					bloqueio = false;
					
					cb.setEnabled( ((ConjuntoTiposNegocioArvore)noUserObject.getElemento()).getGrupoAtual() == null  || 
							       ((ConjuntoTiposNegocioArvore)noUserObject.getElemento()).getGrupoAtual() == noUserObject.getGrupoArvore() );

					if (!cb.isEnabled()) {
						cb.setText(cb.getText() + " (Added to " + ((ConjuntoTiposNegocioArvore)noUserObject.getElemento()).getGrupoAtual() + ")");
					}
					
					// Queued rather than removed, so the index loop above keeps seeing the same
					// children.
					nodesRemover.add(node);

					// Verifica se este node já tinha vindo de outro, e neste caso ele será deste outro que trouxe ele
					Transferencia t = extraiTransferencia( noUserObject, noUserObject.getGrupoArvore() );
					
					Transferencia tNovo = null;
					
					// A node that arrived by an earlier transfer keeps its first bringer, so a
					// later untick of that bringer still finds and returns it.
					if (t == null) {
						tNovo = new Transferencia( c, noUserObject, cb);
					} else {
						tNovo = new Transferencia( t.getQuemTrouxe(), t.getQuemFoitrazido(), cb);
					}
					
					// The NoArvore gets a new tree node because the old one stays in the source
					// group until nodesRemover is processed.
					noUserObject.setNode( new DefaultMutableTreeNode(noUserObject) );
					noUserObject.setGrupoArvore(grupoArvoreAtual);
					
					transfereNode( tNovo );
					
					if (((ConjuntoTiposNegocioArvore)noUserObject.getElemento()).getGrupoAtual() == c.getBase().getGrupoArvore()) {
						transfereCandidatos( ((ConjuntoTiposNegocioArvore)noUserObject.getElemento()), nodesRemover );
					}					
				}
			}
		}
		
		/**
		 * Finds and removes the transfer, visible first and then hidden, that brought the given
		 * node into the given group; returns it, or null when the node is one of the group's own
		 * candidates.
		 */
		private Transferencia extraiTransferencia( NoArvore no, GrupoArvore grupo ) {
			for (int i=0; i < grupo.getQuantidadeTransferencias(); i++) {
				Transferencia t = grupo.getTransferenciaAt(i);
				
				if (t.getQuemFoitrazido() == no) {
					grupo.removeTransferencia(t);
					return t;
				} 
			}

			for (int i=0; i < grupo.getQuantidadeTransferenciasEscondidas(); i++) {
				Transferencia t = grupo.getTransferenciaEscondidaAt(i);
				
				if (t.getQuemFoitrazido() == no) {
					grupo.removeTransferenciaEscondida(t);
					return t;
				} 
			}
			
			return null;
		}
		
		/**
		 * Shows an incoming candidate in the current group while keeping one visible entry per
		 * set. It looks for an existing box with the same set name, weak panel first and then
		 * strong, ignoring a trailing " (Added to …)". A strong candidate replaces a weak one. An
		 * enabled one replaces a disabled one. Otherwise the existing box stays and the new
		 * transfer is kept hidden. When nothing matches, the box and node are simply added.
		 */
		private void transfereNode( Transferencia t ) {
			ConjuntoTiposNegocioArvore conjunto = (ConjuntoTiposNegocioArvore) t.getQuemFoitrazido().getElemento();
			
			String nomeConjunto = conjunto.toString();
			
			boolean achouForte  = false;
			boolean achouFraco  = false;
			JCheckBox cb = null;
			
			for (int i=0; i < pnTiposNegocioCandidatosFracos.getComponentCount(); i++) {
				cb = (JCheckBox) pnTiposNegocioCandidatosFracos.getComponent(i);
				
				String nomeCaixa;
				// Drops the suffix together with the space before it; for "Order (Added to X)" pos
				// is 6 and the name becomes "Order".
				int pos = cb.getText().indexOf("(Added");
				if (pos != -1) {
					nomeCaixa = cb.getText().substring(0, pos-1);
				} else {
					nomeCaixa = cb.getText();
				}
				
				if (nomeCaixa.compareTo( nomeConjunto ) == 0) {
					// A match in the weak panel sets both flags, so the strong panel is not
					// searched and the strong-over-weak case below can be tested.
					achouForte = true;
					achouFraco = true;
					break;
				}
			}

			if (!achouForte) {
				for (int i=0; i < pnTiposNegocioCandidatosFortes.getComponentCount(); i++) {
					cb = (JCheckBox) pnTiposNegocioCandidatosFortes.getComponent(i);
					
					String nomeCaixa;
					int pos = cb.getText().indexOf("(Added");
					if (pos != -1) {
						nomeCaixa = cb.getText().substring(0, pos-1);
					} else {
						nomeCaixa = cb.getText();
					}
					
					if (nomeCaixa.compareTo( nomeConjunto ) == 0) {
						achouForte = true;
						break;
					}
				}
			}
				
			// Strong replaces weak: the new box takes the old box's tick if it has none, the old
			// weak entry is hidden, and the new one goes into the strong panel.
			if (t.getQuemFoitrazido().getTipoNode() == 3 && achouFraco) {
				if (!t.getCheckBox().isSelected()) {
					bloqueio = true;
					t.getCheckBox().setSelected(cb.isSelected());
					bloqueio = false;
				}
				
				if (t.getCheckBox().isSelected()) {
					t.getCheckBox().setText( t.getQuemFoitrazido().toString() );
				}
				t.getCheckBox().setEnabled( ((ConjuntoTiposNegocioArvore)t.getQuemFoitrazido().getElemento()).getGrupoAtual() == null || 
						((ConjuntoTiposNegocioArvore)t.getQuemFoitrazido().getElemento()).getGrupoAtual() == t.getQuemFoitrazido().getGrupoArvore());
		    	
				boolean removeu = false;
				
				// O elemento tem transferência no grupo atual
				for (int i=0; i < grupoArvoreAtual.getQuantidadeTransferencias(); i++) {
					Transferencia transf = grupoArvoreAtual.getTransferenciaAt(i);

					// cb is the matching weak box, because the search loop broke on it.
					if (transf.getCheckBox() == cb) {
						removeu = true;
						grupoArvoreAtual.removeTransferencia( transf );
						grupoArvoreAtual.addTransferenciaEscondida( transf );
					}
				}

				for (int i=0; i < grupoArvoreAtual.getNodeGrupoArvore().getChildCount(); i++) {
					DefaultMutableTreeNode node = (DefaultMutableTreeNode) grupoArvoreAtual.getNodeGrupoArvore().getChildAt(i);
					NoArvore no = (NoArvore) node.getUserObject();
					
					if (no.getElemento().toString().compareTo( cb.getText() ) == 0) {
						if (!removeu) {
							// When the shown node came from no transfer, an entry with no bringer
							// is stored hidden only to keep that node so it can be restored later.
							Transferencia transf = new Transferencia( null, no, cb );
							grupoArvoreAtual.addTransferenciaEscondida( transf );
						}
				    	treeModel.removeNodeFromParent(node);
						break;
					}
				}

				pnTiposNegocioCandidatosFracos.remove(cb);

				grupoArvoreAtual.addTransferencia(t);
				pnTiposNegocioCandidatosFortes.add( t.getCheckBox() );

				DefaultMutableTreeNode node = new DefaultMutableTreeNode( t.getQuemFoitrazido() );
				t.getQuemFoitrazido().setNode( node );
		    	treeModel.insertNodeInto( node, grupoArvoreAtual.getNodeGrupoArvore(), grupoArvoreAtual.getNodeGrupoArvore().getChildCount());
			} else if (achouForte) {
				// An existing box that another group disabled gives way to an enabled incoming
				// box, which takes the existing entry's place.
				if (!cb.isEnabled() && t.getCheckBox().isEnabled()) {
					boolean removeu = false;

					// O elemento tem transferência no grupo atual
					for (int i=0; i < grupoArvoreAtual.getQuantidadeTransferencias(); i++) {
						Transferencia transf = grupoArvoreAtual.getTransferenciaAt(i);

						if (transf.getCheckBox() == cb) {
							removeu = true;
							grupoArvoreAtual.removeTransferencia( transf );
							grupoArvoreAtual.addTransferenciaEscondida( transf );
						}
					}

					for (int i=0; i < grupoArvoreAtual.getNodeGrupoArvore().getChildCount(); i++) {
						DefaultMutableTreeNode node = (DefaultMutableTreeNode) grupoArvoreAtual.getNodeGrupoArvore().getChildAt(i);
						NoArvore no = (NoArvore) node.getUserObject();
						
						if (no.getElemento().toString().compareTo( cb.getText() ) == 0) {
							if (!removeu) {
								Transferencia transf = new Transferencia( null, no, cb );
								grupoArvoreAtual.addTransferenciaEscondida( transf );
							}
					    	treeModel.removeNodeFromParent(node);
							break;
						}
					}

					pnTiposNegocioCandidatosFortes.remove(cb);
					pnTiposNegocioCandidatosFracos.remove(cb);
					
					grupoArvoreAtual.addTransferencia(t);

					if (t.getQuemFoitrazido().getTipoNode() == 3) {
						pnTiposNegocioCandidatosFortes.add( t.getCheckBox() );
					} else {
						pnTiposNegocioCandidatosFracos.add( t.getCheckBox() );
					}
					
					DefaultMutableTreeNode node = new DefaultMutableTreeNode( t.getQuemFoitrazido() );
					t.getQuemFoitrazido().setNode( node );
			    	treeModel.insertNodeInto( node, grupoArvoreAtual.getNodeGrupoArvore(), grupoArvoreAtual.getNodeGrupoArvore().getChildCount());
				} else {
					// Keeps the visible box and only carries a tick over to it; the incoming
					// transfer is stored hidden for when the visible one is returned.
					if (t.getCheckBox().isSelected()) {
						bloqueio = true;
						cb.setSelected( true );
						bloqueio = false;
					}
					grupoArvoreAtual.addTransferenciaEscondida(t);
				}
			} else {
				if (t.getQuemFoitrazido().getTipoNode() == 3) {
					pnTiposNegocioCandidatosFortes.add( t.getCheckBox() );
				} else {
					pnTiposNegocioCandidatosFracos.add( t.getCheckBox() );
				}

				DefaultMutableTreeNode node = new DefaultMutableTreeNode( t.getQuemFoitrazido()  );
				t.getQuemFoitrazido().setNode( node );
		    	treeModel.insertNodeInto( node, grupoArvoreAtual.getNodeGrupoArvore(), grupoArvoreAtual.getNodeGrupoArvore().getChildCount());
		    	grupoArvoreAtual.addTransferencia(t);
			}
		}
		
		/**
		 * Undoes the moves that set c brought into the current group. Visible transfers whose
		 * bringer is c are queued for removal, their nodes go back under nodeOrigem's group, and,
		 * when no hidden duplicate takes their place, the candidates they brought are returned too
		 * by recursion. If c brought nothing visible, its hidden transfers are dropped and their
		 * nodes sent back the same way. nodeOrigem starts null and is set on first use to the
		 * group node above c's base.
		 */
		private void retornaCandidatos( ConjuntoTiposNegocioArvore c, DefaultMutableTreeNode nodeOrigem, Vector transferenciasRemover, Vector nodesRemover ) {
			boolean encontrou = false;

			// Verifica se o grupo tem transferência ai. Se tiver, então não está escondida, e a retirada deve ser por ali. Neste caso,
			// como ao inserir o elemento foi mantida a ordem, e não foi escondido o node, basta remover o node do grupo
			for (int i=0; i < grupoArvoreAtual.getQuantidadeTransferencias(); i++) {
				Transferencia t = grupoArvoreAtual.getTransferenciaAt(i);
					
				if (t.getQuemTrouxe() == c) {
					encontrou = true;
					transferenciasRemover.add(t);
					nodesRemover.add( t.getQuemFoitrazido().getNode() );
					
					if (nodeOrigem == null) {
						nodeOrigem = (DefaultMutableTreeNode) c.getBase().getNode().getParent();
					} 
					
					NoArvore no = (NoArvore) nodeOrigem.getUserObject();
					// The node's group is reset to the origin group before reinsertion, since
					// insereTransferenciaGrupo inserts into that group.
					t.getQuemFoitrazido().setGrupoArvore( no.getGrupoArvore() );
					
					if (retornaNode(t, nodeOrigem)) {
						retornaCandidatos( (ConjuntoTiposNegocioArvore) t.getQuemFoitrazido().getElemento(), nodeOrigem, transferenciasRemover, nodesRemover );
					}
				}
			}
			
			// Verifica também se algum node foi trazido desde transferência adicionada, mas escondida porque existe na árvore
			if (!encontrou) {
				for (int i=0; i < grupoArvoreAtual.getQuantidadeTransferenciasEscondidas(); i++) {
					Transferencia t = grupoArvoreAtual.getTransferenciaEscondidaAt(i);
						
					if (t.getQuemTrouxe() == c) {
						nodesRemover.add( t.getQuemFoitrazido().getNode() );
						
						grupoArvoreAtual.removeTransferenciaEscondida(t);
						// The hidden entry was removed from the list being walked, so the index
						// steps back to reach the entry that moved into its place.
						i--;
						
						if (nodeOrigem == null) {
							nodeOrigem = (DefaultMutableTreeNode) t.getQuemTrouxe().getBase().getNode().getParent();
						} 
						
						NoArvore no = (NoArvore) nodeOrigem.getUserObject();
						t.getQuemFoitrazido().setGrupoArvore( no.getGrupoArvore() );
						
						insereTransferenciaGrupo(t, t.getQuemFoitrazido().getGrupoArvore());
						
						reativaNodesEscondidos(t, nodeOrigem);
					}
				}
			}
		}
	
		/**
		 * Puts a returning node back into its origin group and takes its checkbox out of the
		 * current panels; returns true only when no hidden duplicate was revived here, so the
		 * caller keeps returning further down the chain.
		 */
		private boolean retornaNode( Transferencia t, DefaultMutableTreeNode nodeOrigem ) {  
			insereTransferenciaGrupo(t, t.getQuemFoitrazido().getGrupoArvore());
			
			if (t.getQuemFoitrazido().getTipoNode() == 3) {
				pnTiposNegocioCandidatosFortes.remove( t.getCheckBox() );
			} else {
				pnTiposNegocioCandidatosFracos.remove( t.getCheckBox() );
			}
			
			// Aproveita e procura por transferências escondidas
			return reativaNodesEscondidos(t, nodeOrigem);
		}

		// Procura por nodes igual esse na lista de nodes escondidos, para reativá-los. Se encontrar um igual, devolve false;
		// caso contrário devolve true, para indicar que é preciso continuar a retirada de candidatos, para cima.
		private boolean reativaNodesEscondidos(Transferencia t, DefaultMutableTreeNode nodeOrigem) {
			Transferencia tf = null;
			Transferencia tr = null;
			
			// Procura nos nodes escondidos por algum igual ao retirado
			for (int i=0; i < grupoArvoreAtual.getQuantidadeTransferenciasEscondidas(); i++) {
				Transferencia tAux = (Transferencia) grupoArvoreAtual.getTransferenciaEscondidaAt(i);
				
				// A strong hidden entry is preferred over a weak one. Among entries of one kind,
				// the first ticked one is kept, or the last one when none is ticked: [unticked A,
				// ticked B, unticked C] gives B.
				if (tAux.getQuemFoitrazido().getElemento() == t.getQuemFoitrazido().getElemento()) {
					if (tAux.getQuemFoitrazido().getTipoNode() == 3) {
						if (tf == null) {
							tf = tAux;
						} else {
							if (!tf.getCheckBox().isSelected()) {
								tf = tAux;
							} 
						}
					} else {
						if (tr == null) {
							tr = tAux;
						} else {
							if (!tr.getCheckBox().isSelected()) {
								tr = tAux;
							} 
						}
					}
				}
			}
			
			if (tf != null) {
				pnTiposNegocioCandidatosFortes.add( tf.getCheckBox() );

				bloqueio = true;
				// The revived box takes over the tick of the removed one, and the removed box is
				// unticked so the two do not both claim the set.
				tf.getCheckBox().setSelected( t.getCheckBox().isSelected());
				t.getCheckBox().setSelected( false ); //Retira selected do node que foi retirado da lista
				bloqueio = false;
				
				tf.getCheckBox().setEnabled( ((ConjuntoTiposNegocioArvore)tf.getQuemFoitrazido().getElemento()).getGrupoAtual() == null || 
						((ConjuntoTiposNegocioArvore)tf.getQuemFoitrazido().getElemento()).getGrupoAtual() == tf.getQuemFoitrazido().getGrupoArvore());
				tf.getCheckBox().setText(tf.getQuemFoitrazido().getElemento().toString());
				if (!tf.getCheckBox().isEnabled()) {
					tf.getCheckBox().setText(tf.getCheckBox().getText() + " (Added to " + ((ConjuntoTiposNegocioArvore)tf.getQuemFoitrazido().getElemento()).getGrupoAtual() + ")");
				}
				
				DefaultMutableTreeNode node = new DefaultMutableTreeNode( tf.getQuemFoitrazido()  );
				tf.getQuemFoitrazido().setNode( node );
		    	treeModel.insertNodeInto( node, grupoArvoreAtual.getNodeGrupoArvore(), grupoArvoreAtual.getNodeGrupoArvore().getChildCount());

		    	grupoArvoreAtual.removeTransferenciaEscondida(tf);
		    	
		    	if (tf.getQuemTrouxe() != null) // Pode ser nulo no caso de uma transferência vazia, usada só para guardar o node escondido
		    		grupoArvoreAtual.addTransferencia(tf);
		    	return false;
			} else if (tr != null) {
				pnTiposNegocioCandidatosFracos.add( tr.getCheckBox() );

				bloqueio = true;
				tr.getCheckBox().setSelected( t.getCheckBox().isSelected());
				t.getCheckBox().setSelected( false ); //Retira selected do node que foi retirado da lista
				bloqueio = false;

				tr.getCheckBox().setEnabled( ((ConjuntoTiposNegocioArvore)tr.getQuemFoitrazido().getElemento()).getGrupoAtual() == null || 
						((ConjuntoTiposNegocioArvore)tr.getQuemFoitrazido().getElemento()).getGrupoAtual() == tr.getQuemFoitrazido().getGrupoArvore());
				tr.getCheckBox().setText(tr.getQuemFoitrazido().getElemento().toString());
				if (!tr.getCheckBox().isEnabled()) {
					tr.getCheckBox().setText(tr.getCheckBox().getText() + " (Added to " + ((ConjuntoTiposNegocioArvore)tr.getQuemFoitrazido().getElemento()).getGrupoAtual() + ")");
				}

				DefaultMutableTreeNode node = new DefaultMutableTreeNode( tr.getQuemFoitrazido()  );
				tr.getQuemFoitrazido().setNode( node );
		    	treeModel.insertNodeInto( node, grupoArvoreAtual.getNodeGrupoArvore(), grupoArvoreAtual.getNodeGrupoArvore().getChildCount());

		    	grupoArvoreAtual.removeTransferenciaEscondida(tr);
		    	
		    	if (tr.getQuemTrouxe() != null)
		        	grupoArvoreAtual.addTransferencia(tr);
		    	
		    	return false;
			}
			
			// Nothing was revived, so the current group may have held this set only by import.
			ConjuntoTiposNegocioArvore cAux = (ConjuntoTiposNegocioArvore) t.getQuemFoitrazido().getElemento();
			
			// Se o conjunto pro qual aponta foi importado pelo grupo
			if (cAux.getGrupoAtual() == grupoArvoreAtual) {
				boolean achou = false;
				
				// Procura o node do conjunto dentre os fortes e fracos do grupo original
				for (int i=0; i < grupoArvoreAtual.getQuantidadeCandidatosFortes(); i++) {
					ConjuntoTiposNegocioArvore conjunto = (ConjuntoTiposNegocioArvore) grupoArvoreAtual.getConjuntoCandidatoForteArvoreAt(i);
					
					if (conjunto == cAux) {
						achou = true;
						break;
					} 
				}
				
				if (!achou) {
					for (int i=0; i < grupoArvoreAtual.getQuantidadeCandidatosFracos(); i++) {
						ConjuntoTiposNegocioArvore conjunto = (ConjuntoTiposNegocioArvore) grupoArvoreAtual.getConjuntoCandidatoFracoArvoreAt(i);
						
						if (conjunto == cAux) {
							achou = true;
							break;
						} 
					}
				}
				
				// Se o node não pertence ao grupo inicial, então tira a importação que o grupo tinha dele
				if (!achou)
					cAux.setGrupoAtual((GrupoArvore)((NoArvore)nodeOrigem.getUserObject()).getGrupoArvore());
				return true;
			}
			
			return true;
		}
		
		/**
		 * Adds a transfer's node to grupoOriginal without showing a set twice. When the bringer's
		 * base is in that group, the node is inserted directly and no transfer is recorded.
		 * Otherwise an existing child of the same set decides: a weak child is replaced by an
		 * incoming strong node, and any other existing child leaves the transfer stored hidden. A
		 * set not yet present gets a node and a visible transfer.
		 */
		private void insereTransferenciaGrupo(Transferencia t, GrupoArvore grupoOriginal) {
			boolean ehCandidatoFraco = false;
			boolean achou = false;
			DefaultMutableTreeNode node = null;
			NoArvore no = null;
			
			// Se o elemento que originou o node é do próprio grupo, o node é inserido diretamente no grupo
			if (t.getQuemTrouxe().getBase().getGrupoArvore() == grupoOriginal) {
				DefaultMutableTreeNode node2 = new DefaultMutableTreeNode( t.getQuemFoitrazido() );
				t.getQuemFoitrazido().setNode( node2 );
		    	treeModel.insertNodeInto( node2, grupoOriginal.getNodeGrupoArvore(), grupoOriginal.getNodeGrupoArvore().getChildCount());
				return;
			}
			
			for (int i=0; i < grupoOriginal.getNodeGrupoArvore().getChildCount(); i++) {
				node = (DefaultMutableTreeNode) grupoOriginal.getNodeGrupoArvore().getChildAt(i);
				no = (NoArvore) node.getUserObject();
				
				if (no.getElemento() == t.getQuemFoitrazido().getElemento()) {
					achou = true;
					
					if (no.getTipoNode() == 4) {
						ehCandidatoFraco = true;
					}
					// Only the first child with the same set is considered.
					break;
				} 
			}
			
			if (t.getQuemFoitrazido().getTipoNode() == 3 && ehCandidatoFraco) {
				// Este node tem transferência, e o node está nos Candidatos Fracos e passará a ser Forte.
				
				// Verifica se a transferência deve ser mostrada mesmo, ou apenas escondida. A transferência é mostrada porque o node
				// ainda não existe na árvore
				boolean achouAlguem = false;
				
				for (int j=0; j < grupoOriginal.getQuantidadeTransferencias(); j++) {
					Transferencia tf = grupoOriginal.getTransferenciaAt(j);

					if (tf.getQuemFoitrazido().getElemento() == t.getQuemFoitrazido().getElemento()) {
						achouAlguem = true;
						grupoOriginal.removeTransferencia( tf );
						grupoOriginal.addTransferenciaEscondida( tf );
					}
				}
				
				if (!achouAlguem) {
					// No earlier transfer showed the weak node, so an entry with no bringer is
					// stored hidden to keep it for later restoring; no is the matching child found
					// by the search loop.
					grupoOriginal.addTransferenciaEscondida( new Transferencia(null, no, new JCheckBox(no.getElemento().toString())) );
				}
				
				treeModel.removeNodeFromParent( node );
				grupoOriginal.addTransferencia(t);
				
				DefaultMutableTreeNode node2 = new DefaultMutableTreeNode( t.getQuemFoitrazido() );
				t.getQuemFoitrazido().setNode( node2 );
		    	treeModel.insertNodeInto( node2, grupoOriginal.getNodeGrupoArvore(), grupoOriginal.getNodeGrupoArvore().getChildCount());
			} else if (achou) {
				// Neste caso updatar a lista de escondidos
				grupoOriginal.addTransferenciaEscondida(t);
			} else {
				// Neste caso vai mostrar, pois não existia na árvore ainda
				DefaultMutableTreeNode node2 = new DefaultMutableTreeNode( t.getQuemFoitrazido() );
				t.getQuemFoitrazido().setNode( node2 );
		    	treeModel.insertNodeInto( node2, grupoOriginal.getNodeGrupoArvore(), grupoOriginal.getNodeGrupoArvore().getChildCount());
				grupoOriginal.addTransferencia(t);
			}
		}
	}

	/**
	 * Copies the edited name, passed through GeradorInterface.normalizaString, into the shown
	 * group when the field loses focus; the repaint lets the group node show the new name.
	 */
	private class TextFieldHandler implements FocusListener {
		public void focusLost( FocusEvent evt ) {
			if (evt.getSource() == edNomeGrupo) {
				if (grupoArvoreAtual != null) {
					grupoArvoreAtual.setNome( 
							GeradorInterface.normalizaString(edNomeGrupo.getText()) );
					arvore.repaint();
				}
			}
		}

		public void focusGained(FocusEvent e) {}
	}

}
