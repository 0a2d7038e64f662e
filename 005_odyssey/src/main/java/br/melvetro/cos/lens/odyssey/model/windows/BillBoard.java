package br.melvetro.cos.lens.odyssey.model.windows;

import br.melvetro.cos.lens.odyssey.model.user.Usuario;
import br.melvetro.cos.lens.odyssey.tools.user.GerenteUsuario;

import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/**
 * Barra de estado das janelas do Odyssey: mostra o usuário que está
 * utilizando o ambiente.
 */
public class BillBoard extends JPanel {

    /** Rótulo com o nome do usuário. */
    private JLabel lbUsuario = new JLabel(" ");

    /**
     * Cria a barra de estado, exibindo o usuário já logado, se houver.
     */
    public BillBoard() {
        // Left-aligned row with 5 px horizontal and 2 px vertical gaps.
        super(new FlowLayout(FlowLayout.LEFT, 5, 2));
        setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        lbUsuario.setFont(new Font("Verdana", Font.PLAIN, 11));
        add(lbUsuario);
        // Reads the logged-in user once, at construction; a later login shows only if setUserName
        // is called.
        Usuario usuario = GerenteUsuario.getInstancia().getUsuarioLogado();
        if (usuario != null)
            setUserName(usuario.getNome());
    }

    /**
     * Exibe o nome do usuário.
     * @param nome nome do usuário
     */
    public void setUserName(String nome) {
        // A null name is shown as "User: null".
        lbUsuario.setText("User: " + nome);
    }
}
