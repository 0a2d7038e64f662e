/*
 * Builds and shows a tree of mapping steps for the features of the selected domain: a root, one
 * node per feature, and under each feature the steps that apply to it. The right side shows the
 * editing panel of whichever node is selected. processaFeatures reads the features from Ambiente,
 * sorts them, clears the shared root and rebuilds every child through treeModel, so the JTree is
 * told of each insert. Each tree node carries a NoArvore whose type is 0 for the root, 1 for a
 * feature and 2 for a step. The inner renderer picks icons from that type, and selection is routed
 * through edita, which swaps the right panel.
 */
package br.melvetro.cos.lens.odyssey.tools.mapping.clazz;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.model.clazz.LigAssociacao;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureDominio;
import br.melvetro.cos.lens.odyssey.model.feature.PerfilOdysseyFEX;
import br.melvetro.cos.lens.odyssey.model.generic.LigDependencia;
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

public class PainelMapeamento
	extends JPanel
{

	/**
	 * Single-selection tree whose nodes are DefaultMutableTreeNode objects holding a NoArvore as
	 * user object; both the selection listener and the renderer cast to that.
	 */
	private JTree arvore;

	/**
	 * Every insertion in processaFeatures goes through this model, so the tree is notified of each
	 * new node.
	 */
	private DefaultTreeModel treeModel;

	/**
	 * Root node created once and reused; processaFeatures clears its children rather than
	 * replacing it, so getRaiz keeps returning the same object.
	 */
	private DefaultMutableTreeNode topo;

	/**
	 * Right side of the split, holding only the editing panel of the last selected node.
	 */
	private JPanel pnDireita;

	public PainelMapeamento()
	{

		super(new BorderLayout());
		setBackground(Color.white);

		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		splitPane.setDividerLocation(200);

		pnDireita = new JPanel(new BorderLayout());
		pnDireita.setBackground(Color.WHITE);
		pnDireita.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		// Root entry of node type 0 with the label "Mapping".
		NoArvore noRaiz = new NoArvore("Mapping", 0, true, treeModel);

		topo = new DefaultMutableTreeNode(noRaiz);
		noRaiz.setNode(topo);

		treeModel = new DefaultTreeModel(topo);
		arvore = new JTree(treeModel);

		// Client property read by the Metal look and feel to draw angled connecting lines; other
		// looks ignore it.
		arvore.putClientProperty("JTree.lineStyle", "Angled");
		arvore.setCellRenderer(new RendererArvore());
		arvore.getSelectionModel().setSelectionMode(
			TreeSelectionModel.SINGLE_TREE_SELECTION);

		arvore.addTreeSelectionListener(new TreeSelectionListener()
		{

			public void valueChanged(TreeSelectionEvent e)
			{

				DefaultMutableTreeNode arvoreSelecionada = (DefaultMutableTreeNode) arvore
					.getLastSelectedPathComponent();

				// The selection is null when it is cleared, for instance after the model's root is
				// reset.
				if (arvoreSelecionada == null) {
					return;
				}

				// the root node has no editing panel
				if (arvoreSelecionada.getLevel() == 0) {
					return;
				}

				NoArvore noArvore = (NoArvore) arvoreSelecionada.getUserObject();

				edita(noArvore);
			}
		});

		splitPane.add(new JScrollPane(arvore));
		splitPane.add(pnDireita);

		add(splitPane, BorderLayout.CENTER);
	}

	/**
	 * Rebuilds the whole tree from the selected domain's features. This needs a selected domain in
	 * Ambiente and a PerfilOdysseyFEX profile on every feature, which must also be a
	 * NoFeatureDominio for kinds 702 and 703, or the casts below throw. Variability type 1
	 * features get no node, radical ones get only step 1, and the rest get steps in a fixed order:
	 * class, interface and variants, links, composition, optional, semantic.
	 */
	public void processaFeatures()
	{


		Vector v = Ambiente.getInstancia().getDominioSelecionado().pegaFeatures();
		// features of kind 702 and 703 first, then by name and namespace
		TreeSet ts = new TreeSet<>(new Comparator<FeatureBase>()
		{

			private int translate_priority(FeatureBase fb)
			{

				switch (fb.getIdentificador()) {

					case 703:
					case 702:
						return 0;

					default:
						return 1;

				}

			}

			// Example: a kind-703 feature named "Zeta" against a kind-710 one named "Alpha" gives
			// 0 - 1 = -1, so Zeta comes first despite its name. Between two kind-710 features the
			// name decides, and the namespace decides only when the names match.
			public int compare(FeatureBase f1, FeatureBase f2)
			{

				int prio = translate_priority(f1) - translate_priority(f2);
				if (prio != 0) {
					return prio;
				}
				int nome = f1.getNome().compareTo(f2.getNome());
				if (nome != 0) {
					return nome;
				}
				int namespace = f1.getNamespaceToString().compareTo(
					f2.getNamespaceToString());
				return namespace;

			}
		});
		ts.addAll(v);

		// Clearing the children and then setting the same root makes the model fire a structure
		// change, so the tree drops all old rows at once.
		topo.removeAllChildren();
		treeModel.setRoot(topo);

		Iterator iterador = ts.iterator();
		while (iterador.hasNext()) {

			FeatureBase featureRaiz = (FeatureBase) iterador.next();

			// A feature is radical if its kind is 705, 724 or 725, if its profile is not defined,
			// or if it is a 702/703 feature whose profile is organizational.
			boolean lnodeRadical = false;

			if ((featureRaiz.getIdentificador() == 705)
				|| (featureRaiz.getIdentificador() == 725)
				|| (featureRaiz.getIdentificador() == 724)) {

				lnodeRadical = true;
			}

			if (!((PerfilOdysseyFEX) featureRaiz.getPerfil()).isDefined()) {
				lnodeRadical = true;
			}

			if ((featureRaiz.getIdentificador() == 703)
				|| (featureRaiz.getIdentificador() == 702)) {

				// The NoFeatureDominio cast is made only for kinds 702 and 703.
				if (((NoFeatureDominio) featureRaiz.getPerfil()).isOrganizational()) {
					lnodeRadical = true;
				}

			}


			// Variability type 1 features are left out of the tree entirely, even when they were
			// found radical above.
			if (featureRaiz.getTipoVariabilidade() == 1) {
				continue;
			}


			NoArvore featureN = new NoArvore(featureRaiz, 1, true,
				treeModel);
			DefaultMutableTreeNode noFeature = new DefaultMutableTreeNode(featureN);
			featureN.setNode(noFeature);
			// Appending at getChildCount keeps the feature nodes in the sorted order of the set.
			treeModel.insertNodeInto(noFeature, topo, topo.getChildCount());


			// such features only get the single step 1 and nothing else
			if (lnodeRadical) {

				NoArvore featureIncluir = new NoArvore(
					new Integer(1), 2,
					true, treeModel);

				DefaultMutableTreeNode nodoIncluir = new DefaultMutableTreeNode(
					featureIncluir);
				featureIncluir.setNode(nodoIncluir);
				treeModel.insertNodeInto(nodoIncluir, noFeature, noFeature
					.getChildCount());

				continue;
			}


			// passoClasse stays null for kinds other than 702, 703, 710, 711 and 712, and no class
			// step node or prerequisite is added for them.
			NoArvore passoClasse = null;

			// The step number depends on the kind: 3 for 702, 2 for 703, and 4 for 710, 711 and
			// 712. Each of them carries the parameter "new Class".
			if (featureRaiz.getIdentificador() == 702) {
				passoClasse = new NoArvore(
					new Integer(3),
					2, true, treeModel);
				passoClasse.addParametro("new Class");
			}

			if (featureRaiz.getIdentificador() == 703) {
				passoClasse = new NoArvore(
					new Integer(2), 2,
					true, treeModel);
				passoClasse.addParametro("new Class");
			}

			if ((featureRaiz.getIdentificador() == 711)
				|| (featureRaiz.getIdentificador() == 710)
				|| (featureRaiz.getIdentificador() == 712)) {
				passoClasse = new NoArvore(
					new Integer(4),
					2, true, treeModel);
				passoClasse.addParametro("new Class");
			}

			// The class step is inserted before any other step, so it is the first child of its
			// feature unless the interface branch below clears it.
			if (passoClasse != null) {
				DefaultMutableTreeNode nodoPassoClasse = new DefaultMutableTreeNode(
					passoClasse);
				passoClasse.setNode(nodoPassoClasse);
				treeModel.insertNodeInto(nodoPassoClasse, noFeature, noFeature
					.getChildCount());
			}


			// For variability type 2 the feature's children, at this point only the class step if
			// there is one, are dropped and replaced by interface step 5. The later steps of this
			// feature are still appended after it.
			if (featureRaiz.getTipoVariabilidade() == 2) {

				NoArvore passoInterface = new NoArvore(new Integer(
					5), 2, true,
					treeModel);

				passoInterface.addParametro("new Interface");


				noFeature.removeAllChildren();

				DefaultMutableTreeNode nodoInterface = new DefaultMutableTreeNode(
					passoInterface);

				passoInterface.setNode(nodoInterface);
				treeModel.insertNodeInto(nodoInterface, noFeature, noFeature
					.getChildCount());



				// each variant is added as its own top-level feature node
				SerializableListModel lista = featureRaiz.getVariants();

				// Variant nodes are appended to the root as they are met. They sit right after
				// their parent feature and ahead of the features later in the sorted order,
				// outside the comparator's ordering.
				for (int cont = 0; cont < lista.size(); cont++) {

					FeatureBase sfeat = (FeatureBase) lista.get(cont);


					NoArvore sfeatureN = new NoArvore(sfeat, 1,
						true, treeModel);

					DefaultMutableTreeNode noSFeature = new DefaultMutableTreeNode(
						sfeatureN);

					featureN.setNode(noFeature);
					treeModel.insertNodeInto(noSFeature, topo, topo.getChildCount());


					// A variant gets steps 11 and 12 when its profile is defined and it is not an
					// organizational 702/703 feature. Otherwise it gets only step 1, like a
					// radical feature, though kinds 705, 724 and 725 are not checked here.
					if ((((PerfilOdysseyFEX) sfeat.getPerfil()).isDefined())
						&& (!(((sfeat.getIdentificador() == 703) || (sfeat
							.getIdentificador() == 702)) && ((NoFeatureDominio) sfeat
							.getPerfil()).isOrganizational()))) {

						NoArvore feat1 = new NoArvore(new Integer(
							11),
							2, true, treeModel);

						DefaultMutableTreeNode nodoFeat1 = new DefaultMutableTreeNode(
							feat1);

						feat1.setNode(nodoFeat1);
						treeModel.insertNodeInto(nodoFeat1, noSFeature, noSFeature
							.getChildCount());

						NoArvore feat2 = new NoArvore(new Integer(
							12), 2,
							true, treeModel);

						DefaultMutableTreeNode nodoFeat2 = new DefaultMutableTreeNode(
							feat2);

						feat2.setNode(nodoFeat2);
						treeModel.insertNodeInto(nodoFeat2, noSFeature, noSFeature
							.getChildCount());

					} else {

						NoArvore feat = new NoArvore(new Integer(
							1), 2,
							true, treeModel);

						DefaultMutableTreeNode nodoNovo = new DefaultMutableTreeNode(
							feat);

						feat.setNode(nodoNovo);
						treeModel.insertNodeInto(nodoNovo, noSFeature, noSFeature
							.getChildCount());

					}

				}

			}

			// Looks for at least one kind-101 link whose two ends both pass the same filters:
			// neither end is kind 705, both profiles are defined, and neither end is an
			// organizational 702/703 feature. The first link that passes sets the flag and stops
			// the loop.
			Vector especAssociacoes = featureRaiz.getLigacoes(101);
			boolean possuiAssociacao = false;

			Iterator iv = especAssociacoes.iterator();
			while (iv.hasNext()) {
				LigAssociacao laessociacao = (LigAssociacao) iv.next();
				FeatureBase ff1 = (FeatureBase) laessociacao.getOrigem();
				FeatureBase ff2 = (FeatureBase) laessociacao.getDestino();


				if ((ff1.getIdentificador() == 705)
					|| (ff2.getIdentificador() == 705)) {

					continue;
				}

				if (((PerfilOdysseyFEX) ff1.getPerfil()).isDefined()) {
					;
				} else {
					continue;
				}

				if (((PerfilOdysseyFEX) ff2.getPerfil()).isDefined()) {
					;
				} else {
					continue;
				}

				if ((((ff1.getIdentificador() == 703) || (ff1
					.getIdentificador() == 702)) && ((NoFeatureDominio) ff1
					.getPerfil()).isOrganizational())) {
					continue;
				}

				if ((((ff2.getIdentificador() == 703) || (ff2
					.getIdentificador() == 702)) && ((NoFeatureDominio) ff2
					.getPerfil()).isOrganizational())) {
					continue;
				}


				possuiAssociacao = true;
				break;

			}

			// Each qualifying link kind adds its own step 6. A feature with a valid association
			// and a valid inheritance therefore ends up with two step 6 children, and each takes
			// the class step as prerequisite when there is one.
			if (possuiAssociacao) {

				NoArvore feat = new NoArvore(new Integer(
					6), 2, true,
					treeModel);

				DefaultMutableTreeNode nodoNovo = new DefaultMutableTreeNode(feat);

				feat.setNode(nodoNovo);
				if (passoClasse != null) feat.addPreRequisito(passoClasse);
				treeModel.insertNodeInto(nodoNovo, noFeature, noFeature.getChildCount());

			}

			// Same filter as for associations, applied to kind-102 links cast to LigHeranca.
			Vector especHerancas = featureRaiz.getLigacoes(102);
			boolean possuiHeranca = false;

			iv = especHerancas.iterator();
			while (iv.hasNext()) {
				LigHeranca laheranca = (LigHeranca) iv.next();
				FeatureBase ff1 = (FeatureBase) laheranca.getOrigem();
				FeatureBase ff2 = (FeatureBase) laheranca.getDestino();


				if ((ff1.getIdentificador() == 705)
					|| (ff2.getIdentificador() == 705)) {

					continue;
				}

				if (((PerfilOdysseyFEX) ff1.getPerfil()).isDefined()) {
					;
				} else {
					continue;
				}

				if (((PerfilOdysseyFEX) ff2.getPerfil()).isDefined()) {
					;
				} else {
					continue;
				}

				if ((((ff1.getIdentificador() == 703) || (ff1
					.getIdentificador() == 702)) && ((NoFeatureDominio) ff1
					.getPerfil()).isOrganizational())) {
					continue;
				}

				if ((((ff2.getIdentificador() == 703) || (ff2
					.getIdentificador() == 702)) && ((NoFeatureDominio) ff2
					.getPerfil()).isOrganizational())) {
					continue;
				}


				possuiHeranca = true;
				break;

			}

			if (possuiHeranca) {

				NoArvore feat = new NoArvore(new Integer(
					6), 2, true,
					treeModel);

				DefaultMutableTreeNode nodoNovo = new DefaultMutableTreeNode(feat);

				feat.setNode(nodoNovo);
				if (passoClasse != null) feat.addPreRequisito(passoClasse);
				treeModel.insertNodeInto(nodoNovo, noFeature, noFeature.getChildCount());

			}

			// Same filter again, for kind-104 links cast to LigDependencia.
			Vector especDependencias = featureRaiz.getLigacoes(104);
			boolean possuiDependencia = false;

			iv = especDependencias.iterator();
			while (iv.hasNext()) {
				LigDependencia ladependencia = (LigDependencia) iv.next();
				FeatureBase ff1 = (FeatureBase) ladependencia.getOrigem();
				FeatureBase ff2 = (FeatureBase) ladependencia.getDestino();


				if ((ff1.getIdentificador() == 705)
					|| (ff2.getIdentificador() == 705)) {

					continue;
				}

				if (((PerfilOdysseyFEX) ff1.getPerfil()).isDefined()) {
					;
				} else {
					continue;
				}

				if (((PerfilOdysseyFEX) ff2.getPerfil()).isDefined()) {
					;
				} else {
					continue;
				}

				if ((((ff1.getIdentificador() == 703) || (ff1
					.getIdentificador() == 702)) && ((NoFeatureDominio) ff1
					.getPerfil()).isOrganizational())) {
					continue;
				}

				if ((((ff2.getIdentificador() == 703) || (ff2
					.getIdentificador() == 702)) && ((NoFeatureDominio) ff2
					.getPerfil()).isOrganizational())) {
					continue;
				}


				possuiDependencia = true;
				break;

			}

			if (possuiDependencia) {

				NoArvore feat = new NoArvore(new Integer(
					6), 2, true,
					treeModel);

				DefaultMutableTreeNode nodoNovo = new DefaultMutableTreeNode(feat);

				feat.setNode(nodoNovo);
				if (passoClasse != null) feat.addPreRequisito(passoClasse);
				treeModel.insertNodeInto(nodoNovo, noFeature, noFeature.getChildCount());

			}


			Collection composicoes = null;

			// Any inclusive composition rule for this feature adds step 7 with a Boolean true
			// parameter; a null or empty collection adds nothing.
			composicoes = CompositionRuleManager.getInstancia().getInclusiveCompositionRules(
				featureRaiz);
			if ((composicoes != null) && (composicoes.size() > 0)) {

				NoArvore rule = new NoArvore(new Integer(
					7), 2, true,
					treeModel);

				DefaultMutableTreeNode nodoNovo = new DefaultMutableTreeNode(rule);

				rule.setNode(nodoNovo);


				if (passoClasse != null) rule.addPreRequisito(passoClasse);
				rule.addParametro(new Boolean(true));
				treeModel.insertNodeInto(nodoNovo, noFeature, noFeature.getChildCount());

			}

			// Exclusive composition rules add step 8 in the same way.
			composicoes = CompositionRuleManager.getInstancia().getExclusiveCompositionRules(
				featureRaiz);
			if ((composicoes != null) && (composicoes.size() > 0)) {

				NoArvore rule = new NoArvore(new Integer(
					8), 2, true,
					treeModel);

				DefaultMutableTreeNode nodoNovo = new DefaultMutableTreeNode(rule);

				rule.setNode(nodoNovo);


				if (passoClasse != null) rule.addPreRequisito(passoClasse);
				rule.addParametro(new Boolean(true));
				treeModel.insertNodeInto(nodoNovo, noFeature, noFeature.getChildCount());

			}

			// Optional features get step 9, with the class step as prerequisite and no parameter.
			if (!featureRaiz.isMandatory()) {


				NoArvore rule = new NoArvore(new Integer(9),
					2, true, treeModel);

				DefaultMutableTreeNode nodoNovo = new DefaultMutableTreeNode(rule);

				rule.setNode(nodoNovo);

				if (passoClasse != null) rule.addPreRequisito(passoClasse);
				treeModel.insertNodeInto(nodoNovo, noFeature, noFeature.getChildCount());

			}

			NoArvore semantica = null;
			boolean asemans = false;

			// Kind-717 links, filtered as above, add step 10, built with false as its third
			// argument. This vector may be null, and so may the kind-718 one below; a null vector
			// adds nothing.
			Vector especSemantica = featureRaiz.getLigacoes(717);
			if (especSemantica != null) {

				Iterator it = especSemantica.iterator();
				while (it.hasNext()) {
					LigacaoSemantica lsemantica = (LigacaoSemantica) it.next();
					FeatureBase ff1 = (FeatureBase) lsemantica.getOrigem();
					FeatureBase ff2 = (FeatureBase) lsemantica.getDestino();


					if ((ff1.getIdentificador() == 705)
						|| (ff2.getIdentificador() == 705)) {

						continue;
					}

					if (((PerfilOdysseyFEX) ff1.getPerfil()).isDefined()) {
						;
					} else {
						continue;
					}

					if (((PerfilOdysseyFEX) ff2.getPerfil()).isDefined()) {
						;
					} else {
						continue;
					}

					if ((((ff1.getIdentificador() == 703) || (ff1
						.getIdentificador() == 702)) && ((NoFeatureDominio) ff1
						.getPerfil()).isOrganizational())) {
						continue;
					}

					if ((((ff2.getIdentificador() == 703) || (ff2
						.getIdentificador() == 702)) && ((NoFeatureDominio) ff2
						.getPerfil()).isOrganizational())) {
						continue;
					}


					asemans = true;
					break;

				}

			}

			if (!asemans) {
			} else {

				semantica = new NoArvore(new Integer(10),
					2, false, treeModel);

				DefaultMutableTreeNode nodoNovo = new DefaultMutableTreeNode(semantica);

				semantica.setNode(nodoNovo);
				if (passoClasse != null) semantica.addPreRequisito(passoClasse);
				semantica.addParametro(new Boolean(true));

				treeModel.insertNodeInto(nodoNovo, noFeature, noFeature.getChildCount());

			}

			boolean great = false;

			// A qualifying kind-718 link adds a step numbered 12, with false as its third argument
			// and no prerequisite or parameter.
			especSemantica = featureRaiz.getLigacoes(718);
			if (especSemantica != null) {

				Iterator it = especSemantica.iterator();
				while (it.hasNext()) {
					LigacaoSemantica lsemantica = (LigacaoSemantica) it.next();
					FeatureBase ff1 = (FeatureBase) lsemantica.getOrigem();
					FeatureBase ff2 = (FeatureBase) lsemantica.getDestino();


					if ((ff1.getIdentificador() == 705)
						|| (ff2.getIdentificador() == 705)) {

						continue;
					}

					if (((PerfilOdysseyFEX) ff1.getPerfil()).isDefined()) {
						;
					} else {
						continue;
					}

					if (((PerfilOdysseyFEX) ff2.getPerfil()).isDefined()) {
						;
					} else {
						continue;
					}

					if ((((ff1.getIdentificador() == 703) || (ff1
						.getIdentificador() == 702)) && ((NoFeatureDominio) ff1
						.getPerfil()).isOrganizational())) {
						continue;
					}

					if ((((ff2.getIdentificador() == 703) || (ff2
						.getIdentificador() == 702)) && ((NoFeatureDominio) ff2
						.getPerfil()).isOrganizational())) {
						continue;
					}


					great = true;
					break;

				}

			}

			if (great) {

				NoArvore redefinicao = new NoArvore(new Integer(
					12),
					2, false, treeModel);

				DefaultMutableTreeNode nodoNovo = new DefaultMutableTreeNode(redefinicao);

				redefinicao.setNode(nodoNovo);
				treeModel.insertNodeInto(nodoNovo, noFeature, noFeature.getChildCount());
			}

		}

		// getRowCount grows as rows expand, so the loop also reaches the rows each expansion
		// reveals and ends with every feature and variant open.
		for (int cont = 0; cont < arvore.getRowCount(); cont++) {
			arvore.expandRow(cont);
		}

	}

	/**
	 * Replaces whatever editor was shown with the selected node's editing panel, then calls
	 * updateUI on the panel so the change is redrawn.
	 */
	private void edita(NoArvore noArvoreLidoAteAgora)
	{

		pnDireita.removeAll();
		pnDireita.add(BorderLayout.CENTER, noArvoreLidoAteAgora.getPainelEdicao());
		pnDireita.updateUI();

	}


	/**
	 * Returns the shared root, which stays the same node across rebuilds; its children reflect
	 * only the last run of processaFeatures.
	 */
	public DefaultMutableTreeNode getRaiz()
	{

		return topo;
	}


	/**
	 * Draws the root with the default icon, feature nodes with an icon chosen by feature kind, and
	 * step nodes with one of four icons chosen by status. The step icons are loaded once per
	 * renderer, while feature icons are looked up on every paint.
	 */
	class RendererArvore
		extends DefaultTreeCellRenderer
	{

		private ImageIcon iconeCandidatoForte;

		private ImageIcon iconeCandidatoFraco;

		private ImageIcon iconeCandidatoIncluido;

		private ImageIcon iconeCandidatoRetirado;

		public RendererArvore()
		{

			iconeCandidatoForte = (ImageIcon) Icone.getInstancia().getIcone(
				"icones/business/tipo_negocio_candidato_forte.gif");

			iconeCandidatoFraco = (ImageIcon) Icone.getInstancia().getIcone(
				"icones/business/tipo_negocio_candidato_fraco.gif");

			iconeCandidatoIncluido = (ImageIcon) Icone.getInstancia().getIcone(
				"icones/business/tipo_negocio_candidato_incluido.gif");

			iconeCandidatoRetirado = (ImageIcon) Icone.getInstancia().getIcone(
				"icones/business/tipo_negocio_retirado.gif");
		}


		public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row, boolean phasFocus)
		{

			// Called first so the text, colors and default icon are set; the branches below only
			// override the icon.
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row,
				phasFocus);

			DefaultMutableTreeNode noJTree = (DefaultMutableTreeNode) value;

			NoArvore noArvoreAtual = (NoArvore) noJTree.getUserObject();

			// feature node: icon by feature kind
			if (noArvoreAtual.getTipoNode() == 1) {

				FeatureBase fb = (FeatureBase) noArvoreAtual.getElemento();

				ImageIcon icone = null;

				// Kinds with no case here leave icone null, so the node is drawn without an icon.
				switch (fb.getIdentificador()) {

					case 702:
						icone = (ImageIcon) Icone.getInstancia().getIcone(
							"icones/features/feature_funcional.gif");
						break;

					case 703:
						icone = (ImageIcon) Icone.getInstancia().getIcone(
							"icones/features/feature_conceitual.gif");
						break;

					case 712:
						icone = (ImageIcon) Icone.getInstancia().getIcone(
							"icones/features/feature_tecnica_implementacional.gif");
						break;

					case 705:
						icone = (ImageIcon) Icone.getInstancia().getIcone(
							"icones/features/feature_entidade.gif");
						break;

					case 704:
						icone = (ImageIcon) Icone.getInstancia().getIcone(
							"icones/features/feature_externa.gif");
						break;

					case 711:
						icone = (ImageIcon) Icone.getInstancia().getIcone(
							"icones/features/feature_tecnologia_dominio.gif");
						break;

					case 710:
						icone = (ImageIcon) Icone.getInstancia().getIcone(
							"icones/features/feature_ambiente_operacional.gif");
						break;

					case 724:
						icone = (ImageIcon) Icone.getInstancia().getIcone(
							"icones/features/feature_contexto.gif");
						break;

					case 725:
						icone = (ImageIcon) Icone.getInstancia().getIcone(
							"icones/features/feature_entidadecontexto.gif");
						break;

				}

				setIcon(icone);
			}

			// step node: icon by step status
			if (noArvoreAtual.getTipoNode() == 2) {

				// Status 0 uses the strong or the weak icon depending on isRecommended, 1 the
				// included icon and 2 the removed icon. Any other status keeps the default icon
				// set by the superclass.
				switch (noArvoreAtual.getStatus()) {

					case 0:
						if (noArvoreAtual.isRecommended()) {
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

			return this;
		}

	}

}
