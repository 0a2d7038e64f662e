package br.melvetro.cos.lens.odyssey.tools.mapping.usecase;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Wrapper for a mapping tree node that holds its status plus prerequisite, dependent and exclusion
 * links to other nodes. Status changes spread through these links.
 */
public class NoArvore {

    public final static int NODE_GENERIC = 0; // no generico
    public final static int NODE_FATURE = 1; // no de feature
    public final static int NODE_HEURISTIC = 2; // no de mapeamento

    public final static int STATUS_DISPONIVEL = 0; // status disponivel
    public final static int STATUS_INCLUIDO = 1; // status selecionado
    public final static int STATUS_RETIRADO = 2; // status retirado

    public final static String STRING_NOVA = "new Business Type"; // string a ser exibida para no de criacao de novo buisness

    private int tipoNode; // tipo deste no (NODE_*)

    private Object elemento; // elemento (feature/heuristica) representado por este no

    private DefaultMutableTreeNode node; // no a que este estara vinculado

    private int status; // status deste no (STATUS_*)

    /**
     * Chooses the panel title: "Recommended Mapping" when true, "Suggested Mapping" otherwise.
     */
    private boolean recomendado; // se este e um mapeamento recomendado ou sugerido

    private HashSet<NoArvore> vPreRequisitos; // pre-requisitos para que este no possa ser selecionado

    private HashSet<NoArvore> vDependentes; // nos dependentes deste

    private Vector<Object> vParametros; // vetor de parametros do mapeamento deste no

    /**
     * If any node in this set is included, this node is forced to STATUS_RETIRADO.
     */
    private HashSet<NoArvore> vExclui; // nos que, quando incluidos, excluem este

    private DefaultTreeModel modelo; // refencia ao modelo da arvore que vincula essa heuristica

    /**
     * Create a new Tree Node
     *
     * @param elemento
     *            The Node element
     * @param tipoNode
     *            The Type of this node (NODE_GENERIC, NODE_FEAUTURE or NODE_HEURISTIC)
     */
    public NoArvore(Object elemento, int tipoNode, boolean recomendado, DefaultTreeModel modelo) {
        this.elemento = elemento;
        this.tipoNode = tipoNode;
        this.recomendado = recomendado;
        // Nodes start out included; processaPreRequisitos may later move them to retirado or
        // disponivel.
        status = STATUS_INCLUIDO;
        this.modelo = modelo;
        vPreRequisitos = new HashSet<>();
        vDependentes = new HashSet<>();
        vParametros = new Vector<>();
        vExclui = new HashSet<>();

    }

    /**
     * Get the element used to create this node
     */
    public Object getElemento() {
        return elemento;
    }

    /**
     * Get the NODE_* constant
     */
    public int getTipoNode() {
        return tipoNode;
    }

    /**
     * To String method
     */
    @Override
    public String toString() {

        String texto = "";

        switch (tipoNode) {
        case NODE_FATURE:
            texto = ((FeatureBase) elemento).getNome();
            break;
        case NODE_HEURISTIC:
            // Heuristic nodes carry an Integer from 1 to 11 as their element. Any other number
            // leaves the text empty.
            switch ((Integer) elemento) {
            case 1:
                texto = "CUso1: Conceptual and Technological features are not mapped.";
                break;
            case 2:
                texto = "CUso2: Generates Use Case from Functional Feature";
                break;
            case 3:
                texto = "CUso3: Inherits Variability Kind";
                break;
            case 4:
                texto = "CUso4: Generates <<include>> from Composition Relationship ";
                break;
            case 5:
                texto = "CUso5: Inherits Agregation and Association Relationships";
                break;
            case 6:
                texto = "CUso6: Generates Inheritance Relationships";
                break;
            case 7:
                texto = "CUso7: Inherits Requirements";
                break;
            case 8:
                texto = "CUso8: Generates XOR Stereotypes";
                break;
            case 9:
                texto = "CUso9: Inherits Mandatory/Optional";
                break;
            case 10:
                texto = "CUso10: Generates Actor";
                break;
            case 11:
                texto = "CUso11: Contextual and EntityContextual features are not mapped.";
                break;
            }
            break;
        default:
            texto = elemento.toString();
            break;
        }

        return texto;

    }

    /**
     * Set the Node associated with this object
     *
     * @param node
     */
    public void setNode(DefaultMutableTreeNode node) {
        this.node = node;
    }

    /**
     * Return the Tree Node associated with this NoArvore
     */
    public DefaultMutableTreeNode getNode() {
        return node;
    }

    /**
     * Get the status of this node
     */
    public int getStatus() {
        // Reading the status first re-checks prerequisites and exclusions, so this getter can
        // change the stored status.
        processaPreRequisitos();
        // CUso10 reads as available, not included, while parameter 0 is false, so it needs that
        // Boolean parameter to exist. getRealStatus skips this override.
        if (tipoNode == NODE_HEURISTIC && ((Integer) elemento) == 10 && !((Boolean) getParametro(0)))
            return STATUS_DISPONIVEL;
        else
            return status;
    }

