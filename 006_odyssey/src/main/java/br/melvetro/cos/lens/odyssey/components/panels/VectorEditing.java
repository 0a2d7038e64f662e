/*
 * Swing list editor: a JList over an EditableListModel, with New, Remove, Up and Down buttons. The
 * selected index is tracked in selecionado and kept in step with the JList. Before a selection is
 * left, the listener's capturaDados saves the editor into that item and limpaDados clears the
 * editor. When a row is entered, copiaDados loads the item into the editor. The add, move and
 * reselect paths call deseleciona before reading or shifting items, so editor contents land on the
 * right index, and then select again. A double click is reported to a separate selection listener.
 */
package br.melvetro.cos.lens.odyssey.components.panels;

import br.melvetro.cos.lens.odyssey.components.layouts.VFlowLayout;
import br.melvetro.cos.lens.odyssey.components.models.EditableListModel;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class VectorEditing extends JPanel implements ActionListener, ListSelectionListener, MouseListener {

    private JList lsItens;

    private JButton btNovo;
    private JButton btRemove;
    private JButton btSobe;
    private JButton btDesce;
    private int selecionado;
    private EditableListModel itens;
    private VectorEditingListener listener;
    private VectorEditingSelectionListener listenerSelecao;
    JScrollPane scrollPane;

    public VectorEditing() {
        this(null);
    }

    /**
     * This form places only the list and the Up/Down row. New and Remove are created but not
     * added, and no mouse listener is attached, so double clicks are not reported.
     */
    public VectorEditing(EditableListModel itens) {

        this.btNovo = new JButton("New");
        this.btRemove = new JButton("Remove");
        this.btSobe = new JButton(" Up ");
        this.btDesce = new JButton("Down");
        this.itens = itens;
        // -1 means no row is selected; every method tests for it before using the index.
        this.selecionado = -1;
        JPanel grupo2 = new JPanel();
        grupo2.setLayout(new GridLayout(1, 2));
        grupo2.add(btSobe);
        this.btSobe.addActionListener(this);
        grupo2.add(btDesce);
        this.btDesce.addActionListener(this);
        this.setLayout(new BorderLayout(5, 5));
        if (this.itens != null) {
            // The JList is created and stored in lsItens inside the same expression that wraps it
            // in the scroll pane.
            this.scrollPane = new JScrollPane(this.lsItens = new JList(this.itens));
        } else {
            this.scrollPane = new JScrollPane(this.lsItens = new JList());
        }
        scrollPane.setPreferredSize(new Dimension(150, 230));
        this.lsItens.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.lsItens.addListSelectionListener(this);
        this.btNovo.setEnabled(true);
        // Up, Down and Remove stay disabled until seleciona receives a real index.
        this.btDesce.setEnabled(false);
        this.btRemove.setEnabled(false);
        this.btSobe.setEnabled(false);

        this.add("Center", scrollPane);
        this.add("South", grupo2);

    }

    public VectorEditing(EditableListModel itens, VectorEditingListener listener) {

        this.btNovo = new JButton("New");
        this.btRemove = new JButton("Remove");
        this.btSobe = new JButton(" Up ");
        this.btDesce = new JButton("Down");
        this.itens = itens;
        this.listener = listener;
        this.selecionado = -1;
        JPanel grupo2 = new JPanel();
        grupo2.setLayout(new GridLayout(1, 2));
        grupo2.add(btSobe);
        this.btSobe.addActionListener(this);
        grupo2.add(btDesce);
        this.btDesce.addActionListener(this);
        // New, Remove and the Up/Down row are stacked in one column below the list.
        JPanel main = new JPanel();
        main.setLayout(new VFlowLayout(1, 0, 0, true));
        main.add(btNovo);
        this.btNovo.addActionListener(this);
        main.add(btRemove);
        this.btRemove.addActionListener(this);
        main.add(grupo2);
        this.setLayout(new BorderLayout(5, 5));
        if (this.itens != null) {
            this.scrollPane = new JScrollPane(this.lsItens = new JList(this.itens));
        } else {
            this.scrollPane = new JScrollPane(this.lsItens = new JList());
        }
        scrollPane.setPreferredSize(new Dimension(150, 230));
        this.lsItens.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.lsItens.addListSelectionListener(this);
        this.btNovo.setEnabled(true);
        this.btDesce.setEnabled(false);
        this.btRemove.setEnabled(false);
        this.btSobe.setEnabled(false);

        this.add("Center", scrollPane);
        this.add("South", main);
        lsItens.addMouseListener(this);
    }

    public void setVectorEditingListener(VectorEditingListener listener) {
        this.listener = listener;
    }

    public void setVectorEditingSelectionListener(VectorEditingSelectionListener listener) {
        this.listenerSelecao = listener;
    }

    /**
     * Any click count above one counts, so a triple click also asks the selection listener to
     * edit.
     */
    public void mouseClicked(MouseEvent e) {

        if (e.getClickCount() > 1) {
            if (this.listenerSelecao != null) {
                this.listenerSelecao.editaItemSelecionado();
            }
        }
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    /**
     * A null model is replaced by an empty SerializableListModel, and New is disabled so nothing
     * can be added to it. deseleciona runs before the swap so pending edits are saved into the old
     * model at the old index.
     */
    public void mudaLista(EditableListModel itens) {

        if (itens == null) {
            itens = new SerializableListModel();
            this.btNovo.setEnabled(false);
        } else {
            this.btNovo.setEnabled(true);
        }

        deseleciona();

        this.itens = itens;
        this.lsItens.setModel(this.itens);
        this.lsItens.revalidate();
        this.lsItens.repaint();
    }

    public EditableListModel getLista() {
        return this.itens;
    }

    /**
     * Saves the editor into the current item without changing the selection; it does nothing when
     * no row is selected.
     */
    public void salvaDados() {
        if (this.selecionado != -1) {
            if (this.listener != null) {
                this.listener.capturaDados(this.selecionado, this);
            }
        }
    }

    /**
     * -1 yields null; any other index goes straight to the model's elementAt.
     */
    public Object pegaItem(int index) {
        if (index == -1)
            return null;
        return (this.itens.elementAt(index));
    }

    /**
     * Order matters here: capturaDados needs the old index, so it runs before selecionado is
     * reset. selecionado is reset before the JList is touched, so a selection event raised by that
     * call compares against -1.
     */
    private void deseleciona() {

        if (this.selecionado == -1)
            return;

        if (this.listener != null) {
            this.listener.capturaDados(this.selecionado, this);
        }

        this.itens.elementAt(this.selecionado);

        this.selecionado = -1;

        if (this.listener != null) {
            this.listener.limpaDados(this);
        }

        this.lsItens.setSelectedIndex(-1);

        this.btDesce.setEnabled(false);
        this.btRemove.setEnabled(false);
        this.btSobe.setEnabled(false);
    }

    /**
     * copiaDados fills the editor for a real row, and limpaDados runs for -1. Buttons are only
     * enabled here, never disabled. selecionado is set before setSelectedIndex, so the
     * valueChanged that follows finds equal indices and does not run again.
     */
    public void seleciona(int selecionado) {

        if (this.listener != null) {
            if (selecionado != -1)
                this.listener.copiaDados(selecionado, this);
            else
                this.listener.limpaDados(this);
        }

        if (selecionado != -1) {
            this.btDesce.setEnabled(true);
            this.btRemove.setEnabled(true);
            this.btSobe.setEnabled(true);
        }

        this.selecionado = selecionado;

        this.lsItens.setSelectedIndex(selecionado);
    }

    public int pegaSelecionado() {
        return this.selecionado;
    }

    /**
     * Fires for user clicks and for the programmatic changes made above. The inequality guard
     * stops the echo from seleciona or deseleciona from starting another save/load cycle.
     */
    public void valueChanged(ListSelectionEvent e) {

        if (this.lsItens.getSelectedIndex() != this.selecionado) {
            deseleciona();
            seleciona(this.lsItens.getSelectedIndex());
        }
    }

    /**
     * The listener builds the item; a null result is dropped in adicionaItem.
     */
    private void criaNovoItem() {

        if (this.listener != null) {
            adicionaItem(this.listener.novoItem(this));
        }
    }

    /**
     * The insertion point is read from the JList before deseleciona runs. With three items and row
     * 1 selected, the new item is inserted at 1, the old row 1 moves to 2, and index 1 is
     * selected. With nothing selected the item is appended and index getSize()-1 is selected.
     */
    void adicionaItem(Object novoItem) {

        if (this.itens == null)
            return;

        if (novoItem == null)
            return;

        int posicao = this.lsItens.getSelectedIndex();

        deseleciona();

        if (posicao == -1) {
            this.itens.addElement(novoItem);
        } else {
            this.itens.insertElementAt(novoItem, posicao);
        }

        // Selects the new item, whether appended or inserted in the middle.
        seleciona(posicao == -1 ? this.itens.getSize() - 1 : posicao);

        this.lsItens.revalidate();

    }

    /**
     * The model is not touched here; removal at selecao is left to the listener. Afterwards,
     * whatever row the JList now reports is selected, or -1.
     */
    protected void removeItem() {

        int selecao = this.lsItens.getSelectedIndex();

        if (selecao == -1)
            return;
        deseleciona();

        if (this.listener != null)
            this.listener.removeItem(this, selecao);


        seleciona(this.lsItens.getSelectedIndex());
    }

    /**
     * Removes from the front as many times as the starting size. After the first pass selecionado
     * is -1, so the deseleciona calls inside the loop return at once.
     */
    void removeTodosItens() {

        if (this.itens != null) {

            deseleciona();

            int tamanho = this.itens.getSize();
            while (tamanho > 0) {
                deseleciona();

                this.itens.removeElementAt(0);
                tamanho--;

            }

        }
    }

    /**
     * Deselecting first saves the editor into the item before it moves. For example, with row 2
     * selected, items 1 and 2 swap and row 1 is selected, so the selection follows the item. Row 0
     * cannot move up.
     */
    private void sobeItem() {

        int selecao = this.lsItens.getSelectedIndex();

        if (selecao > 0) {

            deseleciona();

            Object itemSelecionado = this.itens.elementAt(selecao);

            Object itemAnterior = this.itens.elementAt(selecao - 1);

            this.itens.setElementAt(itemAnterior, selecao);
            this.itens.setElementAt(itemSelecionado, selecao - 1);

            seleciona(selecao - 1);
        }
    }

    private void desceItem() {

        int selecao = this.lsItens.getSelectedIndex();

        // The upper bound keeps the last row in place, because there is no following item to swap
        // with.
        if (selecao >= 0 && selecao < (this.itens.getSize() - 1)) {
            deseleciona();
            Object tempItemSelecionado = this.itens.elementAt(selecao);
            Object tempItemSeguinte = this.itens.elementAt(selecao + 1);
            this.itens.setElementAt(tempItemSeguinte, selecao);
            this.itens.setElementAt(tempItemSelecionado, selecao + 1);
            seleciona(selecao + 1);
        }
    }

    public void setScrollPaneSize(Dimension dim) {
        this.scrollPane.setPreferredSize(dim);
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        if (source == this.btNovo)
            criaNovoItem();
        else if (source == this.btRemove)
            removeItem();
        else if (source == this.btSobe)
            sobeItem();
        else if (source == this.btDesce)
            desceItem();
    }

    /**
     * Colours only the direct children, such as the scroll pane and button panel. super is not
     * called, so this panel's own background stays unchanged.
     */
    @Override
    public void setBackground(Color c) {
        Component[] componentes = this.getComponents();
        for (int i = 0; i < componentes.length; i++)
            componentes[i].setBackground(c);
    }
}
