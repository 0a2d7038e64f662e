/*
 * Shows a role list and a dual user list side by side, laid out by ProportionalLayout with weights
 * 0.25 and 0.75. Roles come in through setPapeis. Selecting a role loads that role's users as the
 * selected side of the dual list, and clearing the selection shows an empty selected side.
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

public class PainelAsociacaoPapeisUsuarios extends JPanel implements ListSelectionListener {
    JList listaPapeis = null;
    DualListBox listaUsuarios = null;

    public PainelAsociacaoPapeisUsuarios(List usuarios) {
        super(new BorderLayout(5, 5));
        JPanel painelPapeis = new JPanel(new BorderLayout(5, 5));
        painelPapeis.add(new JLabel("Existing Roles:"), BorderLayout.NORTH);
        listaPapeis = new JList(new SerializableListModel());
        // The panel listens to its own role list, so any change in role selection refreshes the
        // user side.
        listaPapeis.addListSelectionListener(this);
        painelPapeis.add(new JScrollPane(listaPapeis), BorderLayout.CENTER);

        listaUsuarios = new DualListBox(new SerializableListModel(usuarios.toArray()), new SerializableListModel(),
                "Existing Users:", "Selected Users:");

        JPanel p = new JPanel(new ProportionalLayout(0.25f, 0.75f, 0, 5));
        p.add(painelPapeis);
        p.add(listaUsuarios);

        this.add(new JLabel("Assign Roles and Users:"), BorderLayout.NORTH);
        this.add(p, BorderLayout.CENTER);
    }

    public void setPapeis(List papeis) {
        // JList.setModel clears the selection, which fires valueChanged and empties the
        // selected-users side.
        listaPapeis.setModel(new SerializableListModel(papeis.toArray()));
    }

    public void valueChanged(ListSelectionEvent evento) {
        Papel papelSelecionado = (Papel) listaPapeis.getSelectedValue();
        // No selection, for example right after setPapeis, shows an empty model instead of the
        // previous role's users.
        if (papelSelecionado == null) {
            listaUsuarios.setSelecionados(new SerializableListModel());
        }
        else {
            listaUsuarios.setSelecionados(papelSelecionado.getUsuarios());
        }
    }
}
