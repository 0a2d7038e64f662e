package br.melvetro.cos.lens.odyssey.tools.process.agents;

import br.melvetro.cos.lens.odyssey.components.layouts.ProportionalLayout;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.process.NoDecisao;
import br.melvetro.cos.lens.odyssey.model.process.NoProcesso;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;
import br.melvetro.cos.lens.odyssey.presentation.process.PainelProcesso;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.DiagramadorProcesso;
import br.melvetro.cos.lens.odyssey.tools.process.GerenteProcesso;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
* Classe que apresenta a interface gráfica do agente de acompanhamento de
* processos.
*/

public class JanelaAcompanhamento extends JFrame {
		
  	// Constantes usadas no indicador de retorno da escolha do usuário

  	public static final int OK = 1;
  	
  	/**
  	 * Both values are only passed to the callback as the user's choice. The window never acts on
  	 * them itself, nor closes on either.
  	 */
  	public static final int CANCEL = 2;
  	
  	// Opções para o aparecimento da tela
	
  	String[] opcoesAparecimento = {
  				  	   "in the next login", 
  				  	   "in one minute",
				   	   "in ten minutes", 
					   "in half hour",
					   "in one hour", 
				  	   "in one day", 
					   "in one week", 
					   "in one month",
					   "never more"
				       };
		
  	// Componentes da aba "Processos"
	
  	private JList lsProcessos = null;
	
  	/**
  	 * The caller's list is only read here, through toArray. Finished processes are reported
  	 * through processosFinalizados, and the list passed in is left as it was.
  	 */
  	private SerializableListModel processos = null;
  	
  	private SerializableListModel decisoes = null;
	
  	private JList lsDecisoes = null;
	
  	/**
  	 * Processes in the order the user finished them. Each one leaves the visible list when it is
  	 * added, so it can't be finished twice unless the input list held it twice.
  	 */
  	private List processosFinalizados = new ArrayList();

  	/**
  	 * Every decision here already has its answer set, because setResposta runs before the add.
  	 */
  	private List decisoesTomadas = new ArrayList();
	
  	// Componentes da aba "Decisões"
	
  	private JList lsRespostas = null;
	
  	// Restante dos componentes da janela
	
  	private JComboBox cbOpcoes = null;
	
  	/**
  	 * This is declared with the general panel type but built as a PainelProcesso. The clearing and
  	 * selection code only call copiaDadosEdicao on it.
  	 */
  	private PainelEdicaoCategoria pnDadosProcesso = null;
	
  	private PainelEdicaoCategoria pnDadosDecisao = null;
  	
  	/**
  	 * Construtor padrão.
  	 * 
  	 * @param callback intermediador das chamadas (objeto chamador)
  	 * @param processosExecutando todos os processos que estão em execução
  	 * @param decisoesPendentes todas as decisões pendentes
  	 * @param opcaoAparecimento opção de aparecimento da janela nesta sessão
  	 */
  	
