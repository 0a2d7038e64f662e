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
import javax.swing.WindowConstants;

/**
* Classe que mostra a interface para o agente de 
* retrocesso do gerente de processos.
*/

public class JanelaRetrocesso extends JFrame {

	// Constantes para o indicador de ação do usuário
	
  	public static final int OK = 1;
  	
  	/**
  	 * Both values are only passed to the callback. The window neither closes nor reads the field
  	 * when they are sent.
  	 */
  	public static final int CANCEL = 2;

  	// Entrada para capturar o tempo a retroceder
  	
    private JTextField edTempo = new JTextField(5);
   
    // Tempo atual
    
    private long tempo = System.currentTimeMillis();

    /**
     * Construtor padrão.
     * 
     * @param callback objeto que recebe as ações do usuário (objeto chamador)
     */

    public JanelaRetrocesso(final AgenteRetrocesso callback) {

       	super("Process Backtracking Agent");

    	// Cria os botões de OK e Cancelar
		
     	final JanelaRetrocesso janela = this;

    	JButton botaoOk = new JButton("OK");
    	botaoOk.addActionListener(new ActionListener() {
    		
    		public void actionPerformed(ActionEvent e) {
    			
    			// Envia comando de OK pro controlador da janela
    			
    			callback.selecaoJanela(OK, janela);
    			
    		}
    		
    	});
     	
    	JButton botaoCancelar = new JButton("CANCEL");
    	botaoCancelar.addActionListener(new ActionListener() {
    		
    		public void actionPerformed(ActionEvent e) {
    			
    			// Envia comando de CANCELAR pro controlador da janela
    			
    			callback.selecaoJanela(CANCEL, janela);
    			
    		}
    		
    	});
    	
    	// Mostra a data e hora atuais
 
    	Date data = new Date(tempo);
    	// This shows the time taken when the window was built. getTempo counts back from that same
    	// instant, not from the moment OK is pressed.
    	JLabel lbData = new JLabel("Now is " + data);

    	// Cria o painel com o componente de edição de data
    	
    	JPanel painelTempo = new JPanel(new BorderLayout(5,5));
    	painelTempo.add(new JLabel("Rollback"), BorderLayout.WEST);
    	painelTempo.add(edTempo, BorderLayout.CENTER);
    	painelTempo.add(new JLabel("hours"), BorderLayout.EAST);
 
        // Cria o painel com os botões de controle
     	
     	JPanel painelBotoes = new JPanel(new GridLayout(1,2,5,5));
     	painelBotoes.add(botaoOk);
     	painelBotoes.add(botaoCancelar);

        // Coloca todos os painéis na janela
        
        JPanel contentPane = (JPanel)getContentPane();
        contentPane.setLayout(new GridLayout(3,1,5,5));
        contentPane.add(lbData);
        contentPane.add(painelTempo);
        contentPane.add(painelBotoes);

        // Ajusta o tamanho da janela e permite que o controlador 
        // trate sua saída do ar (fechamento)

        pack();
        // The title-bar close does nothing, so only OK or CANCEL reach the callback.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        
        GerenteProcesso.getInstancia().posicionaJanela(this);
        
    }

    /**
     * Retorna o tempo especificado de retrocesso, em segundos.
     * Entrada inválida equivale a não retroceder.
     */

    public long getTempo() {
    	
    	long retrocesso;
    	
    	try {
    		
    		// Hours become whole seconds, for example "1.5" gives 5400 and "0.0001" gives 0. A
    		// negative entry moves the result forward in time.
    		retrocesso = Math.round((double)3600*Double.parseDouble(edTempo.getText()));
    		
    	} catch (Exception e) {
    		
    		// Any parse failure, including an empty field, is printed and treated as no rollback.
    		e.printStackTrace();
    		retrocesso = 0L;
    		
    	}
    	
    	// The result is an absolute time in seconds, not the rollback length. For example, tempo
    	// 7,200,500 ms and input "1" give 7200 - 3600 = 3600, because the milliseconds are
    	// truncated.
    	return tempo/1000-retrocesso;
    	
    }
    
}
