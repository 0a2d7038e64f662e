package br.melvetro.cos.lens.odyssey.tools.architecture.binder;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.windows.IWizardDialog;
import br.melvetro.cos.lens.odyssey.components.windows.WizardDialog;
import br.melvetro.cos.lens.odyssey.tools.architecture.GerenteArquitetura;
import br.melvetro.cos.lens.odyssey.tools.architecture.PainelDetalhesGeracao;
import br.melvetro.cos.lens.odyssey.tools.architecture.PainelEscolhaVariabilidade;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** Classe que implementa o assistente para geração de componentes de processo a partir 
 * dos casos de uso.
 */
public class AssistenteBinderUseCase implements IWizardDialog {
   private WizardDialog wizard;
   private PainelIntroBinder pnIntro;
   private PainelEscolhaVariabilidade pnVariabilidade;
   private PainelEscolhaAllCasosUso pnEscolhaAllCasosUso;
   private PainelDetalhesGeracao pnPacotes;
   private Vector paineis;

   /** Construtor do Assistente */
   public AssistenteBinderUseCase(Frame pai) {
      String titulo;

      // definindo os painéis ===================================================
      titulo = "Process Component Binder";
      paineis = new Vector();

      // 0. Painel introdutório
      pnIntro = new PainelIntroBinder();
      paineis.addElement(pnIntro);

   	  // 1. Painel de escolha do suporte a variabilidade 	
   	  pnVariabilidade = new PainelEscolhaVariabilidade();
   	  paineis.addElement(pnVariabilidade);
      
      // 2. Painel de escolha dos casos de uso
      pnEscolhaAllCasosUso = new PainelEscolhaAllCasosUso();
      paineis.addElement(pnEscolhaAllCasosUso);

      // 3. Painel de edição de nomes
      pnPacotes = new PainelDetalhesGeracao("Process Components");
      paineis.add(pnPacotes);

      // cria o objeto que efetivamente será o assistente (janela)
      wizard = new WizardDialog(pai,
         Icone.getInstancia().getIcone("icones/genericos/gears.gif"), titulo,
         false, this, paineis);

      // centraliza
      wizard.centraliza();

      // e torna-o visível
      wizard.setVisible(true);
   }

   /** Informa do avanço para o próximo painel do assistente. */
   public boolean avancar() {

      // The detail page is prepared only when leaving the use case page, after at least one use
      // case is confirmed.
      if (wizard.getIndicePainelAtual() == 2) {

         // verifica se pelo menos um caso de uso foi selecionado
         if (!pnEscolhaAllCasosUso.existeCasoUsoSelecionado()) {
            JOptionPane.showMessageDialog(wizard, "Please, select at least one use case.");
            return false;
         }

         // inicializa o painel de detalhes
         pnPacotes.setOpcaoPainel(4);
         pnPacotes.iniciaDetalhamento();
         pnPacotes.finalizaDetalhamento();
      }
      return true;
   }

   /** Informa do retorno ao painel anterior do assistente. */
   public boolean voltar() {
      if (wizard.getIndicePainelAtual() == 2) {
         // Same order as the constructor, so the indexes tested in avancar keep pointing to the
         // same pages.
         paineis.removeAllElements();
         paineis.addElement(pnIntro);
         paineis.addElement(pnVariabilidade);
         paineis.addElement(pnEscolhaAllCasosUso);
         paineis.addElement(pnPacotes);
      }
      return true;
   }

   /** Informa de finalização do assistente. */
   public boolean finalizar() {
   	  // True when the user keeps variability in the generation; the check box is selected by
   	  // default.
   	  boolean opcao = pnVariabilidade.getOperacaoSelecionada();
      // This wizard is passed to the generation so that mostraMsg can show its results.
      GerenteArquitetura.getInstancia().geracaoComponentesProcessoUseCase(null, 
         pnPacotes.getNomePacoteComponentes(),
         pnPacotes.getNomePacoteInterfaces(),
         pnPacotes.getDescricao(),
         pnEscolhaAllCasosUso.getCasosUsoSelecionados(),
         this, opcao);
      return true;
   }

   /** Centraliza a janela na tela. */
   private void centralizaJanela(Dialog dlg) {
      Dimension dimScreen;
      Dimension dimWindow;

      // Validate first so getSize below returns the laid out size.
      dlg.validate();

      // pega a dimensão da tela
      dimScreen = Toolkit.getDefaultToolkit().getScreenSize();

      // limita a janela ao tamanho da tela
      dimWindow = dlg.getSize();
      // Limit the size used here to the screen so the computed location is never negative; the
      // dialog size itself is not changed.
      if (dimWindow.height > dimScreen.height)
         dimWindow.height = dimScreen.height;
      if (dimWindow.width > dimScreen.width)
         dimWindow.width = dimScreen.width;
      // Example: on a 1024x768 screen a 640x480 dialog is placed at (192, 144).
      dlg.setLocation((dimScreen.width - dimWindow.width) / 2,
         (dimScreen.height - dimWindow.height) / 2);
   }

   /** mostra alguma informação sobre a operação de inclusão.
    */
   public void mostraMsg(String msg) {
      // cria
      final Dialog dlgSaida = new Dialog((Frame)wizard.getParent(), "Results", true);
      dlgSaida.setLayout(new BorderLayout());

      JTextArea pnMsg = new JTextArea(msg);
      pnMsg.setEditable(false);
      pnMsg.setWrapStyleWord(true);
      pnMsg.setForeground(dlgSaida.getForeground());
      pnMsg.setBackground(dlgSaida.getBackground());
      JPanel pnBotao = new JPanel(new FlowLayout(FlowLayout.CENTER));
      JButton bOk = new JButton("OK");
      bOk.addActionListener(
         new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               dlgSaida.dispose();
            }
         });
      pnBotao.add(bOk);
      pnMsg.setBorder(BorderFactory.createEmptyBorder());

      dlgSaida.add(new JScrollPane(pnMsg), "Center");
      dlgSaida.add(pnBotao, "South");

      // ajusta
      dlgSaida.setSize(640, 480);
      centralizaJanela(dlgSaida);

      // e mostra
      dlgSaida.setVisible(true);
   }

   /** Informa de fechamento do assistente. */
   public boolean fechar() {
      return true;
   }

   /** Solicitação de ajuda. */
   public void ajuda() {
      JOptionPane.showMessageDialog(null, "Sorry! This feature is " + "under construction.\n" + "Help will come soon.", "Pattern Wizard Help", JOptionPane.INFORMATION_MESSAGE);
   }
}
