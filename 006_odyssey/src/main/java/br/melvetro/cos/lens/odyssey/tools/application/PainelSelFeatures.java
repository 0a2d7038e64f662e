/*
 * Lets the user tick features drawn from the chosen contexts in a checkbox tree and a feature
 * diagram, and lists the rules the current choice breaks. setContexts gathers the features of
 * every context, rebuilds the tree (pre-ticking mandatory ones) and the diagram, gives the
 * features to the critic and refreshes the rule list. Each checkbox click goes through addFeature
 * or removeFeature, which cascade the tick to parent or child nodes, then update hands the
 * selection to the critic, recomputes broken rules and repaints. selectedFeatures is the one
 * shared selection read by the tree renderer, the diagram overlay and the rule check.
 */
package br.melvetro.cos.lens.odyssey.tools.application;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.context.NoContexto;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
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
import javax.swing.Icon;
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

public class PainelSelFeatures extends JSplitPane  {
  
  private SerializableListModel selectedContexts;  //Contextos que o usuário selecionou na interface
  private SerializableListModel selectedFeatures; //Features marcadas pelo usuário
  /**
   * Union of the features of all selected contexts, without duplicates; its order comes from a
   * HashSet, so it can differ between calls.
   */
  private Vector availableFeatures; //Lista das features para um dado conjunto de contextos
  /**
   * Receives the available and selected features and reports broken semantic links and composition
   * rules.
   */
  private ICriticoAplicacao applicationCritic;


  private  PainelDiagramador featuresPanel;
  private  JTree featuresTree;
  private JList brokenRulesList;
  private DefaultListModel brokenRulesListModel;

  /**
   * Serves as both renderer and editor of featuresTree, so checkbox clicks arrive in
   * processCheckBoxClick.
   */
  private CheckBoxTreeCellEditor controller;
  private DefaultTreeModel featureTreeModel;
  public PainelSelFeatures(SerializableListModel contextos, ICriticoAplicacao critic)  {
    super(JSplitPane.HORIZONTAL_SPLIT);
    applicationCritic = critic;
    selectedFeatures = new SerializableListModel();
    brokenRulesListModel = new DefaultListModel();
    
    // A failure while building the components is only printed to standard error, and construction
    // still goes on to setContexts.
    try {
      initSwing();
    } catch (Exception e)  {
      System.err.println("Exception raised in PainelSelFeatures: " + 
                         e.getMessage());
    }
    // Must run after initSwing and after both list models exist, because setContexts fills the
    // tree, the diagram and the broken rules list.
    setContexts(contextos);
  }
  
   private void initSwing()  {
     // Overrides draw to paint a marker over every diagram node that stands for a selected
     // feature, on top of the normal drawing.
     featuresPanel = new PainelDiagramador() {
       public void draw(Graphics g)  {
         super.draw(g);
         String caminho = "icones/genericos/marcador.gif";
         Vector lexicFeatures = new Vector();
         Enumeration e = selectedFeatures.elements();
         while (e.hasMoreElements()) {
           NoSemantico ns = (NoSemantico)e.nextElement();
           // One semantic node may appear as several diagram nodes, and all of them are collected
           // for marking.
           Enumeration feats = featuresPanel.getDiagram().getNodeFromSemantic(ns).elements();
           while (feats.hasMoreElements()) {
              lexicFeatures.addElement(feats.nextElement());
           }
         }

         // Only nodes found in lexicFeatures are cast to LexicoFeature, so other node kinds in the
         // diagram are left alone.
         for (int i = featuresPanel.getDiagram().getNodesSize()-1; i >= 0; i--)
            if (lexicFeatures.contains(featuresPanel.getDiagram().getNodeAt(i)))
              ((LexicoFeature) featuresPanel.getDiagram().getNodeAt(i)).drawImage(g, caminho, 1.0);
       }
     };
     JScrollPane jspFeatPanel = new JScrollPane(featuresPanel);

    initTree();
    JScrollPane jspTreeFeatures = new JScrollPane(featuresTree);
    jspTreeFeatures.setPreferredSize(new Dimension(130, 230));

     //adicionando componentes no painel
     brokenRulesList = new JList(brokenRulesListModel);
     // findBrokenRules stores ready-made JLabels in the model, so the renderer returns the value
     // itself; any other value yields null.
     brokenRulesList.setCellRenderer(new ListCellRenderer()  {
       public Component getListCellRendererComponent(JList list, Object value, 
                                                     int index,
                                                     boolean isSelected, 
                                                     boolean cellHasFocus) {
         if (value instanceof JLabel)
           return (JLabel)value;
         else 
           return null;
       }
     });
     JScrollPane jspContexto = new JScrollPane(brokenRulesList);
     JPanel pnlContexto = new JPanel(new BorderLayout());
     pnlContexto.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Broken Rules"));
     pnlContexto.add("Center", jspContexto); 

    // Tree on the left, diagram on the right, and this pair sits above the broken rules panel.
    JSplitPane jspFeatures = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, jspTreeFeatures,jspFeatPanel);
    jspFeatures.setOneTouchExpandable(true);
    jspFeatures.setDividerLocation(150);

