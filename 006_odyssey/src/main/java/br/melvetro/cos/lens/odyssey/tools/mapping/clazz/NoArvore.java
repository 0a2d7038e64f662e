/*
 * Models one node of the mapping tree, which holds a generic element, a domain feature or a
 * numbered mapping heuristic (rules 1 to 12). Nodes are linked by prerequisites, dependents and
 * exclusions. A node's status is recomputed from those links whenever it is read or selected, and
 * a selection pushes the change to its dependents so they re-evaluate. Each heuristic keeps a
 * parameter list whose first entry holds the user's mapping choice. getPainelEdicao builds the
 * Swing editor that toggles the heuristic, writes that choice back and tells the tree model to
 * repaint the node.
 */
package br.melvetro.cos.lens.odyssey.tools.mapping.clazz;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureDominio;
import br.melvetro.cos.lens.odyssey.model.feature.PerfilOdysseyFEX;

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

public class NoArvore {
    /**
     * The node kind decides how elemento is read: a FeatureBase for NODE_FEATURE, an Integer
     * heuristic id for NODE_HEURISTIC, and any object, shown through its own toString, for
     * NODE_GENERIC.
     */
    public static final int NODE_GENERIC = 0;
    public static final int NODE_FEATURE = 1;
    public static final int NODE_HEURISTIC = 2;

    //Status do node na árvore
    public static final int STATUS_DISPONIVEL = 0;
    /**
     * An available node (0) can be toggled to included (1). A node becomes withdrawn (2) whenever
     * an exclusion is included or a prerequisite is not, and it returns to available once that
     * clears.
     */
    public static final int STATUS_INCLUIDO = 1;
    public static final int STATUS_RETIRADO = 2;
    public static final String STRING_NOVA = "new Class";

    private int tipoNode;
    private Object elemento;
    /**
     * Swing tree node that holds this object; it must be set through setNode before a heuristic
     * editor is built, because the editor walks the tree from it.
     */
    private DefaultMutableTreeNode node;

    /**
     * Stored status; getStatus can report a different value for heuristic 8, while getRealStatus
     * returns this field unchanged.
     */
    private int status;
    /**
     * Only chooses the editor heading: "Recommended Mapping" when true and "Suggested Mapping"
     * otherwise.
     */
    private boolean recomendado;

    //Pré-requisitos para inclusão e dependentes
    private HashSet<NoArvore> vPreRequisitos;
    /**
     * The add methods keep prerequisite and dependent links symmetric; because these are sets,
     * adding the same link twice has no effect.
     */
    private HashSet<NoArvore> vDependentes;
    /**
     * Index 0 holds the heuristic's mapping choice: a combo entry for heuristics 2 to 5, and a
     * Boolean for heuristics 7 and 10 (true means association) and for heuristic 8 (true once the
     * rule is included).
     */
    private Vector<Object> vParametros;
    /**
     * While any node in this set is included, this node is forced to withdrawn.
     */
    private HashSet<NoArvore> vExclui;
    /**
     * The model is notified after a selection so the tree redraws this node.
     */
    private DefaultTreeModel modelo;

    public NoArvore(Object elem, int tiponode, boolean recomendado, DefaultTreeModel modelo) {
        this.elemento = elem;
        this.tipoNode = tiponode;
        this.recomendado = recomendado;
        // New nodes start included, so a heuristic stays selected until the user or a failed
        // prerequisite changes it.
        this.status = STATUS_INCLUIDO;
        this.modelo = modelo;
        vPreRequisitos = new HashSet<>();
        vDependentes = new HashSet<>();
        vParametros = new Vector<>();
        vExclui = new HashSet<>();
    }

    public Object getElemento() {
        return elemento;
    }

    public int getTipoNode() {
        return tipoNode;
    }

