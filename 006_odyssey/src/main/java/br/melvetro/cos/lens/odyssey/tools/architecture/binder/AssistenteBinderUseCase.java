/*
 * Runs a four-page wizard that creates process components from use cases. Its pages are an intro,
 * a choice about considering variability, a use-case list, and a page for package names and a
 * description. Leaving the use-case page requires a selection and prepares the details page.
 * finalizar then reads the variability check box and hands the names, description, use cases and
 * this wizard to GerenteArquitetura for generation. mostraMsg and centralizaJanela provide a
 * modal, centered results dialog.
 */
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

/**
 * Classe que cria e controla o assistente de criacao de componentes de processo a partir de casos de uso.
 * <p>
 */
public class AssistenteBinderUseCase implements IWizardDialog
{
    private WizardDialog            wizard;
    private PainelIntroBinder       pnIntro;
    private PainelEscolhaVariabilidade pnVariabilidade;
    private PainelEscolhaAllCasosUso pnEscolhaAllCasosUso;
    private PainelDetalhesGeracao   pnPacotes;
    /**
     * Pages in display order; indexes 0 to 3 in avancar and voltar refer to this order.
     */
    private Vector                  paineis;
    public AssistenteBinderUseCase(Frame parent)
    {
        String titulo = "Process Component Binder";
        paineis = new Vector();

        // Painel de introducao
        pnIntro = new PainelIntroBinder();
        paineis.addElement(pnIntro);

        // Painel que escolhe se a variabilidade sera considerada
        pnVariabilidade = new PainelEscolhaVariabilidade();
        paineis.addElement(pnVariabilidade);

        pnEscolhaAllCasosUso = new PainelEscolhaAllCasosUso();
        paineis.addElement(pnEscolhaAllCasosUso);

        // Painel onde se preenche o nome dos pacotes e sua descricao
        pnPacotes = new PainelDetalhesGeracao("Process Components");
        // add and addElement both append to the end of a Vector, so the details page sits at index
        // 3.
        paineis.add(pnPacotes);

        wizard = new WizardDialog(parent , Icone.getInstancia().getIcone("icones/genericos/gears.gif"), titulo , false, this, paineis);
        wizard.centraliza();
        wizard.setVisible(true);
    }

    public boolean avancar()
    {
        // pega o proximo painel
        if ((wizard.getIndicePainelAtual() == 2) && (!pnEscolhaAllCasosUso.existeCasoUsoSelecionado()))
        {
           // Index 2 is the use-case page. With nothing selected the move is refused and the
           // details page is not prepared.
           JOptionPane.showMessageDialog(wizard,"Please, select at least one use case.");
           return false;
        }else if ( wizard.getIndicePainelAtual() == 2 )
        {
           // Option 4 is set before iniciaDetalhamento and finalizaDetalhamento run, so the
           // details page is prepared in that mode each time the user leaves the use-case page.
           pnPacotes.setOpcaoPainel(4);
           pnPacotes.iniciaDetalhamento();
           pnPacotes.finalizaDetalhamento();
        }
        // passa para o próximo painel
        return true;
    }

    public boolean voltar()
    {
        // Going back from the use-case page refills paineis with the same four pages in the same
        // order.
        if (wizard.getIndicePainelAtual()==2)
        {
            // Refaz o vetor
            paineis.removeAllElements();
            paineis.addElement(pnIntro);
            paineis.addElement(pnVariabilidade);
            paineis.addElement(pnEscolhaAllCasosUso);
            paineis.addElement(pnPacotes);
        }
        // voltar para o painel anterior
        return true;
    }

    public boolean finalizar()
    {
        // True unless the user unchecked the box on page 1.
        boolean operacao = pnVariabilidade.getOperacaoSelecionada();
		// Passes this wizard along with the values from pages 1 to 3 and the variability flag; the
		// first argument is given as null.
		GerenteArquitetura.getInstancia().geracaoComponentesProcessoUseCase(null, pnPacotes.getNomePacoteComponentes(), pnPacotes.getNomePacoteInterfaces(), pnPacotes.getDescricao(), pnEscolhaAllCasosUso.getCasosUsoSelecionados(), this, operacao);
        return true;
    }

    private void centralizaJanela(Dialog janela)
    {
      // Validates first, so the size read next reflects the laid-out dialog.
      janela.validate();
      Dimension tamanhoTela = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension tamanhoFrame = janela.getSize();
      // A size larger than the screen is clamped only for the position math, so the top-left
      // corner never goes off-screen; the dialog itself is not resized.
      if (tamanhoFrame.height > tamanhoTela.height) tamanhoFrame.height = tamanhoTela.height;
      if (tamanhoFrame.width  > tamanhoTela.width ) tamanhoFrame.width  = tamanhoTela.width;
      // Example: a 640 by 480 dialog on a 1024 by 768 screen is placed at (192, 144).
      janela.setLocation( (tamanhoTela.width - tamanhoFrame.width) / 2, (tamanhoTela.height - tamanhoFrame.height) / 2);
    }

    public void mostraMsg(String msg)
    {
        // Assumes the wizard's parent is a Frame, as passed to the constructor; the results dialog
        // is modal over it.
        Frame topFrame = (Frame)wizard.getParent();
        // Declared final so the OK button's anonymous listener can dispose it.
        final Dialog dlgSaida = new Dialog(topFrame , "Results" ,true);
        dlgSaida.setLayout(new BorderLayout());

        JTextArea txtSaida = new JTextArea(msg);
        txtSaida.setEditable(false);
        txtSaida.setWrapStyleWord(true);
        // The colors are taken from the dialog, so the read-only text blends into the window.
        txtSaida.setForeground(dlgSaida.getForeground());
        txtSaida.setBackground(dlgSaida.getBackground());

        JPanel painel = new JPanel(new FlowLayout(FlowLayout.CENTER));

        JButton button = new JButton("OK");
        button.addActionListener(new ActionListener()
                             {
                                 public void actionPerformed(ActionEvent ae)
                                 {dlgSaida.dispose();}
                             });
        painel.add(button);

        txtSaida.setBorder( BorderFactory.createEmptyBorder() );

        dlgSaida.add( new JScrollPane(txtSaida) , BorderLayout.CENTER );
        dlgSaida.add(painel , BorderLayout.SOUTH);

        dlgSaida.setSize( 640 , 480 );
        centralizaJanela( dlgSaida );
        // The dialog is modal, so this call blocks until the OK button disposes it.
        dlgSaida.setVisible(true);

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
