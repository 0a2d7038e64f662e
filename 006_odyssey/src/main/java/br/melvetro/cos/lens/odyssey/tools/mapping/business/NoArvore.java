package br.melvetro.cos.lens.odyssey.tools.mapping.business;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * One selectable item in the mapping wizard's tree: a feature, a heuristic or a generic element,
 * with its mapping status, its prerequisite, dependent and exclusion links, and a list of
 * heuristic parameters. For NODE_HEURISTIC the element must be an Integer from 1 to 10 naming the
 * TN heuristic. For NODE_FATURE it must be a FeatureBase.
 */
public class NoArvore {
    
    // constants related to NoArvore types
    public static final int NODE_GENERIC = 0;
    public static final int NODE_FATURE = 1;
    public static final int NODE_HEURISTIC = 2;
    
    // constants related to mapping status
    public static final int STATUS_DISPONIVEL = 0;
    public static final int STATUS_INCLUIDO = 1;
    public static final int STATUS_RETIRADO = 2;
    
    public static final String STRING_NOVA = "new Business Type";
    
    // NoArvore type
    private int tipoNode;
    
    // object related to mapping node
    private Object elemento;
    
    // DefaultMutableTreeNode responsible for displaying this NoArvore
    // in the wizard's selection part
    private DefaultMutableTreeNode node;
    
    // current mapping status
    private int status;
    
    // flags the recommended mapping
    private boolean recomendado;
    
    // vector with required
    private HashSet<NoArvore> vPreRequisitos;
    
    // vector with dependents
    private HashSet<NoArvore> vDependentes;

    // vector with parameters
    private Vector<Object> vParametros;
    
    // Hashset of NoArvore that this mapping node impedes mapping
    private HashSet<NoArvore> vExclui;
    
    // Tree model of the mapping status
    private DefaultTreeModel modelo;
    
    /**
     * Every node starts as STATUS_INCLUIDO, and getStatus may demote it later. The parameter list
     * starts empty, so callers must add parameter 0 before a TN2, TN5 or TN8 node is shown or
     * queried.
     */
    public NoArvore(Object elem, int tipo, boolean rec, DefaultTreeModel m) {
        // updates data structures
        elemento = elem;
        tipoNode = tipo;
        recomendado = rec;
        
        // sets mapping status
        status = STATUS_INCLUIDO;
        
        // sets tree model
        modelo = m;
        
        // creates data structures
        vPreRequisitos = new HashSet<NoArvore>();
        vDependentes = new HashSet<NoArvore>();
        vParametros = new Vector<Object>();
        vExclui = new HashSet<NoArvore>();
    }
    
    public Object getElemento() {
        return elemento;
    }
    
    public int getTipoNode() {
        return tipoNode;
    }
    
    /**
     * A heuristic number outside 1..10 falls through the inner switch and yields an empty string.
     */
    public String toString() {
        String str = "";
        
        switch(tipoNode) {
            case NODE_FATURE:
                str = ((FeatureBase) elemento).getNome();
                break;
            case NODE_HEURISTIC:
                switch(((Integer) elemento).intValue()) {
                    case 1:                        
                        str = "TN1: Functional features and domain's technology are not mapped";
                        break;
                    case 2:
                        str = "TN2: Generates Business Type or Attribute";
                        break;
                    case 3:
                        str = "TN3: Inherits Variability Kind";
                        break;
                    case 4:
                        str = "TN4: Generates Composition, Agregation and Association Relationships";
                        break;
                    case 5:
                        str = "TN5: Generates Dependency Relationships";
                        break;
                    case 6:
                        str = "TN6: Generates XOR Stereotypes";
                        break;
                    case 7:
                        str = "TN7: Inherits Mandatory/Optional";
                        break;
                    case 8:
                        str = "TN8: Entity Stereotype Filter";
                        break;
                    case 9:
                        str = "TN9: Generates Associations from Communication Links";
                        break;
                    case 10:
                        str = "TN10: Context and Entity Context features are not mapped";
                        break;
                }
                break;            
            default:
                str = elemento.toString();
                break;
        }
        return str;
    }
    