  	public JanelaAcompanhamento(final AgenteAcompanhamento callback, 
  							     List processosExecutando,
                                 List decisoesPendentes,
                                 int opcaoAparecimento) {
		
    	super("Process Accompaniment Agent");
    	
    	// Cria o modelo que representa a lista de processos
		 
    	processos = new SerializableListModel(processosExecutando.toArray());
                        
     	// Cria o modelo que representa a lista de decisões
                   
    	decisoes = new SerializableListModel(decisoesPendentes.toArray());
    	
    	// Cria o painel que representa a lista de processos e ações com ela
    
    	JPanel painelProcessos = new JPanel(new BorderLayout(5,5));
    	
    	// Coloca descritor da lista
    	
    	painelProcessos.add(new JLabel("Executing processes:"),
    						BorderLayout.NORTH);
    	
    	// Cria a list e coloca ouvinte que atualiza os dados do processo selecionado
    	
    	lsProcessos = new JList(processos);
    	// This also fires when the selection is cleared, and then the handler sees a null
    	// selection and does nothing.
    	lsProcessos.addListSelectionListener(new ListSelectionListener() {
			
    		public void valueChanged(ListSelectionEvent e) {selecaoListaProcessos();}
    		
    	});
    	
    	// Coloca a lista no painel com uma barra de rolagem para controlá-la
    	
    	painelProcessos.add(new JScrollPane(lsProcessos),
    						BorderLayout.CENTER);
       	
    	// Cria o botão que identifica o processo como terminado 
    	// e faz com que seja removido da tabela de processos em execução

      	JButton botaoFinaliza = new JButton("FINISH");
     	botaoFinaliza.addActionListener(new ActionListener() {
     	   
     		public void actionPerformed(ActionEvent e) {cliqueBotaoFinalizaProcesso();}
     		
     	});
     	
     	// Coloca o botão abaixo da lista
     	
     	painelProcessos.add(botaoFinaliza, 
                            BorderLayout.SOUTH);
    			
   		// Cria o painel que mostra os dados do processo selecionado na lista 
     	// e coloca-o do lado direito da janela
    		
     	pnDadosProcesso = new PainelProcesso(new DiagramadorProcesso());
                            
     	// Agrupa os painéis da lista e dos dados do processo em uma tela

     	JPanel painelAbaProcessos = new JPanel(new ProportionalLayout(.25f,
    																  .75f,
    																  .0f,
                                                                         5));
     	painelAbaProcessos.add(painelProcessos);
     	painelAbaProcessos.add(pnDadosProcesso);
           
     	// Cria o painel que mostra a lista de decisões
    	
     	JPanel painelDecisoes = new JPanel(new BorderLayout(5,5));
    	
     	// Coloca descritor da lista
    	
     	painelDecisoes.add(new JLabel("Decisions to be made:"),
     					   BorderLayout.NORTH);
    	
     	// Cria a list e coloca ouvinte que atualiza os dados da decisão selecionada
     	
     	lsDecisoes = new JList(decisoes);
     	lsDecisoes.addListSelectionListener(new ListSelectionListener() {
 			
     		public void valueChanged(ListSelectionEvent e) {selecaoListaDecisoes();}
     		
     	});
     	
     	// Coloca a lista no painel com uma barra de rolagem para controlá-la
     	
     	painelDecisoes.add(new JScrollPane(lsDecisoes),
     					   BorderLayout.CENTER);
        	
     	// Cria o botão que identifica que o usuário tomou uma decisão 
     	// e faz com ela seja retirada da lista de decisões pendentes

     	JButton botaoDecide = new JButton("MAKE");
     	botaoDecide.addActionListener(new ActionListener() {
     	   
     		public void actionPerformed(ActionEvent e) {cliqueBotaoTomaDecisao();}
     		
     	});
     	
     	// Coloca o botão abaixo da lista
     	
     	painelDecisoes.add(botaoDecide, 
     					   BorderLayout.SOUTH);
    			
   		// Cria o painel que mostra os dados da decisão selecionada na lista 
     	// e coloca-o do lado direito da janela
    		
     	pnDadosDecisao = (PainelEdicaoCategoria) FabricaRepresentacoes.getInstancia().
     																    getRepresentacao(804).
     														         getPainelEdicaoAt(0);

     	// Cria o painel que mostra as respostas à decisão selecionada
    	
     	JPanel painelRespostas = new JPanel(new BorderLayout(5,5));
    	
     	// Coloca descritor da lista
    	
     	painelRespostas.add(new JLabel("Answers (select one):"),
     						BorderLayout.NORTH);
    	
     	// Cria a lista de respostas da decisão selecionada
     	
     	lsRespostas = new JList();
     	// The answer list starts empty. It is filled only when a decision is selected, and emptied
     	// again by limpaDadosDecisao.
     	painelRespostas.add(new JScrollPane(lsRespostas),
     						BorderLayout.CENTER);
        	
     	// Agrupa os painéis da lista e dos dados da decisão em uma tela

     	JPanel painelAbaDecisoes = new JPanel(new ProportionalLayout(.25f,
	  					 										     .75f,
	  					 										     .0f,
                                                                     5));
     	painelAbaDecisoes.add(painelDecisoes);
     	
     	JPanel painelDadosDecisao = new JPanel(new BorderLayout(5, 5));
     	// In BorderLayout the NORTH panel keeps its preferred height, so the answer list gets all
     	// the remaining space.
     	painelDadosDecisao.add(pnDadosDecisao, BorderLayout.NORTH);
    	painelDadosDecisao.add(painelRespostas, BorderLayout.CENTER);
     	painelAbaDecisoes.add(painelDadosDecisao);
     	
     	// Cria as abas para os dados e decisões pendentes
     	
     	JTabbedPane abas = new JTabbedPane(SwingConstants.TOP);
     	abas.add("Processes", painelAbaProcessos);
     	abas.add("Decisions", painelAbaDecisoes);
        
      	// Cria o combo de seleção de quando mostrar novamente essa tela pela próxima vez
     	
     	cbOpcoes = new JComboBox(opcoesAparecimento);
     	// This must be between -1 and 8, an index into the nine entries of opcoesAparecimento;
     	// JComboBox throws IllegalArgumentException otherwise. getOpcaoAparecimento returns the
     	// same kind of index.
     	cbOpcoes.setSelectedIndex(opcaoAparecimento);

     	// Cria os botões de controle da tela
		
     	final JanelaAcompanhamento janela = this;
       	
     	JButton botaoOk = new JButton("OK");
     	// OK and CANCEL only notify the callback. Reading the results and hiding the window are
     	// left to the callback.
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
     	
     	// Cria área de opções
		
     	JPanel painelAparecimento = new JPanel(new BorderLayout(5,5));
     	painelAparecimento.add(new JLabel("Show this agent again "), BorderLayout.WEST);
     	painelAparecimento.add(cbOpcoes, BorderLayout.CENTER);
          	
     	// Cria o painel com os botões de controle
     	
     	JPanel painelBotoes = new JPanel(new GridLayout(1,2,5,5));
     	painelBotoes.add(botaoOk);
     	painelBotoes.add(botaoCancelar);
      	
     	// Cria o rodapé que junta esses painéis

     	JPanel painelRodape = new JPanel(new GridLayout(2,1,5,5));
     	painelRodape.add(painelAparecimento);
     	painelRodape.add(painelBotoes);
      
        // Coloca os dois painéis na janela
        
        JPanel contentPane = (JPanel)getContentPane();
        contentPane.setLayout(new BorderLayout(5,5));
        contentPane.add(abas, BorderLayout.CENTER);
        contentPane.add(painelRodape, BorderLayout.SOUTH);
        
        // Limpa os dados dos processos e decisões presentes (área de edição)

        limpaDadosProcesso();
        // This must run after both data panels and lsRespostas exist, because the clearing methods
        // use all three and would throw NullPointerException before that.
        limpaDadosDecisao();
        
        // Ajusta o tamanho da janela e permite que o controlador 
        // trate sua saída do ar (fechamento)
        
        setSize(640, 480);
        // Closing from the title bar does nothing, so the callback only ever learns of the window
        // ending through OK or CANCEL.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        
        GerenteProcesso.getInstancia().posicionaJanela(this);
    }
    