    /**
     * Get the status of this node the real one (due CUso10)
     */
    public int getRealStatus() {
        return status;
    }

    /**
     * Set the status of this node
     *
     * @param status
     *            The STATUS_* constant
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns if this node represents a recommended mapping or a suggested one
     */
    public boolean isRecommended() {
        return recomendado;
    }

    /**
     * Add a pre-requisit to this FeatureNode
     */
    public void addPreRequisito(NoArvore heuristica) {

        addPreRequisito(heuristica, true);
    }

    /**
     * Add a pre-requisit to this FeatureNode
     */
    public void addPreRequisito(NoArvore heuristica, boolean bidirectional) {
        // The two-argument form with false lets the link on the other node be added without
        // calling back here, which stops endless recursion.
        vPreRequisitos.add(heuristica);
        if (bidirectional) {
            heuristica.addDependente(this, false);
        }
    }

    /**
     * Add a dependent to this FeatureNode
     */
    public void addDependente(NoArvore heuristica) {

        addDependente(heuristica, true);

    }

    /**
     * Add a dependent to this FeatureNode
     */
    public void addDependente(NoArvore heuristica, boolean bidirectional) {
        vDependentes.add(heuristica);
        if (bidirectional) {
            heuristica.addPreRequisito(this, false);
        }
    }

    /**
     * Process the selection of a node, so it can change it's status to selected or removed and also modify the model to apply this change
     */
    public void processaSelecao() {
        // A blocked node is left as retirado and the click does nothing.
        if (!processaPreRequisitos())
            return;
        switch (status) {
        case STATUS_DISPONIVEL:
            setStatus(STATUS_INCLUIDO);
            break;
        case STATUS_INCLUIDO:
            setStatus(STATUS_DISPONIVEL);
            break;
        default:
            break;
        }
        if (tipoNode == NODE_HEURISTIC) {
            Integer i = (Integer) elemento;
            // Including CUso10 sets parameter 0 to true so getStatus reports it as included.
            // Taking it out leaves the parameter as it is.
            if (i == 10) {
                if (status == STATUS_INCLUIDO) {
                    setParametro(0, new Boolean(true));
                }
            } else if (i == 1) {
                // CUso1 cannot be turned off: it is set back to included after the toggle.
                setStatus(STATUS_INCLUIDO);
            }
        }

        // Runs last, after this node's final status is set, so dependents re-check against the new
        // value.
        processaDependentes();
    }

    /**
     * Process the pre requisites of this node in order to set it as removed if there is at least one pre requisite with removed status or to enable it
     * selection again
     */
    public boolean processaPreRequisitos() {

        // Exclusions are checked before prerequisites, and either one makes the node retirado.
        // Calling getStatus on neighbours re-evaluates them in turn, so a cycle of links would
        // recurse without end.
        for (NoArvore no : vExclui) {
            if (no.getStatus() == NoArvore.STATUS_INCLUIDO) {
                setStatus(STATUS_RETIRADO);
                return false;
            }
        }

        for (NoArvore no : vPreRequisitos) {
            if (no.getStatus() != STATUS_INCLUIDO) {
                setStatus(STATUS_RETIRADO);
                return false;
            }
        }

        // Once every requirement is met, a retirado node goes back to disponivel, not to included,
        // so the user has to select it again.
        if (status == STATUS_RETIRADO) {
            setStatus(STATUS_DISPONIVEL);
        }
        return true;
    }

    /**
     * Process dependents of this node due some change on it
     */
    public void processaDependentes() {
        for (NoArvore no : vDependentes) {
            no.processaPreRequisitos();
        }
    }

    /**
     * Add a parameter to this node (heuristic)
     */
    public void addParametro(Object i) {
        vParametros.add(i);
    }

    /**
     * Remove a parameter from this node (heuristic)
     */
    public Object removeParametro(int i) {
        return vParametros.remove(i);
    }

    /**
     * Get a parameter from this node (heuristic)
     */
    public Object getParametro(int i) {
        return vParametros.get(i);
    }

    /**
     * Get the number of parameters of this node (heuristic)
     */
    public int getNumParametros() {
        return vParametros.size();
    }

    /**
     * Set the value of a parameter of this node (heuristic)
     */
    public void setParametro(int index, Object object) {
        // The index must already exist; parameters have to be added with addParametro first.
        vParametros.set(index, object);
    }

    /**
     * Return the treeModel that this node is associated
     */
    public DefaultTreeModel getTreeModel() {
        return modelo;
    }