    public void setNode(DefaultMutableTreeNode mtn) {
        node = mtn;
    }
    
    public DefaultMutableTreeNode getNode() {
        return node;
    }
    
    /**
     * This has side effects. processaPreRequisitos may rewrite the stored status to RETIRADO or
     * back to DISPONIVEL before it is read. It also recurses into the getStatus of every exclusion
     * and prerequisite, so those links must form no cycle, or the calls never end. For TN8, a
     * false parameter 0 reports DISPONIVEL without changing the stored status.
     */
    public int getStatus() {
        processaPreRequisitos();
        
        // if heuristic TN8 differs from my business entity stereotype,
        // then returns status to STATUS_DISPONIVEL
        if (tipoNode == NODE_HEURISTIC && 
            ((Integer)elemento).intValue() == 8 && 
            !((Boolean)getParametro(0)).booleanValue()) {
            
            return STATUS_DISPONIVEL;
        }
        
        return status;
    }
    
    /**
     * Reads the stored status with no re-evaluation and without the TN8 override. Use this where
     * getStatus's side effects or override are unwanted.
     */
    public int getRealStatus() {
        // returns heuristic status
        return status;
    }
    
    public void setStatus(int val) {
        status = val;
    }
    
    public boolean isRecommended() {
        return recomendado;
    }
    
    public void addPreRequisito(NoArvore no) {
        addPreRequisito(no, true);
    }
    
    /**
     * The recip flag stops addPreRequisito and addDependente from calling each other without end.
     * The reciprocal call passes false.
     */
    public void addPreRequisito(NoArvore no, boolean recip) {
        // adds node no as required to this node
        vPreRequisitos.add(no);
        if (recip) {
            
            // adds this node as dependent to node no
            no.addDependente(this, false);
        }
    }
    
    public void addDependente(NoArvore no) {
        addDependente(no, true);
    }
    
    public void addDependente(NoArvore no, boolean recip) {
        // adds node no as dependent to this node
        vDependentes.add(no);
        if (recip) {
            // adds this node as required to node no
            no.addPreRequisito(this, false);
        }
    }
    
    /**
     * A click is ignored when exclusions or prerequisites fail, and the status then stays
     * RETIRADO. If they pass, a former RETIRADO has already become DISPONIVEL, so this click
     * includes the node.
     */
    public void processaSelecao() {
        // appends the heuristic to current mapping
        boolean passou = processaPreRequisitos();
        // if required are not valid, then returns
        if (!passou) {
            return;
        }
        
        // Only INCLUIDO and DISPONIVEL toggle. RETIRADO cannot reach here, because
        // processaPreRequisitos returned false or reset it.
        switch(status) {
            case STATUS_INCLUIDO:
                setStatus(STATUS_DISPONIVEL);
                break;
            case STATUS_DISPONIVEL:
                setStatus(STATUS_INCLUIDO);
                break;
        }
        
        // if this node is a TN8 node, then sets as true as default parameter
        // value for entity checkbox
        if (tipoNode == NODE_HEURISTIC && ((Integer)elemento).intValue() == 8) {
            // Parameter 0 must already exist, because Vector.set does not append. Re-including TN8
            // always resets the entity flag to true.
            if (status == STATUS_INCLUIDO) {
                setParametro(0, new Boolean(true));
            }
        }
        
        // processes dependents
        processaDependentes();
    }
    
    /**
     * Exclusions are checked before prerequisites. An included excluder therefore blocks this node
     * even when all its prerequisites hold. Passing only lifts RETIRADO to DISPONIVEL and never
     * re-includes the node.
     */
    public boolean processaPreRequisitos() {
        for(NoArvore no : vExclui) {
            // if there is an heuristic that impedes mapping and it has
            // status as included, then returns false
            if (no.getStatus() == STATUS_INCLUIDO) {
                setStatus(STATUS_RETIRADO);
                return false;
            }
        }
        
        // For each heuristic, if required is not activated, then returns false
        for(NoArvore no : vPreRequisitos) {
            if (no.getStatus() != STATUS_INCLUIDO) {
                setStatus(STATUS_RETIRADO);
                return false;
            }
        }
        
        // returns heuristic status to AVAILABLE
        if (status == STATUS_RETIRADO) {
            // This node must be chosen again by the user. Passing checks never restores INCLUIDO
            // by itself.
            setStatus(STATUS_DISPONIVEL);
        }
        return true;
    }
    
