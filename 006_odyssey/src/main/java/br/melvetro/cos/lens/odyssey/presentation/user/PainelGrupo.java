/*
 * Swing editor panel for a group's name, description and member users. copiaDadosEdicao loads a
 * Grupo into the form. The Select Users button opens a dual-list dialog over all users from
 * GerenteUsuario, and capturaDadosEdicao writes the form back into a Grupo. Between these calls
 * membership lives in the lsUsuarios model, so a group must be loaded before the dialog is used or
 * data is captured.
 */
package br.melvetro.cos.lens.odyssey.presentation.user;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.DualListBox;
import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.user.Grupo;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;
import br.melvetro.cos.lens.odyssey.tools.user.GerenteUsuario;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

@SuppressWarnings("unchecked")
public class PainelGrupo extends PainelEdicaoCategoria {

    private JTextField edNome = new JTextField(30);
    private JTextArea edDescricao = new JTextArea(5, 30);
    private JList edUsuarios = new JList();
    /**
     * Working membership list shown by edUsuarios. It is null until copiaDadosEdicao runs, and it
     * is replaced as a whole on each load and each confirmed dialog.
     */
    private SerializableListModel lsUsuarios;

    public PainelGrupo() {
        super();
        setTitulo("Group");
        // One row of two cells pairs the Name label with its field.
        JPanel pn1 = new JPanel(new FlexGridLayout(1, 2, 10, 10));
        pn1.add(new JLabel("Name:"));
        pn1.add(edNome);
        // Panel Usuarios
        JButton btSelecionaUsuarios = new JButton("Select Users");
        btSelecionaUsuarios.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                editaUsuarios();
            }
        });
        JPanel pn2 = new JPanel(new BorderLayout());
        pn2.add(BorderLayout.SOUTH, btSelecionaUsuarios);
        pn2.add(new JScrollPane(edUsuarios));
        pn2.setBorder(BorderFactory.createTitledBorder(
            BorderFactory.createLineBorder(Color.gray), "Group's Users"));
        // Panel de Descricao
        JScrollPane scDescricao = new JScrollPane(edDescricao);
        scDescricao.setBorder(BorderFactory.createTitledBorder(
            BorderFactory.createLineBorder(Color.gray), "Description"));
        //Panel grupos e descricao
        JPanel pn3 = new JPanel(new BorderLayout());
        // The member list sits to the east and the description takes the center, so the
        // description gets the space left over.
        pn3.add(BorderLayout.EAST, pn2);
        pn3.add(scDescricao);
        //Edita o Painel [this]
        this.setLayout(new BorderLayout());
        add(BorderLayout.NORTH, pn1);
        add(pn3);

    }

    public void copiaDadosEdicao(ModeloAbstrato umObjeto) {
        Grupo umGrupo = (Grupo) umObjeto;
        edNome.setText(umGrupo.getNome());
        edDescricao.setLineWrap(true);
        edDescricao.setWrapStyleWord(true);
        edDescricao.setText(umGrupo.getDescricao());
        // A copy of the group's model is kept here and bound to the JList, so membership changes
        // reach the group only when capturaDadosEdicao stores them.
        lsUsuarios = new SerializableListModel(umGrupo.getUsuarios().toArray());
        edUsuarios.setModel(lsUsuarios);
    }

    /**
     * Writes back name, description and membership. Always returns true, so an empty name is
     * accepted.
     */
    public boolean capturaDadosEdicao(ModeloAbstrato umObjeto) {
        Grupo umGrupo = (Grupo) umObjeto;
        umGrupo.setNome(edNome.getText());
        umGrupo.setDescricao(edDescricao.getText());
        // The group's vector is cleared before refilling so members removed in the dialog don't
        // stay and kept members aren't added twice; e.g. old [a, b] with list [b, c] ends as [b,
        // c], not [a, b, b, c].
        umGrupo.getUsuarios().removeAllElements();
        for (int i = 0; i < lsUsuarios.getSize(); i++)
            umGrupo.getUsuarios().addElement(lsUsuarios.elementAt(i));
        return true;
    }

    private void editaUsuarios() {
        // The left box starts from every user GerenteUsuario knows and the right box from a copy
        // of the current list, so a cancelled dialog leaves lsUsuarios as it was.
        SerializableListModel lsaux = new SerializableListModel(GerenteUsuario.getInstancia().getUsuarios());
        SerializableListModel lsSelecionados = new SerializableListModel(lsUsuarios.toArray());
        // The right-hand title uses the name as typed now, not the stored one.
        DualListBox dlb = new DualListBox(lsaux, lsSelecionados, "Existing Users", edNome.getText() + "'s Users");
        OkBottomDialog dialog = new OkBottomDialog(getFrame(), "Select Users", true, true);
        dialog.addpanel(dlb);
        // The dialog edits a copy, which becomes the list's model only after a confirmed dialog.
        if (dialog.showDialog()) {
            lsUsuarios = lsSelecionados;
            edUsuarios.setModel(lsUsuarios);
            edUsuarios.revalidate();
            edUsuarios.repaint();
        }
    }
}
