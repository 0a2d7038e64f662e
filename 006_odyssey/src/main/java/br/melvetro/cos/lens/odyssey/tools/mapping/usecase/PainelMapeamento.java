/*
 * Builds a Swing panel with a tree of features on the left and an editing area on the right, used
 * to review candidate mapping scenarios. processaFeatures reads the selected domain's features
 * from Ambiente, sorts them and rebuilds the tree. Each feature gets a level-1 node, with level-2
 * scenario nodes beneath it whose Integer codes are chosen from the feature's identifier, links,
 * composition rules, mandatory flag and profile category. Selecting any non-root node puts that
 * node's editing panel on the right. The inner renderer picks each row's icon from the node type,
 * the feature identifier and the scenario status.
 */
package br.melvetro.cos.lens.odyssey.tools.mapping.usecase;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.clazz.LigAssociacao;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.PerfilOdysseyFEX;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.CompositionRule;
import br.melvetro.cos.lens.odyssey.model.generic.LigHeranca;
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
	/**
	 * Each row holds a DefaultMutableTreeNode whose user object is a NoArvore; the selection
	 * listener and the renderer both cast to that type.
	 */
	private JTree arvore;
	private DefaultTreeModel treeModel;
	/**
	 * Root node kept across rebuilds: processaFeatures clears its children rather than creating a
	 * new root, so callers of getRaiz keep a valid reference.
	 */
	private DefaultMutableTreeNode topo;
	/**
	 * Right-hand container whose whole content is replaced on every selection by edita.
	 */
	private JPanel pnDireita;

	public PainelMapeamento()
	{
		super(new BorderLayout());
		setBackground(Color.white);
		JSplitPane splitPnPrincipal = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		splitPnPrincipal.setDividerLocation(200);
		pnDireita = new JPanel(new BorderLayout());
		pnDireita.setBackground(Color.WHITE);
		pnDireita.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// Each tree node and its NoArvore wrapper point at each other through setNode; every node
		// created below repeats this pairing.
		NoArvore noRaiz = new NoArvore("Mapping", 0, true, treeModel);
		topo = new DefaultMutableTreeNode(noRaiz);
		noRaiz.setNode(topo);
		treeModel = new DefaultTreeModel(topo);
		arvore = new JTree(treeModel);
		arvore.putClientProperty("JTree.lineStyle", "Angled");
		arvore.setCellRenderer(new RendererArvore());
		// Single selection makes getLastSelectedPathComponent name exactly one node.
		arvore.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		arvore.addTreeSelectionListener(new TreeSelectionListener()
		{
			public void valueChanged(TreeSelectionEvent e)
			{
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) arvore.getLastSelectedPathComponent();
				// Null occurs when the selection is cleared, for example when processaFeatures
				// removes all children; level 0 is the root, which opens no editor.
				if (node == null || node.getLevel() == 0)
					return;
				NoArvore item = (NoArvore) node.getUserObject();
				edita(item);
			}
		});
		splitPnPrincipal.add(new JScrollPane(arvore));
		splitPnPrincipal.add(pnDireita);
		add(splitPnPrincipal, BorderLayout.CENTER);
	}

	/**
	 * Rebuilds the whole tree from the currently selected domain; any nodes and edits shown before
	 * are discarded.
	 */
	public void processaFeatures()
	{
		PerfilOdysseyFEX perfilOdysseyFEX;
		Vector features = Ambiente.getInstancia().getDominioSelecionado().pegaFeatures();
		// Orders identifiers 702 and 705 first, then by name, then by namespace string. Example:
		// feature "B" with 702 and feature "A" with 703 get priorities 0 and 1, so "B" comes first
		// despite its name.
		TreeSet lista = new TreeSet(new Comparator<FeatureBase>()
		{
			private int translate_priority(FeatureBase feature)
			{
				switch (feature.getIdentificador())
				{
				case 702:
					return 0;
				case 705:
					return 0;
				default:
					return 1;
				}
			}

			public int compare(FeatureBase o1, FeatureBase o2)
			{
				int x = translate_priority(o1);
				int y = translate_priority(o2);

				// Priorities are only 0 or 1, so the difference is -1, 0 or 1.
				int result = x - y;
				if (result != 0)
					return result;

				String s1 = o1.getNome();
				String s2 = o2.getNome();
				result = s1.compareTo(s2);

				if (result != 0)
					return result;

				s1 = o1.getNamespaceToString();
				s2 = o2.getNamespaceToString();
				return s1.compareTo(s2);
			}
		});

		// Because this is a TreeSet, two features equal on priority, name and namespace collapse
		// into one and only one of them appears in the tree.
		lista.addAll(features);

		this.topo.removeAllChildren();
		// setRoot makes the model announce a structure change, so the JTree redraws from the
		// emptied root; nodes added afterwards go through insertNodeInto so each insertion is also
		// announced.
		this.treeModel.setRoot(topo);

		for (Iterator<FeatureBase> it = lista.iterator(); it.hasNext();)
		{
			FeatureBase feature = (FeatureBase) it.next();

			// Marks features that receive only one placeholder scenario (code 1 or 11) and skip
			// every other scenario check below.
			boolean vaiTerFilhos = false;

			// conceitual
			if (feature.getIdentificador() == 703)
				vaiTerFilhos = true;

			// tecnologia do domínio, ambiente operacional e técnica implementacional
			if (feature.getIdentificador() == 711)
				vaiTerFilhos = true;
			if (feature.getIdentificador() == 710)
				vaiTerFilhos = true;
			if (feature.getIdentificador() == 712)
				vaiTerFilhos = true;

			// ignora features sem perfil definido
			perfilOdysseyFEX = (PerfilOdysseyFEX) feature.getPerfil();
			// Features with an undefined profile get no node at all, even if a flag was already
			// set above.
			if (perfilOdysseyFEX.isDefined() == false)
				continue;

			// conceituais ou funcionais organizacionais vão ter filhos
			if (feature.getIdentificador() == 703 || feature.getIdentificador() == 702)
			{
				// Identifier 703 is already flagged above, so this profile check changes the
				// result only for 702.
				if (perfilOdysseyFEX.isOrganizational() == true)
					vaiTerFilhos = true;
			}

			// entidade de contexto e contexto
			if (feature.getIdentificador() == 725)
				vaiTerFilhos = true;
			if (feature.getIdentificador() == 724)
				vaiTerFilhos = true;
			// .................... feature ............
			NoArvore noFeature = new NoArvore(feature, 1, true, treeModel);
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(noFeature);
			noFeature.setNode(node);
			treeModel.insertNodeInto(node, topo, topo.getChildCount());

			// .............. cenários........... diretos
			DefaultMutableTreeNode candidato = null;
			// 724 and 725 get placeholder code 11, other flagged features code 1, and all
			// remaining features code 2, which becomes the direct scenario.
			if (vaiTerFilhos == true)
			{
				// nó fictício
				if (feature.getIdentificador() == 724 || feature.getIdentificador() == 725)
					noFeature = new NoArvore(new Integer(11), 2, true, treeModel);
				else
					noFeature = new NoArvore(new Integer(1), 2, true, treeModel);
			}
			else
			{
				// nó real
				noFeature = new NoArvore(new Integer(2), 2, true, treeModel);
			}
			candidato = new DefaultMutableTreeNode(noFeature);
			noFeature.setNode(candidato);
			treeModel.insertNodeInto(candidato, node, node.getChildCount());
			// features com nó fictício não recebem os demais cenários
			if (vaiTerFilhos == true)
				continue;
			// Remembered so that each later scenario can register the code-2 node as its
			// prerequisite.
			NoArvore noDireto = noFeature;

			// .............. cenários........... variabilidade
			if (feature.getTipoVariabilidade() != 0)
			{
				// A non-zero variability type adds code 3 with a true parameter.
				noFeature = new NoArvore(new Integer(3), 2, true, treeModel);
				candidato = new DefaultMutableTreeNode(noFeature);
				noFeature.setNode(candidato);
				noFeature.addPreRequisito(noDireto);
				noFeature.addParametro(new Boolean(true));
				treeModel.insertNodeInto(candidato, node, node.getChildCount());
			}

			// .............. cenários........... associações entre transaction
			Vector associacoes = feature.getLigacoes(101);
			Iterator iterator = (Iterator) associacoes.iterator();
			boolean jah_tem_composite_direta = false;
			boolean jah_tem_composite_indireta = false;
			while (iterator.hasNext())
			{
				LigAssociacao ligacao = (LigAssociacao) iterator.next();
				FeatureBase origem = (FeatureBase) ligacao.getOrigem();
				FeatureBase destino = (FeatureBase) ligacao.getDestino();
				if (origem.getIdentificador() != 702 || destino.getIdentificador() != 702)
					continue;
				if (jah_tem_composite_direta == false)
				{
					jah_tem_composite_direta = (ligacao.getTipoOrigem() == 2 || ligacao.getTipoDestino() == 2);
				}
				if (jah_tem_composite_indireta == false)
				{
					jah_tem_composite_indireta = !(ligacao.getTipoOrigem() == 2 || ligacao.getTipoDestino() == 2);
				}
			}
			// mapeia somente se tem transações relacionadas
			if (jah_tem_composite_direta == true)
			{
				noFeature = new NoArvore(new Integer(4), 2, true, treeModel);
				candidato = new DefaultMutableTreeNode(noFeature);
				noFeature.setNode(candidato);
				noFeature.addPreRequisito(noDireto);
				treeModel.insertNodeInto(candidato, node, node.getChildCount());
			}
			if (jah_tem_composite_indireta == true)
			{
				noFeature = new NoArvore(new Integer(5), 2, true, treeModel);
				candidato = new DefaultMutableTreeNode(noFeature);
				noFeature.setNode(candidato);
				noFeature.addPreRequisito(noDireto);
				treeModel.insertNodeInto(candidato, node, node.getChildCount());
			}

			// .............. cenários........... hierarquias
			boolean jah_tem_hierarquia = false;
			// The first kind-102 link with identifier 702 at both ends is enough to add code 6, so
			// the loop stops there.
			Vector heranca = feature.getLigacoes(102);
			iterator = ((Vector) heranca).iterator();
			while (iterator.hasNext())
			{
				LigHeranca ligacao = (LigHeranca) iterator.next();
				FeatureBase origem = (FeatureBase) ligacao.getOrigem();
				FeatureBase destino = (FeatureBase) ligacao.getDestino();
				if ((origem.getIdentificador() != 702) ||
						(destino.getIdentificador() != 702))
					continue;
				jah_tem_hierarquia = true;
				break;
			}
			if (jah_tem_hierarquia == true)
			{
				noFeature = new NoArvore(new Integer(6), 2, true, treeModel);
				candidato = new DefaultMutableTreeNode(noFeature);
				noFeature.setNode(candidato);
				noFeature.addPreRequisito(noDireto);
				treeModel.insertNodeInto(candidato, node, node.getChildCount());
			}

			// .............. cenários........... conjunto de features aninhadas
			jah_tem_hierarquia = false;
			Collection rules = CompositionRuleManager.getInstancia().getInclusiveCompositionRules(feature);
			if (rules != null)
			{
				for (iterator = rules.iterator(); iterator.hasNext();)
				{
					CompositionRule rule = (CompositionRule) iterator.next();
					if (rule.getAntecedente().getFeatures().contains(feature))
					{
						jah_tem_hierarquia = true;
						break;
					}
				}
				if (jah_tem_hierarquia == true)
				{
					noFeature = new NoArvore(new Integer(7), 2, true, treeModel);
					candidato = new DefaultMutableTreeNode(noFeature);
					noFeature.setNode(candidato);
					noFeature.addPreRequisito(noDireto);
					treeModel.insertNodeInto(candidato, node, node.getChildCount());
				}
			}

			// .............. cenários........... exclusivas
			boolean eh_exclusiva = false;
			rules = CompositionRuleManager.getInstancia().getExclusiveCompositionRules(feature);
			if (rules != null)
			{
				// Any exclusive rule at all adds code 8; a null or empty collection adds none.
				eh_exclusiva = (rules.size() > 0);
			}
			if (eh_exclusiva == true)
			{
				noFeature = new NoArvore(new Integer(8), 2, true, treeModel);
				candidato = new DefaultMutableTreeNode(noFeature);
				noFeature.setNode(candidato);
				noFeature.addPreRequisito(noDireto);
				treeModel.insertNodeInto(candidato, node, node.getChildCount());
			}

			// .............. cenários........... obrigatória
			if (feature.isMandatory() == false)
			{
				// Only optional features with identifier 702 get code 9.
				if (feature.getIdentificador() == 702)
				{
					noFeature = new NoArvore(new Integer(9), 2, true, treeModel);
					candidato = new DefaultMutableTreeNode(noFeature);
					noFeature.setNode(candidato);
					noFeature.addPreRequisito(noDireto);
					treeModel.insertNodeInto(candidato, node, node.getChildCount());
				}
			}

			// .............. cenários........... filhos
			perfilOdysseyFEX = (PerfilOdysseyFEX) feature.getPerfil();
			// Category 1 adds code 10 with a true parameter. The direct node is marked with status
			// 1 and detached from its feature node, while earlier scenarios still hold it as their
			// prerequisite.
			boolean proprio = (perfilOdysseyFEX.getCategoria() == 1);
			if (proprio == true)
			{
				noFeature = new NoArvore(new Integer(10), 2, false, treeModel);
				candidato = new DefaultMutableTreeNode(noFeature);
				noFeature.setNode(candidato);
				noDireto.setStatus(1);
				noDireto.getNode().removeFromParent();
				noFeature.addParametro(new Boolean(true));
				treeModel.insertNodeInto(candidato, node, node.getChildCount());
			}
		}

		// getRowCount is read again on each pass, and expanding a row adds rows below it, so the
		// loop reaches and expands every level.
		for (int i = 0; i < arvore.getRowCount(); i++)
		{
			arvore.expandRow(i);
		}
	}

	/**
	 * Shows the selected node's editing panel; updateUI forces the right side to lay out and
	 * repaint with the new content.
	 */
	private void edita(NoArvore item)
	{
		pnDireita.removeAll();
		pnDireita.add(BorderLayout.CENTER, item.getPainelEdicao());
		pnDireita.updateUI();
	}

	/**
	 * Returns the shared root; its children are replaced each time processaFeatures runs.
	 */
	public DefaultMutableTreeNode getRaiz()
	{
		return topo;
	}

	/**
	 * Starts from the default look, then replaces the icon using the NoArvore in each row.
	 */
	class RendererArvore extends DefaultTreeCellRenderer
	{
		private ImageIcon iconeCandidatoForte;
		private ImageIcon iconeCandidatoFraco;
		private ImageIcon iconeCandidatoIncluido;
		private ImageIcon iconeCandidatoAtorIncluido;
		private ImageIcon iconeCandidatoRetirado;

		public RendererArvore()
		{
			iconeCandidatoForte = (ImageIcon) Icone.getInstancia().getIcone("icones/business/tipo_negocio_candidato_forte.gif");
			iconeCandidatoFraco = (ImageIcon) Icone.getInstancia().getIcone("icones/business/tipo_negocio_candidato_fraco.gif");
			iconeCandidatoIncluido = (ImageIcon) Icone.getInstancia().getIcone("icones/usecase/usecase.gif");
			iconeCandidatoAtorIncluido = (ImageIcon) Icone.getInstancia().getIcone("icones/usecase/ator.gif");
			iconeCandidatoRetirado = (ImageIcon) Icone.getInstancia().getIcone("icones/genericos/remover.gif");
		}

		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
		{
			// The superclass call sets the text, colours and default icon; the checks below only
			// override the icon.
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
			DefaultMutableTreeNode no = (DefaultMutableTreeNode) value;
			NoArvore item = (NoArvore) no.getUserObject();
			// Feature nodes get an icon chosen by identifier; an identifier not listed leaves
			// imagem null, so the row shows no icon.
			if (item.getTipoNode() == 1)
			{
				FeatureBase feature = (FeatureBase) item.getElemento();
				ImageIcon imagem = null;
				switch (feature.getIdentificador())
				{
				case 702:
					imagem = (ImageIcon) Icone.getInstancia().getIcone("icones/features/feature_funcional.gif");
					break;
				case 703:
					imagem = (ImageIcon) Icone.getInstancia().getIcone("icones/features/feature_conceitual.gif");
					break;
				case 704:
					imagem = (ImageIcon) Icone.getInstancia().getIcone("icones/features/feature_externa.gif");
					break;
				case 705:
					imagem = (ImageIcon) Icone.getInstancia().getIcone("icones/features/feature_entidade.gif");
					break;
				case 710:
					imagem = (ImageIcon) Icone.getInstancia().getIcone("icones/features/feature_ambiente_operacional.gif");
					break;
				case 711:
					imagem = (ImageIcon) Icone.getInstancia().getIcone("icones/features/feature_tecnologia_dominio.gif");
					break;
				case 712:
					imagem = (ImageIcon) Icone.getInstancia().getIcone("icones/features/feature_tecnica_implementacional.gif");
					break;
				case 724:
					imagem = (ImageIcon) Icone.getInstancia().getIcone("icones/features/feature_contexto.gif");
					break;
				case 725:
					imagem = (ImageIcon) Icone.getInstancia().getIcone("icones/features/feature_entidadecontexto.gif");
					break;
				}
				setIcon(imagem);
			}
			// Scenario nodes: status 0 shows a strong or weak candidate icon depending on
			// isRecommended, status 1 shows an included icon (a separate one for code 10), and
			// status 2 shows the removal icon; any other status keeps the default icon.
			if (item.getTipoNode() == 2)
			{
				switch (item.getStatus())
				{
				case 0:
					if (item.isRecommended() == true)
					{
						setIcon(iconeCandidatoForte);
					}
					else
					{
						setIcon(iconeCandidatoFraco);
					}
					break;
				case 1:
					if (((Integer) item.getElemento()).intValue() == 10)
						setIcon(iconeCandidatoAtorIncluido);
					else
						setIcon(iconeCandidatoIncluido);
					break;
				case 2:
					setIcon(iconeCandidatoRetirado);
					break;
				}
			}
			// Swing reuses this single component to paint every row, which is why the icon is set
			// again on each call.
			return this;
		}
	}
}
