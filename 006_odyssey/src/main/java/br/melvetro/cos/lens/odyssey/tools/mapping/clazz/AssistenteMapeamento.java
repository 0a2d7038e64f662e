/*
 * Drives the class mapping wizard. The constructor builds three pages in this order: introduction,
 * feature mapping and package details. It hands them to a WizardDialog sized 800 by 600, centres
 * the dialog and shows it. The dialog then calls back into this object as the user moves through
 * it. Advancing prepares the next page, and finishing passes the mapping page's tree root, the
 * package name and the package description to the Mapeamento singleton. Going back or closing
 * returns true and does nothing else.
 */
package br.melvetro.cos.lens.odyssey.tools.mapping.clazz;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.windows.IWizardDialog;
import br.melvetro.cos.lens.odyssey.components.windows.WizardDialog;
import br.melvetro.cos.lens.odyssey.tools.mapping.Mapeamento;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.JPanel;

public class AssistenteMapeamento implements IWizardDialog {
    private WizardDialog wizard;
    private PainelIntroducao pnIntro;
    private PainelMapeamento pnMap;
    private PainelPacote pnPacote;
    private Vector<JPanel> paineis;

    public AssistenteMapeamento(Frame fr) {
        String tituloJanela = "Classes Mapping Wizard";
        pnIntro = new PainelIntroducao();
        pnMap = new PainelMapeamento();
        pnPacote = new PainelPacote();

        paineis = new Vector<JPanel>();
        paineis.addElement(pnIntro);
        paineis.addElement(pnMap);
        paineis.addElement(pnPacote);

        wizard = new WizardDialog(fr, Icone.getInstancia().getIcone("icones/genericos/gears.gif"), tituloJanela, false, this, paineis);
        wizard.setSize(800, 600);

        Dimension dim = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the dialog on the screen; for example, a 1920 by 1080 screen puts its top-left
        // corner at (560, 240).
        wizard.setLocation((dim.width - wizard.getWidth()) / 2, (dim.height - wizard.getHeight()) / 2);

        wizard.setVisible(true);
    }

    @Override
    public boolean avancar() {
        // With the intro page (index 0) current, advancing makes the mapping page process the
        // features; with the mapping page (index 1) current, it starts the package details.
        if (wizard.getIndicePainelAtual() == 0)
            pnMap.processaFeatures();
        else if (wizard.getIndicePainelAtual() == 1)
            pnPacote.iniciaDetalhamento();
        return true;
    }

    @Override
    public boolean voltar() {
        return true;
    }

    @Override
    public boolean fechar() {
        return true;
    }

    @Override
    public boolean finalizar() {
        Mapeamento.getInstance().mapeamentoFeatureClass(pnMap.getRaiz(), pnPacote.getNomePacote(), pnPacote.getDescricao());
        return true;
    }
}
