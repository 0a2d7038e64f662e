package br.melvetro.cos.lens.odyssey.tools.architecture.binder;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.windows.IWizardDialog;
import br.melvetro.cos.lens.odyssey.components.windows.WizardDialog;
import br.melvetro.cos.lens.odyssey.tools.architecture.GeradorDiagrama;

import java.awt.Frame;
import java.util.Vector;

import javax.swing.JOptionPane;

/** Classe que implementa o assistente para edição de componentes de processo.
 */
public class AssistenteBinder implements IWizardDialog {
   private WizardDialog wizard;
   private PainelIntroBinder pnIntro;
   private PainelEscolhaComponente pnEscolhaComponente;
   private PainelEscolhaCasosUso pnEscolhaCasosUso;
   private PainelEscolhaInterface pnEscolhaInterface;
   private PainelGeradorInteracao pnGerador;
   private Vector paineis;

   /** Construtor do Assistente */
   public AssistenteBinder(Frame pai) {
      String titulo;

      // definindo os painéis ===================================================
      titulo = "Process Component Binder";
      paineis = new Vector();

      // 0. Painel introdutório
      pnIntro = new PainelIntroBinder();
      paineis.addElement(pnIntro);

      // 1. Painel de escolha do componente de processo	(apenas de edicão)
      pnEscolhaComponente = new PainelEscolhaComponente();
      paineis.addElement(pnEscolhaComponente);

      // painel de escolha de casos de uso a deslocar
      pnEscolhaCasosUso = new PainelEscolhaCasosUso();
      paineis.addElement(pnEscolhaCasosUso);

      // painel de escolha de interfaces a serem utilizadas no mapeamento
      pnEscolhaInterface = new PainelEscolhaInterface();
      paineis.addElement(pnEscolhaInterface);

      // painel do gerador de mapeamento
      pnGerador = new PainelGeradorInteracao();
      paineis.addElement(pnGerador);

      // cria o objeto que efetivamente será o assistente (janela)
      wizard = new WizardDialog(pai,
         Icone.getInstancia().getIcone("icones/genericos/gears.gif"), titulo,
         false, this, paineis);
      // e torna-o visível
      wizard.setVisible(true);
   }

   /** Informa do avanço para o próximo painel do assistente. */
   public boolean avancar() {

      // se está no painel de escolha do componente
      if (wizard.getIndicePainelAtual() == 1) {
         // testa se foi escolhido um componente
         if (pnEscolhaComponente.getComponenteSelecionado() == null) {
            JOptionPane.showMessageDialog(wizard, "Please, select a process component.");
            return false;
         }
         else {
            // ok, passa o componente selecionado
            pnEscolhaCasosUso.setComponente(pnEscolhaComponente.getComponenteSelecionado());
         }
      }
      // se está no painel de escolha do caso de uso
      else if (wizard.getIndicePainelAtual() == 2) {
         if (!pnEscolhaCasosUso.existeCasoUsoSelecionado()) {
            JOptionPane.showMessageDialog(wizard, "Please, select at least one use case.");
            return false;
         }
      }
      // se está no painel de escolha da interface -> monta lista da interface e dos casos de uso
      else if (wizard.getIndicePainelAtual() == 3) {
         if (pnEscolhaInterface.getQuantidadeInterfacesSelecionadas() == 0) {
            JOptionPane.showMessageDialog(wizard, "Please, select at least one interface.");
            return false;
         }
         // The results are built when leaving the interface page, so the generator page already
         // shows them when it opens.
         Vector lista = pnGerador.iniciaProcessamentoCasosUso(
            pnEscolhaCasosUso.getCasosUsoSelecionados(),
            pnEscolhaInterface.getInterfacesSelecionadas());
         pnGerador.setResultados(lista);
      }

      // tudo ok
      return true;
   }

   /** Informa do retorno ao painel anterior do assistente. */
   public boolean voltar() {
      // se está no primeiro painel de detalhamento: recompõe a lista de painéis
      if (wizard.getIndicePainelAtual() == 1) {
         // The list is rebuilt in the same order as the constructor, so the page indexes used in
         // avancar stay valid.
         paineis.removeAllElements();
         paineis.addElement(pnIntro);
         paineis.addElement(pnEscolhaComponente);
         paineis.addElement(pnEscolhaCasosUso);
         paineis.addElement(pnEscolhaInterface);
         paineis.addElement(pnGerador);
      }
      return true;
   }

   /** Informa de finalização do assistente. */
   public boolean finalizar() {
      // compõe o resultado final
      String msgFinal = GeradorDiagrama.criaDiagramasInteracao(
         pnEscolhaComponente.getComponenteSelecionado(),
         pnGerador.getResultadosGeracao());

      // e mostra
      JOptionPane.showMessageDialog(wizard, msgFinal);
      return true;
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
