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
 * Wizard page that chooses between a context-aware and a traditional application. The result is
 * read through getAppType.
 */
@SuppressWarnings("serial")
public class PainelSelAppType extends JPanel implements ActionListener {
    
    /**
     * Starts at 2 to match cbContextAware being preselected. Values here are 2 and 3, not the 0
     * and 1 used by PainelIntroAplicacao.
     */
    private int type = 2;   // tipo de aplicacao selecionada
    
    // opções de controle
    private JRadioButton cbContextAware;     // seleciona tipo de aplicacao - context-aware
    private JRadioButton cbNormal;     // seleciona tipo de aplicacao - normal
    
    /**
     * Construtor.
     */
    public PainelSelAppType() {
        super();
        // A failure in initSwing is only printed. The panel is still constructed.
        try {
            initSwing();
        } catch (Exception e) {
            System.err.println("Exception raised in PainelSelContextInfo: " + e.getMessage());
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
        
        txtArea.append(mensagem + "Please, select the type of application and click Next.\n");   

        // Opções de tipo de aplicacao
        ButtonGroup buttonGroup = new ButtonGroup();
        
        // Preselected. This must stay in step with the initial value of type.
        cbContextAware = new JRadioButton("Create a new context-aware application.", true);
        cbContextAware.setBackground(Color.white);
        cbContextAware.addActionListener(this);
        
        cbNormal = new JRadioButton("Create a new traditional application.", false);
        cbNormal.setBackground(Color.white);
        cbNormal.addActionListener(this);
        
        // Grouping keeps exactly one of the two buttons checked.
        buttonGroup.add(cbContextAware);
        buttonGroup.add(cbNormal);
        
        // Painel de conteudos para mostrar tipos de aplicacao.
        pnOpcoes = new JPanel();
        pnOpcoes.setFont(new Font("Verdana", Font.PLAIN, 10));
        pnOpcoes.setLayout(new BoxLayout(pnOpcoes, BoxLayout.X_AXIS));
        pnOpcoes.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Application Type"));
        pnOpcoes.setBackground(Color.white);
        
        Box box = Box.createVerticalBox();
        box.add(cbContextAware);
        box.add(cbNormal);

        pnOpcoes.add(Box.createRigidArea(new Dimension(15,0)));
        pnOpcoes.add(box);
        
        // adiciona no painel da tela
        add("North", txtArea);
        add(pnOpcoes);

    }

    /** 
     * Pega a opcao de tipo de aplicacao selecionada.
     * @param ae ActionEvent.
     * @see java.awt.event.ActionEvent
     */
    public void actionPerformed(ActionEvent ae) {
        // Sources are compared by identity. Events from other components leave type unchanged.
        Object obj = ae.getSource();
        // seleciona aplicacao context-aware
        if (obj == cbContextAware) {
            // 2 for context-aware, 3 for traditional. No other value is ever assigned.
            type = 2;
        // seleciona aplicacao tradicional
        } else if (obj == cbNormal) {
            type = 3;
        }
    }
    
    /**
     * Retorna a opção do tipo de aplicacao selecionada.
     * @return int - tipo de aplicacao.
     */
    public int getAppType() {
        return type;
    }
}
