/*
 * Runs a five-page wizard that binds a process component to use cases and interfaces and then
 * builds interaction diagrams for it. The pages come in this order: intro, component, use cases,
 * interfaces and generation results. Before each move, avancar checks the current page by its
 * index. The chosen component is handed to the use-case page, and leaving the interface page runs
 * the generation whose results finalizar turns into diagrams.
 */
package br.melvetro.cos.lens.odyssey.tools.architecture.binder;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.windows.IWizardDialog;
import br.melvetro.cos.lens.odyssey.components.windows.WizardDialog;
import br.melvetro.cos.lens.odyssey.tools.architecture.GeradorDiagrama;

import java.awt.Frame;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Classe que cria e controla o assistente de criacao e evolucao de componentes de processo no ambiente Odyssey.
 * <p>
 */
public class AssistenteBinder implements IWizardDialog
{
    private WizardDialog wizard;
    private PainelIntroBinder        pnIntro;
    private PainelEscolhaComponente  pnEscolhaComponente;
    private PainelEscolhaCasosUso    pnEscolhaCasosUso;
    private PainelEscolhaInterface   pnEscolhaInterface;
    private PainelGeradorInteracao   pnGerador;
    /**
     * Ordered page list given to the WizardDialog; the wizard's current page index refers to
     * positions in this order.
     */
    private Vector                   paineis;
    public AssistenteBinder(Frame parent)
    {
        String titulo = "Process Component Binder";
        paineis = new Vector();
        // Painel de introducao
        pnIntro           = new PainelIntroBinder();
        paineis.addElement(pnIntro);
        // Painel que seleciona o componente de processo
        pnEscolhaComponente = new PainelEscolhaComponente();
        paineis.addElement(pnEscolhaComponente);

        // Painel que seleciona os casos de uso
        pnEscolhaCasosUso = new PainelEscolhaCasosUso();
        paineis.addElement(pnEscolhaCasosUso);

        // Painel que seleciona as interfaces
        pnEscolhaInterface = new PainelEscolhaInterface();
        paineis.addElement(pnEscolhaInterface);

        // Painel que gera as interacoes
        pnGerador = new PainelGeradorInteracao();
        paineis.addElement(pnGerador);

        wizard = new WizardDialog(parent , Icone.getInstancia().getIcone("icones/genericos/gears.gif"), titulo , false, this, paineis);
        wizard.setVisible(true);
    }

    public boolean avancar()
    {
        // pega o proximo painel
        if ((wizard.getIndicePainelAtual() == 1) && (pnEscolhaComponente.getComponenteSelecionado() == null))
        {
            // Index 1 is the component page. This check runs before the hand-off below, so the
            // use-case page never receives a null component.
            JOptionPane.showMessageDialog(wizard, "Please, select a process component.");
            // Returning false after the message refuses the move.
            return false;
        }
        if ( wizard.getIndicePainelAtual() == 1 )
        {
            // Sets up the use-case page with the current choice each time the user leaves page 1,
            // including after going back and picking another component.
            pnEscolhaCasosUso.setComponente(pnEscolhaComponente.getComponenteSelecionado());
        } else if ((wizard.getIndicePainelAtual() == 2) && (!pnEscolhaCasosUso.existeCasoUsoSelecionado()))
        {
           // Index 2 is the use-case page, which needs at least one selected use case before the
           // user can go on.
           JOptionPane.showMessageDialog(wizard,"Please, select at least one use case.");
           return false;
        } else if ( wizard.getIndicePainelAtual() == 3 )
        {
           if ( pnEscolhaInterface.getQuantidadeInterfacesSelecionadas() == 0)
           {
               JOptionPane.showMessageDialog(wizard,"Please, select at least one interface.");
               return false;
           } else
           {
               // Leaving page 3 with at least one interface runs the generation over the selected
               // use cases and interfaces and stores the results in the last page before it is
               // shown. Going back and forward again reruns it with the current selections.
               Vector resultados = pnGerador.iniciaProcessamentoCasosUso(pnEscolhaCasosUso.getCasosUsoSelecionados(), pnEscolhaInterface.getInterfacesSelecionadas());
               pnGerador.setResultados(resultados);
           }
        }
        // passa para o próximo painel
        return true;
    }

    public boolean voltar()
    {
        // Going back from page 1 refills paineis with the same five pages in the same order.
        if (wizard.getIndicePainelAtual()==1)
        {
            // Refaz o vetor
            paineis.removeAllElements();
            paineis.addElement(pnIntro);
            paineis.addElement(pnEscolhaComponente);
            paineis.addElement(pnEscolhaCasosUso);
            paineis.addElement(pnEscolhaInterface);
            paineis.addElement(pnGerador);
        }
        // voltar para o painel anterior
        return true;
    }

    public boolean finalizar()
    {
        // Uses the component chosen on page 1 and the results kept by the generation page; the
        // string returned by criaDiagramasInteracao is shown to the user as it is.
        String result = GeradorDiagrama.criaDiagramasInteracao(pnEscolhaComponente.getComponenteSelecionado(), pnGerador.getResultadosGeracao());
        JOptionPane.showMessageDialog(wizard,result);
        return true;
    }

    public boolean fechar()
    {
        // Closing is always allowed.
        return true;
    }

    public void ajuda()
    {
        JOptionPane.showMessageDialog(null, "Sorry! This feature is under construction.\nHelp will come soon.", "Pattern Wizard Help", JOptionPane.INFORMATION_MESSAGE);
    }
}
