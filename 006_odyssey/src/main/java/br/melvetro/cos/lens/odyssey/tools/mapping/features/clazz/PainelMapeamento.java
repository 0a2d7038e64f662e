package br.melvetro.cos.lens.odyssey.tools.mapping.features.clazz;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.clazz.Atributo;
import br.melvetro.cos.lens.odyssey.model.clazz.Metodo;
import br.melvetro.cos.lens.odyssey.model.clazz.ModeloClasse;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.model.generic.NoPacote;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

public class PainelMapeamento extends JPanel {

	private JTree arvore;
	private DefaultTreeModel treeModel;
	private DefaultMutableTreeNode topo;
	private JPanel pnDireita;

    public PainelMapeamento(){
        super(new BorderLayout());
        setBackground(Color.white);

        // The divider starts 200 pixels from the left, giving the tree that width.
        JSplitPane pnPrincipal = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        pnPrincipal.setDividerLocation(200);

        //Cria o painel da direita
        pnDireita = new JPanel(new BorderLayout());
        pnDireita.setBackground(Color.WHITE);
		pnDireita.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        
        // criar o topo
		NoArvore no = new NoArvore("Mapping", 0, true, treeModel);
		topo = new DefaultMutableTreeNode(no);
		// Each NoArvore keeps a link back to the tree node that wraps it. It is set before the
		// node goes into the model, and the same is done for every node below.
		no.setNode(topo);
		treeModel = new DefaultTreeModel(topo);
    	
        //inicializa a arvore de conteudos
        arvore = new JTree(treeModel);
		// The "JTree.lineStyle" client property only changes how the Metal look and feel draws
		// tree lines; other look and feels ignore it.
		arvore.putClientProperty("JTree.lineStyle","Angled");
		arvore.setCellRenderer(new RendererArvore ());
     	arvore.getSelectionModel().setSelectionMode
     					(TreeSelectionModel.SINGLE_TREE_SELECTION);


    	// Listen for changes in the selection
    	arvore.addTreeSelectionListener(new TreeSelectionListener(){
			 		public void valueChanged(TreeSelectionEvent event) {
			 			DefaultMutableTreeNode node = (DefaultMutableTreeNode)arvore.getLastSelectedPathComponent();
			  				// The value is null when the selection is cleared, for example after
			  				// the tree is rebuilt. Level 0 is the "Mapping" root, which opens no
			  				// edit panel.
			  				if (node != null && node.getLevel() != 0) {
							NoArvore n = (NoArvore) node.getUserObject();
							edita(n);
						}
			 		}
		});
   	 	
        pnPrincipal.add (new JScrollPane(arvore));
        pnPrincipal.add(pnDireita);
        add(pnPrincipal, BorderLayout.CENTER);
	    
    }

