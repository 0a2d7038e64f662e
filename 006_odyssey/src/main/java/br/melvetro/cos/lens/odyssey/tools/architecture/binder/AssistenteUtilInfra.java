/*
 * Runs a four-page wizard that creates infrastructure and utility components from operating
 * environment features. Its pages are an intro, the variability choice, a feature selection page,
 * and a page for package names and a description. The constructor gathers the candidate features
 * from the feature model into one list for the selection page. voltar keeps the selection page's
 * edits in step, and finalizar generates components only when at least one feature was chosen.
 */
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

/**
 * Classe que cria e controla o assistente de criacao e evolucao de utilidade e componentes de infraestrutura.
 * <p>
 */
public class AssistenteUtilInfra implements IWizardDialog
{
    private WizardDialog            wizard;
    private PainelIntroBinderInfra  pnIntro;
    private PainelEscolhaVariabilidade pnVariabilidade;
    private PainelEscolhaFeatures   pnEscolhaFeature;
    private PainelDetalhesGeracao   pnPacotes;
    private Vector                  paineis;

    public AssistenteUtilInfra(Frame parent)
    {
        String titulo = "Infrastructure and Utility Component Creator";
        paineis = new Vector();

        // Painel de introducao
        pnIntro = new PainelIntroBinderInfra();
        paineis.addElement(pnIntro);

        // Painel que escolhe se a variabilidade sera considerada
        pnVariabilidade = new PainelEscolhaVariabilidade();
        paineis.addElement(pnVariabilidade);

        // Painel que lista as features de ambiente operacional
        Vector vFeatures = new Vector();
        // Three item kinds from the feature model are appended to the same vector in the order
        // 710, 712, 711, so vFeatures holds them in that order.
        GerenteArquitetura.getModeloFeatures().pegaListaItens( 710 , vFeatures);
        GerenteArquitetura.getModeloFeatures().pegaListaItens( 712 , vFeatures);
        GerenteArquitetura.getModeloFeatures().pegaListaItens( 711 , vFeatures);
        pnEscolhaFeature = new PainelEscolhaFeatures(vFeatures , "Select Operating Environment Features to Create Infrastructure and Utility Components");
        // Loads the gathered list into the page's edit data, which capturaDadosEdicao later reads
        // back in voltar and finalizar.
        pnEscolhaFeature.copiaDadosEdicao(vFeatures);
        paineis.add(pnEscolhaFeature);

        // Painel onde se preenche o nome dos pacotes e sua descricao
        pnPacotes = new PainelDetalhesGeracao("Infrastructure and Utility Components");
        paineis.add(pnPacotes);

        wizard = new WizardDialog(parent , Icone.getInstancia().getIcone("icones/genericos/gears.gif"), titulo , false, this, paineis);
        wizard.centraliza();
        wizard.setVisible(true);
    }

    public boolean avancar()
    {
        // pega o proximo painel
        if ( wizard.getIndicePainelAtual() == 0 )
        {

        } else if ((wizard.getIndicePainelAtual() == 2))
        {
           // Index 2 is the feature page. Leaving it prepares the details page with option 3, with
           // no check that a feature was chosen; finalizar does that check.
           pnPacotes.setOpcaoPainel(3);
           pnPacotes.iniciaDetalhamento();
           pnPacotes.finalizaDetalhamento();
        }
        // passa para o próximo painel
        return true;
    }

    public boolean voltar()
    {
            // Refaz o vetor
            paineis.removeAllElements();
            // Unlike avancar, which acts only on certain pages, voltar refills the list on every
            // backward step, with the same four pages in the same order.
            paineis.addElement(pnIntro);
            paineis.addElement(pnVariabilidade);
            paineis.addElement(pnEscolhaFeature);
            paineis.addElement(pnPacotes);

            // Going back from the details page, the feature page's current edits are captured and
            // then copied back into the same page.
            if (wizard.getIndicePainelAtual()==3)
            {
                Vector vObjs = new Vector();
                pnEscolhaFeature.capturaDadosEdicao(vObjs);
                pnEscolhaFeature.copiaDadosEdicao(vObjs);
            }
        // voltar para o painel anterior
        return true;
    }

    public boolean finalizar()
    {
        Vector features = new Vector();
        // The captured features decide the outcome. With none, a message is shown and false is
        // returned, refusing to finish.
        pnEscolhaFeature.capturaDadosEdicao(features);
        boolean operacao = pnVariabilidade.getOperacaoSelecionada();
        if (features.size()>0)
        {
		    // Receives the captured features, the variability flag, and the package names and
		    // description; the first argument is null.
		    GerenteArquitetura.getInstancia().geracaoComponentesUtilInfra(null, pnPacotes.getNomePacoteComponentes(), pnPacotes.getNomePacoteInterfaces(), pnPacotes.getDescricao(), features, operacao);
            return true;
        }
        JOptionPane.showMessageDialog(null,"No feature was selected.", "Infrastructure and Utility Component Creator", JOptionPane.INFORMATION_MESSAGE);
        return false;
    }

    public boolean fechar()
    {
        return true;
    }

    public void ajuda()
    {
        JOptionPane.showMessageDialog(null, "Sorry! This feature is under construction.\nHelp will come soon.", "Pattern Wizard Help", JOptionPane.INFORMATION_MESSAGE);
    }

}
