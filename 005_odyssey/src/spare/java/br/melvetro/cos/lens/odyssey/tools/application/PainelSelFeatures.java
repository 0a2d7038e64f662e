/*
 * Lets the user check features for an application, out of those exposed by the chosen contexts.
 * setContexts gathers the union of those features, rebuilds a checkbox tree and a feature diagram
 * from them, resets the selection and hands both sets to the critic. Every checkbox click goes
 * through addFeature or removeFeature, which keep variants and their variation points consistent.
 * update then pushes the selection to the critic and rebuilds the broken-rules list.
 * selectedFeatures is the one shared selection, read by tree rendering, diagram painting, rule
 * checks and the getter.
 */
package br.melvetro.cos.lens.odyssey.tools.application;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.context.NoContexto;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeature;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.CompositionRule;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.tools.diagram.DiagramaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;
import br.melvetro.cos.lens.odyssey.tools.diagram.feature.LexicoFeature;

import edu.uci.ics.utils.tree.CheckBoxTreeCellEditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.ListCellRenderer;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

public class PainelSelFeatures extends JSplitPane {

    private SerializableListModel selectedContexts;
    private SerializableListModel selectedFeatures;
    /**
     * This holds the features of the chosen contexts without duplicates. Its order follows HashSet
     * iteration, so it is not stable across calls.
     */
    private Vector avaiableFeatures;
    /**
     * The critic receives the selection after each change and supplies the broken links and broken
     * composition rules.
     */
    private ICriticoAplicacao applicationCritic;
    private PainelDiagramador featuresPanel;
    private JTree featuresTree;
    private JList brokenRulesList;
    private DefaultListModel brokenRulesListModel;
    /**
     * The same object serves as the tree's renderer and editor, so both painting and checkbox
     * clicks go through it.
     */
    private CheckBoxTreeCellEditor controller;
    private DefaultTreeModel featureTreeModel;

    /**
     * Both models are created before initSwing, because the overridden draw and the tree
     * controller read them. setContexts runs outside the try, so its exceptions reach the caller.
     */
    public PainelSelFeatures(SerializableListModel contextosEscolhidos,
            ICriticoAplicacao oCon) {
        super(JSplitPane.HORIZONTAL_SPLIT);
        applicationCritic = oCon;
        selectedFeatures = new SerializableListModel();
        brokenRulesListModel = new DefaultListModel();
        try {
            initSwing();
        } catch (Exception ex) {
            System.err.println("Exception raised in PainelSelFeatures: "
                    + ex.getMessage());
        }
        setContexts(contextosEscolhidos);
    }