    public String toString() {
        String str = "";
        switch (tipoNode) {
            case NODE_FEATURE:
                str = ((FeatureBase) elemento).getNome();
                break;
            case NODE_HEURISTIC:
                // A heuristic id outside 1 to 12 matches no case and leaves the label empty.
                switch ((Integer) elemento) {
                    case 1:
                        str = "C1: Entity, Organizational, Not Defined, ContextEntity and Context features are not mapped";
                        break;
                    case 2:
                        str = "C2: Generates Class, Attribute or Package";
                        break;
                    case 3:
                        str = "C3: Generates Class, Method or Package";
                        break;
                    case 4:
                        str = "C4: Generates Class, Method or Package";
                        break;
                    case 5:
                        str = "C5: Generates Superclass, Interface or Parameterized Method";
                        break;
                    case 6:
                        str = "C6: Generates Composition, Aggregation, Dependency, Inheritance or Association Relationships";
                        break;
                    case 7:
                        str = "C7: Generates Dependency or Association Relationships";
                        break;
                    case 8:
                        str = "C8: Generates XOR Stereotypes";
                        break;
                    case 9:
                        str = "C9: Inherits Mandatory/Optional";
                        break;
                    case 10:
                        str = "C10: Generates Association or Dependency Relationships";
                        break;
                    case 11:
                        str = "C11: Generates Subclass, Class realizing Interface or Method Parameter according to Variation Point";
                        break;
                    case 12:
                        str = "C12: Generates Inheritance or Implementation Relationships according to Variation Point";
                        break;
                }
                break;
            default:
                str = elemento.toString();
                break;
        }

        return str;
    }

    public void setNode(DefaultMutableTreeNode node) {
        this.node = node;
    }

    public DefaultMutableTreeNode getNode() {
        return node;
    }

    public int getStatus() {
        // Reading the status first re-checks exclusions and prerequisites, so this getter can
        // change the stored status, for example from withdrawn back to available once a missing
        // prerequisite is included.
        processaPreRequisitos();
        // Heuristic 8 reports available while its parameter 0 is false, whatever status is stored;
        // it needs a Boolean at index 0, otherwise the call throws an index or cast exception.
        if ((tipoNode == NODE_HEURISTIC) && (((Integer) elemento) == 8) && ((Boolean) getParametro(0) == false))
            return STATUS_DISPONIVEL;
        else
            return status;
    }

    /**
     * Returns the stored status without re-checking links and without the heuristic 8 override.
     */
    public int getRealStatus() {
        return status;
    }

    public void setStatus(int st) {
        this.status = st;
    }

    public boolean isRecommended() {
        return recomendado;
    }

    public void addPreRequisito(NoArvore no) {
        addPreRequisito(no, true);
    }

    /**
     * Links both ways: this node gains a prerequisite, and that node gains this one as a
     * dependent. The false flag stops the reverse call from linking back again and recursing.
     */
    public void addPreRequisito(NoArvore no, boolean addDependente) {
        vPreRequisitos.add(no);
        if (addDependente)
            no.addDependente(this, false);
    }

    public void addDependente(NoArvore no) {
        addDependente(no, true);
    }

    /**
     * Mirror of addPreRequisito, so either call leaves both sides linked.
     */
    public void addDependente(NoArvore no, boolean addPreRequisito) {
        vDependentes.add(no);
        if (addPreRequisito)
            no.addPreRequisito(this, false);
    }

    public void processaSelecao() {
        // When an exclusion is included or a prerequisite is not, the node is now withdrawn, and
        // the click changes nothing else; dependents are not re-checked.
        if (!processaPreRequisitos())
            return;

        // After a passed check the status is only available or included, because a withdrawn
        // status was just reset to available, so this switch always flips it.
        switch (status) {
            case STATUS_DISPONIVEL:
                setStatus(STATUS_INCLUIDO);
                break;
            case STATUS_INCLUIDO:
                setStatus(STATUS_DISPONIVEL);
                break;
        }

        //Indica que o xor adicionado
        if ((tipoNode == NODE_HEURISTIC) && (((Integer) elemento) == 8) && (status == STATUS_INCLUIDO))
            setParametro(0, new Boolean(true));

        // Dependents re-check after the toggle; for example, a dependent whose only prerequisite
        // was just deselected becomes withdrawn.
        processaDependentes();
    }

