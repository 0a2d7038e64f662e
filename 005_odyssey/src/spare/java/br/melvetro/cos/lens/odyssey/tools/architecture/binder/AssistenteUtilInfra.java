package br.melvetro.cos.lens.odyssey.tools.architecture.binder;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.windows.IWizardDialog;
import br.melvetro.cos.lens.odyssey.components.windows.WizardDialog;
import br.melvetro.cos.lens.odyssey.tools.architecture.GerenteArquitetura;
import br.melvetro.cos.lens.odyssey.tools.architecture.PainelDetalhesGeracao;
import br.melvetro.cos.lens.odyssey.tools.architecture.PainelEscolhaVariabilidade;

import java.awt.Frame;
import java.util.Vector;

import javax.swing.JOptionPane;

/** Classe que implementa o assistente para marcação de features como candidatas
 * a suporte por componentes utilitários ou de infra-estrutura.
 */
public class AssistenteUtilInfra implements IWizardDialog {
   private WizardDialog wizard;
   private PainelIntroBinderInfra pnIntro;
   private PainelEscolhaVariabilidade pnVariabilidade;
   private PainelEscolhaFeatures pnEscolhaFeature;
   private PainelDetalhesGeracao pnPacotes;
   private Vector paineis;

   /** Construtor do Assistente */
   public AssistenteUtilInfra(Frame pai) {
      String titulo;

      // definindo os painéis ===================================================
      titulo = "Infrastructure and Utility Component Creator";
      paineis = new Vector();

      // 0. Painel introdutório
      pnIntro = new PainelIntroBinderInfra();
      paineis.addElement(pnIntro);

      // 1. Painel de escolha do suporte a variabilidade 	
      pnVariabilidade = new PainelEscolhaVariabilidade();
      paineis.addElement(pnVariabilidade);
      
      // 2. Painel de escolha das features
      Vector lista = new Vector();
      // adiciona as features dos tipos 710, 712 e 711
      GerenteArquitetura.getModeloFeatures().pegaListaItens(710, lista);
      GerenteArquitetura.getModeloFeatures().pegaListaItens(712, lista);
      GerenteArquitetura.getModeloFeatures().pegaListaItens(711, lista);
      // cria o painel com a lista
      pnEscolhaFeature = new PainelEscolhaFeatures(lista, "Select Operating Environment Features to Create Infrastructure and Utility Components");
      // passa a lista para os botões
      pnEscolhaFeature.copiaDadosEdicao(lista);
      paineis.add(pnEscolhaFeature);

      // 3. Painel de edição de nomes
      pnPacotes = new PainelDetalhesGeracao("Infrastructure and Utility Components");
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

      if (wizard.getIndicePainelAtual() == 0) {
      }

      // inicializa o painel de detalhes
      if (wizard.getIndicePainelAtual() == 2) {
         // Option 3 is passed here, while the utility wizard uses 2.
         pnPacotes.setOpcaoPainel(3);
         pnPacotes.iniciaDetalhamento();
         pnPacotes.finalizaDetalhamento();
      }

      // tudo ok
      return true;
   }

   /** Informa do retorno ao painel anterior do assistente. */
   public boolean voltar() {
      // The list is rebuilt on every back step and keeps the constructor order.
      paineis.removeAllElements();
      paineis.addElement(pnIntro);
      paineis.addElement(pnVariabilidade);
      paineis.addElement(pnEscolhaFeature);
      paineis.addElement(pnPacotes);
      // necessário capturar a relação no painel 3
      if (wizard.getIndicePainelAtual() == 3) {
         Vector lista = new Vector();
         pnEscolhaFeature.capturaDadosEdicao(lista);
         pnEscolhaFeature.copiaDadosEdicao(lista);
      }
      return true;
   }

   /** Informa de finalização do assistente. */
   public boolean finalizar() {
      // monta a lista de features marcadas
      Vector lista = new Vector();
      pnEscolhaFeature.capturaDadosEdicao(lista);
      
      boolean opcao = pnVariabilidade.getOperacaoSelecionada();

      // With no feature marked, nothing is generated and false keeps the wizard open.
      if (lista.size() > 0) {
         GerenteArquitetura.getInstancia().geracaoComponentesUtilInfra(null,
            pnPacotes.getNomePacoteComponentes(),
            pnPacotes.getNomePacoteInterfaces(),
            pnPacotes.getDescricao(), lista, opcao);
         return true;
      }
      else {
         JOptionPane.showMessageDialog(null, "No feature was selected.", "Infrastructure and Utility Component Creator", JOptionPane.INFORMATION_MESSAGE);
         return false;
      }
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