    private void initSwing() {
        featuresPanel = new PainelDiagramador() {

            // First collects every diagram node that represents a selected semantic node. It then
            // walks the diagram from last node to first and draws the marker icon at scale 1.0 on
            // each match, cast to LexicoFeature.
            public void draw(Graphics graph) {
                super.draw(graph);
                String caminhoIcone = "icones/genericos/marcador.gif";
                Vector tmp = new Vector();
                for (Enumeration e = selectedFeatures.elements(); e.hasMoreElements();) {
                    NoSemantico nosem = (NoSemantico) e.nextElement();
                    for (Enumeration e1 = featuresPanel.getDiagram().getNodeFromSemantic(nosem).elements();
                            e1.hasMoreElements();) {
                        tmp.addElement(e1.nextElement());
                    }
                }
                int tamanhoDiagrama = featuresPanel.getDiagram().getNodesSize();
                for (int idx = tamanhoDiagrama - 1; idx >= 0; idx--) {
                    if (tmp.contains(featuresPanel.getDiagram().getNodeAt(idx))) {
                        ((LexicoFeature) featuresPanel.getDiagram().getNodeAt(idx)).drawImage(graph, caminhoIcone, 1.0);
                    }
                }
            }
        };

        JScrollPane spFeatures = new JScrollPane(featuresPanel);

        initTree();
        JScrollPane spFeaturesTree = new JScrollPane(featuresTree);
        spFeaturesTree.setPreferredSize(new Dimension(130, 230));

        brokenRulesList = new JList(brokenRulesListModel);
        brokenRulesList.setCellRenderer(new ListCellRenderer() {

            // findBrokenRules fills the model with ready-made JLabels, so the renderer returns
            // each value as is. A value of any other type gives null.
            public Component getListCellRendererComponent(JList list, Object value, int index,
                    boolean isSelected, boolean cellHasFocus) {
                if (value instanceof JLabel) {
                    return (JLabel) value;
                } else {
                    return null;
                }
            }
        });
        JScrollPane spBrokenRules = new JScrollPane(brokenRulesList);

        JPanel pnBrokenRules = new JPanel(new BorderLayout());
        pnBrokenRules.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),
                "Broken Rules"));
        pnBrokenRules.add("Center", spBrokenRules);

        // The tree sits left of the diagram with the divider at 150 pixels. That pair sits above
        // the broken-rules panel, with that divider at 250 pixels.
        JSplitPane spToolBar = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, spFeaturesTree, spFeatures);
        spToolBar.setOneTouchExpandable(true);
        spToolBar.setDividerLocation(150);

        JSplitPane spDown = new JSplitPane(JSplitPane.VERTICAL_SPLIT, spToolBar, pnBrokenRules);
        spDown.setOneTouchExpandable(true);
        spDown.setDividerLocation(250);

        add(spDown);

    }

    private void initTree() {
        featuresTree = new JTree();
        featuresTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        featuresTree.setShowsRootHandles(true);
        featuresTree.setRootVisible(false);
        // The tree must be editable for the cell editor to receive checkbox clicks.
        featuresTree.setEditable(true);
        controller = new CheckBoxTreeCellEditor() {

            // Toggles membership: a selected feature is removed and an unselected one is added.
            // Nodes that do not hold a NoFeature, such as the String root, are ignored.
            public void processCheckBoxClick(Object node) {
                DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) node;
                Object userObject = treeNode.getUserObject();
                if (userObject instanceof NoFeature) {
                    if (selectedFeatures.contains(userObject)) {
                        removeFeature(treeNode);
                    } else {
                        addFeature(treeNode);
                    }
                    PainelSelFeatures.this.update();
                }
            }

            // Each checkbox state is read from selectedFeatures on every render, so a repaint is
            // enough to show changes made by cascading adds or removes.
            protected void prepareForRendering(Object node, JCheckBox checkBox, JLabel label) {
                DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) node;
                Object userObject = treeNode.getUserObject();
                if (userObject instanceof NoFeature) {
                    NoFeature feature = (NoFeature) userObject;
                    label.setIcon(FabricaRepresentacoes.getInstancia().getRepresentacao(
                            feature.getIdentificador()).getIcone());
                    label.setText(feature.getNome());
                    checkBox.setSelected(selectedFeatures.contains(feature));
                } else if (userObject instanceof String) {
                    label.setIcon(FabricaRepresentacoes.getInstancia().getRepresentacao(
                            700).getIcone());
                }
            }
        };

        featuresTree.setCellRenderer(controller);
        featuresTree.setCellEditor(controller);
    }

    // Variability types: 0 = optional, 1 = variant, 2 = variation point
    private void addFeature(DefaultMutableTreeNode treeNode) {
        NoFeature newFeature = (NoFeature) treeNode.getUserObject();
        if (!selectedFeatures.contains(newFeature)) {
            selectedFeatures.addElement(newFeature);
            if (newFeature.getTipoVariabilidade() == 1
                    && newFeature.getVariationPoint() != null) {
                addFeature((DefaultMutableTreeNode) treeNode.getParent());
            }
        }
    }

    /**
     * Unchecking a variant also unchecks its variation point, but only when that point is
     * selected, not mandatory and has no selected children left. Removing a variation point (type
     * 2) removes all its children. Example: P has checked variants A and B. Unchecking A leaves B,
     * so P stays. Unchecking B counts 0 and removes P, whose child loop then visits A and B, which
     * are no longer selected.
     */
    private void removeFeature(DefaultMutableTreeNode treeNode) {
        NoFeature rmFeature = (NoFeature) treeNode.getUserObject();
        if (selectedFeatures.contains(rmFeature)) {
            selectedFeatures.removeElement(rmFeature);
            if (rmFeature.getTipoVariabilidade() == 1
                    && rmFeature.getVariationPoint() != null) {
                NoFeature variationPoint = rmFeature.getVariationPoint();
                if (selectedFeatures.contains(variationPoint)
                        && !variationPoint.isMandatory()) {
                    int checkedCount = 0;
                    DefaultMutableTreeNode parent = (DefaultMutableTreeNode) treeNode.getParent();
                    // Counts after the removal above, so the feature just unchecked is not
                    // included.
                    for (DefaultMutableTreeNode tmp = (DefaultMutableTreeNode) parent.getFirstChild();
                            tmp != null; tmp = tmp.getNextSibling()) {
                        if (selectedFeatures.contains(tmp.getUserObject())) {
                            checkedCount++;
                        }
                    }
                    if (checkedCount == 0) {
                        this.removeFeature(parent);
                    }
                }
            }
        }
        // This sits outside the contains check, so children are still visited when the variation
        // point itself was not selected.
        if (rmFeature.getTipoVariabilidade() == 2
                && treeNode.getChildCount() > 0) {
            for (Enumeration e = treeNode.children(); e.hasMoreElements();) {
                removeFeature((DefaultMutableTreeNode) e.nextElement());
            }
        }
    }

    /**
     * The critic is updated first so findBrokenRules reads results for the new selection. Both
     * views are then repainted to refresh markers and checkboxes.
     */
    private void update() {
        applicationCritic.setSelectedFeatures(selectedFeatures);
        findBrokenRules();
        featuresPanel.repaint();
        featuresTree.repaint();
    }

    /**
     * Rebuilds the list from scratch. Broken links are shown in blue, broken composition rules in
     * red, and for each available feature an unchecked mandatory one or a checked variation point
     * with no checked variant appears in blue. This needs avaiableFeatures, which setContexts
     * sets.
     */
    protected void findBrokenRules() {
        brokenRulesListModel.clear();
        Collection brokenLinks = applicationCritic.getBrokenLinks();
        Collection brokenCompositionRules = applicationCritic.getBrokenCompositionRules();
        for (Iterator e = brokenLinks.iterator(); e.hasNext();) {
            LigacaoSemantica semLink = (LigacaoSemantica) e.next();
            JLabel brokenRule = new JLabel("Broken " + semLink.toString()
                    + " link between: " + semLink.getOrigem() + " and " + semLink.getDestino());
            brokenRule.setIcon(Icone.getInstancia().getIcone("icones/genericos/warning.gif"));
            brokenRule.setForeground(Color.BLUE);
            brokenRulesListModel.addElement(brokenRule);
        }
        for (Iterator e = brokenCompositionRules.iterator(); e.hasNext();) {
            CompositionRule rule = (CompositionRule) e.next();
            JLabel brokenRule = new JLabel("Broken composition rule: " + rule);
            brokenRule.setIcon(FabricaRepresentacoes.getInstancia().getRepresentacao(rule.getIdentificador()).getIcone());
            brokenRule.setForeground(Color.RED);
            brokenRulesListModel.addElement(brokenRule);
        }
        for (Enumeration e = avaiableFeatures.elements(); e.hasMoreElements();) {
            NoFeature feature = (NoFeature) e.nextElement();
            if (feature.isMandatory() && !selectedFeatures.contains(feature)) {
                JLabel brokenRule = new JLabel("Unchecked mandatory feature: " + feature);
                brokenRule.setIcon(Icone.getInstancia().getIcone("icones/genericos/warning.gif"));
                brokenRule.setForeground(Color.BLUE);
                brokenRulesListModel.addElement(brokenRule);
            }
            if (feature.getTipoVariabilidade() == 2
                    && selectedFeatures.contains(feature)) {
                boolean founded = false;
                // The loop does not stop at the first match; it only sets the flag.
                for (Enumeration tmpEnum = feature.getVariants().elements(); tmpEnum.hasMoreElements();) {
                    NoFeature tmpFeature = (NoFeature) tmpEnum.nextElement();
                    if (selectedFeatures.contains(tmpFeature)) {
                        founded = true;
                    }
                }
                if (!founded) {
                    JLabel brokenRule = new JLabel("Variation point without checked variants: " + feature);
                    brokenRule.setIcon(Icone.getInstancia().getIcone("icones/genericos/warning.gif"));
                    brokenRule.setForeground(Color.BLUE);
                    brokenRulesListModel.addElement(brokenRule);
                }
            }
        }
    }

    /**
     * Variation points go at the top level with their available variants beneath them. Optional
     * features and variants with no variation point also go at the top level. A variant whose
     * variation point is not available never appears in the tree. The hidden "Features" root holds
     * everything.
     */
    private void fillTree() {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("Features");
        featureTreeModel = new DefaultTreeModel(root, false);
        for (Iterator e = avaiableFeatures.iterator(); e.hasNext();) {
            NoFeature tmp = (NoFeature) e.next();
            if (tmp.getTipoVariabilidade() == 2) {
                fillVariants(insertFeatureNode(tmp, root));
            } else if (tmp.getTipoVariabilidade() == 0
                    || tmp.getTipoVariabilidade() == 1 && tmp.getVariationPoint() == null) {
                insertFeatureNode(tmp, root);
            }
        }
        featuresTree.setModel(featureTreeModel);
    }

    /**
     * Inserting through the model appends the node as the last child. Mandatory features are
     * selected as soon as they are placed.
     */
    private DefaultMutableTreeNode insertFeatureNode(NoFeature currentFeature,
            DefaultMutableTreeNode parentNode) {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(currentFeature);
        featureTreeModel.insertNodeInto(node, parentNode, parentNode.getChildCount());
        // The node is already attached to its parent here, so a mandatory variant's addFeature can
        // climb and select its variation point.
        addIfMandatory(node);
        return node;
    }

    /**
     * Only variants that are also in avaiableFeatures are listed under the point.
     */
    private void fillVariants(DefaultMutableTreeNode variationPointNode) {
        NoFeature varPoint = (NoFeature) variationPointNode.getUserObject();
        for (Enumeration e = varPoint.getVariants().elements(); e.hasMoreElements();) {
            NoFeature tmp = (NoFeature) e.nextElement();
            if (avaiableFeatures.contains(tmp)) {
                insertFeatureNode(tmp, variationPointNode);
            }
        }
    }

    private void addIfMandatory(DefaultMutableTreeNode treeNode) {
        NoFeature mandFeature = (NoFeature) treeNode.getUserObject();
        if (mandFeature.isMandatory()) {
            addFeature(treeNode);
        }
    }

    /**
     * The selection is cleared, not replaced, so references handed out by getSelectedFeatures stay
     * valid. This must happen before fillTree, whose mandatory auto-selection refills it.
     * Available features are computed first because the tree, diagram, critic and rule check all
     * read them.
     */
    public void setContexts(SerializableListModel contexts) {
        selectedContexts = contexts;
        selectedFeatures.clear();
        brokenRulesListModel.clear();
        avaiableFeatures = getAvaiableFeatures();
        fillTree();
        fillDiagram();
        // The critic gets a new model holding the available features, but the live
        // selectedFeatures instance.
        applicationCritic.setContext(new SerializableListModel(avaiableFeatures), selectedFeatures);
        findBrokenRules();
        featuresPanel.revalidate();
        featuresPanel.repaint();
        revalidate();
        repaint();
    }

    /**
     * Builds a fresh DiagramaPadrao from the selected domain's elements for category 701,
     * restricted by the available features, and switches the panel to edit mode.
     */
    private void fillDiagram() {
        Vector featuresDiagram = new Vector();
        Enumeration elementos = Ambiente.getInstancia().getDominioSelecionado()
                .pegaDiagramaCategoria(701, featuresDiagram).elements();
        DiagramaPadrao diagram = new DiagramaPadrao();
        featuresPanel.setDiagram(diagram);
        featuresPanel.montaDiagrama(diagram, elementos, avaiableFeatures);
        featuresPanel.modoEdicao();
    }

    /**
     * A feature shared by several chosen contexts appears once, because a HashSet holds the union.
     */
    private Vector getAvaiableFeatures() {
        HashSet mySet = new HashSet();
        for (Enumeration c = selectedContexts.elements(); c.hasMoreElements();) {
            NoContexto contexto = (NoContexto) c.nextElement();
            for (Enumeration e = contexto.getExFeatures().elements(); e.hasMoreElements();) {
                mySet.add((NoFeature) e.nextElement());
            }
        }
        return new Vector(mySet);
    }

    /**
     * Returns the live model, so later clicks and setContexts calls change what the caller holds.
     */
    public SerializableListModel getSelectedFeatures() {
        return selectedFeatures;
    }
}
