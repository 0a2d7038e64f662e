/*
 * Builds a two-pane mapping view: a tree on the left lists the selected domain's features, and the
 * right pane shows the editor of whichever non-root node is selected. processaFeatures clears and
 * refills the tree from the current domain, sorting the features and giving each one child
 * candidate nodes chosen from its identifier, profile, links, composition rules and mandatory and
 * variability flags. Selection events pass the chosen node's editing panel to the right pane
 * through edita. The inner renderer picks each row's icon from the node kind, the feature
 * identifier or the candidate status. The root node topo is created once and reused by every
 * rebuild.
 */
package br.melvetro.cos.lens.odyssey.tools.mapping.business;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.model.clazz.LigAssociacao;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.NotationManager;
import br.melvetro.cos.lens.odyssey.model.feature.PerfilOdysseyFEX;
import br.melvetro.cos.lens.odyssey.tools.application.CompositionRuleManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.Collection;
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

public class PainelMapeamento extends JPanel
{
	private JTree arvore;
	private DefaultTreeModel treeModel;
	/**
	 * Root node, created once in the constructor and reused by every rebuild; getRaiz hands out
	 * this same instance.
	 */
	private DefaultMutableTreeNode topo;
	/**
	 * Right-hand container whose single child is replaced on each selection.
	 */
	private JPanel pnDireita;

