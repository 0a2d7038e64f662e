/*
 * Builds a split pane whose left side is a check-box tree of features from the selected domain and
 * whose right side is a diagram that marks each checked feature with an icon. setContextFeatures
 * must run before the panel is useful: it loads context definitions, links and features from
 * Ambiente, gives each parent its own deep clone of any child it shares with an earlier parent,
 * clears the selections, then builds the diagram and the tree. Filling the tree checks every node
 * it inserts, so all listed features start selected. Later check-box clicks edit selectedFeatures
 * and contextFeaturesMap and push the list to the InstanciadorAplicacao.
 */
package br.melvetro.cos.lens.odyssey.tools.application;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.clazz.LigAssociacao;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.context.definition.ContextDefinition;
import br.melvetro.cos.lens.odyssey.model.feature.context.operators.BooleanExpression;
import br.melvetro.cos.lens.odyssey.model.feature.context.operators.Expression;
import br.melvetro.cos.lens.odyssey.model.feature.context.operators.LiteralExpressionFeature;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.tools.diagram.DiagramaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;
import br.melvetro.cos.lens.odyssey.tools.diagram.feature.LexicoFeature;

import edu.uci.ics.utils.tree.CheckBoxTreeCellEditor;

import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

@SuppressWarnings("serial")
public class PainelSelContextFeatures extends JSplitPane {

    // lista de feature contexto selecionadas
    private SerializableListModel selectedFeatures = new SerializableListModel();
    
    /**
     * Context definitions of the selected domain, loaded by setContextFeatures; cloning rewrites
     * their expressions and moves them between the 731 trace lists of original and clone.
     */
    private Vector selectedContextDefs;

    /**
     * Features with identifier 725, then those with 724, then the clones from cloneFeatures; only
     * features in this list get tree nodes.
     */
    private Vector availableFeatures;

    /**
     * Filled by getSelectedLigs, which only appends links whose two ends are both selected.
     */
    private SerializableListModel selectedLigs = new SerializableListModel();
    
    /**
     * Links loaded with identifier 101; cloneFeatures may replace entries in place with cloned
     * links that point at clones, and both the tree and the diagram read children and edges from
     * it.
     */
    private Vector ligAssociation;

    // diagrama para features de contexto
    private PainelDiagramador featuresPanel;

    // editor para features relacionadas a descricoes de contexto
    private JTree featuresTree;

    // controlador do editor de features
    private CheckBoxTreeCellEditor controller;

    // modelo da arvore de featuress
    private DefaultTreeModel featureTreeModel;
    
    // mapa que relacona features que pertencem a feature de contexto
    private TreeMap contextFeaturesMap = new TreeMap();

    /**
     * Gives deepClone for cloneFeatures and receives the selected list on every check-box click
     * through update.
     */
    private InstanciadorAplicacao instanciador;

    
    /**
     * Construtor.
     * @param in InstanciadorAplicacao.
     */
    public PainelSelContextFeatures(InstanciadorAplicacao in) {
        // The inner split pane built in initSwing is added as a child of this split pane.
        super(HORIZONTAL_SPLIT);
        
        instanciador = in;

        // inicializa painel
        try {
            // A failure is only printed, so the panel may be left partly built; the tree model and
            // diagram are set later by setContextFeatures anyway.
            initSwing();
        } catch (Exception e) {
            System.err.println("Exception raised in PainelSelContextFeatures: " + e.getMessage());
        }
    }
    
