package br.melvetro.cos.lens.odyssey.tools.application;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

/**
 * Wizard page that offers two kinds of instantiation. The caller reads the choice through
 * getTipoInstanciacao.
 */
@SuppressWarnings("serial")
public class PainelIntroAplicacao extends JPanel implements ActionListener {
    
    /**
     * Starts at 0 to match cbCompleta being preselected, so reading it before any click gives the
     * from-scratch option.
     */
    private int tipo;     // representa a opção selecionada
    
    // opções de controle
    private JRadioButton cbCompleta;     // seleciona tipo de instanciacao
    private JRadioButton cbRelativa;     // seleciona tipo de instanciacao
    
    /**
     * Construtor.
     */
    public PainelIntroAplicacao() {
        super();
        // A failure in initSwing is only printed to standard error. The panel is still
        // constructed, possibly half built.
        try {
            initSwing();
        } catch (Exception e) {
            System.err.println("Exception raised in PainelIntroAplicacao: " + e.getMessage());
        }
    }
    
    private void initSwing() {
        
        this.setLayout(new BorderLayout());
        this.setBackground(Color.white);
        
        String mensagem;
        JPanel pnOpcoes;

        // configuracao do painel de texto
        mensagem = new String();
        
        JTextArea txtArea = new JTextArea();
        txtArea.setMargin(new Insets(5, 10, 5, 5));
        txtArea.setLineWrap(true);
        txtArea.setWrapStyleWord(true);
        txtArea.setEditable(false);
        txtArea.setFont(new Font("Verdana", Font.BOLD, 14));
        
        String msg = mensagem + "Welcome to Application Instantiation Wizard!\n\n";
        txtArea.append(msg + "Please, select the type of instantiation and click Next.\n");   

        // Opções de tipo de instanciacao
        ButtonGroup buttonGroup = new ButtonGroup();
        
        // Preselected. This must stay in step with the initial value of tipo.
        cbCompleta = new JRadioButton("Create a new application from scratch.", true);
        cbCompleta.setBackground(Color.white);
        cbCompleta.addActionListener(this);
        
        cbRelativa = new JRadioButton("Create a new application based on domain model.", false);
        cbRelativa.setBackground(Color.white);
        cbRelativa.addActionListener(this);
        
        // The group makes the two buttons mutually exclusive, so tipo always mirrors the one
        // checked button.
        buttonGroup.add(cbCompleta);
        buttonGroup.add(cbRelativa);
        
        // Painel de conteudos para mostrar tipos de instanciacao.
        pnOpcoes = new JPanel();
        pnOpcoes.setFont(new Font("Verdana", Font.PLAIN, 10));
        pnOpcoes.setLayout(new BoxLayout(pnOpcoes, BoxLayout.X_AXIS));
        pnOpcoes.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Instantiation Type"));
        pnOpcoes.setBackground(Color.white);
        
        Box box = Box.createVerticalBox();
        box.add(cbCompleta);
        box.add(cbRelativa);

        // Indents the options 15 pixels inside the titled border.
        pnOpcoes.add(Box.createRigidArea(new Dimension(15,0)));
        pnOpcoes.add(box);
        
        // adiciona no painel da tela
        add("North", txtArea);
        add(pnOpcoes);

    }

    /** 
     * Pega a opcao de instanciação selecionada.
     * @param ae ActionEvent.
     * @see java.awt.event.ActionEvent
     */
    public void actionPerformed(ActionEvent ae) {
        // Sources are compared by identity. An event from any other component leaves tipo
        // unchanged.
        Object obj = ae.getSource();
        // seleciona tipo instanciação completa
        if (obj == cbCompleta) {
            // This page only ever yields 0 (from scratch) or 1 (based on domain model).
            tipo = 0;
        // seleciona tipo instanciação baseada no modelo de dominio.
        } else if (obj == cbRelativa) {
            tipo = 1;
        }
    }
    
    /**
     * Retorna a opção de tipo de instanciação selecionada.
     * @return int - tipo de instanciação.
     */
    public int getTipoInstanciacao() {
        return tipo;
    }
}