    /**
     * Método que identifica que o usuário finalizou a execução de um processo.
     * Ele retira o processo selecionado da lista de processos e coloca no
     * array de processos finalizados.
     */

    private void cliqueBotaoFinalizaProcesso() {
    	
    	// Pega o processo selecionado e o retira da lista (e do array)

    	Processo proc = (Processo)lsProcessos.getSelectedValue();
    	// If nothing is selected, the click is ignored.
    	if (proc != null) {

    		// Retira o processo da lista
    		
    		lsProcessos.clearSelection();

    		// Remove o processo do array de pendentes e o coloca
    		// no array de finalizados

            processosFinalizados.add(proc);
            // Processo does not override equals, so this removes the first entry that is this
            // exact object.
            processos.removeElement(proc);

            // Limpa os dados mostrados na tela

    		limpaDadosProcesso();
    		
    	}
    		
    }
    
    /**
     * Método que identifica que o usuário tomou uma decisão.
     * Ele retira a decisão da lista de decisões e coloca no
     * array de decisões tomadas.
     */

    private void cliqueBotaoTomaDecisao() {
    	
    	// Pega a decisão selecionada e a retira da lista (e do array)

    	Decisao decisao = (Decisao)lsDecisoes.getSelectedValue();
    	// If no decision is selected, the click is ignored.
    	if (decisao != null) {

    		// Verifica se uma resposta foi selecionada

    		String resposta = (String)lsRespostas.getSelectedValue();
    		// Without a chosen answer the click is ignored silently and the decision stays
    		// pending.
    		if (resposta != null) {

	    		// Retira a decisão da lista

	         	lsDecisoes.clearSelection();
       	        // Clearing the decision selection fires selecaoListaDecisoes with null, which
       	        // leaves the answers alone. So they are cleared here, and their model is reset in
       	        // limpaDadosDecisao.
       	        lsRespostas.clearSelection();
	    		
	    		// Coloca a resposta e a decisão finalizada
	    		
	    		decisao.setResposta(resposta);
	            // The answer is set before the decision is stored, so getDecisoesTomadas never
	            // yields a decision without one.
	            decisoesTomadas.add(decisao);
	            
	            // Remove a decisão do array de pendentes

	            decisoes.removeElement(decisao);

	            // Limpa os dados mostrados na tela

	    		limpaDadosDecisao();
    		
    		}
    		
    	}
    		
    }

