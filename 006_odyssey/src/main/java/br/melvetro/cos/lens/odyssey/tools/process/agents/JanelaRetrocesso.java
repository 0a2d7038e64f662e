/*
 * Asks how many hours to roll back and turns that into a point in time. The creation moment is
 * captured once in tempo and shown on the label, and getTempo subtracts the entered hours from
 * that captured moment, not from the time of the call. OK and CANCEL pass their code and the frame
 * to the AgenteRetrocesso callback.
 */
package br.melvetro.cos.lens.odyssey.tools.process.agents;

import br.melvetro.cos.lens.odyssey.tools.process.GerenteProcesso;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class JanelaRetrocesso extends JFrame {
    
    public static final int OK = 1;
    public static final int CANCEL = 2;
    
    private JTextField edTempo = new JTextField(5);
    
    /**
     * Milliseconds since the epoch, taken once when the window is created.
     */
    private long tempo = System.currentTimeMillis();
    
    public JanelaRetrocesso(final AgenteRetrocesso callback) {
        super("Process Backtracking Agent");
        
        final JanelaRetrocesso janela = this;
        
        JButton botaoOk = new JButton("OK");
        botaoOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                callback.selecaoJanela(OK, janela);   
            }
        });
       
        JButton botaoCancelar = new JButton("CANCEL");
        botaoCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                callback.selecaoJanela(CANCEL, janela);   
            }
        });
        
        Date agora = new Date(tempo);
        JLabel rotulo = new JLabel("Now is "+agora);
        
        JPanel painelRetrocesso = new JPanel(new BorderLayout(5,5));
        painelRetrocesso.add(new JLabel("Rollback") , BorderLayout.WEST);
        painelRetrocesso.add(edTempo , BorderLayout.CENTER);
        painelRetrocesso.add(new JLabel("hours") , BorderLayout.EAST);
        
        JPanel painelBotoes = new JPanel(new GridLayout(1, 2,5,5));
        painelBotoes.add(botaoOk);
        painelBotoes.add(botaoCancelar);
        
        JPanel contentPane = (JPanel) getContentPane();
        contentPane.setLayout(new GridLayout(3, 1,5,5));
        contentPane.add(rotulo);
        contentPane.add(painelRetrocesso);
        contentPane.add(painelBotoes);
        
        pack();
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        GerenteProcesso.getInstancia().posicionaJanela(this);
    }
    
    /**
     * Returns seconds since the epoch, tempo/1000 minus the entered hours times 3600, rounded. For
     * example, an entry of "1.5" subtracts 5400 seconds. Fractional and negative values parse, and
     * a negative value moves the result forward. Text that does not parse, empty text included,
     * prints a stack trace and subtracts nothing, so the result is then simply the creation time.
     */
    public long getTempo() {
        long segundos;
        
        try {
            segundos = Math.round(3600*Double.parseDouble(edTempo.getText()));
        }
        catch(Exception e) {
            e.printStackTrace();
            segundos = 0;
        }
        return (tempo/1000)-segundos;
    }
}
