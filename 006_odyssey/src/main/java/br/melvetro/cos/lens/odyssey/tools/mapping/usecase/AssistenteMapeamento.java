package br.melvetro.cos.lens.odyssey.tools.mapping.usecase;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.windows.IWizardDialog;
import br.melvetro.cos.lens.odyssey.components.windows.WizardDialog;
import br.melvetro.cos.lens.odyssey.tools.mapping.Mapeamento;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Wizard with three pages in fixed order: introduction (index 0), mapping tree (index 1), package
 * details (index 2). The dialog is shown from the constructor.
 */
public class AssistenteMapeamento implements IWizardDialog {

    private WizardDialog wizard;

    private PainelIntroducao pnIntro;

    private PainelMapeamento pnMap;

    private PainelPacote pnPacote;

    private Vector<JPanel> paineis;

    /**
     * Create a new Mapping Wizard
     *
     * @param pai
     *            The parent window
     */
    public AssistenteMapeamento(Frame pai) {

        String titulo = "Use Cases Mapping Wizard";

        pnIntro = new PainelIntroducao();
        pnMap = new PainelMapeamento();
        pnPacote = new PainelPacote();

        paineis = new Vector<>();

        // The order added here sets the page indexes that avancar checks, so reordering these
        // calls changes which processing runs on each step.
        paineis.addElement(pnIntro);
        paineis.addElement(pnMap);
        paineis.addElement(pnPacote);

        wizard = new WizardDialog(pai, Icone.getInstancia().getIcone("icones/genericos/gears.gif"), titulo, false, this, paineis);

        wizard.setSize(800, 600);

        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the 800x600 dialog, e.g. on a 1920x1080 screen it lands at (560, 240).
        wizard.setLocation((dim.width - wizard.getWidth()) / 2, (dim.height - wizard.getHeight()) / 2);

        wizard.setVisible(true);

    }

    /**
     * se for mudar de pagina e necessario realizar algum tipo de processamento, este processamento devera ser feito aqui
     */
    @Override
    public boolean avancar() {

        // The index is read before the page changes, so 0 means leaving the introduction and 1
        // means leaving the mapping page.
        if (wizard.getIndicePainelAtual() == 0) {
            pnMap.processaFeatures();
        } else if (wizard.getIndicePainelAtual() == 1) {
            pnPacote.iniciaDetalhamento();
        }

        // Always allows the move; returning false here would keep the wizard on the current page.
        return true;
    }

    /**
     * este metodo executa a tarefa de voltar para a pagina anterior
     */
    @Override
    public boolean voltar() {
        return true;
    }

    /**
     * se, por algum motivo, o assistente puder deixar de ser fechado uma legenda error dever ser lancada.
     *
     */
    @Override
    public boolean fechar() {
        return true;
    }

    /**
     * este metodo e executado para que seja feita a chamada a classe responsavel por ralaizar o mapeament
     */
    @Override
    public boolean finalizar() {

        // executa o mapeamento das features em casos de uso
        Mapeamento.getInstance().mapeamentoFeatureUseCase(pnMap.getRaiz(), pnPacote.getNomePacote(), pnPacote.getDescricao());

        // Uses the tree root from the mapping page and the name and description from the package
        // page, so both pages must hold their final values by now.
        return true;
    }

}