    //Processa o pré-requisitos, se algum deles não está incluído, então marca o node como retirado
    public boolean processaPreRequisitos() {
        //Caso esteja incluido outro do mesmo tipo de node retira
        for (NoArvore no : vExclui) {
            if (no.getStatus() == STATUS_INCLUIDO) {
                setStatus(STATUS_RETIRADO);
                return false;
            }
        }

        for (NoArvore noAux : vPreRequisitos) {
            if (noAux.getStatus() != STATUS_INCLUIDO) {
                setStatus(STATUS_RETIRADO);
                return false;
            }
        }

        // Only a withdrawn node is reset; an available or included node keeps its status when its
        // links are satisfied.
        if (status == STATUS_RETIRADO)
            setStatus(STATUS_DISPONIVEL);

        return true;
    }

    public void processaDependentes() {
        // Dependents only recompute their own status here; their dependents are not visited.
        for (NoArvore no : vDependentes)
            no.processaPreRequisitos();
    }

    public void addParametro(Object param) {
        vParametros.add(param);
    }

    /**
     * Access is by index: an out-of-range index throws from the Vector, and setParametro needs the
     * slot to exist, so parameters must be added with addParametro first.
     */
    public Object removeParametro(int i) {
        return vParametros.remove(i);
    }

    public Object getParametro(int i) {
        return vParametros.get(i);
    }

    public int getNumParametros() {
        return vParametros.size();
    }

    public void setParametro(int i, Object param) {
        vParametros.set(i, param);
    }

    public DefaultTreeModel getTreeModel() {
        return modelo;
    }

    /**
     * Exclusion is one-way: this node becomes withdrawn while noStrict is included, and it is
     * registered as noStrict's dependent so it re-checks when noStrict is toggled. Mutual
     * exclusion needs each node to call this on the other.
     */
    public void addExclusao(NoArvore noStrict) {
        vExclui.add(noStrict);
        noStrict.addDependente(this, false);
    }

    public String getDescricao() {
        // Non-heuristic nodes have no rationale and return an empty string.
        if (getTipoNode() != NODE_HEURISTIC)
            return ("");

        return getDescricao((Integer) elemento);
    }

    /**
     * Returns null for any id outside 1 to 12; PainelIntroducao stops listing rules at the first
     * null, so the ids must stay contiguous from 1.
     */
    public static String getDescricao(int idRegra) {
        switch (idRegra) {
            case 1:
                return "Entity, Organizational, Not Defined, ContextEntity and Context features are not mapped.";
            case 2:
                return "For each Conceptual Feature there must be a related class, attribute or package.";
            case 3:
                return "For each Functional Feature there must be a related method, class or package.";
            case 4:
                return "For each Technological Feature there must be a related class, method or package.";
            case 5:
                return "For each Variation Point there must be a related superclass, interface or  parameterized method." +
                        " Accordingly, for each of its Variants there must be a subclass, realizing class or method parameter. ";
            case 6:
                return "For each Composition, Aggregation, Dependency, Inheritance and Association relationship between " +
                        "features there must be the same relationship between corresponding classes.";
            case 7:
                return "For each Inclusive Composition Rule there must be a dependency or association relationship between the involved classes.";
            case 8:
                return "For each Exclusive Composition Rule there must be a <<xor>> stereotype in the classes, packages or methods representing the involved features.";
            case 9:
                return "The optionality property of each feature must be mapped to the corresponding class, attribute, method or package.";
            case 10:
                return "For each ImplementedBy relationship between features there must be a dependency or association relationship between the corresponding classes.";
            case 11:
                return "For each variant there must be a class or parameter according to the variation point."; // C11
            case 12:
                return "Alternative relationships can be mapped to Inheritance or Implementation relationships according to the variation point mapping.";
            default:
                return null;
        }
    }

