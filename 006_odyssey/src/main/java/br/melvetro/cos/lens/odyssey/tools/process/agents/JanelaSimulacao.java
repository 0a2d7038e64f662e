/*
 * Shows the result of simulating a process and lets the user react to it. The message text depends
 * on situacao and on the set of error strings, and situacao also chooses the buttons: the OK value
 * shows only OK, while any other value shows TRY MORE 5 SECONDS and CANCEL. Each button sends its
 * code and the frame to the AgenteSimulacao callback.
 */
package br.melvetro.cos.lens.odyssey.tools.process.agents;

import br.melvetro.cos.lens.odyssey.model.process.NoProcesso;
import br.melvetro.cos.lens.odyssey.tools.process.GerenteProcesso;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class JanelaSimulacao extends JFrame {
    
    /**
     * TRY, CANCEL and OK are the codes sent to the callback; OK is also the situacao value the
     * constructor and getMensagem treat as a finished simulation.
     */
    public static final int TRY = 1;
    
    public static final int CANCEL = 2;
    
    public static final int OK = 4;
    
    public JanelaSimulacao(final AgenteSimulacao callback, NoProcesso processo, int situacao, Set erros) 
    {
        JPanel contentPane = (JPanel) getContentPane();
        contentPane.setLayout(new BorderLayout(5,5));
        
        // The message is built before any button exists; the 10-by-40 text area size is what pack
        // uses to size the window.
        JTextArea areaMensagem = new JTextArea(getMensagem(situacao, erros, processo), 10, 40);
        areaMensagem.setLineWrap(true);
        areaMensagem.setWrapStyleWord(true);
        areaMensagem.setEditable(false);    
        
        final JanelaSimulacao janela = this;
        JButton botaoOk = new JButton("OK");
        botaoOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                callback.selecaoJanela(OK, janela);
            }
        });
        
        JButton botaoMaisTempo = new JButton("TRY MORE 5 SECONDS");
        botaoMaisTempo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                callback.selecaoJanela(TRY, janela);
            }
        });
        
        JButton botaoCancelar = new JButton("CANCEL");
        botaoCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                callback.selecaoJanela(CANCEL, janela);
            }
        });
        
        JPanel painelBotoes = new JPanel();
        
        // Only exactly OK counts as finished; every other value gets the retry and cancel pair.
        if (situacao == OK) {
            painelBotoes.add(botaoOk);
        }
        else {
            painelBotoes.add(botaoMaisTempo);
            painelBotoes.add(botaoCancelar);
        }
        
        setTitle("Process Simulation Agent");
        contentPane.add(new JScrollPane(areaMensagem), BorderLayout.CENTER);
        contentPane.add(painelBotoes, BorderLayout.SOUTH);
        
        pack();
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        GerenteProcesso.getInstancia().posicionaJanela(this);
        
    }
    
    /**
     * Formats every error once as a new line with an arrow, so {"a","b"} becomes "\n  -> a\n  ->
     * b", and reuses that text in whichever branch has errors. Each element is cast to String, and
     * the process appears through its toString. An empty set leads to the "without errors" or "no
     * other errors" wording instead.
     */
    private String getMensagem(int situacao, Set erros, NoProcesso processo) {
        StringBuffer textoErros = new StringBuffer();
        StringBuffer mensagem = new StringBuffer();
        
        Iterator iterador = erros.iterator();
        while (iterador.hasNext()) {
            textoErros.append("\n  -> ");
            textoErros.append((String)iterador.next());
        }
        
        if (situacao == OK) {
            if (erros.isEmpty()) {
                mensagem.append("The process '"+processo+"' was simulated without errors.");
                mensagem.append("\nIt can be executed right now!");
            }
            else {
                mensagem.append("The process '"+processo+"' was simulated but some errors were found:\n");
                mensagem.append(textoErros);
                mensagem.append("\n\nPlease, fix these erros and reinstantiate the process!");
            }
        }
        else {
            // Any situacao other than OK is reported as a run that has not ended after 5 seconds.
            mensagem.append("The process '"+processo+"' is being simulated for 5 seconds and has not reached the end.");
            if (erros.isEmpty()) {
                mensagem.append("\nIt could be in an infinite loop or recursion, but no other errors were found!");
            }
            else {
                mensagem.append("\nIt could be in a infinite loop or recursion and some other errors were found:\n");
                mensagem.append(textoErros);
                mensagem.append("\n\nPlease, fix these erros and reinstantiate the process!");
            }
            // Always closes the unfinished case with the retry-or-cancel question, matching the
            // two buttons shown for it.
            mensagem.append("\nDo you want to try for more 5 seconds or cancel the simulation?");
        }
        
        return mensagem.toString();
    }
}
