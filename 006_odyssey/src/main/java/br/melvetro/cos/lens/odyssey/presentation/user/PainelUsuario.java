/*
 * Swing editor panel for a user's name, login, password, description and groups. copiaDadosEdicao
 * fills the fields and builds the group list from GerenteUsuario, the Select Groups button edits
 * that list in a dual-list dialog, and capturaDadosEdicao writes the fields back. Group membership
 * is saved through GerenteUsuario.setGrupos rather than on the Usuario, and only for the object
 * last loaded, which usuarioEditado records.
 */
package br.melvetro.cos.lens.odyssey.presentation.user;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.DualListBox;
import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.user.Grupo;
import br.melvetro.cos.lens.odyssey.model.user.Usuario;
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
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

@SuppressWarnings("unchecked")
public class PainelUsuario extends PainelEdicaoCategoria {

    /**
     * Object last passed to copiaDadosEdicao. It is null until then, so a capture with nothing
     * loaded skips saving groups.
     */
    private Usuario usuarioEditado = null;
    private JTextField edNome = new JTextField(30);
    private JTextField edLogin = new JTextField(8);
    private JPasswordField edSenha = new JPasswordField(15);
    private JTextArea edDescricao = new JTextArea(5, 30);
    private JList edGrupos = new JList();
    /**
     * Working group list for the user. It is null until copiaDadosEdicao runs, so editaGrupos and
     * capturaDadosEdicao need a load first.
     */
    private SerializableListModel lsGrupos;

    public PainelUsuario() {
        super();
        setTitulo("User");
        // Three rows of label and field: name, login and password.
        JPanel pn1 = new JPanel(new FlexGridLayout(3, 2, 10, 10));
        pn1.add(new JLabel("Name:"));
        pn1.add(edNome);
        pn1.add(new JLabel("Login:"));
        pn1.add(edLogin);

        pn1.add(new JLabel("Password:"));
        // Set Password to edit senha
        pn1.add(edSenha);
        // Panel Grupos
        JButton btSelecionaGrupos = new JButton("Select Groups");
        btSelecionaGrupos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                editaGrupos();
            }
        });
        JPanel pn2 = new JPanel(new BorderLayout());
        pn2.add(BorderLayout.SOUTH, btSelecionaGrupos);
        pn2.add(new JScrollPane(edGrupos));
        pn2.setBorder(BorderFactory.createTitledBorder(
            BorderFactory.createLineBorder(Color.gray), "User's Groups"));
        // Panel de Descricao
        JScrollPane scDescricao = new JScrollPane(edDescricao);
        scDescricao.setBorder(BorderFactory.createTitledBorder(
            BorderFactory.createLineBorder(Color.gray), "Description"));
        //Panel grupos e descricao
        JPanel pn3 = new JPanel(new BorderLayout());
        pn3.add(BorderLayout.EAST, pn2);
        pn3.add(scDescricao);
        //Edita o Painel [this]
        this.setLayout(new BorderLayout());
        add(BorderLayout.NORTH, pn1);
        add(pn3);
    }

    public void copiaDadosEdicao(ModeloAbstrato umObjeto) {
        Usuario umUsuario = (Usuario) umObjeto;
        edNome.setText(umUsuario.getNome());
        edLogin.setText(umUsuario.getLogin());
        // The stored password goes into the masked field, so saving without touching it writes the
        // same text back.
        edSenha.setText(umUsuario.getSenha());
        edDescricao.setLineWrap(true);
        edDescricao.setWrapStyleWord(true);
        edDescricao.setText(umUsuario.getDescricao());
        // A new model is built from the groups GerenteUsuario reports for this user. Confirmed
        // dialog edits change only this model until capturaDadosEdicao stores it.
        lsGrupos = new SerializableListModel(GerenteUsuario.getInstancia().getGrupos(umUsuario));
        edGrupos.setModel(lsGrupos);
        this.usuarioEditado = umUsuario;
    }

    /**
     * Always returns true. The four text fields are always written, but groups are sent to
     * GerenteUsuario only when umUsuario is the very instance loaded, checked with ==. An equal
     * but distinct copy, or a new user that was never loaded, gets no group change.
     */
    public boolean capturaDadosEdicao(ModeloAbstrato umObjeto) {
        Usuario umUsuario = (Usuario) umObjeto;
        umUsuario.setNome(edNome.getText());
        umUsuario.setLogin(edLogin.getText());
        // getPassword yields a char array, which is turned into a String for the Usuario setter.
        umUsuario.setSenha(String.valueOf(edSenha.getPassword()));
        umUsuario.setDescricao(edDescricao.getText());
        if (umUsuario == this.usuarioEditado) {
            // Quando nao e novo usuario, o usuario na edicao e o usuario que esta sendo exibido nos paineis
            // Deste modo, atualiza os grupos existentes
            GerenteUsuario.getInstancia().setGrupos((Grupo[]) lsGrupos.toArray(new Grupo[0]), umUsuario);
        }
        return true;
    }

    private void editaGrupos() {
        // Every group from GerenteUsuario fills the left box, and the right box starts from a copy
        // of lsGrupos, so a cancelled dialog changes nothing.
        SerializableListModel lsaux = new SerializableListModel(GerenteUsuario.getInstancia().getGrupos());
        SerializableListModel lsSelecionados = new SerializableListModel(lsGrupos.toArray());
        // The right-hand title is built from the login now typed, where the group panel uses the
        // name.
        DualListBox dlb = new DualListBox(lsaux, lsSelecionados, "Existing Groups", edLogin.getText() + "'s Groups");
        OkBottomDialog dialog = new OkBottomDialog(getFrame(), "Select Groups", true, true);
        dialog.addpanel(dlb);
        // The dialog edits a copy, which becomes the list's model only after a confirmed dialog.
        if (dialog.showDialog()) {
            lsGrupos = lsSelecionados;
            edGrupos.setModel(lsGrupos);
            edGrupos.revalidate();
            edGrupos.repaint();
        }
    }
}