    /**
     * Rebuilds the whole tree from the selected domain's classes and packages. Each listed element
     * gets a node under the root, with item nodes (type 2) beneath it for each mapping step that
     * applies.
     */
    public void processaClasses(){

		Vector todasSelecionadas = Ambiente.getInstancia().getDominioSelecionado().pegaClasses();
		Vector todosSelecionados = Ambiente.getInstancia().getDominioSelecionado().pegaPacotes();
	    NoClasse classe;
	    NoPacote pacote;

	    // Creating classes list
		TreeSet treeClasse = new TreeSet(new Comparator<NoClasse>() {

		    // Identifier 302 sorts before every other class. For example, 302 against any other
		    // gives 0 - 1 = -1, so it comes first.
		    private int translate_priority (NoClasse classe) {
				switch (classe.getIdentificador()) {
				    case 302:
				        return(0);
				    default:
				       return(1);
				}
		    }

			// The order is priority, then name, then namespace text. The TreeSet keeps only one of
			// any elements that compare equal, so two classes matching on all three keys show up
			// once.
			public int compare (NoClasse c1, NoClasse c2) {
			    int order = translate_priority(c1) - translate_priority(c2);
			    if (order != 0) return(order);

			    order = c1.getNome().compareTo(c2.getNome());
			    if (order != 0) return(order);

			    return(c1.getNamespaceToString().compareTo(c2.getNamespaceToString()));
			}
	    });

	    // Creating packages list
		TreeSet treePacotes = new TreeSet(new Comparator<NoPacote>() {

		    // Identifier 105 sorts before every other package; the rest of the order matches the
		    // class comparator.
		    private int translate_priority (NoPacote pacote) {
				switch (pacote.getIdentificador()) {
				    case 105:
				        return(0);
				    default:
				       return(1);
				}
		    }

			public int compare (NoPacote p1, NoPacote p2) {
			    int order = translate_priority(p1) - translate_priority(p2);
			    if (order != 0) return(order);

			    order = p1.getNome().compareTo(p2.getNome());
			    if (order != 0) return(order);

			    return(p1.getNamespaceToString().compareTo(p2.getNamespaceToString()));
			}
	    });

        // Sorting casts every element. Anything in these vectors that is not a NoClasse or
        // NoPacote throws ClassCastException here.
        treeClasse.addAll(todasSelecionadas);
        treePacotes.addAll(todosSelecionados);

        // removeAllChildren fires no model event. setRoot then fires a structure change so the
        // JTree drops its old rows.
        topo.removeAllChildren();
        treeModel.setRoot(topo);

        for (Iterator it_classes = treeClasse.iterator(); it_classes.hasNext();) {

             classe = (NoClasse)it_classes.next();

			// Only classes whose parent is a ModeloClasse or a NoPacote are listed; the rest are
			// skipped.
			if ((classe.getPai() instanceof ModeloClasse) ||
			(classe.getPai() instanceof NoPacote))
			{
				NoArvore no1 = new NoArvore(classe, 1, true, treeModel);
				DefaultMutableTreeNode n1 = new DefaultMutableTreeNode(no1);
				no1.setNode(n1);
				treeModel.insertNodeInto(n1, topo, topo.getChildCount());
				int key = 0;

				/////////////////	Feature_Conceitual	//////////////////
				NoArvore noReq = null;
				// Only identifier 302 gets a request node. For any other class noReq stays null,
				// and the items below receive null as their prerequisite.
				if (classe.getIdentificador() == 302) {
					noReq = new NoArvore(new Integer(1), 2,
												true, treeModel);
					noReq.addParametro("new Conceptual Feature");
					DefaultMutableTreeNode nReq = new DefaultMutableTreeNode(noReq);
					noReq.setNode(nReq);
					treeModel.insertNodeInto(nReq, n1, n1.getChildCount());

					Atributo atributos[] = classe.getAtributos();
					for (int i=0; i < atributos.length; i++) {
						Atributo atributo = atributos[i];
						NoArvore no2 = new NoArvore (atributo, 3, true, treeModel);
						DefaultMutableTreeNode n2 = new DefaultMutableTreeNode(no2);
						no2.setNode(n2);
						// Attribute nodes go under the root, after their class, not beneath it.
						treeModel.insertNodeInto(n2, topo, topo.getChildCount());

						// noReq is reassigned each pass. The later addPreRequisito calls therefore
						// get the last one created: the last method's, else the last attribute's,
						// else the class-level one.
						noReq = new NoArvore(new Integer(2), 2,
													true, treeModel);
						noReq.addParametro("new Conceptual Feature");
						nReq = new DefaultMutableTreeNode(noReq);
						noReq.setNode(nReq);
						treeModel.insertNodeInto(nReq, n2, n2.getChildCount());
					}

					Metodo metodos[] = classe.getMetodos();
					for (int i=0; i < metodos.length; i++) {
						Metodo metodo = metodos[i];
						NoArvore no2 = new NoArvore (metodo, 4, true, treeModel);
						DefaultMutableTreeNode n2 = new DefaultMutableTreeNode(no2);
						no2.setNode(n2);
						// Method nodes, like attribute nodes, are added to the root.
						treeModel.insertNodeInto(n2, topo, topo.getChildCount());

						noReq = new NoArvore(new Integer(6), 2,
													true, treeModel);
						noReq.addParametro("new Functional Feature");
						nReq = new DefaultMutableTreeNode(noReq);
						noReq.setNode(nReq);
						treeModel.insertNodeInto(nReq, n2, n2.getChildCount());
					}
				}


				// Caso o nodo seja opcional, devemos inserir um novo filho informando isso.
				NoArvore noFilho1;
				DefaultMutableTreeNode nFilho1;
				if (!classe.isMandatory()) {
					noFilho1 = new NoArvore(new Integer(3), 2, true, treeModel);
					nFilho1 = new DefaultMutableTreeNode(noFilho1);
					noFilho1.setNode(nFilho1);
					noFilho1.addPreRequisito(noReq);	//dependencia, pai deve ser criado primeiro
					treeModel.insertNodeInto(nFilho1, n1, n1.getChildCount());
				}

				// verifica relacionamento de composicao. Isso significa que ha multiplicidade
				Vector v = classe.getLigacoes(101);
				// Links of kind 101 add two items: a type 4, and a type 8 built with false and
				// carrying the parameter true.
				if (v.size() > 0) {
					// Criamos o item informando que ele deve tornar a multiplicidade determinada
					noFilho1 = new NoArvore(new Integer(4), 2, true, treeModel);
					nFilho1 = new DefaultMutableTreeNode(noFilho1);
					noFilho1.setNode(nFilho1);
					noFilho1.addPreRequisito(noReq);	//dependencia, pai deve ser criado primeiro
					treeModel.insertNodeInto(nFilho1, n1, n1.getChildCount());

					// E vamos manter criacao de referencia (default)
					noFilho1 = new NoArvore(new Integer(8), 2, false, treeModel);
					nFilho1 = new DefaultMutableTreeNode(noFilho1);
					noFilho1.setNode(nFilho1);
					noFilho1.addParametro(true);
					noFilho1.addPreRequisito(noReq);	//dependencia, pai deve ser criado primeiro
					treeModel.insertNodeInto(nFilho1, n1, n1.getChildCount());


				}

				// verifica relacionamento de associacao.
				DefaultMutableTreeNode nPai = null;
				// Links of kinds 102 and 303 each add a type 5 item. A class with both gets two
				// type 5 children.
				v = classe.getLigacoes(102);
				if (v.size() > 0) {
					// Criamos o item informando que ele deve tornar a ligacao bidirecional
					noFilho1 = new NoArvore(new Integer(5), 2, true, treeModel);
					noFilho1.addParametro(new Boolean (true));
					nFilho1 = new DefaultMutableTreeNode(noFilho1);
					noFilho1.setNode(nFilho1);
					noFilho1.addPreRequisito(noReq);	//dependencia, pai deve ser criado primeiro
					treeModel.insertNodeInto(nFilho1, n1, n1.getChildCount());
				}

				// verifica relacionamento outra classe depende de mim.
				nPai = null;
				// Kind 104 adds a type 4 item even if kind 101 already added one.
				v = classe.getLigacoes(104);
				if (v.size() > 0) {
					// Criamos o item informando que ele deve tornar a multiplicidade determinada
					noFilho1 = new NoArvore(new Integer(4), 2, true, treeModel);
					nFilho1 = new DefaultMutableTreeNode(noFilho1);
					noFilho1.setNode(nFilho1);
					noFilho1.addPreRequisito(noReq);	//dependencia, pai deve ser criado primeiro
					treeModel.insertNodeInto(nFilho1, n1, n1.getChildCount());
				}


				// verifica se este nodo e' uma EXTENSAO. Caso positivo, devemos fazer ele realizar sua tarefa.
				nPai = null;
				v = classe.getLigacoes(303);
				if (v.size() > 0) {
					// Criamos o item informando que ele deve tornar a ligacao bidirecional
					noFilho1 = new NoArvore(new Integer(5), 2, true, treeModel);
					noFilho1.addParametro(new Boolean (true));
					nFilho1 = new DefaultMutableTreeNode(noFilho1);
					noFilho1.setNode(nFilho1);
					noFilho1.addPreRequisito(noReq);	//dependencia, pai deve ser criado primeiro
					treeModel.insertNodeInto(nFilho1, n1, n1.getChildCount());
				}

				// verifica se este nodo e' uma AGREGACAO. Caso positivo, devemos fazer ele criar um vetor,
				nPai = null;
				// A class inside a package gets a type 9 item.
				if (classe.getPai() instanceof NoPacote) {
					noFilho1 = new NoArvore(new Integer(9), 2, true, treeModel);
					noFilho1.addParametro(new Boolean (true));
					nFilho1 = new DefaultMutableTreeNode(noFilho1);
					noFilho1.setNode(nFilho1);
					noFilho1.addPreRequisito(noReq);	//dependencia, pai deve ser criado primeiro
					treeModel.insertNodeInto(nFilho1, n1, n1.getChildCount());
				}

			}
		}

        for (Iterator it_pacotes = treePacotes.iterator(); it_pacotes.hasNext();) {

             pacote = (NoPacote)it_pacotes.next();

			if ((pacote.getPai() instanceof ModeloClasse) ||
			(pacote.getPai() instanceof NoPacote))
			{
				NoArvore no1 = new NoArvore(pacote, 5, true, treeModel);
				DefaultMutableTreeNode n1 = new DefaultMutableTreeNode(no1);
				no1.setNode(n1);
				treeModel.insertNodeInto(n1, topo, topo.getChildCount());
				int key = 0;

				/////////////////	Pacote_Conceitual	//////////////////
				NoArvore noReq = null;

				// Only identifier 105 gets the type 7 request. For other packages noReq stays null
				// for every item below.
				if (pacote.getIdentificador() == 105) {
					noReq = new NoArvore(new Integer(7), 2,
												true, treeModel);
					noReq.addParametro("new Conceptual Feature");
					DefaultMutableTreeNode nReq = new DefaultMutableTreeNode(noReq);
					noReq.setNode(nReq);
					treeModel.insertNodeInto(nReq, n1, n1.getChildCount());
				}


				// Caso o nodo seja opcional, devemos inserir um novo filho informando isso.
				NoArvore noFilho1;
				DefaultMutableTreeNode nFilho1;
				if (!pacote.isMandatory()) {
					noFilho1 = new NoArvore(new Integer(3), 2, true, treeModel);
					nFilho1 = new DefaultMutableTreeNode(noFilho1);
					noFilho1.setNode(nFilho1);
					noFilho1.addPreRequisito(noReq);	//dependencia, pai deve ser criado primeiro
					treeModel.insertNodeInto(nFilho1, n1, n1.getChildCount());
				}

				// verifica relacionamento de composicao. Isso significa que ha multiplicidade
				Vector v = pacote.getLigacoes(101);
				if (v.size() > 0) {
					// Criamos o item informando que ele deve tornar a multiplicidade determinada
					noFilho1 = new NoArvore(new Integer(4), 2, true, treeModel);
					nFilho1 = new DefaultMutableTreeNode(noFilho1);
					noFilho1.setNode(nFilho1);
					noFilho1.addPreRequisito(noReq);	//dependencia, pai deve ser criado primeiro
					treeModel.insertNodeInto(nFilho1, n1, n1.getChildCount());

					// E vamos manter criacao de referencia (default)
					noFilho1 = new NoArvore(new Integer(8), 2, false, treeModel);
					nFilho1 = new DefaultMutableTreeNode(noFilho1);
					noFilho1.setNode(nFilho1);
					noFilho1.addParametro(true);
					noFilho1.addPreRequisito(noReq);	//dependencia, pai deve ser criado primeiro
					treeModel.insertNodeInto(nFilho1, n1, n1.getChildCount());


				}

				// verifica relacionamento de associacao.
				DefaultMutableTreeNode nPai = null;
				v = pacote.getLigacoes(102);
				if (v.size() > 0) {
					// Criamos o item informando que ele deve tornar a ligacao bidirecional
					noFilho1 = new NoArvore(new Integer(5), 2, true, treeModel);
					noFilho1.addParametro(new Boolean (true));
					nFilho1 = new DefaultMutableTreeNode(noFilho1);
					noFilho1.setNode(nFilho1);
					noFilho1.addPreRequisito(noReq);	//dependencia, pai deve ser criado primeiro
					treeModel.insertNodeInto(nFilho1, n1, n1.getChildCount());
				}

				// verifica relacionamento outra classe depende de mim.
				nPai = null;
				v = pacote.getLigacoes(104);
				if (v.size() > 0) {
					// Criamos o item informando que ele deve tornar a multiplicidade determinada
					noFilho1 = new NoArvore(new Integer(4), 2, true, treeModel);
					nFilho1 = new DefaultMutableTreeNode(noFilho1);
					noFilho1.setNode(nFilho1);
					noFilho1.addPreRequisito(noReq);	//dependencia, pai deve ser criado primeiro
					treeModel.insertNodeInto(nFilho1, n1, n1.getChildCount());
				}


				// verifica se este nodo e' uma EXTENSAO. Caso positivo, devemos fazer ele realizar sua tarefa.
				nPai = null;
				v = pacote.getLigacoes(303);
				if (v.size() > 0) {
					// Criamos o item informando que ele deve tornar a ligacao bidirecional
					noFilho1 = new NoArvore(new Integer(5), 2, true, treeModel);
					noFilho1.addParametro(new Boolean (true));
					nFilho1 = new DefaultMutableTreeNode(noFilho1);
					noFilho1.setNode(nFilho1);
					noFilho1.addPreRequisito(noReq);	//dependencia, pai deve ser criado primeiro
					treeModel.insertNodeInto(nFilho1, n1, n1.getChildCount());
				}

				// verifica se este nodo e' uma AGREGACAO. Caso positivo, devemos fazer ele criar um vetor,
				nPai = null;
				Vector itens = pacote.getItems();
				int i = 0;
				// At most one type 9 item comes from the contents: the loop stops at the first
				// class or package found.
				for (i=0;i<itens.size();i++) {
					if ((itens.get(i) instanceof NoClasse) ||
					(itens.get(i) instanceof NoPacote))
					{
						 noFilho1 = new NoArvore(new Integer(9), 2, true, treeModel);
							noFilho1.addParametro(new Boolean (true));
							nFilho1 = new DefaultMutableTreeNode(noFilho1);
							noFilho1.setNode(nFilho1);
							noFilho1.addPreRequisito(noReq);	//dependencia, pai deve ser criado primeiro
							treeModel.insertNodeInto(nFilho1, n1, n1.getChildCount());
							break;
					}
				}
				// This type 9 is added apart from the one above, so a nested package that holds
				// classes or packages gets two.
				if (pacote.getPai() instanceof NoPacote) {
					noFilho1 = new NoArvore(new Integer(9), 2, true, treeModel);
					noFilho1.addParametro(new Boolean (true));
					nFilho1 = new DefaultMutableTreeNode(noFilho1);
					noFilho1.setNode(nFilho1);
					noFilho1.addPreRequisito(noReq);	//dependencia, pai deve ser criado primeiro
					treeModel.insertNodeInto(nFilho1, n1, n1.getChildCount());
				}

			}
		}



	    // Expandindo a arvore...
	    for (int i = 0; i < arvore.getRowCount(); i++) {

			arvore.expandRow(i);
	    }



    }
    
