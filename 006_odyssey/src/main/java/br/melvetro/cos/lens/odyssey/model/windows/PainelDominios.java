/*
 * Split pane with a tree of domains and their applications on the left and a name and description
 * editor on the right. setDominios fills the tree from a list model kept in dominios. novoDominio,
 * novaAplicacao and remove then change both the list models and the tree so the two stay aligned.
 * On a selection change the editor fields are written back into the previously selected model
 * before the new one is loaded, while name keystrokes update the selected model at once. Mouse
 * clicks either open a context menu that is rebuilt each time or pass the selected element to
 * IntegrationFacade and the IAmbiente listener for modeling.
 */
package br.melvetro.cos.lens.odyssey.model.windows;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.Aplicacao;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.IAmbiente;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.presentation.ModeloRenderer;
import br.melvetro.cos.lens.odyssey.tools.integration.IntegrationFacade;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class PainelDominios extends JSplitPane implements TreeSelectionListener {
    /**
     * List model of Dominio objects that mirrors the tree's first level. It stays null until
     * setDominios runs, so setDominios must be called before any domain is added or removed.
     */
    private SerializableListModel dominios;

    private JTree arvore;
    private JTextField tfNome;
    private JTextArea taDescricao;
    private JPanel pnDados;

    private JPopupMenu popup;
    /**
     * The constructor calls this through criarArvore, so it must be non-null at construction. The
     * null checks in modela and the creation handlers only make those methods return early.
     */
    private IAmbiente listener;

    public PainelDominios(IAmbiente listener) {
        super(HORIZONTAL_SPLIT);

        this.listener = listener;
        // The tree must exist before the scroll pane wraps it and the mouse listener is attached,
        // and the data panel must exist before it is added to the split.
        criarArvore();
        criarPainelDados();

        JScrollPane spArvore = new JScrollPane(arvore);
        spArvore.setMinimumSize(new Dimension(200, 500));

        arvore.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                processaEventoMouse(e);
            }
        });

        setBorder(BorderFactory.createTitledBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(5, 5, 5, 5)), "Available Domains"));
        add(spArvore);
        add(pnDados);

        setOneTouchExpandable(true);
    }

    /**
     * The icon is cleared after the item is added, so dynamically supplied items show text only.
     */
    public void adicionaItemDinamicoPopup(JPopupMenu popup, JMenuItem menuItem) {
        popup.add(menuItem);
        menuItem.setIcon(null);
    }

    /**
     * popup.add(Action) returns the menu item it creates, and that item's icon is cleared here.
     */
    public void adicionaAcaoDinamicaPopup(JPopupMenu popup, Action acao) {
        popup.add(acao).setIcon(null);
    }

    /**
     * A new popup is built on every right-click, so the items from IntegrationFacade are read
     * again each time the menu opens.
     */
    private void criarMenu() {
        popup = new JPopupMenu();

        JMenuItem miNovoDominio = new JMenuItem("Create new domain");
        popup.add(miNovoDominio);
        miNovoDominio.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                novoDominio();
            }
        });

        JMenuItem miNovaApl = new JMenuItem("Create new application");
        popup.add(miNovaApl);
        miNovaApl.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                novaAplicacao();
            }
        });

        popup.addSeparator();

        JMenuItem miModela = new JMenuItem("Model selected element");
        popup.add(miModela);
        miModela.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                modela(true);
            }
        });

        JMenuItem miExcluir = new JMenuItem("Remove selected element");
        popup.add(miExcluir);
        miExcluir.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                remove();
            }
        });

        popup.addSeparator();

        JMenuItem[] menuItems = IntegrationFacade.getInstance().getPopupMenus();

        for (int i = 0; i < menuItems.length; i++) {
            adicionaItemDinamicoPopup(popup, menuItems[i]);
        }
    }

    /**
     * A node above level 1 is an application and is removed from the selected domain's list; a
     * level 1 node is a domain and is removed from dominios. The node is then detached and the
     * model reloaded. The reload collapses the tree, so the parent path is expanded again to keep
     * the siblings visible.
     */
    private void remove() {
        TreePath tp = arvore.getSelectionPath();
        if (tp == null) return;

        DefaultMutableTreeNode no = ((DefaultMutableTreeNode) tp.getLastPathComponent());

        if (no.getLevel() > 1) {
            // This must run before removeFromParent, while the node still has its domain as
            // parent.
            getDominioSelecionado().getAplicacoes().removeElement(no.getUserObject());
        } else {
            dominios.removeElement(no.getUserObject());
        }

        no.removeFromParent();
        ((DefaultTreeModel) arvore.getModel()).reload();

        arvore.expandPath(tp.getParentPath());
        repaint();
    }

    /**
     * With avisar false (single click), the selected element is only pushed to IntegrationFacade.
     * With true (double click or menu), the listener is also asked to model the application or
     * domain, and the panel is revalidated.
     */
    private void modela(boolean avisar) {
        if (listener == null) return;

        TreePath tp = arvore.getSelectionPath();
        if (tp == null) return;

        DefaultMutableTreeNode no = ((DefaultMutableTreeNode) tp.getLastPathComponent());

        if (no.getLevel() > 1) {
            Aplicacao app = getAplicacaoSelecionada();
            if (app != null) {
                IntegrationFacade.getInstance().setSelection(app);
            }
            if (avisar) {
                listener.modelaAplicacao();
            }
        } else {
            Dominio dom = getDominioSelecionado();
            if (dom != null) {
                IntegrationFacade.getInstance().setSelection(dom);
            }

            if (avisar) {
                listener.modelaDominio();
            }
        }

        if (avisar) {
            revalidate();
            repaint();
        }
    }

    /**
     * The listener supplies the new Dominio, and the public overload adds it to both the list and
     * the tree.
     */
    private void novoDominio() {
        if (listener != null) {
            novoDominio(listener.novoDominio());
        }
    }

    private void novaAplicacao() {
        if (listener != null) {
            novaAplicacao(listener.novaAplicacao());
        }
    }

    private void criarPainelDados() {
        JPanel pnSup = new JPanel(new FlexGridLayout(1, 2, 10, 10, 29, 29));
        tfNome = new JTextField(30);
        tfNome.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // On each key release, the selected node's model takes the field text as its name,
                // and nodeChanged redraws that row only. With no selection the keystroke is
                // ignored.
                DefaultTreeModel modelo = (DefaultTreeModel) arvore.getModel();
                DefaultMutableTreeNode no = (DefaultMutableTreeNode) arvore.getLastSelectedPathComponent();

                if (null == no) return;

                Object obj = no.getUserObject();

                if (obj instanceof ModeloAbstrato) {
                    ((ModeloAbstrato) obj).setNome(tfNome.getText());
                    modelo.nodeChanged(no);
                }
            }
        });

        taDescricao = new JTextArea(5, 30);
        taDescricao.setLineWrap(true);
        taDescricao.setWrapStyleWord(true);

        pnSup.add(new JLabel("Name:"));
        pnSup.add(tfNome);

        JScrollPane spDescricao = new JScrollPane(taDescricao);
        spDescricao.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), "Description"));

        pnDados = new JPanel(new BorderLayout());
        pnDados.setBorder(BorderFactory.createEtchedBorder());
        pnDados.add(BorderLayout.NORTH, pnSup);
        pnDados.add(spDescricao);
    }

    public SerializableListModel getDominios() {
        return dominios;
    }

    /**
     * Nodes are appended under the current root without removing existing ones. For example, two
     * domains with three and zero applications give two level 1 nodes, the first with three
     * children.
     */
    public void setDominios(SerializableListModel dominios) {
        this.dominios = dominios;
        DefaultTreeModel modelo = (DefaultTreeModel) arvore.getModel();
        DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) modelo.getRoot();

        for (int i = 0; i < dominios.getSize(); i++) {
            Dominio dom = (Dominio) dominios.elementAt(i);
            DefaultMutableTreeNode nodoDom = new DefaultMutableTreeNode(dom, true);
            SerializableListModel vetorApl = dom.getAplicacoes();

            for (int j = 0; j < vetorApl.getSize(); j++) {
                Aplicacao apl = (Aplicacao) vetorApl.elementAt(j);
                DefaultMutableTreeNode nodoApl = new DefaultMutableTreeNode(apl);

                nodoDom.add(nodoApl);
            }

            raiz.add(nodoDom);
        }
        modelo.reload();
    }

    /**
     * The root holds a Dominio named by the listener but is hidden, so domains sit at level 1 and
     * applications at level 2. Every getLevel() > 1 test in this class relies on that layout.
     */
    private void criarArvore() {
        String nomeDominioDisponivel = listener.getNomeDominioDisponivel();
        ModeloAbstrato dominioDisponivel = new Dominio(nomeDominioDisponivel);
        DefaultMutableTreeNode raizArvore = new DefaultMutableTreeNode(dominioDisponivel);
        DefaultTreeModel modelo = new DefaultTreeModel(raizArvore);
        arvore = new JTree();

        arvore.setModel(modelo);
        arvore.setRootVisible(false);
        arvore.setShowsRootHandles(true);
        arvore.putClientProperty("JTree.lineStyle", "Angled");
        arvore.addTreeSelectionListener(this);
        arvore.setCellRenderer(new ModeloRenderer());
    }

    private void processaEventoMouse(MouseEvent e) {
        // The test needs the modifiers to equal the right-button mask exactly, so a right-click
        // with a modifier key held falls through to the click-count branches.
        if (e.getModifiers() == InputEvent.BUTTON3_MASK) {
            criarMenu();
            popup.show(this, e.getX(), e.getY());
        } else if (e.getClickCount() == 1) {
            modela(false);
        } else if (e.getClickCount() > 1) {
            modela(true);
        }
    }

    /**
     * insertNodeInto at the end of the root notifies the tree without a full reload, so expansion
     * state is kept, and the new node is then scrolled into view.
     */
    public void novoDominio(Dominio dom) {
        dominios.addElement(dom);

        DefaultTreeModel model = (DefaultTreeModel) arvore.getModel();
        DefaultMutableTreeNode no = new DefaultMutableTreeNode(dom, true);
        DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) model.getRoot();

        model.insertNodeInto(no, raiz, raiz.getChildCount());
        arvore.scrollPathToVisible(new TreePath(no.getPath()));
    }

    public void novaAplicacao(Aplicacao apl) {
        DefaultTreeModel modeloArvore = (DefaultTreeModel) arvore.getModel();
        DefaultMutableTreeNode nodo = new DefaultMutableTreeNode(apl, true);
        TreePath tpSel = arvore.getSelectionPath();

        // With nothing selected, the application is added neither to the tree nor to any domain's
        // list.
        if (tpSel == null) return;

        // climb up to the domain node of the current selection
        DefaultMutableTreeNode nodoDom = (DefaultMutableTreeNode) tpSel.getLastPathComponent();
        while (nodoDom.getLevel() > 1) {
            nodoDom = (DefaultMutableTreeNode) nodoDom.getParent();
        }

        modeloArvore.insertNodeInto(nodo, nodoDom, nodoDom.getChildCount());
        // This resolves the same domain as the climb above: the selected node itself at level 1,
        // or its parent at level 2.
        getDominioSelecionado().getAplicacoes().addElement(apl);
        arvore.scrollPathToVisible(new TreePath(nodo.getPath()));
    }

    /**
     * Order matters: the fields are saved into the old selection, cleared, then filled from the
     * new one. For example, after editing A's description and clicking B, A keeps the edited text
     * and the fields show B.
     */
    @Override
    public void valueChanged(TreeSelectionEvent e) {
        TreePath tp = e.getOldLeadSelectionPath();

        if (tp != null) {
            DefaultMutableTreeNode no = (DefaultMutableTreeNode) tp.getLastPathComponent();
            // Every node's user object is assumed to be a ModeloAbstrato, including the hidden
            // root's Dominio.
            ModeloAbstrato modelo = (ModeloAbstrato) no.getUserObject();

            capturaDados(modelo);
        }

        limpaDados();

        tp = e.getNewLeadSelectionPath();

        if (tp != null) {
            DefaultMutableTreeNode no = (DefaultMutableTreeNode) tp.getLastPathComponent();
            ModeloAbstrato modelo = (ModeloAbstrato) no.getUserObject();

            copiaDados(modelo);
        }
    }

    private void capturaDados(ModeloAbstrato modelo) {
        modelo.setNome(tfNome.getText());
        modelo.setDescricao(taDescricao.getText());
    }

    private void limpaDados() {
        tfNome.setText("");
        taDescricao.setText("");
    }

    private void copiaDados(ModeloAbstrato modelo) {
        tfNome.setText(modelo.getNome());
        taDescricao.setText(modelo.getDescricao());
    }

    /**
     * At level 1 this returns the node's own Dominio, at level 2 its parent's, and null when
     * nothing is selected.
     */
    public Dominio getDominioSelecionado() {
        TreePath tp = arvore.getSelectionPath();

        if (tp != null) {
            DefaultMutableTreeNode no = (DefaultMutableTreeNode) tp.getLastPathComponent();
            if (no.getLevel() > 1) {
                return (Dominio) ((DefaultMutableTreeNode) no.getParent()).getUserObject();
            } else {
                return (Dominio) no.getUserObject();
            }
        }
        return null;
    }

    /**
     * Only a selection above level 1 yields an Aplicacao; a selected domain or no selection gives
     * null.
     */
    public Aplicacao getAplicacaoSelecionada() {
        TreePath tp = arvore.getSelectionPath();

        if (tp != null) {
            DefaultMutableTreeNode no = (DefaultMutableTreeNode) tp.getLastPathComponent();
            if (no.getLevel() > 1) {
                return (Aplicacao) no.getUserObject();
            } else {
                return null;
            }
        }
        return null;
    }
}
