/*
 * Builds a Swing panel where a list of Papel roles on the left drives a DualListBox of users on
 * the right. Selecting a role hands that role's own user model to the dual list as its selected
 * side, so assignments made in the box land directly in that Papel. Clearing the selection swaps
 * in an empty model that belongs to no role. The role list starts empty until setPapeis fills it.
 */
package br.melvetro.cos.lens.odyssey.tools.process;

import br.melvetro.cos.lens.odyssey.components.layouts.ProportionalLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.DualListBox;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Tela de configurao de papis do processo.
 */
public class PainelAsociacaoPapeisUsuarios
         extends JPanel
         implements ListSelectionListener {

    JList          listaPapeis    = null;
    DualListBox  listaUsuarios  = null;

    public PainelAsociacaoPapeisUsuarios(List usuarios) {

        super(new BorderLayout(5, 5));

        JPanel lateral = new JPanel(new BorderLayout(5,5));

        lateral.add(new JLabel("Existing Roles:"), BorderLayout.NORTH);
        listaPapeis = new JList(new SerializableListModel());
        listaPapeis.addListSelectionListener(this);
        lateral.add(new JScrollPane(listaPapeis) , BorderLayout.CENTER);

        // The available side is built once from the given users as an array. The selected side
        // starts as an empty model until a role is chosen.
        listaUsuarios = new DualListBox(new SerializableListModel(
                                        usuarios.toArray()),
                                        new SerializableListModel(),
                                        "Existing Users:", "Selected Users:");

        JPanel panel = new JPanel(new ProportionalLayout(0.25f, 0.75f, 0, 5));
        panel.add(lateral);
        panel.add(listaUsuarios);

        add(new JLabel("Assign Roles and Users:"), BorderLayout.NORTH);
        add(panel, BorderLayout.CENTER);
    }

    public void setPapeis(List papeis) {
        // Every element must be a Papel, since valueChanged casts the selected value.
        // JList.setModel also clears the current selection.
        listaPapeis.setModel(new SerializableListModel(papeis.toArray()));
    }

    public void valueChanged(ListSelectionEvent evt) {

        Papel papelSelecionado = (Papel) listaPapeis.getSelectedValue();

        // With no role selected, the box gets a fresh empty model, so users moved into it are not
        // stored in any Papel.
        if (papelSelecionado == null) {
            listaUsuarios.setSelecionados(new SerializableListModel());
        } else {
            listaUsuarios.setSelecionados(papelSelecionado.getUsuarios());
        }
    }
}
