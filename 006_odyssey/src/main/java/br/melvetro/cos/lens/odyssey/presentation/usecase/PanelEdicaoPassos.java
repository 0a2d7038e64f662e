/*
 * Edits the ordered steps of a use case, each a PassoCasoUso with a name, a description and a list
 * of action strings. It plugs into the PanelVectorEditing base by supplying hooks: stringItem
 * gives the list label, novoItem makes a blank step, copiaDados loads a step at an index into the
 * widgets, capturaDados saves them back, limpaDados clears them and removeItem deletes from the
 * list. Actions are added through the modal JanelaAcao dialog and stored in the lsAcoes model
 * until capturaDados copies them into the step.
 */
package br.melvetro.cos.lens.odyssey.presentation.usecase;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.PanelVectorEditing;
import br.melvetro.cos.lens.odyssey.components.panels.VectorEditing;
import br.melvetro.cos.lens.odyssey.model.usecase.PassoCasoUso;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PanelEdicaoPassos extends PanelVectorEditing {
    /**
     * Step last loaded, captured or created; limpaDados resets it to null.
     */
    PassoCasoUso passo = null;
    private JTextField edNome = new JTextField(15);
    private JTextArea edDescricao = new JTextArea(3, 15);
    //list<String> Acoes
    private JList lsAcoes = new JList();

    public PanelEdicaoPassos(SerializableListModel lml) {
        super(lml);
        JPanel aux = new JPanel(new BorderLayout());
        JPanel pGeral = new JPanel(new FlexGridLayout(3, 2, 5, 5));
        pGeral.add(new JLabel("Name:"));
        pGeral.add(edNome);
        JScrollPane spDescricao = new JScrollPane(edDescricao);
        pGeral.add(new JLabel("Description:"));
        pGeral.add(spDescricao);
        JPanel aux2 = new JPanel(new BorderLayout());
        JPanel bp = new JPanel(new GridLayout(1, 2));
        JButton btAdicionaAcao = new JButton("Add");
        btAdicionaAcao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                adicionaAcao();
            }
        });
        JButton btRemoveAcao = new JButton("Remove");
        btRemoveAcao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                removeAcao();
            }
        });
        bp.add(btAdicionaAcao);
        bp.add(btRemoveAcao);
        aux2.add("South", bp);
        aux2.add(new JScrollPane(lsAcoes));
        pGeral.add(new JLabel("Actions:"));
        pGeral.add(aux2);
        aux.add("North", pGeral);
        // Hands the built panel to the base class as its edit area.
        mudaPainelEdicao(aux);
    }

    public String stringItem(Object objeto) {
        PassoCasoUso pcu = (PassoCasoUso) objeto;
        return pcu.getNome();
    }

    public void limpaDados() {
        passo = null;
        edNome.setText("");
        edDescricao.setText("");
        // A fresh empty model replaces the old one so the previous step's actions do not carry
        // over.
        lsAcoes.setModel(new SerializableListModel());
    }

    public Object novoItem() {
        passo = new PassoCasoUso();
        return passo;
    }

    public void capturaDados(int indice) {
        passo = (PassoCasoUso) pegaItem(indice);
        passo.setNome(edNome.getText());
        passo.setDescricao(edDescricao.getText());
        SerializableListModel lm = (SerializableListModel) lsAcoes.getModel();
        // Copies the model into a new array, casting each element to String, which holds because
        // adicionaAcao only adds strings built by JanelaAcao.
        String acoes[] = new String[lm.size()];
        for (int i = 0; i < lm.getSize(); i++)
            acoes[i] = (String) lm.elementAt(i);
        passo.setAcoes(acoes);
    }

    public void copiaDados(int indice) {
        passo = (PassoCasoUso) pegaItem(indice);
        edNome.setText(passo.getNome());
        edDescricao.setLineWrap(true);
        edDescricao.setWrapStyleWord(true);
        edDescricao.setText(passo.getDescricao());
        // A new model is built from the step's actions, so adding or removing in the list only
        // reaches the step when capturaDados runs.
        lsAcoes.setModel(new SerializableListModel(passo.getAcoes()));
        lsAcoes.revalidate();
        lsAcoes.repaint();
    }

    private void removeAcao() {
        // When no action is selected there is nothing to remove.
        if (lsAcoes.getSelectedValue() == null)
            return;
        Object valor = lsAcoes.getSelectedValue();
        SerializableListModel lm = (SerializableListModel) lsAcoes.getModel();
        lm.removeElement(valor);
        this.lsAcoes.revalidate();
        this.lsAcoes.repaint();
    }

    private void adicionaAcao() {
        JanelaAcao j = new JanelaAcao();
        // The dialog is modal, so this call blocks until OK or Cancel closes it.
        j.setVisible(true);
        // A null result means the user cancelled or closed the dialog, and nothing is added.
        if (j.getAcao() != null) {
            addParametroAcao(j.getAcao());
        }
    }

    private boolean addParametroAcao(Object valor) {
        SerializableListModel lm = (SerializableListModel) lsAcoes.getModel();
        // New actions are appended at the end of the list.
        lm.addElement(valor);
        return true;
    }

    @Override
    public void removeItem(VectorEditing editing, int indice) {
        // With no editing object or no list, nothing is removed.
        if (editing != null && editing.getLista() != null) {
            editing.getLista().removeElementAt(indice);
        }
    }
}
