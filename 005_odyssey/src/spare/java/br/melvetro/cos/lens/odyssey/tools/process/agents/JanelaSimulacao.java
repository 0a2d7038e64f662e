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
import javax.swing.WindowConstants;

/**
* Classe que mostra a interface para o agente de 
* simulação do gerente de processos.
*/

class JanelaSimulacao extends JFrame {

	// Constantes para o indicador de ação do usuário
	
  	public static final int TRY = 1;
  	
  	/**
  	 * OK is 4, not 3. Apart from being sent to the callback, tipo is only compared against OK.
  	 */
  	public static final int CANCEL = 2;

  	public static final int OK = 4;
  	
	/**
	 * Construtor
	 *  
	 * @param callback resposta da janela
	 * @param processo processo simulado
	 * @param tipo exibido na janela
	 * @param erros encontrados
	 */
	
    public JanelaSimulacao(final AgenteSimulacao callback, 
    					   		NoProcesso processo,
    					   		int tipo,
    					   		Set erros) {

    	// Cria o texto que mostra os detalhes da tela
      	
      	JPanel contentPane = (JPanel)getContentPane();
      	contentPane.setLayout(new BorderLayout(5,5));

      	// Cria a mensagem correspondente ao tipo de janela
      	
      	JTextArea taMensagem = new JTextArea(getMensagem(tipo, erros, processo), 10, 40);
      	taMensagem.setLineWrap(true);
      	taMensagem.setWrapStyleWord(true);
      	taMensagem.setEditable(false);
      	
      	// Cria os botões de OK e Cancelar
		
     	final JanelaSimulacao janela = this;

    	JButton botaoOk = new JButton("OK");
    	botaoOk.addActionListener(new ActionListener() {
    		
    		public void actionPerformed(ActionEvent e) {
    			
    			// Envia comando de OK pro controlador da janela
    			
    			callback.selecaoJanela(OK, janela);
    			
    		}
    		
    	});
      	
    	// The label promises five seconds, but this window only reports TRY; how long the next
    	// attempt runs is up to the callback.
    	JButton botaoTentar = new JButton("TRY MORE 5 SECONDS");
    	botaoTentar.addActionListener(new ActionListener() {
    		
    		public void actionPerformed(ActionEvent e) {
    			
    			// Envia comando de TENTAR pro controlador da janela
    			
    			callback.selecaoJanela(TRY, janela);
    			
    		}
    		
    	});
     	
    	JButton botaoCancelar = new JButton("CANCEL");
    	botaoCancelar.addActionListener(new ActionListener() {
    		
    		public void actionPerformed(ActionEvent e) {
    			
    			// Envia comando de CANCELAR pro controlador da janela
    			
    			callback.selecaoJanela(CANCEL, janela);
    			
    		}
    		
    	});
      	
     	// Cria o painel com os botões correspondentes ao tipo de janela
     	
      	JPanel painelBotoes = new JPanel();
      	// Only tipo == OK shows the single OK button. Any other value, CANCEL and TRY included,
      	// shows TRY and CANCEL, and the message from getMensagem follows the same split.
      	if (tipo == OK)
      		painelBotoes.add(botaoOk);
      	else {
      		painelBotoes.add(botaoTentar);
      	    painelBotoes.add(botaoCancelar);
      	}

        // Coloca os dois painéis na janela
        
        setTitle("Process Simulation Agent");
        
        contentPane.add(new JScrollPane(taMensagem), BorderLayout.CENTER);
        contentPane.add(painelBotoes, BorderLayout.SOUTH);

        // Ajusta o tamanho da janela e permite que o controlador 
        // trate sua saída do ar (fechamento)

        pack();
        // The title-bar close does nothing, so the callback always gets one of the three button
        // codes.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        
        GerenteProcesso.getInstancia().posicionaJanela(this);
        
    }
    
    /**
     * This builds the message text. Every element of erros must be a String, or the cast throws
     * ClassCastException, and a null set throws NullPointerException. The process name comes from
     * its toString.
     */
    private String getMensagem(int tipo, 
    						   Set erros,
    						   NoProcesso processo) {
    	
    	StringBuffer erroBuffer = new StringBuffer();
    	StringBuffer sb = new StringBuffer();
    	
    	// Errors follow the set's iteration order, each on its own line after an arrow.
    	for (Iterator i = erros.iterator(); i.hasNext();) {
    		
    		erroBuffer.append("\n  -> ");
    		erroBuffer.append((String)i.next());
    		
    	}
    	
    	if (tipo == OK) {
    		
    		if (erros.isEmpty()) {
    		
    			sb.append("The process '" + processo + "' was simulated without errors.");
    			sb.append("\nIt can be executed right now!");
    			
    		} else {
    			
    			sb.append("The process '" + processo + "' was simulated but some errors were found:\n");
    			sb.append(erroBuffer);
    			sb.append("\n\nPlease, fix these erros and reinstantiate the process!");
    			
    		}
    		
    	} else {
    		
    		// Any tipo other than OK is treated as a simulation that timed out without reaching
    		// the end.
    		sb.append("The process '" + processo + "' is being simulated for 5 seconds and has not reached the end.");
    		
    		if (erros.isEmpty()) {
    		
    			sb.append("\nIt could be in an infinite loop or recursion, but no other errors were found!");
    			
    		} else {
    			
    			sb.append("\nIt could be in a infinite loop or recursion and some other errors were found:\n");
    			sb.append(erroBuffer);
    			sb.append("\n\nPlease, fix these erros and reinstantiate the process!");
    			
    		}
    		
    		sb.append("\nDo you want to try for more 5 seconds or cancel the simulation?");
    			
    	}
    		
    	return sb.toString();
    	
    }

}
