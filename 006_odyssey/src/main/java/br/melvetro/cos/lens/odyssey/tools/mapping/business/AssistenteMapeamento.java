/*
 * Builds and shows a three-step wizard for mapping features to business types: an intro panel, a
 * mapping panel and a package panel. The wizard calls back into avancar, voltar, fechar and
 * finalizar. Moving forward from each step prepares the next panel's data. Finishing hands the
 * mapping root plus the package name and description to the Mapeamento singleton.
 */
package br.melvetro.cos.lens.odyssey.tools.mapping.business;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.windows.IWizardDialog;
import br.melvetro.cos.lens.odyssey.components.windows.WizardDialog;
import br.melvetro.cos.lens.odyssey.tools.mapping.Mapeamento;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.JPanel;

public class AssistenteMapeamento implements IWizardDialog
{
    private WizardDialog wizard;
    private PainelIntroducao pnIntro;
    private PainelMapeamento pnMap;
    private PainelPacote pnPacote; 
    /**
     * Order matters: the wizard shows panels in this order, and avancar relies on index 0 being
     * the intro and index 1 being the mapping panel.
     */
    private Vector<JPanel> paineis;
    
    
    public AssistenteMapeamento(Frame parentFrame) 
    {
        String title = "Business Types Mapping Wizard";
        
        pnIntro = new PainelIntroducao();
        pnMap = new PainelMapeamento();
        pnPacote = new PainelPacote();
        
        paineis = new Vector<JPanel>();
        paineis.addElement(pnIntro);
        paineis.addElement(pnMap);
        paineis.addElement(pnPacote);
        
        wizard = new WizardDialog(
                parentFrame, 
                Icone.getInstancia().getIcone("icones/genericos/gears.gif"), 
                title, false, this, paineis);
        
        wizard.setSize(800, 600); 
                
        Toolkit toolKit = Toolkit.getDefaultToolkit();
        Dimension screenSize = toolKit.getScreenSize();                
        // Centres the dialog on screen. On a 1920x1080 screen, the 800x600 dialog lands at (560,
        // 240).
        wizard.setLocation((screenSize.width - wizard.getWidth()) / 2, (screenSize.height - wizard.getHeight()) / 2);
        
        wizard.setVisible(true);
    }

    public boolean avancar() 
    {
        // Index 0 is the panel being left. Leaving the intro makes the mapping panel process
        // features, and leaving the mapping panel starts the package details. Leaving the last
        // panel triggers nothing, and the wizard is always allowed to advance.
        if(wizard.getIndicePainelAtual() == 0) 
            pnMap.processaFeatures();
        else
            if(wizard.getIndicePainelAtual() == 1)
                pnPacote.iniciaDetalhamento();
    		        
        return true;
    }

    public boolean voltar() 
    {        
        return true;
    }

    public boolean fechar() 
    {	
        return true;
    }

    public boolean finalizar() 
    {
        // Reads the root from the mapping panel and the name and description from the package
        // panel as they stand when the user finishes.
        Mapeamento.getInstance().mapeamentoFeatureBusinessType(
    		pnMap.getRaiz(), pnPacote.getNomePacote(), pnPacote.getDescricao());
        
        return true;
    }
}
