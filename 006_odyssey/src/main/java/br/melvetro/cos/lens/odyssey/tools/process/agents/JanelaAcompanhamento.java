/*
 * Builds a two-tab window where the user works through pending processes and pending decisions.
 * Selecting an entry in either list copies its data into a detail panel on the right. FINISH or
 * MAKE then moves the selected item out of its visible list model and into an internal result
 * list, and a decision moves only once an answer is also chosen, which is first stored on it. The
 * footer combo picks when the agent should reappear, and OK or CANCEL hand the frame to the
 * AgenteAcompanhamento callback, which reads the results through the two iterators and
 * getOpcaoAparecimento.
 */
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
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class JanelaAcompanhamento extends JFrame {
    
    
    /**
     * Codes sent to callback.selecaoJanela to say which footer button was pressed.
     */
    public static final int OK = 1;
    public static final int CANCEL = 2;
    
    /**
     * Positions matter more than the text: the constructor selects an entry by the index in
     * opcaoAparecimento, and getOpcaoAparecimento returns the selected index. Inserting or
     * reordering entries therefore changes the meaning of every stored index. Valid indexes run
     * from 0 to 8.
     */
    String [] opcoesAparecimento = new String [] {"in the next login", "in one minute",
    "in ten minutes", "in half hour", "in one hour", 
    "in one day", "in one week", "in one month", "never more"};
    
    private JList lsProcessos = null;
    /**
     * Model behind lsProcessos, built from listaProcessos.toArray(), so removing entries here
     * never changes the caller's list; finished processes leave this model.
     */
    private SerializableListModel processos = null;
    
    private SerializableListModel decisoes = null;
    private JList lsDecisoes = null;
    
    /**
     * Processes removed with FINISH, in the order they were finished.
     */
    private List processosFinalizados = new ArrayList();
    
    /**
     * Decisions removed with MAKE, each already carrying its chosen answer.
     */
    private List decisoesTomadas = new ArrayList();
    /**
     * Its model is replaced on every decision selection and reset to an empty model by
     * limpaDadosDecisao, so its contents always belong to the last decision shown.
     */
    private JList lsRespostas = null;
    private JComboBox cbOpcoes = null;
    /**
     * Both detail panels live as long as the window; selecting or clearing only copies data into
     * them.
     */
    private PainelEdicaoCategoria pnDadosProcesso = null;
    private PainelEdicaoCategoria pnDadosDecisao = null;
    
    public JanelaAcompanhamento(final AgenteAcompanhamento callback, List listaProcessos, List listaDecisoes, int opcaoAparecimento) {
        super("Process Accompaniment Agent");
        // Anonymous listeners need the frame itself to pass to the callback, because inside them
        // this is the listener.
        final JanelaAcompanhamento janela = this;
        
        processos = new SerializableListModel(listaProcessos.toArray());
        decisoes = new SerializableListModel(listaDecisoes.toArray());
        
        /** **************************************************************************
         * organizacao do painel de execucao de processos  - inicio - lado esquerdo
         * *************************************************************************/
        JPanel painelListaProcessos = new JPanel(new BorderLayout(5,5));
        painelListaProcessos.add(new JLabel("Executing processes:"), BorderLayout.NORTH);
        
        lsProcessos = new JList(processos);
        // Fires on every selection change, including the clearSelection in
        // cliqueBotaoFinalizaProcesso; selecaoListaProcessos ignores the resulting null, so that
        // method clears the panel itself.
        lsProcessos.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                selecaoListaProcessos();
            }
        });
        painelListaProcessos.add(new JScrollPane(lsProcessos), BorderLayout.CENTER);
        
        JButton botaoFinaliza = new JButton("FINISH");
        botaoFinaliza.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cliqueBotaoFinalizaProcesso();
            }
        });
        painelListaProcessos.add(botaoFinaliza, BorderLayout.SOUTH);
        
        /** **************************************************************************
         * fim - inicio - lado direito
         * *************************************************************************/
        pnDadosProcesso = new PainelProcesso(new DiagramadorProcesso());
        
        /** **************************************************************************
         * organizacao do painel de execucao de processos - fim
         * *************************************************************************/
        JPanel painelAbaProcessos = new JPanel(new ProportionalLayout(0.25f, 0.75f, 0.0f, 5));
        painelAbaProcessos.add(painelListaProcessos);
        painelAbaProcessos.add(pnDadosProcesso);
        
        /** **************************************************************************
         * organizacao do painel de decisoes a serem tomadas - inicio - lado esquerdo
         * *************************************************************************/
        JPanel painelListaDecisoes = new JPanel(new BorderLayout(5,5));
        painelListaDecisoes.add(new JLabel("Decisions to be made:"), BorderLayout.NORTH);
        
        lsDecisoes = new JList(decisoes);
        lsDecisoes.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                selecaoListaDecisoes();
            }
        });
        painelListaDecisoes.add(new JScrollPane(lsDecisoes), BorderLayout.CENTER);
        
        JButton botaoDecide = new JButton("MAKE");
        botaoDecide.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cliqueBotaoTomaDecisao();
            }
        });
        painelListaDecisoes.add(botaoDecide, BorderLayout.SOUTH);
        
        /** **************************************************************************
         * organizacao do painel de decisoes a serem tomadas - inicio - lado direito
         * *************************************************************************/
        pnDadosDecisao = (PainelEdicaoCategoria)FabricaRepresentacoes.getInstancia().getRepresentacao(804).getPainelEdicaoAt(0);
        
        JPanel painelRespostas = new JPanel(new BorderLayout(5,5));
        painelRespostas.add(new JLabel("Answers (select one):"), BorderLayout.NORTH);
        
        lsRespostas = new JList();
        painelRespostas.add(new JScrollPane(lsRespostas),BorderLayout.CENTER);
        
        /** **************************************************************************
         * organizacao do painel de decisoes a serem tomadas - fim
         * *************************************************************************/
        JPanel painelAbaDecisoes = new JPanel(new ProportionalLayout(0.25f, 0.75f, 0.0f, 5));
        painelAbaDecisoes.add(painelListaDecisoes);
        
        JPanel painelDecisaoDetalhe = new JPanel(new BorderLayout(5,5));
        // Decision fields take their preferred height at the top, and the answer list fills the
        // remaining space.
        painelDecisaoDetalhe.add(pnDadosDecisao, BorderLayout.NORTH);
        painelDecisaoDetalhe.add(painelRespostas, BorderLayout.CENTER);
        painelAbaDecisoes.add(painelDecisaoDetalhe);
        
        //cria o painel com a separacao em abas   
        JTabbedPane abas = new JTabbedPane(JTabbedPane.TOP);
        abas.add("Processes", painelAbaProcessos);   
        abas.add("Decisions", painelAbaDecisoes);   
        
        /** **************************************************************************
         * organizacao do painel de baixo - possibilitar mudar timing e ok e cancel
         * *************************************************************************/
        cbOpcoes = new JComboBox(opcoesAparecimento);
        // opcaoAparecimento must be between 0 and 8; JComboBox.setSelectedIndex throws
        // IllegalArgumentException for any index from 9 up or below -1.
        cbOpcoes.setSelectedIndex(opcaoAparecimento);
        
        JButton botaoOk = new JButton("OK");
        botaoOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The window does not hide or dispose itself here; it only reports OK and itself,
                // and whatever happens next is left to the callback.
                callback.selecaoJanela(JanelaAcompanhamento.OK, janela);
            }
        });
        
        JButton botaoCancelar = new JButton("CANCEL");
        botaoCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                callback.selecaoJanela(JanelaAcompanhamento.CANCEL, janela);
            }
        });
        
        JPanel painelMostrarNovamente = new JPanel(new BorderLayout(5,5));
        painelMostrarNovamente.add(new JLabel("Show this agent again "), BorderLayout.WEST);
        painelMostrarNovamente.add(cbOpcoes, BorderLayout.CENTER);
        
        JPanel painelBotoesJanela = new JPanel(new GridLayout(1, 2, 5, 5));
        painelBotoesJanela.add(botaoOk);
        painelBotoesJanela.add(botaoCancelar);
        
        JPanel painelRodape = new JPanel(new GridLayout(2, 1, 5, 5));
        painelRodape.add(painelMostrarNovamente);
        painelRodape.add(painelBotoesJanela);
        
        /** **************************************************************************
         * Alinhamento dos paineis
         * *************************************************************************/
        JPanel contentPane = (JPanel) getContentPane();
        contentPane.setLayout(new BorderLayout(5,5));
        contentPane.add(abas, BorderLayout.CENTER);
        contentPane.add(painelRodape, BorderLayout.SOUTH);
                
        // Starts both detail panels on blank nodes and gives the answer list an empty model before
        // anything is selected.
        limpaDadosProcesso();
        limpaDadosDecisao();
        
        setSize(640, 480);
        // The close box does nothing, so the window reports back through OK or CANCEL.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        // Placed after setSize so the final size is set before the window is positioned.
        GerenteProcesso.getInstancia().posicionaJanela(this);
    }
    
    /**
     * Does nothing when no process is selected. Otherwise the process is recorded as finished,
     * dropped from the visible list, and the detail panel is blanked, because the cleared
     * selection does not refresh it.
     */
    private void cliqueBotaoFinalizaProcesso() {
        Processo processo = (Processo)lsProcessos.getSelectedValue();
        if (processo != null) {
            lsProcessos.clearSelection();            
            processosFinalizados.add(processo);
            processos.removeElement(processo);
            
            limpaDadosProcesso();
        }
    }
    
    /**
     * Needs both a selected decision and a selected answer; if either is missing nothing changes.
     * The answer is written onto the decision before it is recorded, so every entry in
     * decisoesTomadas has a response.
     */
    private void cliqueBotaoTomaDecisao() {
        Decisao decisao = (Decisao)lsDecisoes.getSelectedValue();
        if (decisao != null) {
            String resposta = (String)lsRespostas.getSelectedValue();
            if (resposta != null) {
                lsDecisoes.clearSelection();
                lsRespostas.clearSelection();
                
                decisao.setResposta(resposta);
                
                decisoesTomadas.add(decisao);
                decisoes.removeElement(decisao);
                
                limpaDadosDecisao();
            }
        }
    }
    
    /**
     * A null selection, which comes from clearing or from removing the selected item, leaves the
     * panel showing its previous data.
     */
    private void selecaoListaProcessos() {
        Processo processo = (Processo)lsProcessos.getSelectedValue();
        if (processo != null) {
            pnDadosProcesso.copiaDadosEdicao(processo.getDados());
        }
    }
    
    /**
     * Besides copying the decision data, this swaps in a fresh answer model from the decision's
     * answers, which also drops any answer selected for the previous decision.
     */
    private void selecaoListaDecisoes() {
        Decisao decisao = (Decisao)lsDecisoes.getSelectedValue();
        if (decisao != null) {
            pnDadosDecisao.copiaDadosEdicao(decisao.getDados());   
            lsRespostas.setModel(new SerializableListModel(decisao.getRespostas().toArray()));
        }
    }
    
    /**
     * Iterates the live list; a FINISH click during iteration would make the ArrayList iterator
     * throw ConcurrentModificationException, so callers should read it after the user is done.
     */
    public Iterator getProcessosFinalizados() {
        return processosFinalizados.iterator();    
    }
    
    public Iterator getDecisoesTomadas() {
        return decisoesTomadas.iterator();    
    }
    
    /**
     * Index into opcoesAparecimento, 0 to 8, using the same numbering the constructor accepts.
     */
    public int getOpcaoAparecimento() {
        return cbOpcoes.getSelectedIndex();    
    }
    
    /**
     * A process node with a null first argument and an empty name serves as the blank display.
     */
    private void limpaDadosProcesso() {
        pnDadosProcesso.copiaDadosEdicao(new NoProcesso(null,""));    
    }
    
    /**
     * A decision node named with an empty string blanks the fields, and an empty model clears the
     * answers of the last decision.
     */
    private void limpaDadosDecisao() {
        NoDecisao noDecisao = new NoDecisao(null);
        noDecisao.setNome("");
        pnDadosDecisao.copiaDadosEdicao(noDecisao);   
        lsRespostas.setModel(new SerializableListModel());
    }
}
