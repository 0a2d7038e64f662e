package br.melvetro.cos.lens.odyssey.tools.user;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

/**
 * Segundo painel do assistente de login: exibe o painel de configuração do
 * mecanismo de armazenamento escolhido e, ao abrir uma base existente, os
 * campos de login e senha do usuário.
 */
public class PainelMecanismo extends JPanel {

    private JTextField tfLogin = new JTextField(15);
    private JPasswordField pfSenha = new JPasswordField(15);
    /**
     * Built once and reused by every setPainelMecanismo call, so the typed login and password
     * survive switching mechanisms.
     */
    private JPanel pnAcesso;

    /**
     * Método construtor da classe.
     */
    public PainelMecanismo() {
        super();
        // Erros de montagem são apenas impressos, como nos demais painéis do assistente.
        try {
            // guiInit only fills pnAcesso. The panel shows nothing until one of the setters is
            // called.
            guiInit();
        } catch (Exception e) {
            System.err.println("Exception raised in PainelMecanismo " + e);
        }
    }

    private void guiInit() {
        setLayout(new BorderLayout());
        setBackground(Color.white);

        // Two rows of label and field: login, then password.
        pnAcesso = new JPanel(new FlexGridLayout(2, 2, 5, 5));
        pnAcesso.setBackground(Color.white);
        pnAcesso.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        pnAcesso.add(criaRotulo("Login"));
        pnAcesso.add(tfLogin);
        pnAcesso.add(criaRotulo("Password"));
        pnAcesso.add(pfSenha);
    }

    private JLabel criaRotulo(String texto) {
        JLabel rotulo = new JLabel(texto);
        rotulo.setForeground(Color.black);
        rotulo.setFont(new Font("Verdana", Font.BOLD, 11));
        return rotulo;
    }

    /**
     * Exibe o painel de criação de uma base nova (não há login a informar).
     * @param painelNovaBase painel do mecanismo de criação de base
     */
    public void setPainelNovaBase(JPanel painelNovaBase) {
        // removeAll also detaches pnAcesso, so a new base shows no login fields.
        removeAll();
        add("Center", painelNovaBase);
        // Needed because components change after the panel may already be visible.
        revalidate();
        repaint();
    }

    /**
     * Exibe o painel de configuração do mecanismo escolhido, seguido dos
     * campos de login e senha.
     * @param painelMecanismo painel de configuração do mecanismo
     */
    public void setPainelMecanismo(JPanel painelMecanismo) {
        removeAll();

        JTextArea ta = new JTextArea();
        ta.setMargin(new Insets(5, 10, 5, 5));
        ta.setLineWrap(true);
        ta.setWrapStyleWord(true);
        ta.setEditable(false);
        ta.setFont(new Font("Verdana", Font.BOLD, 14));
        ta.append("Base selection and user login." + "\n");

        JPanel centro = new JPanel(new BorderLayout(5, 5));
        centro.setBackground(Color.white);
        centro.add("North", painelMecanismo);
        // A Swing component has one parent, so adding pnAcesso here takes it from wherever it was.
        centro.add("South", pnAcesso);

        add("North", ta);
        add("Center", centro);
        revalidate();
        repaint();
    }

    /**
     * Retorna o login informado.
     * @return login
     */
    public String getNome() {
        return tfLogin.getText();
    }

    /**
     * Retorna a senha informada.
     * @return senha
     */
    public String getSenha() {
        // An empty field gives "", never null.
        return String.valueOf(pfSenha.getPassword());
    }
}