    /**
     * The change reaches only one level. Dependents re-check their prerequisites but do not call
     * processaDependentes in turn.
     */
    public void processaDependentes() {
        // for each dependent, processes required
        for(NoArvore no : vDependentes) {
            no.processaPreRequisitos();
        }
    }
    
    /**
     * Slot 0 holds the heuristic's setting. For TN2 it is STRING_NOVA or the chosen target, for
     * TN5 a Boolean (true means association), and for TN8 a Boolean entity flag.
     */
    public void addParametro(Object o) {
        // adds a parameter value
        vParametros.add(o);
    }
    
    public Object removeParametro(int posicao) {
        // removes the parameter from position posicao
        return vParametros.remove(posicao);
    }
    
    public Object getParametro(int posicao) {
        // returns the parameter from position posicao
        return vParametros.get(posicao);
    }
    
    public int getNumParametros() {
        // returns the number of parameters
        return vParametros.size();
    }
    
    public void setParametro(int posicao, Object o) {
        // modifies the parameter from position posicao
        vParametros.set(posicao, o);
    }
    
    public DefaultTreeModel getTreeModel() {
        // returns tree model
        return modelo;
    }
    
    /**
     * Registering this node as a dependent of no, without the reciprocal prerequisite, makes a
     * change in no re-check this node. Its prerequisite set stays the same.
     */
    public void addExclusao(NoArvore no) {
        // adds the heuristic no to the hashset of heuristics that impedes
        // mapping when this heuristic is activated
        vExclui.add(no);
        no.addDependente(this, false);
    }
    
    // returns the heuristic description
    public String getDescricao() {
        if (getTipoNode() != NoArvore.NODE_HEURISTIC) {
            return "";
        }
        return NoArvore.getDescricao(((Integer) elemento).intValue());
    }
    
    /**
     * The descriptions must stay numbered from 1 with no gap. PainelIntroducao lists them until
     * the first null.
     */
    public static String getDescricao(int indice) {
        switch(indice) {
            
            case 1:
                return "Functional features and domain's technology are not mapped. Probably, they will be mapped to use cases or utilitarian and infrastructure components.";
             
            case 2:
                return "For each conceptual feature there must be a related business type or  business type attribute.";
                
            case 3:
                return "For each variation point and its variants there must be business types with <<variation point>> and <<variant>> stereotypes, respectively, related to each other through inheritance relationship. Option: sometimes, variants can be represented by variation point attributes.";
                
            case 4:
                return "For each composition, aggregation and association relationship between conceptual features there must be the same relationship between related business types.";

            case 5:
                return "For each Inclusive Composition Rule there must be a dependency relationship between the involved business types. Option: sometimes, the association relationship can be used between the business types (with 1 multiplicity to the business type that requires the other one).";                
                
            case 6:
                return "For each Exclusive Composition Rule there must be a <<xor>> stereotype within the business types related to the involved features.";
                
            case 7:
                return "The optionality of each feature must be mapped to the related business type or attribute.";
            
            case 8:
                return "Conceptual features classified as Entity Feature can be mapped to business types, but only if these features also represent a domain concept.";            
                
            case 9:
                return "The <<communication link>> relationship between conceptual features is also mapped to business type diagram if the entity feature has been mapped to a business type too. (H7) In this case, the communication link relationship is mapped to an association relationship between business types.";
                
            case 10:
               return "Context features are not mapped to business types.";
        }        
        
       // Any index outside 1..10, including 0 and negatives, ends up here.
       return null;        
    }
    