    /**
     * Clona as features que ja pertencem a outra feature de contexto, para que
     * cada feature de contexto tenha sua propria copia.
     * @param s InstanciadorAplicacao - usada para clonar objetos.
     * @return Vector - lista de features que devem ser adicionada ao modelo.
     */
    private Vector cloneFeatures(InstanciadorAplicacao s) {
        
        // For each 725 feature, walks its outgoing links: the first parent to reach a destination
        // claims it, and each later parent reaching the same destination gets a deep clone.
        // Example: A and B both link to C; at A, C is recorded with parent A; at B, C' is cloned
        // with parent B and the link B->C is replaced by B->C'.
        Iterator it = availableFeatures.iterator();
        Vector newFeatures = new Vector();
        Vector existingFeatures = new Vector();
  
        while(it.hasNext()) {
            
            FeatureBase feature = (FeatureBase)it.next();
            
            // Only features with identifier 725 act as parents here.
            if(feature.getIdentificador() == 725) {
                SerializableListModel selected = new SerializableListModel();
            
                for(int j = 0; j < ligAssociation.size(); j++) {
                    
                    LigacaoSemantica ls = (LigacaoSemantica) ligAssociation.elementAt(j);
                    
                    if(ls.getOrigem() == feature) {
                        
                        FeatureBase destino = (FeatureBase)((LigacaoSemantica)ls).getDestino();
                    
                        // Clones are returned, not added to availableFeatures, so this test sees
                        // only the originally loaded features.
                        if(availableFeatures.contains(destino)) {
                            
                            // A destination already claimed by an earlier parent must be copied so
                            // this parent owns its own instance.
                            if(existingFeatures.contains(destino)) {
                                
                                try {
                                    // Clone comes from the InstanciadorAplicacao passed in.
                                    FeatureBase clonedFeature = (FeatureBase)s.deepClone(destino);
                                    
                                    clonedFeature.setPai(feature);
                                    newFeatures.add(clonedFeature);
                                    
                                    // The link is cast to LigAssociacao, so links reaching a
                                    // shared destination must be of that type.
                                    LigAssociacao clonedLig = (LigAssociacao)((LigAssociacao)ls).clone();
                                    
                                    clonedLig.setOrigem(feature);
                                    clonedLig.setDestino(clonedFeature);
                                    
                                    int idx = ligAssociation.indexOf(ls);
                                    
                                    // Replacing at the same index keeps the j loop aligned and
                                    // makes later readers of ligAssociation see the clone instead
                                    // of the shared original.
                                    ligAssociation.set(idx, clonedLig);
                                    
                                    // Expressions in selected context definitions that point at
                                    // the original under this parent are redirected to the clone.
                                    updateContextDefExpressions(destino, clonedFeature, feature);
                                    
                                    Iterator it2 = selectedContextDefs.iterator();
                                    
                                    // The clone's copied 731 list is emptied and refilled with the
                                    // selected definitions whose related features contain the
                                    // clone; each one moved is also taken off the original's list.
                                    if(clonedFeature.getTraceOption(731) != null) {
                                        
                                    	clonedFeature.getTraceOption(731).removeAllElements();
                                    	
                                    	while(it2.hasNext()) {
                                        
	                                        ContextDefinition cd = (ContextDefinition)it2.next();
	                        
	                                        if(cd.getRelatedFeatures().contains(clonedFeature)) {
	                                            
	                                            if(clonedFeature.getTraceOption(731) == null)
	                                                clonedFeature.addTraceOption(731, new SerializableListModel());
	                                            
	                                            clonedFeature.getTraceOption(731).addElement(cd);
	                                            
	                                            // Looks up the original in availableFeatures by
	                                            // index to edit its 731 list.
	                                            FeatureBase f = (FeatureBase)availableFeatures.elementAt(availableFeatures.indexOf(destino));
	                                            
	                                            f.getTraceOption(731).removeElement(cd);
	                                        }
	                                    }
                                    }
                                } catch(Exception e) {
                                    // A failure is only printed; the remaining steps for this link
                                    // are skipped and the loop goes on.
                                    e.printStackTrace();
                                }
                            
                            } else {

                            	// First parent to reach this destination: it becomes the
                            	// destination's parent and later parents will clone it.
                            	int idx = availableFeatures.indexOf(destino);
                                destino.setPai(feature);
                            
                                existingFeatures.add(destino);
                                ((LigAssociacao)ls).setDestino(destino);
                                availableFeatures.set(idx, destino);
                            }
                        }
                    }
                }
            }
        }
        
        // The caller appends these clones to availableFeatures.
        return newFeatures;
    }

    
    /**
     * Inicializa componentes da tela.
     */
    private void initSwing() {
        
        // Diagram on the right, tree on the left, joined by an inner split pane.
        JScrollPane jspDiagrama;
        
        // cria painel diagramador para mostrar features selecionadas
        featuresPanel = new PainelDiagramador() {      
            // After normal drawing, collects the diagram nodes of every selected semantic node and
            // draws the marker icon over each.
            public void draw(Graphics g) {
                super.draw(g);
                String nomeArquivoIcone = "icones/genericos/marcador.gif";        
                Vector selected = new Vector();

                Enumeration en = selectedFeatures.elements();
                while (en.hasMoreElements()) {
                    NoSemantico noSemantico = (NoSemantico)en.nextElement();

                    // One semantic node may appear as several diagram nodes, so all of them are
                    // gathered.
                    for (Enumeration en2 = featuresPanel.getDiagram().getNodeFromSemantic(noSemantico).elements(); en2.hasMoreElements();) {
                        selected.addElement(en2.nextElement());
                    }
                }
                // desenha uma imagem em features selecionadas  
                int size = featuresPanel.getDiagram().getNodesSize();
            
                // Nodes are visited from last to first; each node in the gathered set gets the
                // icon, which assumes every such node is a LexicoFeature.
                for (int index = size - 1; index >= 0; index--) {
                    NoPadrao r = featuresPanel.getDiagram().getNodeAt(index);
                    if (selected.contains(r) == true) {
                        ((LexicoFeature)r).drawImage(g, nomeArquivoIcone, 1.0);
                    }
                }
            }
            
            // Adding a node is ignored until a diagram exists.
            public void addNode(NoPadrao r) {
                if (featuresPanel.getDiagram() == null) {
                    return;
                }
    
                featuresPanel.getDiagram().addNode(r);
                // The diagram is resized before the node's links are inserted.
                adjustDiagramSize();
                
                // Edges come from ligAssociation, so cloned links are the ones drawn.
                featuresPanel.getDiagram().insereLigacoes(r, ligAssociation);
                featuresPanel.getDiagram().setModified(true);
            }
        };
        
        // Diagram scrolls inside its own pane.
        jspDiagrama = new JScrollPane(featuresPanel);
        
        // inicializa arvore
        initTree();

        // Tree prefers 130x230 pixels.
        JScrollPane jspArvore = new JScrollPane(featuresTree); 
        jspArvore.setPreferredSize(new Dimension(130, 230));

        JSplitPane jspl = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, jspArvore, jspDiagrama);
        
