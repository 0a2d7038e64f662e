package br.melvetro.cos.lens.odyssey.presentation.usecase;

import br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.usecase.NoUseCase;
import br.melvetro.cos.lens.odyssey.presentation.PainelEdicaoCategoria;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Editing panel for a use case's scope, priority, frequency, performance and its four kinds of
 * condition text.
 */
public class PainelUseCaseCondicoes extends PainelEdicaoCategoria {

   /**
    * Edit com escopo para caso de uso.
    */
   private JTextField edEscopo = new JTextField(30) ;

   /**
    * Edit com a prioridade para caso de uso.
    */
   private JTextField edPrioridade = new JTextField(30) ;

   /**
    * Edit para frequência do caso de uso.
    */
   private JTextField edFrequencia = new JTextField(30) ;

   /**
    * Edit para descrição do desempenho do caso de uso.
    */
   private JTextField edPerformance = new JTextField(30) ;

   /**
    * Memo com descrição da pré-condição para execução do caso de uso.
    */
   private JTextArea edPreCondicoes = new JTextArea(3,30) ;

   /**
    * Memo com descrição da condição de sucesso(termino) de execução.
    */
   private JTextArea edCondicoesSucesso = new JTextArea(3,30) ;

   /**
    * Memo com descrição de condição da falha na conclusão do caso de uso.
    */
   private JTextArea edCondicoesFalha = new JTextArea(3,30) ;

   /**
    * Memo com a condição de inicialização para execução do caso de uso.
    */
   private JTextArea edCondicoesIniciais = new JTextArea(3,30) ;

   /**
    * Construtor da classe. Monta o layout do painel de edição de condições para
    * caso de uso. Completa os GroupBox necessários.
    */
   public PainelUseCaseCondicoes() {
      super() ;
      setTitulo("Conditions");

      JPanel painelVariaveis = null;
      // Four label and field rows in two columns with 10-pixel gaps; the last two arguments are
      // passed to FlexGridLayout as given.
      painelVariaveis = new JPanel(new br.melvetro.cos.lens.odyssey.components.layouts.FlexGridLayout(4, 2, 10, 10, 29,29));

      painelVariaveis.add(new JLabel("Scope:"));
      painelVariaveis.add(edEscopo);

      painelVariaveis.add(new JLabel("Priority:"));
      painelVariaveis.add(edPrioridade);

      painelVariaveis.add(new JLabel("Frequency:"));
      painelVariaveis.add(edFrequencia);

      painelVariaveis.add(new JLabel("Performance:"));
      painelVariaveis.add(edPerformance);

      JScrollPane scrollPreCondicoes = new JScrollPane(edPreCondicoes);
      scrollPreCondicoes.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),"PreConditions"));
      JScrollPane scrollSucesso = new JScrollPane(edCondicoesSucesso);
      scrollSucesso.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),"Success Conditions"));
      JScrollPane scrollFalha = new JScrollPane(edCondicoesFalha);
      scrollFalha.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),"Fail Conditions"));
      JScrollPane scrollIniciais = new JScrollPane(edCondicoesIniciais);
      scrollIniciais.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray),"Initial Conditions"));

      setLayout(new BorderLayout());

      // The four condition areas are stacked in one column so they share the remaining height.
      JPanel pn = new JPanel(new FlexGridLayout(4,1,5,5));

      pn.add(scrollPreCondicoes);
      pn.add(scrollSucesso);
      pn.add(scrollFalha);
      pn.add(scrollIniciais);

      // The short fields sit at the top and the condition areas fill the centre.
      add("North",painelVariaveis) ;
      add(pn);

   }

   /**
    * Carrega o modelo atual da área de edição no painel de edição.
    *
    * @param o Modelo genérico da área de edição atual.
    */
   @Override
   public void copiaDadosEdicao( ModeloAbstrato o){
      // Assumes the model is a NoUseCase; any other ModeloAbstrato throws ClassCastException.
      NoUseCase nuc = (NoUseCase)o ;
      edEscopo.setText(nuc.getEscopo()) ;
      edPrioridade.setText(nuc.getPrioridade()) ;
      edFrequencia.setText(nuc.getFrequencia()) ;
      edPerformance.setText(nuc.getDesempenho()) ;

      // Word wrapping is set on every load; it is repeated each time but has the same effect.
      edPreCondicoes.setLineWrap(true) ;
      edPreCondicoes.setWrapStyleWord(true) ;
      edCondicoesSucesso.setLineWrap(true) ;
      edCondicoesSucesso.setWrapStyleWord(true) ;
      edCondicoesFalha.setLineWrap(true);
      edCondicoesFalha.setWrapStyleWord(true) ;
      edCondicoesIniciais.setLineWrap(true) ;
      edCondicoesIniciais.setWrapStyleWord(true) ;

      edPreCondicoes.setText(nuc.getPrecondicoes()) ;
      edCondicoesSucesso.setText(nuc.getCondicaoSucesso()) ;
      edCondicoesFalha.setText(nuc.getCondicaoFalha());
      edCondicoesIniciais.setText(nuc.getCondicaoInicializadora()) ;
   }

   /**
    * Descarrega os dados do painel de edição para o objeto editado.
    *
    * @param o Modelo genérico da área de edição atual.
    */
   @Override
   public boolean capturaDadosEdicao( ModeloAbstrato o){
      // Assumes a NoUseCase, as the load side does; all eight fields are written back without
      // checks.
      NoUseCase nuc = (NoUseCase)o ;
      nuc.setEscopo(edEscopo.getText()) ;
      nuc.setPrioridade(edPrioridade.getText()) ;
      nuc.setFrequencia(edFrequencia.getText()) ;
      nuc.setDesempenho(edPerformance.getText()) ;
      nuc.setPrecondicoes(edPreCondicoes.getText()) ;
      nuc.setCondicaoSucesso(edCondicoesSucesso.getText()) ;
      nuc.setCondicaoFalha(edCondicoesFalha.getText()) ;
      nuc.setCondicaoInicializadora(edCondicoesIniciais.getText()) ;

      // Always true, since no field here is validated.
      return true ;
   }


}
