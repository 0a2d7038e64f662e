/*
 * Builds and shows a tree of mapping candidates for the features of the selected domain.
 * processaFeatures sorts the domain's features and gives each defined feature a node of type 1.
 * Under it go candidate nodes of type 2, chosen from the feature's kind, variability, association
 * and inheritance links, composition rules, optionality and category. Each tree node wraps a
 * NoArvore that points back to it through setNode. Selecting a non-root node shows that NoArvore's
 * editing panel on the right side of a split pane, and RendererArvore picks each row's icon from
 * the node type and candidate status.
 */
package br.melvetro.cos.lens.odyssey.tools.mapping.usecase;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.clazz.LigAssociacao;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeature;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureDominio;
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

/**
 * It manages and order the candidate to appear in the Use Case Model
 */

public class PainelMapeamento extends JPanel {

	/**
	 * Shows treeModel rooted at topo; selection is single, so getLastSelectedPathComponent is the
	 * one selected node.
	 */
	private JTree arvore;

	private DefaultTreeModel treeModel;

	/**
	 * Root holding the type 0 title node; it is kept across calls, emptied by processaFeatures and
	 * returned by getRaiz.
	 */
	private DefaultMutableTreeNode topo;

	/**
	 * Right side of the split pane; its content is replaced by the editing panel of each selected
	 * node.
	 */
	private JPanel pnDireita;

	public PainelMapeamento() {

		super(new BorderLayout());

		setBackground(Color.white);

		JSplitPane spPrincipal = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);

		spPrincipal.setDividerLocation(200);

		pnDireita = new JPanel(new BorderLayout());

		pnDireita.setBackground(Color.WHITE);
		pnDireita.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		// tipo 0: no titulo da arvore
		NoArvore noBase = new NoArvore("Mapping", 0, true, treeModel);

		topo = new DefaultMutableTreeNode(noBase);

		// The NoArvore keeps a reference to the tree node that wraps it, so the link runs both
		// ways.
		noBase.setNode(topo);

		treeModel = new DefaultTreeModel(topo);

		arvore = new JTree(treeModel);

		arvore.putClientProperty("JTree.lineStyle", "Angled");

		arvore.setCellRenderer(new RendererArvore());

		arvore.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

		arvore.addTreeSelectionListener( new TreeSelectionListener() {

											 public void valueChanged(TreeSelectionEvent tse) {

												 DefaultMutableTreeNode objetoSelecionado =(DefaultMutableTreeNode) arvore.getLastSelectedPathComponent();

												 // Skipping level 0 keeps the root title node from
												 // opening an editor; null arrives when the selection
												 // is cleared.
												 if (objetoSelecionado == null || objetoSelecionado.getLevel() == 0) {

													 return;

												 }

												 NoArvore lNo = (NoArvore) objetoSelecionado.getUserObject();

												 edita(lNo);

											 }

										 });

		JScrollPane sp = new JScrollPane(arvore);

		spPrincipal.add(sp);

		spPrincipal.add(pnDireita);