	public PainelMapeamento()
	{
		super(new BorderLayout());
		this.setBackground(Color.white);
		JSplitPane divisor = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		divisor.setDividerLocation(200);
		pnDireita = new JPanel(new BorderLayout());
		pnDireita.setBackground(Color.WHITE);
		pnDireita.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

		NoArvore noRaiz = new NoArvore ("Mapping", 0, true, this.treeModel);
		this.topo = new DefaultMutableTreeNode(noRaiz);
		noRaiz.setNode(this.topo);

		this.treeModel = new DefaultTreeModel(this.topo);
		this.arvore = new JTree(this.treeModel);
		this.arvore.putClientProperty("JTree.lineStyle", "Angled");
		this.arvore.setCellRenderer(new RendererArvore());
		arvore.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		arvore.addTreeSelectionListener(new TreeSelectionListener()
		{
			public void valueChanged(TreeSelectionEvent e)
			{
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) arvore.getLastSelectedPathComponent();
				// Level 0 is the root, which has no editor, so selecting it or clearing the
				// selection (null node) leaves the right pane unchanged.
				if (node!=null && node.getLevel()!=0)
				{
					NoArvore noEdicao= (NoArvore) node.getUserObject();
					edita(noEdicao);
				}
			}
		});
		divisor.add(new JScrollPane(this.arvore));
		divisor.add(this.pnDireita);
		this.add(divisor, BorderLayout.CENTER);
	}

	public void processaFeatures()
	{
		Vector features = Ambiente.getInstancia().getDominioSelecionado().pegaFeatures();
		// Ordena as features
		// Usando o TreeSet para atingir este objetivo!
		// Criar a classe interna para fazer a ordenação de forma correta
		TreeSet setFeatures = new TreeSet(new Comparator<FeatureBase>()
		{
			/**
			 * Estabelecer prioridade de processamento para meta-classes
			 */
			private int translate_priority(FeatureBase f)
			{
				// Identifiers 703 and 705 get priority 0 and every other identifier gets 1, so
				// those two kinds sort ahead of all others.
				switch(f.getIdentificador())
				{
					case 703: // conceitual
					case 705: // entidade
						return 0;
					default:
						return 1;
				}
			}

			/**
			 * Função de comparação simples
			 */
			 public int compare( FeatureBase o1, FeatureBase o2)
			 {
				// The priority difference is -1, 0 or 1; e.g. a 705 feature named "Zeta" against a
				// 702 feature named "Alpha" gives 0 - 1 = -1, so Zeta comes first despite its
				// name.
				int rc = translate_priority(o1) - translate_priority(o2);
				if (rc != 0)
					return rc;
				rc = o1.getNome().compareTo(o2.getNome());
				if (rc != 0)
					return rc;
				// Namespace is the last tie-break; two features with equal priority, name and
				// namespace compare as 0, and the TreeSet keeps only the first one added, so such
				// duplicates never reach the tree.
				return o1.getNamespaceToString().compareTo(o2.getNamespaceToString());
			 }
		});
		// The comparator casts every element to FeatureBase, so addAll throws ClassCastException
		// if the vector holds anything else.
		setFeatures.addAll(features);
		// Enquanto tiver features
		topo.removeAllChildren();
		// The children were removed straight from the node, not through the model, so setRoot is
		// called to make the model announce a full structure change and the JTree drop its old
		// rows.
		this.treeModel.setRoot(topo);
		for(Iterator i = setFeatures.iterator(); i.hasNext(); )
		{
			FeatureBase f = (FeatureBase)i.next();
			// When true, the feature gets one fixed child node instead of the candidate nodes
			// built below; identifiers 702, 710, 711, 712, 724 and 725 always set it.
			boolean nodeEditado=false;
			if(f.getIdentificador()==702) // Sempre candidata
				nodeEditado=true;
			if(f.getIdentificador()==711) // Sempre candidata
				nodeEditado=true;
			if(f.getIdentificador()==710) // Sempre candidata
				nodeEditado=true;
			if(f.getIdentificador()==712) // Sempre candidata
				nodeEditado=true;
			// The profile is checked only under notation 0: an undefined profile drops the feature
			// from the tree, because continue skips node creation. An organizational profile on a
			// feature whose type is 702 or 703 also sets nodeEditado.
			if(NotationManager.getInstancia().getCurrentNotation()==0)
			{
				PerfilOdysseyFEX perfilOdy= (PerfilOdysseyFEX)f.getPerfil();
				if(!perfilOdy.isDefined())
					continue; // Escolha ignorada
				if(f.getTipoFeature()==702 || f.getTipoFeature()==703)
				{
					if(perfilOdy.isOrganizational())// Sempre candidata
						nodeEditado=true;
				}
			}
			if(f.getIdentificador()==725) // Sempre candidata
				nodeEditado=true;
			if(f.getIdentificador()==724) // Sempre candidata
				nodeEditado=true;
			// The feature node is appended at the end of the root, so the tree order follows the
			// sorted set. Each NoArvore receives its wrapping tree node through setNode, which
			// later code such as getNode().removeFromParent relies on.
			NoArvore noFeature = new NoArvore(f, 1, true, this.treeModel);
			DefaultMutableTreeNode noMutavelFeature = new DefaultMutableTreeNode(noFeature);
			noFeature.setNode(noMutavelFeature);
			this.treeModel.insertNodeInto(noMutavelFeature, this.topo, this.topo.getChildCount());
			if(!nodeEditado)
			{
				DefaultMutableTreeNode nodeTipoNegocio=null;
				// The business-type candidate (element 2) is created first because candidates 3 to
				// 7 below each list it as a prerequisite.
				NoArvore noTipoNegocio = new NoArvore(new Integer(2), 2, true, this.treeModel);
				nodeTipoNegocio = new DefaultMutableTreeNode(noTipoNegocio);
				noTipoNegocio.setNode(nodeTipoNegocio);
				noTipoNegocio.addParametro("new Business Type");
				this.treeModel.insertNodeInto(nodeTipoNegocio, noMutavelFeature, noMutavelFeature.getChildCount());
				// The variability candidate (element 3) is added only when the variability type is
				// non-zero.
				if(f.getTipoVariabilidade()!=0)
				{
					NoArvore noVariabilidade = new NoArvore(new Integer(3), 2, true, this.treeModel);
					DefaultMutableTreeNode nodeVariabilidade = new DefaultMutableTreeNode(noVariabilidade);
					noVariabilidade.setNode(nodeVariabilidade);
					noVariabilidade.addPreRequisito(noTipoNegocio);
					this.treeModel.insertNodeInto(nodeVariabilidade, noMutavelFeature, noMutavelFeature.getChildCount());
				}
				// Scans the feature's links of kind 101 and stops at the first association whose
				// two ends both have identifier 703 or 705; only then is candidate 4 added.
				Vector vLigaFeatures = f.getLigacoes(101);
				boolean existeConceitualConceitual=false;
				for(Iterator li = vLigaFeatures.iterator(); li.hasNext(); )
				{
					LigAssociacao la = (LigAssociacao)li.next();
					FeatureBase fOrigem= (FeatureBase)la.getOrigem();
					FeatureBase fDestino= (FeatureBase)la.getDestino();
					if( (fOrigem.getIdentificador()==705 || fOrigem.getIdentificador()==703) && (fDestino.getIdentificador()==705 || fDestino.getIdentificador()==703))
					{
						existeConceitualConceitual=true;
						break;
					}
				}
				if(existeConceitualConceitual)
				{
					NoArvore noLinkFeatures = new NoArvore( new Integer(4), 2, true, this.treeModel);
					DefaultMutableTreeNode nodeLinkfeatures = new DefaultMutableTreeNode(noLinkFeatures);
					noLinkFeatures.setNode(nodeLinkfeatures);
					noLinkFeatures.addPreRequisito(noTipoNegocio);
					this.treeModel.insertNodeInto(nodeLinkfeatures, noMutavelFeature, noMutavelFeature.getChildCount());
				}
				// Candidates 5 and 6 appear only when the composition-rule manager returns a
				// non-null, non-empty collection for this feature; only the inclusive candidate
				// gets a Boolean true parameter.
				Collection inclusiveCompositionRules = CompositionRuleManager.getInstancia().getInclusiveCompositionRules(f);
				NoArvore noTipoNegocioInc =null;
				if(inclusiveCompositionRules!=null && inclusiveCompositionRules.size()>0)
				{
					noTipoNegocioInc = new NoArvore(new Integer(5), 2, true, this.treeModel);
					DefaultMutableTreeNode nodeInclusiveRule = new DefaultMutableTreeNode(noTipoNegocioInc);
					noTipoNegocioInc.setNode(nodeInclusiveRule);
					noTipoNegocioInc.addPreRequisito(noTipoNegocio);
					noTipoNegocioInc.addParametro(new Boolean(true));
					this.treeModel.insertNodeInto(nodeInclusiveRule, noMutavelFeature, noMutavelFeature.getChildCount());
				}
				Collection exclusiveCompositionRules = CompositionRuleManager.getInstancia().getExclusiveCompositionRules(f);
				NoArvore noTipoNegocioEx=null;
				if(exclusiveCompositionRules!=null && exclusiveCompositionRules.size()>0)
				{
					noTipoNegocioEx = new NoArvore(new Integer(6), 2, true, this.treeModel);
					DefaultMutableTreeNode nodeExclusiveRule = new DefaultMutableTreeNode(noTipoNegocioEx);
					noTipoNegocioEx.setNode(nodeExclusiveRule);
					noTipoNegocioEx.addPreRequisito(noTipoNegocio);
					this.treeModel.insertNodeInto(nodeExclusiveRule, noMutavelFeature, noMutavelFeature.getChildCount());
				}
				NoArvore noOpcional=null;
				// Features that are not mandatory get candidate 7.
				if(!f.isMandatory())
				{
					noOpcional = new NoArvore(new Integer(7), 2, true, this.treeModel);
					DefaultMutableTreeNode nodeOpcional = new DefaultMutableTreeNode(noOpcional);
					noOpcional.setNode(nodeOpcional);
					noOpcional.addPreRequisito(noTipoNegocio);
					this.treeModel.insertNodeInto(nodeOpcional, noMutavelFeature, noMutavelFeature.getChildCount());
				}
				NoArvore noCategoriaFeature=null;
				PerfilOdysseyFEX perfilOdysseyFEX= (PerfilOdysseyFEX )f.getPerfil();
				// Category 1 replaces the business-type candidate: it gets status 1 and is
				// detached from the feature node, then candidate 8 is appended. Candidates 3 to 7
				// still name the detached node as their prerequisite.
				if(perfilOdysseyFEX.getCategoria()==1)
				{
					noCategoriaFeature = new NoArvore(new Integer(8), 2, false, this.treeModel);
					DefaultMutableTreeNode nodeCategoriaFeature = new DefaultMutableTreeNode(noCategoriaFeature);
					noCategoriaFeature.setNode(nodeCategoriaFeature);
					noTipoNegocio.setStatus(1);
					noTipoNegocio.getNode().removeFromParent();
					noCategoriaFeature.addParametro(new Boolean(true));
					this.treeModel.insertNodeInto(nodeCategoriaFeature, noMutavelFeature, noMutavelFeature.getChildCount());
				}
				// Candidate 9 needs a semantic link (kind 716) joining two 703/705 features and
				// also candidate 8 from this same feature, so a feature whose category is not 1
				// never gets it.
				boolean existeConceitualConceitualSemantica=false;
				Vector vLigacoesSemantica = f.getLigacoes(716);
				if(vLigacoesSemantica!=null)
				{
					for(Iterator li = vLigacoesSemantica.iterator(); li.hasNext(); )
					{
						LigacaoSemantica la = (LigacaoSemantica)li.next();
						FeatureBase fOrigem= (FeatureBase)la.getOrigem();
						FeatureBase fDestino= (FeatureBase)la.getDestino();
						if( (fOrigem.getIdentificador()==705 || fOrigem.getIdentificador()==703) && (fDestino.getIdentificador()==705 || fDestino.getIdentificador()==703))
						{
							existeConceitualConceitualSemantica=true;
							break;
						}
					}
				}
				if(existeConceitualConceitualSemantica && noCategoriaFeature!=null)
				{
					NoArvore noTipoSemantica = new NoArvore(new Integer(9), 2, false, this.treeModel);
					DefaultMutableTreeNode nodeTipoSemantica = new DefaultMutableTreeNode(noTipoSemantica);
					noTipoSemantica.setNode(nodeTipoSemantica);
					noTipoSemantica.addPreRequisito(noCategoriaFeature);
					this.treeModel.insertNodeInto(nodeTipoSemantica, noMutavelFeature, noMutavelFeature.getChildCount());
				}
			}
			else
			{
				// Fixed-child branch: identifiers 724 and 725 get element 10, and every other
				// fixed feature gets element 1.
				NoArvore nosNecesarios=null;
				if(f.getIdentificador()==724||f.getIdentificador()==725)
					nosNecesarios = new NoArvore(new Integer(10), 2, true, this.treeModel);
				else
					nosNecesarios = new NoArvore(new Integer(1), 2, true, this.treeModel);
				DefaultMutableTreeNode nodesnosNecessarios = new DefaultMutableTreeNode(nosNecesarios);
				nosNecesarios.setNode(nodesnosNecessarios);
				this.treeModel.insertNodeInto(nodesnosNecessarios, noMutavelFeature, noMutavelFeature.getChildCount());
			}
		}
		// getRowCount is read again on each pass, and expanding row r adds its children as later
		// rows, so the loop also reaches and expands nested nodes and leaves the whole tree open.
		for(int r=0; r<this.arvore.getRowCount();r++)
			this.arvore.expandRow(r);
	}

	/**
	 * Swaps the right pane content for the selected node's editor; updateUI makes the panel lay
	 * out and repaint again after the removal and addition.
	 */
	private void edita(NoArvore no)
	{
		this.pnDireita.removeAll();
		this.pnDireita.add(BorderLayout.CENTER ,no.getPainelEdicao());
		this.pnDireita.updateUI();
	}

	/**
	 * Returns the live root, not a copy; its children are cleared and rebuilt on every
	 * processaFeatures call.
	 */
	public DefaultMutableTreeNode getRaiz()
	{
		return this.topo;
	}

	/**
	 * Chooses each row's icon after the default renderer has set the text, colors and default
	 * icon.
	 */
	class RendererArvore extends DefaultTreeCellRenderer
	{
		private ImageIcon iconeCandidatoForte;
		private ImageIcon iconeCandidatoFraco;
		private ImageIcon iconeCandidatoIncluido;
		private ImageIcon iconeCandidatoRetirado;

		/**
		 * The four candidate-status icons are loaded once per renderer, while feature icons are
		 * fetched from Icone each time a row is rendered.
		 */
		public RendererArvore()
		{
			this.iconeCandidatoForte = (ImageIcon)Icone.getInstancia().getIcone("icones/business/tipo_negocio_candidato_forte.gif");
			this.iconeCandidatoFraco = (ImageIcon)Icone.getInstancia().getIcone("icones/business/tipo_negocio_candidato_fraco.gif");
			this.iconeCandidatoIncluido = (ImageIcon)Icone.getInstancia().getIcone("icones/business/tipo_negocio_candidato_incluido.gif");
			this.iconeCandidatoRetirado = (ImageIcon)Icone.getInstancia().getIcone("icones/business/tipo_negocio_retirado.gif");
		}

		public Component getTreeCellRendererComponent( JTree arvore, Object value, boolean sel, boolean expandido, boolean folha, int linha, boolean focado )
		{
			super.getTreeCellRendererComponent( arvore, value, sel, expandido, folha, linha, focado);
			DefaultMutableTreeNode mutavel = (DefaultMutableTreeNode) value;
			NoArvore no = (NoArvore) mutavel.getUserObject();
			// Kind 1 rows hold a FeatureBase; an identifier outside the listed cases sets a null
			// icon, so the row shows no icon.
			if(no.getTipoNode()==1)
			{
				FeatureBase f = (FeatureBase) no.getElemento();
				ImageIcon iconeAInserir=null;
				switch(f.getIdentificador())
				{
					case 710:
						iconeAInserir=(ImageIcon)Icone.getInstancia().getIcone("icones/features/feature_ambiente_operacional.gif");
						break;
					case 711:
						iconeAInserir=(ImageIcon)Icone.getInstancia().getIcone("icones/features/feature_tecnologia_dominio.gif");
						break;
					case 712:
						iconeAInserir=(ImageIcon)Icone.getInstancia().getIcone("icones/features/feature_tecnica_implementacional.gif");
						break;
					case 702:
						iconeAInserir=(ImageIcon)Icone.getInstancia().getIcone("icones/features/feature_funcional.gif");
						break;
					case 703:
						iconeAInserir=(ImageIcon)Icone.getInstancia().getIcone("icones/features/feature_conceitual.gif");
						break;
					case 704:
						iconeAInserir=(ImageIcon)Icone.getInstancia().getIcone("icones/features/feature_externa.gif");
						break;
					case 705:
						iconeAInserir=(ImageIcon)Icone.getInstancia().getIcone("icones/features/feature_entidade.gif");
						break;
					case 724:
						iconeAInserir=(ImageIcon)Icone.getInstancia().getIcone("icones/features/feature_contexto.gif");
						break;
					case 725:
						iconeAInserir=(ImageIcon)Icone.getInstancia().getIcone("icones/features/feature_entidadecontexto.gif");
						break;
				}
				this.setIcon(iconeAInserir);
			}
			// For kind 2 rows, status 0 shows the strong or weak candidate icon depending on
			// isRecommended, status 1 shows the included icon and status 2 shows
			// iconeCandidatoRetirado. Any other status keeps the default icon set by the
			// superclass.
			if(no.getTipoNode()==2)
			{
				switch(no.getStatus())
				{
					case 0:
						if(no.isRecommended())
							this.setIcon(this.iconeCandidatoForte);
						else
							this.setIcon(this.iconeCandidatoFraco);
						break;
					case 1:
						this.setIcon(this.iconeCandidatoIncluido);
						break;
					case 2:
						this.setIcon(this.iconeCandidatoRetirado);
						break;
				}
			}
			return this;
		}
	}
}