    /**
     * The reverse link is stored as a dependent so that a change in the excluding node makes this
     * one re-check.
     */
    public void addExclusao(NoArvore no) {
        vExclui.add(no);
        no.addDependente(this, false);
    }


    /**
     * Get the description of this heuristic
     */
    public String getDescricao() {
        if (getTipoNode() != NODE_HEURISTIC)
            return "";
        return getDescricao(((Integer) elemento).intValue());
    }

    /**
     * Get the description of the heuristic
     *
     * @param i
     */
    public static String getDescricao(int i) {
        switch (i) {
        case 1:
            return "Conceptual and technological features are not mapped to use cases. The correct mapping may be business types or utilitarian and infrastructure components.";
        case 2:
            return "For each functional feature there must be a related use case.";
        case 3:
            return "For each variation point and its variants there must be use cases with <<variation point>> and <<variant>> stereotypes, respectively, related to each other through inheritance relationship.";
        case 4:
            return "For each composition relationship between conceptual features there must be a include relationship between related use cases.";
        case 5:
            return "For each association and agregation relationship between conceptual features there must be the same relationship between related use cases.";
        case 6:
            return "For each inheritance relationship between conceptual features there must be the same relationship between related use cases.";
        case 7:
            return "For each Inclusive Composition Rule there must be a precontion at the first use case.";
        case 8:
            return "For each Exclusive Composition Rule there must be a <<xor>> stereotype within the use cases related to the involved features.";
        case 9:
            return "The optionality of each feature must be mapped to the use case.";
        case 10:
            return "Entity features that represents an extern domain's element can be mapped to actors.";
        case 11:
            return "Context features are not mapped to use cases.";
        }
        // Numbers outside 1 to 11 return null.
        return null;
    }