		add(spPrincipal, BorderLayout.CENTER);

	}

	/**

	 * It process the features, their mapping to use case model (mapping), and stores the use cases in a specific category, like recommended, wrong recommended, etc..

	 */

	public void processaFeatures() {

		Vector entrada = Ambiente.getInstancia().getDominioSelecionado().pegaFeatures();

		// Features are ordered by priority, then name, then namespace text; TreeSet drops elements
		// the comparator calls equal, so two features with the same priority, name and namespace
		// become one entry.
		TreeSet lSet = new TreeSet(new Comparator() {

			// features funcionais (702) e de entidade (705) vem primeiro
			private int translate_priority (NoFeature pNo){

				switch (pNo.getIdentificador()){

					case 702 :

					case 705 :

						return 0;

					default: return 1;

				}

			}

			public int compare(Object o1, Object o2) {

				NoFeature lNoFeature1 = (NoFeature) o1;

				NoFeature lNoFeature2 = (NoFeature) o2;

				// Example: a 702 feature compared with a 703 feature gives 0 - 1 = -1, so the
				// functional feature sorts first whatever the names.
				int r = translate_priority(lNoFeature1) - translate_priority(lNoFeature2);

				if (r != 0) return r;

				r = lNoFeature1.getNome().compareTo(lNoFeature2.getNome());

				if (r != 0) return r;

				return (lNoFeature1.getNamespaceToString().compareTo(lNoFeature2.getNamespaceToString()));

			}

		});

		lSet.addAll(entrada);

		// Emptying the root and calling setRoot resets the model, so a repeated call rebuilds the
		// tree instead of adding to it.
		topo.removeAllChildren();

		treeModel.setRoot(topo);

		Iterator lIteradorFeature = lSet.iterator();

		while (lIteradorFeature.hasNext()) {

			NoFeature lFeature = (NoFeature) lIteradorFeature.next();

			System.out.println(lFeature.getNome());

			// agrupamento marks features that get only the single candidate with element 1: kinds
			// 703, 711, 712 and 710, and organizational domain features.
			boolean agrupamento = false;

			// feature conceitual
			if (lFeature.getIdentificador() == 703) {

				agrupamento = true;

			}

			// feature de tecnologia de dominio
			if (lFeature.getIdentificador() == 711) {

				agrupamento = true;

			}

			// feature de tecnica de implementacao
			if (lFeature.getIdentificador() == 712){

				agrupamento = true;

			}

			// feature de ambiente operacional
			if (lFeature.getIdentificador() == 710){

				agrupamento = true;

			}

			// Undefined features get no node at all, even when flagged above.
			if (!lFeature.isDefined()) {

				continue;

			}

			if (lFeature instanceof NoFeatureDominio){

				if (((NoFeatureDominio) lFeature).isOrganizational()){

					agrupamento = true;

				}

			}



				// tipo 1: no de feature
				NoArvore noFeature = new NoArvore(lFeature, 1, true, treeModel);

				DefaultMutableTreeNode nodoFeature = new DefaultMutableTreeNode(noFeature);

				noFeature.setNode(nodoFeature);

				// insertNodeInto notifies the model's listeners, so the JTree shows the new node
				// without being rebuilt.
				treeModel.insertNodeInto(nodoFeature, topo, topo.getChildCount());

				DefaultMutableTreeNode nodoRequisito = null;
				DefaultMutableTreeNode lNodo = null;

				NoArvore noRequisito = null;
				NoArvore noClassificacao = null;

				if (agrupamento) {

					// features de agrupamento recebem apenas um candidato (tipo 2: no de agrupamento)

					NoArvore noAgrupamento = new NoArvore(new Integer(1), 2, true, treeModel);

					DefaultMutableTreeNode lAgrupamentoNodo = new DefaultMutableTreeNode(noAgrupamento);

					noAgrupamento.setNode(lAgrupamentoNodo);

					treeModel.insertNodeInto(lAgrupamentoNodo, nodoFeature, nodoFeature.getChildCount());

					// Skips every remaining check, so such a feature ends with exactly one child.
					continue;

				}

				//Insere o agrupamento de requisito

				noRequisito = new NoArvore(new Integer(2), 2, true, treeModel);

				nodoRequisito = new DefaultMutableTreeNode(noRequisito);

				noRequisito.setNode(nodoRequisito);

				// Every non-grouping feature first gets the candidate with element 2; candidates 3
				// to 9 register it as their prerequisite.
				treeModel.insertNodeInto(nodoRequisito, nodoFeature, nodoFeature.getChildCount());

				//Insere o agrupamento de classificacao

				if (lFeature.getTipoVariabilidade() != 0) {

					// Added only when the variability type is non-zero, and carries an extra
					// Boolean true parameter.
					noClassificacao = new NoArvore(new Integer(3), 2, true, treeModel);

					lNodo = new DefaultMutableTreeNode(noClassificacao);

					noClassificacao.setNode(lNodo);

					noClassificacao.addPreRequisito(noRequisito);

					noClassificacao.addParametro(new java.lang.Boolean(true));

					treeModel.insertNodeInto(lNodo, nodoFeature, nodoFeature.getChildCount());

				}

				// verificamos agrupamento - relacionamento

				Vector lRelacionamentos = lFeature.getLigacoes(101);

				boolean incluirAssociacao = false;

				boolean incluirExtensao = false;

				Iterator lIteradorRelacionamentos = lRelacionamentos.iterator();

				// Only associations with a 702 feature at both ends count; once a flag is true it
				// stays true for the later links.
				while (lIteradorRelacionamentos.hasNext()) {

					LigAssociacao lAssoc = (LigAssociacao) lIteradorRelacionamentos.next();

					NoFeature lOrigem = (NoFeature) lAssoc.getOrigem();

					NoFeature lDestino = (NoFeature) lAssoc.getDestino();

					if (lOrigem.getIdentificador() == 702) {

						if (lDestino.getIdentificador() == 702) {

							if (!incluirAssociacao) {

								//verificamos se ha uma ligacao que nao seja um "include" ou um "extend" da Feature

								incluirAssociacao = ((lAssoc.getTipoOrigem() == 2)

										|| (lAssoc.getTipoDestino() == 2));

							}

							// Example: end types 2 and 0 set incluirAssociacao but not
							// incluirExtensao, while 0 and 0 set only incluirExtensao; a feature
							// with both kinds of link gets both candidates 4 and 5.
							if (!incluirExtensao) {

								//verificamos se ha uma ligacao que seja um "include" ou um "extend" da Feature

								incluirExtensao = ((lAssoc.getTipoOrigem() != 2)

										&& (lAssoc.getTipoDestino() != 2));

							}

						}

					}

				}

				//verificamos se ha dependencias entre essa feature e outra

				if (incluirAssociacao) {

					NoArvore noInclude = new NoArvore(new Integer(4), 2, true, treeModel);

					DefaultMutableTreeNode lIncNodo = new DefaultMutableTreeNode(noInclude);

					noInclude.setNode(lIncNodo);

					noInclude.addPreRequisito(noRequisito);

					treeModel.insertNodeInto(lIncNodo, nodoFeature, nodoFeature.getChildCount());

				}

				if (incluirExtensao) {

					NoArvore noExtender = new NoArvore(new Integer(5), 2, true, treeModel);

					DefaultMutableTreeNode lExtNodo = new DefaultMutableTreeNode(noExtender);

					noExtender.setNode(lExtNodo);

					noExtender.addPreRequisito(noRequisito);

					treeModel.insertNodeInto(lExtNodo, nodoFeature, nodoFeature.getChildCount());

				}

				//verificamos heranca...

				boolean lInsereGeneralizacao = false;

				Vector lLigHeranca = lFeature.getLigacoes(102);

				// The loop stops at the first inheritance link with 702 at both ends, since one
				// such link is enough for candidate 6.
				for (Iterator lIteradorHeranca = lLigHeranca.iterator(); lIteradorHeranca.hasNext();) {

					LigHeranca lLigB = (LigHeranca) lIteradorHeranca.next();

					NoFeature lOrigem = (NoFeature) lLigB.getOrigem();

					NoFeature lDestino = (NoFeature) lLigB.getDestino();

					if (lOrigem.getIdentificador() == 702

							&& lDestino.getIdentificador() == 702) {

						lInsereGeneralizacao = true; // sim tem....

						break;

					}

				}

				if (lInsereGeneralizacao) {

					NoArvore noGeneralizacao = new NoArvore(new Integer(6), 2, true, treeModel);

					DefaultMutableTreeNode lRemovedorNodo = new DefaultMutableTreeNode(noGeneralizacao);

					noGeneralizacao.setNode(lRemovedorNodo);

					noGeneralizacao.addPreRequisito(noRequisito);

					treeModel.insertNodeInto(lRemovedorNodo, nodoFeature, nodoFeature.getChildCount());

				}

				//Se a Feature participa na restricao inclusiva

				//deve aparecer "restricao inclusiva" no dialogo de manipulacao

				//O mesmo vale para a restricao Exclusivas

				//Verificamos se ela esta presente em alguma regra de relacionamento

				Collection clausulaComposicao = CompositionRuleManager

						.getInstancia().getInclusiveCompositionRules(lFeature);

				// The feature must appear in the antecedent of an inclusive rule; a null
				// collection adds nothing.
				if (clausulaComposicao != null) {

					boolean lParticipaInclusiva = false;

					Iterator j = clausulaComposicao.iterator();

					// The loop ends as soon as one matching rule is found.
					while (j.hasNext() && !lParticipaInclusiva) {

						CompositionRule lClausula = (CompositionRule) j.next();

						lParticipaInclusiva = lClausula.getAntecedente().getFeatures().contains(lFeature);

					}

					if (lParticipaInclusiva) {

						NoArvore noInclusiva = new NoArvore(new Integer(7), 2, true, treeModel);

						DefaultMutableTreeNode lInclusivaNodo = new DefaultMutableTreeNode(noInclusiva);

						noInclusiva.setNode(lInclusivaNodo);

						noInclusiva.addPreRequisito(noRequisito);

						treeModel.insertNodeInto(lInclusivaNodo, nodoFeature, nodoFeature.getChildCount());

					}

				}

				//Tratamos ainda a regra Exclusiva

				clausulaComposicao = CompositionRuleManager

						.getInstancia().getExclusiveCompositionRules(lFeature);

				// Any non-empty set of exclusive rules adds candidate 8, with no antecedent check.
				if (clausulaComposicao != null && clausulaComposicao.size() > 0) {

					NoArvore noExclusiva = new NoArvore(new Integer(8), 2, true, treeModel);

					DefaultMutableTreeNode lExclusivaNodo = new DefaultMutableTreeNode(noExclusiva);

					noExclusiva.setNode(lExclusivaNodo);

					noExclusiva.addPreRequisito(noRequisito);

					treeModel.insertNodeInto(lExclusivaNodo, nodoFeature, nodoFeature.getChildCount());

				}

				//verifica se o caso de uso eh opcional

				if (!lFeature.isMandatory() && lFeature.getIdentificador() == 702) {

					// Only optional features of kind 702 get candidate 9.
					NoArvore noOpcional = new NoArvore(new Integer(9), 2, true, treeModel);

					DefaultMutableTreeNode lOpcionalNodo = new DefaultMutableTreeNode(noOpcional);

					noOpcional.setNode(lOpcionalNodo);

					noOpcional.addPreRequisito(noRequisito);

					treeModel.insertNodeInto(lOpcionalNodo, nodoFeature, nodoFeature.getChildCount());

				}

				//Se o caso de uso for candidato a ator, adicionar ao mapeamento.

				NoArvore noAtor = null;

				DefaultMutableTreeNode lAtorNodo = null;

				// For category 1, the element 2 candidate is set to status 1 and taken out of the
				// tree. Candidate 10 is added with false as its third constructor argument and a
				// Boolean true parameter. The other candidates still list the removed node as
				// their prerequisite.
				if (lFeature.getCategoria() == 1) {

					noAtor = new NoArvore(new Integer(10), 2, false, treeModel);

					lAtorNodo = new DefaultMutableTreeNode(noAtor);

					noAtor.setNode(lAtorNodo);

					noRequisito.setStatus(1);

					noRequisito.getNode().removeFromParent();

					noAtor.addParametro(new java.lang.Boolean(true));

					treeModel.insertNodeInto(lAtorNodo, nodoFeature, nodoFeature.getChildCount());

				}

			}

		//Expande todos os nodos da árvore.

		for (int i = 0; i < arvore.getRowCount();) {

		// getRowCount is read again on each pass, so rows revealed by expanding a node are reached
		// by the same loop and every level ends up expanded.
		arvore.expandRow(i++);

		}

	}

	/**
	 * Swaps the right panel's content for the chosen node's editor and then calls updateUI on the
	 * panel.
	 */
	private void edita(NoArvore pNo) {

		pnDireita.removeAll();

		pnDireita.add(BorderLayout.CENTER, pNo.getPainelEdicao());

		pnDireita.updateUI();

	}

	/**
	 * Lets callers walk the candidate nodes and their statuses after processaFeatures.
	 */
	public DefaultMutableTreeNode getRaiz() {

		return topo;

	}

	/**
	 * Renderer that keeps the default label and colours and replaces only the icon, based on node
	 * type.
	 */
	class RendererArvore extends DefaultTreeCellRenderer {

		private ImageIcon iconeCandidatoForte, iconeCandidatoFraco, iconeCandidatoIncluido, iconeCandidatoAtorIncluido,
				iconeCandidatoRetirado;

		public RendererArvore() {

			// The five candidate icons are loaded once per renderer, while feature icons are
			// fetched again on each call.
			iconeCandidatoForte = (ImageIcon) Icone.getInstancia().getIcone("icones/business/tipo_negocio_candidato_forte.gif");

			iconeCandidatoFraco = (ImageIcon) Icone.getInstancia().getIcone("icones/business/tipo_negocio_candidato_fraco.gif");

			iconeCandidatoIncluido = (ImageIcon) Icone.getInstancia().getIcone("icones/usecase/usecase.gif");

			iconeCandidatoAtorIncluido = (ImageIcon) Icone.getInstancia().getIcone("icones/usecase/ator.gif");

			iconeCandidatoRetirado = (ImageIcon) Icone.getInstancia().getIcone("icones/genericos/remover.gif");

		}

		@Override

		public Component getTreeCellRendererComponent(JTree jTree, Object value, boolean sel, boolean expanded, boolean leaf, int row,

													  boolean hasFocus) {

			// super sets the text, colours and the default leaf or folder icon; the code below
			// only overrides the icon, so the type 0 root keeps the default one.
			super.getTreeCellRendererComponent(jTree, value, sel, expanded, leaf, row, hasFocus);

			// Every node in this tree holds a NoArvore, so this cast holds for every row,
			// including the root.
			NoArvore noArvore = (NoArvore) ((DefaultMutableTreeNode) value).getUserObject();

			// no de feature
			if (noArvore.getTipoNode() == 1) {

				Object objetoFeature = noArvore.getElemento();

				NoFeature lNoFeature = (NoFeature) objetoFeature;

				ImageIcon lIcone = null;

				// A feature kind with no case leaves lIcone null, so that row shows no icon.
				switch (lNoFeature.getIdentificador()) {

					case 702:

						lIcone = (ImageIcon) Icone.getInstancia().getIcone("icones/features/feature_funcional.gif");

						break;

					case 703:

						lIcone = (ImageIcon) Icone.getInstancia().getIcone("icones/features/feature_conceitual.gif");

						break;

					case 704:

						lIcone = (ImageIcon) Icone.getInstancia().getIcone("icones/features/feature_externa.gif");

						break;

					case 705:

						lIcone = (ImageIcon) Icone.getInstancia().getIcone("icones/features/feature_entidade.gif");

						break;


					case 711:

						lIcone = (ImageIcon) Icone.getInstancia().getIcone("icones/features/feature_tecnologia_dominio.gif");

						break;


					case 712:

						lIcone = (ImageIcon) Icone.getInstancia().getIcone("icones/features/feature_tecnica_implementacional.gif");

						break;


					case 710:

						lIcone = (ImageIcon) Icone.getInstancia().getIcone("icones/features/feature_ambiente_operacional.gif");

						break;

				}

				this.setIcon(lIcone);

			}
			// no de agrupamento (candidato)
			if (noArvore.getTipoNode() == 2) {
				// Status 0 shows as strong or weak by isRecommended, status 1 as included (with
				// the actor icon for element 10), and status 2 as removed; any other status keeps
				// the icon set by super.
				switch (noArvore.getStatus()) {

					case 0:

						if (noArvore.isRecommended()) {
							setIcon(iconeCandidatoForte);
						}
						else {
							this.setIcon(iconeCandidatoFraco);
						}

						break;

					case 1:

						boolean lAtor = (((Integer) noArvore.getElemento()).intValue() == 10);

						if (lAtor) {

							this.setIcon(this.iconeCandidatoAtorIncluido);

						} else {

							this.setIcon(this.iconeCandidatoIncluido);

						}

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