    /**
     * Método que mostra os dados do processo selecionado por
     * esta janela no pedaço destinado para os dados.
     */

    private void selecaoListaProcessos() {
    	
		// The selection adjusting flag is not checked, so this may copy the same data more than
		// once in a single click.
		Processo proc = (Processo)lsProcessos.getSelectedValue();
		// A null selection leaves the previous data shown. The finish action clears it explicitly
		// instead.
		if (proc != null)
			
			// Copia os dados do processo selecionado
			
			pnDadosProcesso.copiaDadosEdicao(proc.getDados());
		
    }
    
    /**
     * Método que mostra os dados da decisão selecionada por
     * esta janela no pedaço destinado para os dados.
     */
        
    private void selecaoListaDecisoes() {
    	
		Decisao decisao = (Decisao)lsDecisoes.getSelectedValue();
		// A new model replaces the old one, so any answer selected for the previous decision is
		// lost.
		if (decisao != null) {
			
			// Coloca a decisão para edição
			
			pnDadosDecisao.copiaDadosEdicao(decisao.getDados());
			
			// Coloca as respostas possíveis na lista

			lsRespostas.setModel(new SerializableListModel(decisao.getRespostas().toArray()));
			
		}
		
    }

    /**
     * Retorna os processos finalizados pelo usuário.
     */

    public Iterator getProcessosFinalizados() {
    	
    	// This iterator is over the live list, so it should be consumed before more processes are
    	// finished.
    	return processosFinalizados.iterator();
    	
    }

    /**
     * Retorna as decisões tomadas pelo usuário.
     */

    public Iterator getDecisoesTomadas() {
    	
    	return decisoesTomadas.iterator();
    	
    }

    /**
     * Retorna o índice da opção escolhida pelo usuário.
     */

    public int getOpcaoAparecimento() {return cbOpcoes.getSelectedIndex();}
    
    /**
     * Limpa a parte de dados do processo
     */
    
    private void limpaDadosProcesso() {
    	
    	// A blank placeholder node shows an empty form without needing a selected process.
    	pnDadosProcesso.copiaDadosEdicao(new NoProcesso(null, ""));
    	
    }
    
    /**
     * Limpa a parte de dados da decisão
     */
    
    private void limpaDadosDecisao() {
    	
    	NoDecisao decisao = new NoDecisao(null);
    	decisao.setNome("");
    	
    	pnDadosDecisao.copiaDadosEdicao(decisao);
    	
    	// With an empty model no answer can be picked until a decision is selected.
    	lsRespostas.setModel(new SerializableListModel());
    	
    }
    
}