    /**
     * Returns te selection panel for this node
     */
    public JPanel getPainelEdicao() {

        final NoArvore treeNode = this;

        // retorno
        JPanel pnRetorno = new JPanel(new BorderLayout());

        // vetor de componentes
        Vector<JComponent> vComp = new Vector<>();

        // cor de fundo
        pnRetorno.setBackground(Color.WHITE);

        // exige que o elemento seja uma heuristica
        switch (treeNode.getTipoNode()) {
        case NODE_GENERIC:
        case NODE_FATURE:
            return pnRetorno;
        }

        FeatureBase fb = null;

        if (getTipoNode() == NODE_HEURISTIC) {
            // A heuristic node must sit under a tree node whose user object is a feature NoArvore,
            // otherwise this cast fails.
            fb = (FeatureBase) ((NoArvore) ((DefaultMutableTreeNode) getNode().getParent()).getUserObject()).getElemento();
        }

        // titulo
        JLabel lbTitulo = new JLabel();
        Font fnt = new Font(lbTitulo.getFont().getName(), Font.BOLD, 24);
        lbTitulo.setFont(fnt);

        if (treeNode.isRecommended())
            lbTitulo.setText("Recommended Mapping");
        else
            lbTitulo.setText("Suggested Mapping");

        pnRetorno.add(BorderLayout.NORTH, lbTitulo);

        Font fnt2 = new Font(fnt.getName(), Font.BOLD, 12);

        // caixa para escolher se vai ser adicionado ou nao
        final JCheckBox cbSelecao = new JCheckBox("Select heuristic");
        if (treeNode.getStatus() == NoArvore.STATUS_RETIRADO) {
            cbSelecao.setEnabled(false);
        }
        // Starts unticked and is only ticked near the end, after the listener and panel are built,
        // so building the panel does not trigger processaSelecao.
        cbSelecao.setSelected(false);
        cbSelecao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                treeNode.processaSelecao();
                ((JCheckBox) e.getSource()).removeActionListener(this);
                ((JCheckBox) e.getSource()).setSelected((treeNode.getRealStatus() == STATUS_INCLUIDO));
                ((JCheckBox) e.getSource()).addActionListener(this);
                treeNode.getTreeModel().nodeChanged(treeNode.getNode());
                boolean b = treeNode.getRealStatus() == STATUS_INCLUIDO;
                // Index 2 onwards skips the Status label and checkbox. For CUso1 and CUso11 those
                // two are never added, so their first two controls are skipped as well.
                for (int i = 2; i < vComp.size(); i++) {
                    JComponent jcomp = (JComponent) vComp.get(i);
                    if (jcomp instanceof JLabel)
                        continue;
                    jcomp.setEnabled(b);
                }
            }
        });
        cbSelecao.setBackground(Color.WHITE);

        JLabel lbTmp = new JLabel("Status: ");
        lbTmp.setFont(fnt2);
        // as heuristicas CUso1 e CUso11 nao oferecem a caixa de selecao
        if (!(getTipoNode() == NODE_HEURISTIC && (((Integer) elemento).intValue() == 1 || ((Integer) elemento).intValue() == 11))) {
            vComp.add(lbTmp);
            vComp.add(cbSelecao);
        }

        // For CUso3 when the feature's variability kind is 2, parameter 0 records the choice: true
        // means Inheritance and false means Include.
        if (getTipoNode() == NODE_HEURISTIC && ((Integer) elemento).intValue() == 3 && fb.getTipoVariabilidade() == 2) {
            // caixa para escolher se vai ser Inheritance ou um include
            final JRadioButton rbInheritance = new JRadioButton("Inheritance");
            rbInheritance.setSelected(((Boolean) treeNode.getParametro(0)).booleanValue());
            rbInheritance.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    JRadioButton cb = (JRadioButton) e.getSource();
                    treeNode.setParametro(0, new Boolean(cb.isSelected()));
                }
            });
            rbInheritance.setBackground(Color.WHITE);
            final JRadioButton rbInclude = new JRadioButton("Include");
            rbInclude.setSelected(!((Boolean) treeNode.getParametro(0)).booleanValue());
            rbInclude.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    JRadioButton cb = (JRadioButton) e.getSource();
                    // The Include button stores the inverse, so both buttons write the same
                    // Inheritance flag.
                    treeNode.setParametro(0, new Boolean(!cb.isSelected()));
                }
            });
            rbInclude.setBackground(Color.WHITE);
            ButtonGroup bg = new ButtonGroup();
            bg.add(rbInheritance);
            bg.add(rbInclude);
            Box hBox = Box.createHorizontalBox();
            hBox.add(rbInheritance);
            hBox.add(rbInclude);
            lbTmp = new JLabel("Generates: ");
            lbTmp.setFont(fnt2);
            vComp.add(lbTmp);
            vComp.add(hBox);
        }
        if (getTipoNode() == NODE_HEURISTIC && ((Integer) elemento).intValue() == 10) {
            // caixa para indicar se a feature representa um elemento externo ao dominio
            final JCheckBox cbDomainElement = new JCheckBox("Entity feature represents an extern domain element.");
            cbDomainElement.setSelected(((Boolean) treeNode.getParametro(0)).booleanValue());
            cbDomainElement.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    JCheckBox cb = (JCheckBox) e.getSource();
                    treeNode.setParametro(0, new Boolean(cb.isSelected()));
                    treeNode.getTreeModel().nodeChanged(treeNode.getNode());
                    // Changing this flag changes what getStatus reports for CUso10, so dependents
                    // are re-checked at once.
                    treeNode.processaDependentes();
                }
            });
            cbDomainElement.setBackground(Color.WHITE);
            lbTmp = new JLabel("Actor? ");
            lbTmp.setFont(fnt2);
            vComp.add(lbTmp);
            vComp.add(cbDomainElement);
        }
        if (getTipoNode() == NODE_HEURISTIC) {
            lbTmp = new JLabel("Rationale: ");
            lbTmp.setFont(fnt2);
            lbTmp.setBackground(Color.WHITE);
            lbTmp.setForeground(Color.BLACK);
            vComp.add(lbTmp);
            JPanel pnTmp = new JPanel(new GridLayout(1, 1));
            JTextArea taTmp = new JTextArea(getDescricao());
            taTmp.setBackground(Color.WHITE);
            taTmp.setForeground(Color.BLACK);
            taTmp.setLineWrap(true);
            taTmp.setWrapStyleWord(true);
            taTmp.setEditable(false);
            taTmp.setBorder(BorderFactory.createEmptyBorder());
            pnTmp.add(taTmp);
            vComp.add(pnTmp);
        }

        // Components are added as label/control pairs, so half the count gives the number of rows
        // in the two-column grid.
        JPanel pnFlexGrid = new JPanel(new FlexGridLayout(vComp.size() / 2, 2, 7, 7));
        pnFlexGrid.setBackground(Color.WHITE);
        for (int i = 0; i < vComp.size(); i++) {
            pnFlexGrid.add(vComp.get(i));
        }

        JPanel pnFlow = new JPanel(new BorderLayout());
        pnFlow.setBackground(Color.WHITE);
        pnFlow.add("North", pnFlexGrid);

        JScrollPane scrollPane = new JScrollPane(pnFlow);
        scrollPane.setBorder(BorderFactory.createEmptyBorder());

        pnRetorno.add("Center", scrollPane);

        if (treeNode.getStatus() == NoArvore.STATUS_INCLUIDO) {
            cbSelecao.setSelected(true);
        }

        // Extra controls start enabled only when the node is included, the same rule the checkbox
        // listener applies later.
        for (int i = 2; i < vComp.size(); i++) {
            JComponent jcomp = (JComponent) vComp.get(i);
            if (jcomp instanceof JLabel)
                continue;
            jcomp.setEnabled(cbSelecao.isSelected());
        }
        return pnRetorno;
    }

}