    /**
     * Builds the editor for this node. Generic and feature nodes get an empty panel. For
     * heuristics, vComp collects label/control pairs, and the status pair comes first when
     * present.
     */
    public JPanel getPainelEdicao() {
        final NoArvore treeNode = this;
        JPanel painelTreeNode = new JPanel(new BorderLayout());
        
        final Vector<JComponent> vComp = new Vector<JComponent>();
        painelTreeNode.setBackground(Color.WHITE);
        switch(treeNode.getTipoNode()) {
            case NoArvore.NODE_GENERIC: case NoArvore.NODE_FATURE:
                // if there is no heuristic associated to this node,
                // then does not display parameters
                return painelTreeNode;
            
            default:
                
                // constructs and sets font for the node title
                JLabel labelTitulo = new JLabel();
                Font fontTitulo = new Font(labelTitulo.getFont().getName(), Font.BOLD, 24);
                labelTitulo.setFont(fontTitulo);
                if (treeNode.isRecommended()) {
                    labelTitulo.setText("Recommended Mapping");
                }
                else {
                    labelTitulo.setText("Suggested Mapping");
                }
                painelTreeNode.add(BorderLayout.NORTH, labelTitulo);
                
                // constructs font for displaying parameters
                Font fontLegendaControles = new Font(fontTitulo.getName(), Font.BOLD, 12);
                
                // add a checkbox that defines enablement or not of this BT
                JCheckBox checkboxStatus = new JCheckBox("Select heuristic");
                // getStatus re-evaluates the links here, so this line may itself change the stored
                // status.
                if (treeNode.getStatus() == NoArvore.STATUS_RETIRADO) {
                    checkboxStatus.setEnabled(false);
                }
                checkboxStatus.setSelected(false);
                checkboxStatus.addActionListener(new ActionListener() {
                    // processaSelecao may refuse the toggle, so the box is re-set from the stored
                    // status rather than trusting the click.
                    public void actionPerformed(ActionEvent e) {
                        
                        // changes the status of this node.
                        // if this node has status equals to STATUS_INCLUIDO,
                        // then sets it to STATUS_DISPONIVEL;
                        // if it has status equals to STATUS_DISPONIVEL,
                        // then sets it to STATUS_INCLUIDO
                        treeNode.processaSelecao();
                        
                        // ensures that checkbox reflects the real node status
                        ((JCheckBox) e.getSource()).removeActionListener(this);
                        ((JCheckBox) e.getSource()).setSelected(treeNode.getRealStatus() == NoArvore.STATUS_INCLUIDO);
                        ((JCheckBox) e.getSource()).addActionListener(this);
                        
                        // fires change in the node, so that wizard's main
                        // interface is updated
                        treeNode.getTreeModel().nodeChanged(treeNode.getNode());
                        
                        // enables or disables parameters based on node status
                        boolean enablement = (treeNode.getRealStatus() == NoArvore.STATUS_INCLUIDO);
                        // Index 2 skips the status label and checkbox, so the checkbox that
                        // re-enables the controls never disables itself.
                        for(int i = 2; i < vComp.size(); i++) {
                            JComponent comp = vComp.get(i);
                            if (!(comp instanceof JLabel)) {
                                comp.setEnabled(enablement);
                            }
                        }
                    }
                });
                checkboxStatus.setBackground(Color.WHITE);
                
                // constructs and sets font for the status legend
                JLabel labelStatus = new JLabel("Status: ");
                labelStatus.setFont(fontLegendaControles);
                
                // appends the status controls to the control vector
                // The TN1 and TN10 heuristics are never selected. They are used to 
                // describe what information are not mapped.
                if (((Integer)elemento).intValue() != 1 &&
                    ((Integer)elemento).intValue() != 10) {
                    // This pair must be added before any parameter controls, because the enabling
                    // loops start at index 2. TN1 and TN10 have no such pair, and their first pair
                    // is only the rationale.
                    vComp.add(labelStatus);
                    vComp.add(checkboxStatus);
                }
                
                // if node represents heuristic TN2, adds a parameter combobox
                if (getTipoNode() == NoArvore.NODE_HEURISTIC && ((Integer)elemento).intValue() == 2) {
                    // Parameter 0 must exist before this combo is built, and getNode() must be
                    // set, because its root is walked.
                    JComboBox comboNomeBT = new JComboBox();
                    
                    // includes as default BT option the text STRING_NOVA
                    comboNomeBT.addItem(NoArvore.STRING_NOVA);
                    
                    // includes options for each NODE_FATURE present in feature tree
                    Enumeration enum2 = ((DefaultMutableTreeNode) treeNode.getNode().getRoot()).children();
                    // Each child of the root must carry a NoArvore whose element is a FeatureBase,
                    // or the casts fail.
                    while(enum2.hasMoreElements()) {
                        DefaultMutableTreeNode no2 = (DefaultMutableTreeNode) enum2.nextElement();
                        // Skips this heuristic's own parent, so a feature is not offered as a
                        // target for itself.
                        if (treeNode.getNode().getParent() != no2) {
                            Object obj2 = ((NoArvore) no2.getUserObject()).getElemento();
                            comboNomeBT.addItem(new ExibeAtributo((FeatureBase) obj2));
                        }
                    }
                    
                    // sets current selection for combobox
                    comboNomeBT.setSelectedItem(treeNode.getParametro(0));
                    
                    // adds a listener to the combobox
                    comboNomeBT.addItemListener(new ItemListener() {
                        public void itemStateChanged(ItemEvent e) {
                            if (e.getStateChange() == ItemEvent.SELECTED) {
                                treeNode.setParametro(0, e.getItem());
                            }
                        }
                    });
                    
                    // constructs and sets font for the combobox legend
                    JLabel labelCombo = new JLabel("Maps at: ");
                    labelCombo.setFont(fontLegendaControles);
                    
                    // appends the combobox controls to the control vector
                    vComp.add(labelCombo);
                    vComp.add(comboNomeBT);
                }
                
                // if node represents heuristic TN5, adds two radio buttons
                // that determine whether the dependency will be mapped as a 
                // BT property or an association relationship
                if (getTipoNode() == NoArvore.NODE_HEURISTIC && ((Integer)elemento).intValue() == 5) {
                    // These buttons have no ButtonGroup. The two listeners below keep them
                    // mutually exclusive and write the choice to parameter 0.
                    final JRadioButton radAssociation = new JRadioButton("Association Relationship");
                    final JRadioButton radProperty = new JRadioButton("Dependency Property");
                    
                    // first parameter is a boolean indicating whether or not to map as association relationship
                    radAssociation.setSelected(((Boolean)treeNode.getParametro(0)).booleanValue());
                    radProperty.setSelected(!(((Boolean)treeNode.getParametro(0)).booleanValue()));
                    
                    // adds a listener to the association radiobutton
                    radAssociation.addItemListener(new ItemListener() {
                        // Clearing the other button fires its DESELECTED event, which the other
                        // listener ignores, so the two listeners do not ping-pong.
                        public void itemStateChanged(ItemEvent e) {
                            if (e.getStateChange() == ItemEvent.SELECTED) {
                                treeNode.setParametro(0, new Boolean(true));
                                radProperty.setSelected(false);
                            }
                        }
                    });
                    
                    // adds a listener to the property radiobutton
                    radProperty.addItemListener(new ItemListener() {
                        public void itemStateChanged(ItemEvent e) {
                            if (e.getStateChange() == ItemEvent.SELECTED) {
                                treeNode.setParametro(0, new Boolean(false));
                                radAssociation.setSelected(false);
                            }
                        }
                    });
                    
                    // constructs and sets font for the radiobutton legend
                    JLabel labelRadio = new JLabel("Maps at: ");
                    labelRadio.setFont(fontLegendaControles);
                    
                    // instantiates a panel and adds radio buttons on it
                    JPanel painelRadio = new JPanel(new FlowLayout(FlowLayout.LEFT));
                    painelRadio.add(radAssociation);
                    painelRadio.add(radProperty);
                    
                    // appends the radio button controls to the control vector
                    vComp.add(labelRadio);
                    vComp.add(painelRadio);
                }
                
                // if node represents heuristic TN8, adds a parameter checkbox
                if (getTipoNode() == NoArvore.NODE_HEURISTIC && ((Integer)elemento).intValue() == 8) {
                    // Parameter 0 must already be a Boolean.
                    final JCheckBox checkboxEntidade = new JCheckBox("Entity feature is related to some domain concept.");
                    
                    // sets current selection for checkbox
                    checkboxEntidade.setSelected(((Boolean)treeNode.getParametro(0)).booleanValue());
                    
                    // adds a listener to the checkbox
                    checkboxEntidade.addActionListener(new ActionListener() {
                        // getStatus of TN8 depends on this flag. Dependents must re-check, and the
                        // tree row must redraw, or they keep a stale result.
                        public void actionPerformed(ActionEvent e) {
                            JCheckBox jcb = (JCheckBox) e.getSource();
                            Boolean selecao = (jcb.isSelected()) ? new Boolean(true) : new Boolean(false);
                            treeNode.setParametro(0, selecao);
                            treeNode.getTreeModel().nodeChanged(treeNode.getNode());
                            
                            // notifies dependents
                            treeNode.processaDependentes();
                        }
                    });
                    checkboxEntidade.setBackground(Color.WHITE);
                    
                    // constructs and sets font for the checkbox legend
                    JLabel labelCheck = new JLabel("Business type? ");
                    labelCheck.setFont(fontLegendaControles);
                    
                    // appends the checkbox controls to the control vector
                    vComp.add(labelCheck);
                    vComp.add(checkboxEntidade);
                }
                
                // adds the rationale description
                if (getTipoNode() == NoArvore.NODE_HEURISTIC) {
                    
                    // constructs and sets font for the description legend
                    JLabel labelDescricao = new JLabel("Rationale: ");
                    labelDescricao.setFont(fontLegendaControles);
                    labelDescricao.setBackground(Color.WHITE);
                    labelDescricao.setForeground(Color.BLACK);
                    vComp.add(labelDescricao);
                    
                    JPanel painelDescricao = new JPanel(new GridLayout(1,1));
                    JTextArea textAreaDescricao = new JTextArea(getDescricao());
                    textAreaDescricao.setBackground(Color.WHITE);
                    textAreaDescricao.setForeground(Color.BLACK);
                    textAreaDescricao.setLineWrap(true);
                    textAreaDescricao.setWrapStyleWord(true);
                    textAreaDescricao.setEditable(false);
                    textAreaDescricao.setBorder(BorderFactory.createEmptyBorder());
                    painelDescricao.add(textAreaDescricao);
                    
                    vComp.add(painelDescricao);
                }                
                
                // instantiates the panel contents
                JPanel painelControles = new JPanel(new FlexGridLayout(vComp.size() / 2, 2, 7, 7));
                painelControles.setBackground(Color.WHITE);
                // Components go in vComp order, two per row, so each label sits left of its
                // control. The row count vComp.size() / 2 assumes vComp always holds whole pairs.
                for(int i = 0; i < vComp.size(); i++) {
                    painelControles.add((JComponent) vComp.get(i));
                }
                
                // displays scroll with the selection panel
                JPanel painelInterno = new JPanel(new BorderLayout());
                painelInterno.setBackground(Color.WHITE);
                painelInterno.add(BorderLayout.NORTH, painelControles);
                JScrollPane scrollEscolha = new JScrollPane(painelInterno);
                scrollEscolha.setBorder(BorderFactory.createEmptyBorder());
                painelTreeNode.add(BorderLayout.CENTER, scrollEscolha);
                
                // checks the status box if the heuristic is included
                if (treeNode.getStatus() == NoArvore.STATUS_INCLUIDO) {
                    // The box is selected only after all controls are built, so the enabling loop
                    // below reads the final state.
                    checkboxStatus.setSelected(true);
                }
                
                // enables or disables parameters based on node status
                boolean enablement = checkboxStatus.isSelected();
                // The same rule as in the listener applies. Labels stay enabled, and the first
                // pair is never touched.
                for(int i = 2; i < vComp.size(); i++) {
                    JComponent comp = vComp.get(i);
                    if (!(comp instanceof JLabel)) {
                        comp.setEnabled(enablement);
                    }
                }
                
                return painelTreeNode;
        }
    }
}