    /**
     * Builds a fresh editor on each call; generic and feature nodes get an empty white panel.
     */
    public JPanel getPainelEdicao() {
        final NoArvore node = this;

        final JPanel panel = new JPanel(new BorderLayout());
        // Components are collected as label-and-component pairs for a two-column grid. For every
        // heuristic except 1, the first pair is the status label and the check box, which is why
        // the enabling loops start at index 2.
        final Vector<JComponent> vComp = new Vector<>();
        panel.setBackground(Color.WHITE);

        switch (node.getTipoNode()) {
            case NODE_GENERIC:
                break;
            case NODE_FEATURE:
                break;
            default:

                JLabel label = new JLabel();
                Font fontBold = new Font(label.getFont().getName(), Font.BOLD, 24);
                label.setFont(fontBold);

                if (node.isRecommended())
                    label.setText("Recommended Mapping");
                else
                    label.setText("Suggested Mapping");

                panel.add(BorderLayout.NORTH, label);

                Font fontPlano = new Font(fontBold.getName(), Font.BOLD, 12);

                final JCheckBox chButton = new JCheckBox("Select heuristic");

                // Reading the status here also re-checks the links, and a withdrawn heuristic
                // cannot be toggled from this box.
                if (node.getStatus() == NoArvore.STATUS_RETIRADO)
                    chButton.setEnabled(false);
                chButton.setSelected(false);

                // Tratador de evento para esta caixa que seleciona ou não a heurística
                chButton.addActionListener(new ActionListener() {
                    // On a click the node toggles itself, then the box is forced to the real
                    // status, so it stays unchecked when prerequisites or exclusions blocked the
                    // selection. The listener is detached while the box is set. The tree model is
                    // then told the node changed, and each non-label component after the status
                    // row is enabled only while the heuristic is included.
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        //Lógica de seleção de nodes
                        node.processaSelecao();
                        ((JCheckBox) e.getSource()).removeActionListener(this);
                        ((JCheckBox) e.getSource()).setSelected(node.getRealStatus() == NoArvore.STATUS_INCLUIDO);
                        ((JCheckBox) e.getSource()).addActionListener(this);

                        //Após processar a árvore avisa o modelo que houve mudança
                        node.getTreeModel().nodeChanged(node.getNode());

                        boolean selecionado = (node.getRealStatus() == NoArvore.STATUS_INCLUIDO);
                        for (int i = 2; i < vComp.size(); i++) {
                            JComponent comp = vComp.get(i);
                            if (!(comp instanceof JLabel))
                                comp.setEnabled(selecionado);
                        }
                    }
                });

                chButton.setBackground(Color.WHITE);

                JLabel jlbTmp = new JLabel("Status: ");
                jlbTmp.setFont(fontPlano);

                // Heuristic 1 only states that some features are not mapped, so it gets no status
                // row and shows only its rationale.
                if ((Integer) elemento != 1) {
                    vComp.add(jlbTmp);
                    vComp.add(chButton);
                }

                // Heuristic 2 lists the current parameter 0 first, which the empty combo selects
                // on insertion, then a new attribute for each eligible other top-level feature,
                // then a new package.
                if ((getTipoNode() == NODE_HEURISTIC) && ((Integer) elemento == 2)) {
                    final JComboBox<Object> comboClasse = new JComboBox<>();
                    comboClasse.addItem(getParametro(0));

                    // Candidates are the root's children other than this node's parent. Each must
                    // hold a NoArvore whose element is a FeatureBase with a PerfilOdysseyFEX
                    // profile, otherwise the casts below throw.
                    Enumeration<?> eDep = ((DefaultMutableTreeNode) node.getNode().getRoot()).children();

                    while (eDep.hasMoreElements()) {
                        DefaultMutableTreeNode nodeTemp = (DefaultMutableTreeNode) eDep.nextElement();
                        if (node.getNode().getParent() == nodeTemp)
                            continue;

                        Object elem = ((NoArvore) nodeTemp.getUserObject()).getElemento();
                        // Only features that have a defined profile, have an identifier other than
                        // 705 and are not organizational domain features are offered.
                        if (((PerfilOdysseyFEX) ((FeatureBase) elem).getPerfil()).isDefined() && ((((FeatureBase) elem).getIdentificador() != 705)) && !((elem instanceof NoFeatureDominio) && (((NoFeatureDominio) elem).isOrganizational())))
                            comboClasse.addItem(new ExibeAtributo((FeatureBase) elem));
                    }

                    comboClasse.addItem("new Package");
                    // The listener is added after the items, so filling the combo does not
                    // overwrite the parameter; only an entry the user then selects is stored.
                    comboClasse.addItemListener(new ItemListener() {
                        @Override
                        public void itemStateChanged(ItemEvent arg0) {
                            if (arg0.getStateChange() == ItemEvent.SELECTED)
                                node.setParametro(0, arg0.getItem());
                        }
                    });

                    JLabel jlbTmp2 = new JLabel("Maps at: ");
                    jlbTmp2.setFont(fontPlano);
                    vComp.add(jlbTmp2);
                    vComp.add(comboClasse);
                }

                // Heuristics 3 and 4 offer new methods of other features, and the current choice
                // goes first for heuristic 4 but after the features for heuristic 3. For example,
                // heuristic 3 with parameter X and eligible features A and B lists "new method of
                // A Class", "new method of B Class", X, "new Package", with X selected.
                if ((getTipoNode() == NODE_HEURISTIC) && ((((Integer) elemento == 3) || ((Integer) elemento == 4)))) {
                    final JComboBox<Object> comboClasse = new JComboBox<>();

                    //Para mapeamentos tecnológicos que podem ser associados a classes definidas
                    if ((Integer) elemento == 4)
                        comboClasse.addItem(getParametro(0));

                    Enumeration<?> eDep = ((DefaultMutableTreeNode) node.getNode().getRoot()).children();

                    while (eDep.hasMoreElements()) {
                        DefaultMutableTreeNode nodeTemp = (DefaultMutableTreeNode) eDep.nextElement();
                        if (node.getNode().getParent() == nodeTemp)
                            continue;

                        Object elem = ((NoArvore) nodeTemp.getUserObject()).getElemento();
                        if (((PerfilOdysseyFEX) ((FeatureBase) elem).getPerfil()).isDefined() && (((FeatureBase) elem).getIdentificador() != 705) && !((elem instanceof NoFeatureDominio) && (((NoFeatureDominio) elem).isOrganizational())))
                            comboClasse.addItem(new ExibeMetodo((FeatureBase) elem));
                    }

                    if ((Integer) elemento == 3)
                        comboClasse.addItem(getParametro(0));
                    comboClasse.addItem("new Package");
                    comboClasse.setSelectedItem(getParametro(0));
                    // Stores the selected entry at once, so the parameter is a combo item even if the
                    // user never changes it.
                    node.setParametro(0, comboClasse.getSelectedItem());

                    comboClasse.addItemListener(new ItemListener() {
                        @Override
                        public void itemStateChanged(ItemEvent arg0) {
                            if (arg0.getStateChange() == ItemEvent.SELECTED)
                                node.setParametro(0, arg0.getItem());
                        }
                    });

                    JLabel jlbTmp2 = new JLabel("Maps at: ");
                    jlbTmp2.setFont(fontPlano);
                    vComp.add(jlbTmp2);
                    vComp.add(comboClasse);
                }

                //Tratamento dos itens mapeados após processamento da heurística 5 que podem ser superclasse ou classes de interface
                if ((getTipoNode() == NODE_HEURISTIC) && ((Integer) elemento == 5)) {
                    final JComboBox<Object> comboClasse = new JComboBox<>();
                    comboClasse.addItem("new Superclass");
                    comboClasse.addItem(getParametro(0));
                    Enumeration<?> eDep = ((DefaultMutableTreeNode) node.getNode().getRoot()).children();
                    while (eDep.hasMoreElements()) {
                        DefaultMutableTreeNode nodeTemp = (DefaultMutableTreeNode) eDep.nextElement();
                        if (node.getNode().getParent() == nodeTemp)
                            continue;

                        Object elem = ((NoArvore) nodeTemp.getUserObject()).getElemento();
                        comboClasse.addItem(new ExibeMetodo((FeatureBase) elem));

                    }

                    comboClasse.setSelectedItem(node.getParametro(0));
                    comboClasse.addItemListener(new ItemListener() {
                        @Override
                        public void itemStateChanged(ItemEvent arg0) {
                            if (arg0.getStateChange() == ItemEvent.SELECTED)
                                node.setParametro(0, arg0.getItem());
                        }
                    });

                    JLabel jlbTmp2 = new JLabel("Maps at: ");
                    jlbTmp2.setFont(fontPlano);
                    vComp.add(jlbTmp2);
                    vComp.add(comboClasse);
                }

                //rel([7,10]) - Associação/dependência
                if ((getTipoNode() == NODE_HEURISTIC) && (((Integer) elemento == 7) || ((Integer) elemento == 10))) {
                    // The two buttons share no ButtonGroup, so each listener clears the other.
                    // Parameter 0 holds true for association and false for dependency.
                    final JRadioButton chBoxAssoc = new JRadioButton("Association Relationship");
                    final JRadioButton chBoxDep = new JRadioButton("Dependency Relationship");

                    //Marca o tipo atual de relacionamento
                    chBoxAssoc.setSelected((Boolean) node.getParametro(0));
                    chBoxDep.setSelected(!((Boolean) node.getParametro(0)));

                    chBoxAssoc.addItemListener(new ItemListener() {
                        @Override
                        public void itemStateChanged(ItemEvent arg0) {
                            if (arg0.getStateChange() == ItemEvent.SELECTED) {
                                node.setParametro(0, new Boolean(true));
                                chBoxDep.setSelected(false);
                            }
                        }
                    });

                    chBoxDep.addItemListener(new ItemListener() {
                        @Override
                        public void itemStateChanged(ItemEvent arg0) {
                            if (arg0.getStateChange() == ItemEvent.SELECTED) {
                                node.setParametro(0, new Boolean(false));
                                chBoxAssoc.setSelected(false);
                            }
                        }
                    });

                    JLabel jlbTmp2 = new JLabel("Maps at: ");
                    jlbTmp2.setFont(fontPlano);

                    // Both buttons share one cell so the two-column grid stays in pairs.
                    JPanel painelTmp = new JPanel(new FlowLayout(FlowLayout.LEFT));
                    painelTmp.add(chBoxAssoc);
                    painelTmp.add(chBoxDep);

                    vComp.add(jlbTmp2);
                    vComp.add(painelTmp);
                }

                // Every heuristic, including 1, ends with a read-only, word-wrapped rationale
                // taken from getDescricao.
                if ((getTipoNode() == NODE_HEURISTIC)) {
                    JLabel jlbDescricao = new JLabel("Rationale: ");
                    jlbDescricao.setFont(fontPlano);
                    jlbDescricao.setBackground(Color.WHITE);
                    jlbDescricao.setForeground(Color.BLACK);

                    vComp.add(jlbDescricao);
                    JPanel panDescricao = new JPanel(new GridLayout(1, 1));
                    JTextArea txtDescricao = new JTextArea(getDescricao());
                    txtDescricao.setBackground(Color.WHITE);
                    txtDescricao.setForeground(Color.BLACK);
                    txtDescricao.setLineWrap(true);
                    txtDescricao.setWrapStyleWord(true);
                    txtDescricao.setEditable(false);
                    txtDescricao.setBorder(BorderFactory.createEmptyBorder());
                    panDescricao.add(txtDescricao);
                    vComp.add(panDescricao);
                }

                // The grid has half as many rows as components; each addition above is a pair, so
                // the count is even. For example, heuristic 2 gives status, maps-at and rationale
                // pairs: six components, three rows.
                JPanel painelCentro = new JPanel(new FlexGridLayout(vComp.size() / 2, 2, 7, 7));
                painelCentro.setBackground(Color.WHITE);

                for (int k = 0; k < vComp.size(); k++)
                    painelCentro.add(vComp.get(k));

                JPanel painelAux = new JPanel(new BorderLayout());
                painelAux.setBackground(Color.WHITE);
                // Placing the grid at NORTH keeps its rows at their preferred height instead of
                // stretching them to fill the scroll pane.
                painelAux.add(BorderLayout.NORTH, painelCentro);

                JScrollPane scPane = new JScrollPane(painelAux);
                scPane.setBorder(BorderFactory.createEmptyBorder());

                //Adiciona o painel de descrição de atributos
                panel.add(BorderLayout.CENTER, scPane);

                // The box starts unchecked and is checked only when the re-checked status is
                // included; setSelected does not fire the action listener, which reacts to clicks.
                if (node.getStatus() == NoArvore.STATUS_INCLUIDO)
                    chButton.setSelected(true);

                //Para componentes menos o Label muda o Enabled
                for (int i = 2; i < vComp.size(); i++) {
                    JComponent comp = vComp.get(i);
                    if (!(comp instanceof JLabel))
                        comp.setEnabled(chButton.isSelected());
                }
                break;
        }

        return panel;
    }
}