    JSplitPane jspEspecur = new JSplitPane(JSplitPane.VERTICAL_SPLIT,jspFeatures,pnlContexto);
    jspEspecur.setOneTouchExpandable(true);
    jspEspecur.setDividerLocation(250);


    add(jspEspecur);
   }

  private void initTree() {
    featuresTree = new JTree();
    featuresTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    featuresTree.setShowsRootHandles(true);
    featuresTree.setRootVisible(false);
    // The tree must be editable, or clicks never reach the checkbox editor.
    featuresTree.setEditable(true);
    controller = new CheckBoxTreeCellEditor() {
      // Only feature nodes react; the root node holds a String and is ignored. The tick is toggled
      // by checking membership in selectedFeatures.
      public void processCheckBoxClick(Object selectedNode) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)selectedNode;
        Object nodeObject = node.getUserObject();
        if (nodeObject instanceof FeatureBase) {
          if (selectedFeatures.contains(nodeObject)) {
              removeFeature(node);
          }
          else {
              addFeature(node);
          }
          update();
       }
     }

     protected void prepareForRendering(Object value, JCheckBox checkBox, 
                                         JLabel label) {
       Object nodeObject = ((DefaultMutableTreeNode)value).getUserObject();
       if (nodeObject instanceof FeatureBase) {
         FeatureBase fBase = (FeatureBase)nodeObject;
         label.setIcon(FabricaRepresentacoes.getInstancia().getRepresentacao(fBase.getIdentificador()).getIcone());
         label.setText(fBase.getNome());
         // The checkbox state is read from selectedFeatures on every render, so a repaint is
         // enough to show a change.
         checkBox.setSelected(selectedFeatures.contains(fBase));
       }
       else if (nodeObject instanceof String) {
         // String nodes, in practice the root, get the icon of representation 700.
         label.setIcon(FabricaRepresentacoes.getInstancia().getRepresentacao(700).getIcone());
       }
     }
   };
    featuresTree.setCellRenderer(controller);
    featuresTree.setCellEditor(controller);
   }

  /**
   * adiciona feature e suas hierarquias
   * @param node DefaultMutableTreeNode
   */

  private void addFeature(DefaultMutableTreeNode node) {
    FeatureBase fBase = (FeatureBase)node.getUserObject();
    // The contains guard ends the upward recursion once an ancestor is already ticked.
    if (!selectedFeatures.contains(fBase)) {
      selectedFeatures.addElement(fBase);
      // variante com ponto de variação: seleciona também o pai
      if (fBase.getTipoVariabilidade() == 1 && fBase.getVariationPoint() != null) {
        addFeature((DefaultMutableTreeNode)node.getParent());
      }
    }

  }
  
  /**
   * remove feature e suas hierarquias
   * @param node DefaultMutableTreeNode
   */
  
  private void removeFeature(DefaultMutableTreeNode node) {
    FeatureBase fBase = (FeatureBase)node.getUserObject();
    if (selectedFeatures.contains(fBase)) {
      selectedFeatures.removeElement(fBase);
      if (fBase.getTipoVariabilidade() == 1 && fBase.getVariationPoint() != null)  {
        FeatureBase fPai = fBase.getVariationPoint();
        // The variation point stays ticked if it is mandatory or still has another ticked variant.
        if (selectedFeatures.contains(fPai) && !fPai.isMandatory())  {   // remover hierarquia ap checar todas opc
          DefaultMutableTreeNode nodePai = (DefaultMutableTreeNode)node.getParent();
          DefaultMutableTreeNode filh = (DefaultMutableTreeNode) nodePai.getFirstChild();
          // Counts ticked siblings; for example with variants A and B ticked, unticking A leaves a
          // count of 1 and the parent stays, then unticking B gives 0 and the parent is unticked.
          int chkFilhos = 0;
          while (filh != null ) {
            if (selectedFeatures.contains(filh.getUserObject())) chkFilhos++;
            filh =  (DefaultMutableTreeNode) filh.getNextSibling();
         }
          if (chkFilhos == 0)  {  //se nao tiver filhos checados remover hirarquia
            removeFeature(nodePai);
          }
        }
      }
    }
    //removendo filhos  ...
    if (fBase.getTipoVariabilidade() == 2) {
      if (node.getChildCount() > 0) {         //remover variantes
        Enumeration enumNode = (Enumeration)node.children();
        while (enumNode.hasMoreElements())   {
          removeFeature((DefaultMutableTreeNode)enumNode.nextElement());
        }
      }
    }



  }

  private void update() {
    // The critic must get the new selection before findBrokenRules asks it for broken links and
    // rules.
    applicationCritic.setSelectedFeatures(selectedFeatures);
    findBrokenRules();
    featuresPanel.repaint();
    featuresTree.repaint();
  }

  protected void findBrokenRules() {
    // The list is rebuilt from scratch each call: blue entries for broken links, red for
    // composition rules, then blue entries for missing mandatory features and for empty variation
    // points.
    brokenRulesListModel.clear();
    //Broken Semantic Links
    Collection brokenLinks = applicationCritic.getBrokenLinks();
    //Broken Composition Rules
    Collection brokenRules = applicationCritic.getBrokenCompositionRules();
    Iterator iter = brokenLinks.iterator();
    while (iter.hasNext()) {
      LigacaoSemantica ligacao = (LigacaoSemantica)iter.next();
      JLabel label = new JLabel("Broken " + ligacao.toString() + " link between: " + ligacao.getOrigem() + " and " + ligacao.getDestino());
      label.setIcon(Icone.getInstancia().getIcone("icones/genericos/warning.gif"));   //Colocar o icone
      label.setForeground(Color.blue);
      brokenRulesListModel.addElement(label);
    }
    
    iter = brokenRules.iterator();
    while (iter.hasNext()) {
      CompositionRule composicao = (CompositionRule)iter.next();
      JLabel label = new JLabel("Broken composition rule: " + composicao);
      Icon icon = FabricaRepresentacoes.getInstancia().getRepresentacao(composicao.getIdentificador()).getIcone();
      label.setIcon(icon);   //Colocar o icone
      label.setForeground(Color.red);
      brokenRulesListModel.addElement(label);
    }
    
    //Verificando se colocou todas as features obrigatórias
    Enumeration enumFeatures = availableFeatures.elements();
    while (enumFeatures.hasMoreElements()) {
      FeatureBase featBase = (FeatureBase)enumFeatures.nextElement();
      if (featBase.isMandatory()) {
        if (!selectedFeatures.contains(featBase)) {
          JLabel label = new JLabel("Unchecked mandatory feature: " + featBase);
          label.setIcon(Icone.getInstancia().getIcone("icones/genericos/warning.gif"));   //Colocar o icone
          label.setForeground(Color.blue);
          brokenRulesListModel.addElement(label);
        }
      }
      // A ticked variation point needs at least one ticked variant; one unticked variation point
      // produces no entry here.
      if (featBase.getTipoVariabilidade() == 2) {
        if (selectedFeatures.contains(featBase)) {
          boolean selVar = false;
          Enumeration enumFeatBase = featBase.getVariants().elements();
          while (enumFeatBase.hasMoreElements()) {
            FeatureBase var_aux = (FeatureBase)enumFeatBase.nextElement();
            if (selectedFeatures.contains(var_aux)) {
              selVar = true;
            }
          }
          if (!selVar) {
            JLabel label = new JLabel("Variation point without checked variants: " + featBase);
            label.setIcon(Icone.getInstancia().getIcone("icones/genericos/warning.gif"));   //Colocar o icone
            label.setForeground(Color.blue);
            brokenRulesListModel.addElement(label);
          }
        }
      }
    }
  }
  
  /**
   * Type 2 features become top-level nodes with their available variants beneath; type 0 features
   * and type 1 features without a variation point become top-level leaves. A type 1 feature with a
   * variation point appears only under that variation point, and only when the variation point
   * lists it among its variants.
   */
  private void fillTree() {
    DefaultMutableTreeNode root = new DefaultMutableTreeNode("Features");
    featureTreeModel = new DefaultTreeModel(root,false);
    Enumeration enumFeat = availableFeatures.elements();
    while (enumFeat.hasMoreElements()) {
      FeatureBase featBase = (FeatureBase)enumFeat.nextElement();
    	if (featBase.getTipoVariabilidade() == 2) {
        fillVariants(insertFeatureNode(featBase, root));
      }
      else {
        if (featBase.getTipoVariabilidade() == 0 || (featBase.getTipoVariabilidade() == 1 && featBase.getVariationPoint() == null)) {   //If simples
          insertFeatureNode(featBase, root);
                 }
      }
    }
    // The model is installed only after all nodes are inserted, replacing the previous tree
    // entirely.
    featuresTree.setModel(featureTreeModel);
  }

  /**
   * Cria o nodo da arvore e o insere sob o pai
   * @param fBase FeatureBase
   * @param parent DefaultMutableTreeNode
   * @return DefaultMutableTreeNode
   */
  private DefaultMutableTreeNode insertFeatureNode(FeatureBase fBase, 
                                                   DefaultMutableTreeNode parent) {
      DefaultMutableTreeNode featBaseNode = new DefaultMutableTreeNode(fBase);
      // The node is attached before addIfMandatory runs, so a mandatory variant can already reach
      // its parent node and tick it too.
      featureTreeModel.insertNodeInto(featBaseNode,parent,parent.getChildCount());
      addIfMandatory(featBaseNode);
      return featBaseNode;
  } 

  /**
   * Procura as variantes
   * @param compos DefaultMutableTreeNode
   */
  private void fillVariants(DefaultMutableTreeNode compos) {
    FeatureBase fBase = (FeatureBase)compos.getUserObject();
    Enumeration enumVar = fBase.getVariants().elements();
    while (enumVar.hasMoreElements()) {
      FeatureBase Varfbase = (FeatureBase)enumVar.nextElement();
      // Variants outside the current contexts are left out of the tree.
      if (availableFeatures.contains(Varfbase)) {
        insertFeatureNode(Varfbase, compos);
      }
    }
  }

  /**
   * marca as features obrigatorias como selecionadas
   * 
   * @param node DefaultMutableTreeNode
   */
  private void addIfMandatory(DefaultMutableTreeNode node) {
    FeatureBase fBase = (FeatureBase)node.getUserObject();
    if (fBase.isMandatory()) addFeature(node);
  }

  public void setContexts(SerializableListModel contextos) {
    selectedContexts = contextos;
    // Cleared before fillTree, which ticks the mandatory features again as it inserts them.
    selectedFeatures.clear();
    brokenRulesListModel.clear();
    availableFeatures = getAvaiableFeatures();
    fillTree();
    fillDiagram();
    // The critic gets a new list model built from availableFeatures together with the selection
    // just rebuilt by fillTree.
    applicationCritic.setContext(new SerializableListModel(availableFeatures), selectedFeatures);
    findBrokenRules();
    featuresPanel.revalidate();
    featuresPanel.repaint();
    revalidate();
    repaint();
  }

  private void fillDiagram() {
    Vector arestas = new Vector();
    // Takes the selected domain's category 701 diagram elements; the edges are collected into
    // arestas by the same call.
    Enumeration enumElems = Ambiente.getInstancia().getDominioSelecionado().pegaDiagramaCategoria(701, arestas).elements();


    // A new diagram each time, so nodes from earlier contexts do not remain.
    DiagramaPadrao diagrama = new DiagramaPadrao();
    featuresPanel.setDiagram(diagrama);
    
    featuresPanel.montaDiagrama(diagrama, enumElems, availableFeatures);

    featuresPanel.modoEdicao();
  }

  private Vector getAvaiableFeatures() {
    Enumeration contexts = selectedContexts.elements();
    // The HashSet drops features shared by several contexts, so each appears once in the tree and
    // the diagram.
    HashSet hash = new HashSet();
    while (contexts.hasMoreElements()) {
      // Every entry of selectedContexts is expected to be a NoContexto.
      Enumeration features = ((NoContexto) contexts.nextElement()).getExFeatures().elements();
      while (features.hasMoreElements()) {
        FeatureBase next = (FeatureBase) features.nextElement();
        hash.add(next);
      }
    }
    
    return new Vector(hash);
  }

  /**
   * Returns the live model, which keeps changing as the user ticks features.
   */
  public SerializableListModel getSelectedFeatures() {
  	return selectedFeatures;
  }
}