        jspl.setOneTouchExpandable(true);
        // Divider starts 150 pixels from the left and can be collapsed with one click.
        jspl.setDividerLocation(150);

        // The inner split pane is the only component this panel adds.
        this.add(jspl);
    }

    /**
     * Builds an empty tree; its model is set later by fillTree.
     */
    private void initTree() {
        // inicializar arvore de features
        featuresTree = new JTree();
        // Only one node can be selected at a time.
        featuresTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        featuresTree.setShowsRootHandles(true);
        // The String root is hidden, so the 725 features show as top-level nodes.
        featuresTree.setRootVisible(false);
        // Editing must be on so the check-box editor receives clicks.
        featuresTree.setEditable(true);
        
        controller = new CheckBoxTreeCellEditor() {
            // Toggles the clicked feature: selected ones are removed, others added, then the owner
            // pushes the list and repaints.
            public void processCheckBoxClick(Object node) {
                Object obj = ((DefaultMutableTreeNode)node).getUserObject();
                if (obj instanceof FeatureBase) {
                    FeatureBase feature = (FeatureBase)obj;
                    if (selectedFeatures.contains(feature)) {
                        removeFeature((DefaultMutableTreeNode)node);
                    } else {
                        addFeature((DefaultMutableTreeNode)node);
                    }
                    // Qualified call reaches the outer panel's update, not a member of the editor.
                    PainelSelContextFeatures.this.update();
                }
            }
            
            // Feature nodes show the icon for their identifier, their name and a check mark when
            // selected; the String root gets the icon of representation 700.
            protected void prepareForRendering(Object node, JCheckBox checkBox, JLabel leaf) {
                Object obj = ((DefaultMutableTreeNode)node).getUserObject();
                if (obj instanceof FeatureBase) {
                    FeatureBase feature = (FeatureBase)obj;
                    leaf.setIcon(FabricaRepresentacoes.getInstancia().getRepresentacao(feature.getIdentificador()).getIcone());
                    leaf.setText(feature.getNome());
                    checkBox.setSelected(selectedFeatures.contains(feature));
                } else if (obj instanceof String) {
                    leaf.setIcon(FabricaRepresentacoes.getInstancia().getRepresentacao(700).getIcone());
                }
            }
        };

        featuresTree.setCellRenderer(controller);
        featuresTree.setCellEditor(controller);    
    }
    
    /**
     * Inclui uma nova feature na lista de features selecionadas.
     * @param node - no da feature a ser adicionada.
     */
    private void addFeature(DefaultMutableTreeNode node) {
        
        // Adds the feature once; a 724 feature is also listed under its parent's name in
        // contextFeaturesMap and its parent is added by recursion.
        DefaultMutableTreeNode newNode;
        String nomeFeatureContexto;
        Vector v = new Vector();
        FeatureBase feature = (FeatureBase)node.getUserObject();
        
        // pegar leaf e adicionar em selectedFeatures
        if (!selectedFeatures.contains(feature)) {
            selectedFeatures.addElement(feature);
        }
        
        // Example: checking child X under parent P adds X, appends X to the map entry for P's
        // name, then adds P; P is not 724, so the recursion stops there.
        if(feature.getIdentificador() == 724) {
         
            // The parent node's user object must be a FeatureBase; the map is keyed by name, so
            // two parents with the same name share one entry.
            nomeFeatureContexto = ((FeatureBase)((DefaultMutableTreeNode)node.getParent()).getUserObject()).getNome();
            
            if(!contextFeaturesMap.containsKey(nomeFeatureContexto)){
                
                v.add(feature);
                contextFeaturesMap.put(nomeFeatureContexto, v);
            } else {
                
                Vector aux = (Vector)contextFeaturesMap.get(nomeFeatureContexto);
                aux.add(feature);
            }

            // seleciona tambem a feature pai
            newNode = (DefaultMutableTreeNode)node.getParent(); 
            addFeature(newNode);
        }        
    }

    /**
     * Remove uma feature da lista de features selecionadas.
     * @param node - no da feature a ser removida.
     */
    private void removeFeature(DefaultMutableTreeNode node) {
        
        // Removes the feature if selected; a 724 feature is also taken off its parent's map entry,
        // which stays even when empty.
        String nome;

        // Unchecking a child leaves its parent checked, while unchecking a 725 parent unchecks all
        // its children.
        FeatureBase feature = (FeatureBase)node.getUserObject();

        if (selectedFeatures.contains(feature)) {
            
            if(feature.getIdentificador() == 724) {

                Vector v;
                
                nome = ((FeatureBase)((DefaultMutableTreeNode)node.getParent()).getUserObject()).getNome();
                // The parent's name must already have an entry, which addFeature creates when the
                // child is selected.
                v = (Vector)contextFeaturesMap.get(nome);

                v.remove(feature);

                Iterator it = contextFeaturesMap.keySet().iterator();
            }
            
            // pegar leaf e remover do selectedFeatures
            selectedFeatures.removeElement(feature);
        }
        
        // remove tambem os filhos do no
        if(feature.getIdentificador() == 725 && node.getChildCount() > 0) {
            
            // Children are removed recursively whether or not the parent itself was selected.
            Enumeration en = node.children();
            while(en.hasMoreElements()) {
            
                DefaultMutableTreeNode auxNode = (DefaultMutableTreeNode)en.nextElement();
                removeFeature(auxNode);
            }
        }
    }

    /**
     * Alterar gui depois da alteracao de dados.
     */
    private void update(){        
        // Passes the same live list object each time, not a copy.
        this.instanciador.setSelectedFeatures(selectedFeatures);
        // Repainting the diagram refreshes the markers drawn over selected features.
        this.featuresPanel.repaint();
        this.featuresTree.repaint();
    }
    
    /**
     * Preenche arvore com as features do dominio selecionado.
     */
    private void fillTree() {
        
        // Each call builds a new model with a "Features" root and replaces the tree's model.
        DefaultMutableTreeNode root;
        DefaultMutableTreeNode node;

        FeatureBase feature;

        // criar root
        root = new DefaultMutableTreeNode("Features");

        // With false, a node shows as a leaf whenever it has no children.
        featureTreeModel = new DefaultTreeModel(root,false);

        for (Iterator i = availableFeatures.iterator(); i.hasNext();) {
            feature = (FeatureBase)i.next();


            // Only 725 features become top-level nodes; their linked features are added beneath
            // them by fillContextInfo.
            if (feature.getIdentificador() == 725) {
                // chama fillContextInfo()
                node = insertFeatureNode(feature, root);
                fillContextInfo(node);
            }
        }
        featuresTree.setModel(featureTreeModel);
    }
    
    /**
     * Insere feature no no pai.
     * @param feature - feature inserida.
     * @param parentNode - no pai na arvore.
     */
    private DefaultMutableTreeNode insertFeatureNode(FeatureBase feature, DefaultMutableTreeNode parentNode) {

        // Appends the node as the last child of its parent.
        DefaultMutableTreeNode node;

        // inserir item na arvore
        node = new DefaultMutableTreeNode(feature);
        featureTreeModel.insertNodeInto(node, parentNode, parentNode.getChildCount());
        // Each inserted node is checked at once; update is not called here, so the
        // InstanciadorAplicacao sees the list only after the first click.
        addFeature(node) ;
        
        return node;
    }

    /**
     * Preenche informacoes de contexto.
     * @param parentNode - no da feature de contexto
     */
    private void fillContextInfo(DefaultMutableTreeNode parentNode) {

        // Children come from links whose origin is this feature, in ligAssociation order.
        FeatureBase feature;
        LigacaoSemantica ligacao;
        FeatureBase child;
        SerializableListModel liste;
        feature = (FeatureBase)parentNode.getUserObject();
        
        liste = new SerializableListModel();
        // After cloning, a later parent's link points at its own clone, so each parent lists its
        // own copy.
        Vector v = ligAssociation;

        // pegar os destinos das associacoes cuja origem e a feature.
        // inserir eles no list liste
        for (int i = 0; i < v.size(); i++) {
            
            // Every entry of ligAssociation is treated as a LigacaoSemantica whose destination is
            // a FeatureBase.
            ligacao = (LigacaoSemantica)v.elementAt(i);

            if (ligacao.getOrigem() == feature) {
                liste.addElement((FeatureBase)ligacao.getDestino());
            }

        }
        // para cada elemento em liste inseri-los no  featureTreeModel
        for(Enumeration e = liste.elements(); e.hasMoreElements();) {
            child = (FeatureBase)e.nextElement();
            // somente features disponiveis sao adicionadas
            if (availableFeatures.contains(child)) {
                insertFeatureNode(child, parentNode);
            }
        }
    }
    
    /**
     * Preenche o modelo de diagramação com informação do dominio selecionado.
     */
    private void fillDiagram() {

        // The domain is asked for category 724; the Vector passed in is built only to satisfy the
        // call.
        Vector wholeDefinitions= new Vector();
        
        Enumeration useCases = Ambiente.getInstancia().getDominioSelecionado().pegaDiagramaCategoria(724, 
                                                                                                     wholeDefinitions).elements();
        
        // A new diagram replaces any earlier one on each call.
        DiagramaPadrao novo = new DiagramaPadrao();
        // Cria o diagrama
        featuresPanel.setDiagram(novo);
        // Monta o Diagrama do Painel
        featuresPanel.montaDiagrama(novo, useCases,availableFeatures, ligAssociation);
        // Modo de edição
        featuresPanel.modoEdicao();

    }
    
    /**
     * Atualiza expressoes.
     * @param original Original.
     * @param clonedFeature Clonada.
     * @param parent Pai.
     */
    private void updateContextDefExpressions(FeatureBase original, FeatureBase clonedFeature, FeatureBase parent) {
    
        // Only definitions that the manager links to the original and that are also in
        // selectedContextDefs are changed.
        Iterator it = ContextDefinitionManager.getInstancia().getContextDefinitions(original).iterator();
        
        while(it.hasNext()) {
            
            ContextDefinition cd = (ContextDefinition)it.next();
            
            if(selectedContextDefs.contains(cd)) {
                
                Iterator it2 = cd.getExpression().getSingleExpressions().iterator();
                
                while(it2.hasNext()) {
                    
                    // Each single expression is checked by identity for both parent entity and
                    // literal.
                    Expression exp = (Expression)it2.next();
                    
                    if(exp instanceof LiteralExpressionFeature) {
                        
                        // Matches by identity the original feature under parent; the parent's
                        // other features are left alone.
                        if(((LiteralExpressionFeature)exp).getExpLiteralEntity() == parent
                                && ((LiteralExpressionFeature)exp).getExpLiteral() == original) {
                            
                            // The matching expression is edited in place, so
                            // updateSingleExpression receives the same object as both arguments.
                            LiteralExpressionFeature lef = (LiteralExpressionFeature)exp;
                            lef.setExpLiteral(clonedFeature);
                            
                            ((ContextDefinition)selectedContextDefs.elementAt(
                              selectedContextDefs.indexOf(cd))).getExpression().updateSingleExpression(exp, lef);
                        }
                    }

                    // Boolean expressions get the same redirection as literal ones. Example: an
                    // expression with entity B and literal C becomes entity B, literal C'.
                    if(exp instanceof BooleanExpression) {
                    
                        if(((BooleanExpression)exp).getExpLiteralEntity() == parent
                                && ((BooleanExpression)exp).getExpLiteral() == original) {

                            // Same in-place edit as for literal expressions.
                            BooleanExpression lef = (BooleanExpression)exp;
                            lef.setExpLiteral(clonedFeature);

                            ContextDefinition selectedCd = (ContextDefinition)selectedContextDefs.elementAt(selectedContextDefs.indexOf(cd));
                            
                            ((ContextDefinition)selectedContextDefs.elementAt(
                              selectedContextDefs.indexOf(cd))).getExpression().updateSingleExpression(exp, lef);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Preenche painel com as features existentes.
     */
    public void setContextFeatures() {
        
        // Reloads everything from the selected domain on each call, so earlier clones and
        // selections are dropped.
        this.selectedContextDefs = Ambiente.getInstancia().getDominioSelecionado().pegaContextDefinitions();
        this.ligAssociation = Ambiente.getInstancia().getDominioSelecionado().pegaLigacoes(101);
        this.availableFeatures = Ambiente.getInstancia().getDominioSelecionado().pegaFeatures(725);

        // Identifier 724 features follow those with 725.
        availableFeatures.addAll(Ambiente.getInstancia().getDominioSelecionado().pegaFeatures(724));

        // Cloning must run after ligAssociation and selectedContextDefs are loaded, because it
        // rewrites both.
        availableFeatures.addAll(cloneFeatures(instanciador));
        
        // Cleared before the tree is filled, because fillTree selects every node it inserts.
        selectedFeatures.clear();
        contextFeaturesMap.clear();

        // preenche diagrama
        fillDiagram();
        // preenche arvore
        fillTree();

        // The new diagram and tree only appear after revalidation.
        featuresPanel.revalidate();
        featuresPanel.repaint();
        
        this.revalidate();
        this.repaint();
    }
    
    /**
     * Retorna a lista de 'features' selecionadas
     * @return Lista de features selecionadas.
     */
    public SerializableListModel getSelectedFeatures() {
        // Returns the live list that clicks keep changing.
        return this.selectedFeatures;
    }

    /**
     * Retorna o mapa de features relacionado a features de contexto.
     * @return Mapa de features de contexto.
     */
    public TreeMap getContextFeaturesMap() {
        // Returns the live map that clicks keep changing.
        return this.contextFeaturesMap;
    }

    /**
     * Atribui o mapa de features de contexto.
     * @param tm Mapa de features de contexto.
     */
    public void setContextFeaturesMap(TreeMap tm) {        
        // Later clicks edit the given map; setContextFeatures clears whatever map is held.
        contextFeaturesMap = tm;
    }

    /**
     * Retorna a lista de ligacoes selecionadas
     * @return Lista de ligacoes selecionadas.
     */
    public SerializableListModel getSelectedLigs() {
    
        // Example: with A and C selected, link A->C is appended once; the contains test stops
        // duplicates across calls.
        for(int i = 0; i < ligAssociation.size(); i++) {
        
            LigacaoSemantica ls = (LigacaoSemantica)ligAssociation.elementAt(i);
            
            if(selectedFeatures.contains(ls.getDestino()) && selectedFeatures.contains(ls.getOrigem())
                    && !selectedLigs.contains(ls)) {
                selectedLigs.addElement(ls);
            }
        }

        // Returns the live list.
        return this.selectedLigs;
    }

    /**
     * Atribui a lista de ligacoes associadas.
     * @param ls Lista de ligacoes associadas.
     */
    public void setSelectedLigs(SerializableListModel ls) {
        // Replaces the list that getSelectedLigs appends to.
        selectedLigs = ls;
    }
}