	class RendererArvore extends DefaultTreeCellRenderer {


	 	private ImageIcon iconeCandidatoForte = (ImageIcon) Icone.getInstancia().getIcone("icones/business/tipo_negocio_candidato_forte.gif");
	 	private ImageIcon iconeCandidatoFraco = (ImageIcon) Icone.getInstancia().getIcone("icones/business/tipo_negocio_candidato_fraco.gif");
	 	private ImageIcon iconeCandidatoIncluido = (ImageIcon) Icone.getInstancia().getIcone("icones/classe/classe.gif");
	 	private ImageIcon iconeCandidatoRetirado = (ImageIcon) Icone.getInstancia().getIcone("icones/genericos/remover.gif");


		public RendererArvore() {
		}

        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,boolean expanded,
							boolean leaf, int row, boolean hasFocus) {
 			// The default renderer sets text, colours and icons first. The branches below only
 			// replace the icon.
 			super.getTreeCellRendererComponent(tree, value, selected,expanded, leaf, row,hasFocus);


			DefaultMutableTreeNode no = (DefaultMutableTreeNode)value;
			// Every node in this tree is expected to hold a NoArvore; any other user object throws
			// ClassCastException.
			NoArvore obj = (NoArvore)no.getUserObject();

			// Se for classe ...
			if (obj.getTipoNode() == 1) {
				NoClasse classe = (NoClasse)obj.getElemento();
				ImageIcon icon = null;
				// A class node whose identifier is not 302 gets a null icon, so it is drawn with
				// none.
				switch (classe.getIdentificador()) {
				    case 302:
			    		icon = (ImageIcon) Icone.getInstancia().getIcone("icones/classe/classe.gif");
			        	break;
			    	default:
			        	break;
				}
                setIcon(icon);
	        }

			if (obj.getTipoNode() == 2) {
				// Status 0 shows strong or weak depending on isRecommended; 1 and 2 have their own
				// icons. Any other status keeps the default icon.
				switch (obj.getStatus()) {
			    	case 0:
                        if (obj.isRecommended()) {
                           setIcon(iconeCandidatoForte);
                        } else {
                           setIcon(iconeCandidatoFraco);
                        }
			        	 break;
			    	case 1:
			    	 	setIcon(iconeCandidatoIncluido);
			    	 break;
			    	case 2:
			    	 	setIcon(iconeCandidatoRetirado);
			         	break;
			    	default:
			         	break;
				}
	        }

			if (obj.getTipoNode() == 3) {
				Atributo atributo = (Atributo)obj.getElemento();

     			setIcon((ImageIcon) Icone.getInstancia().getIcone("icones/classe/atributo.gif"));


	        }

			if (obj.getTipoNode() == 4) {
				Metodo metodo = (Metodo)obj.getElemento();
   				setIcon((ImageIcon) Icone.getInstancia().getIcone("icones/classe/operacao.gif"));
	        }

			if (obj.getTipoNode() == 5) {
				NoPacote pacote = (NoPacote)obj.getElemento();
				setIcon((ImageIcon) Icone.getInstancia().getIcone("icones/genericos/pacote.gif"));

	        }

            return this;
        }
    }
	
	


	/**
	 * Pega o nó raiz da arvore.
	 * O nó raiz é o nó pai.
	 *
	 */
	public DefaultMutableTreeNode getRaiz() {
		// This is the live root, so changes made through it alter the displayed tree.
		return (topo);
	}

    private void edita(NoArvore no) {
        // Each selection replaces the right-hand panel's content with the editor of the chosen
        // node.
        pnDireita.removeAll();
        pnDireita.add(BorderLayout.CENTER, no.getPainelEdicao());
        // updateUI makes the panel lay out and repaint with its new child.
        pnDireita.updateUI();
    }

}
