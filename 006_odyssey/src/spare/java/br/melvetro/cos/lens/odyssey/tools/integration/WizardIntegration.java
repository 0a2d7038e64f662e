/*
 * Opens a modal two-step wizard for integrating components: a report of modules to install, remove
 * or keep, then a progress panel. Advancing starts the work and locks navigation. A timer then
 * checks the progress panel once per second and re-enables Next when it reports finished. Closing
 * the wizard stops the installers.
 */
package br.melvetro.cos.lens.odyssey.tools.integration;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.windows.IWizardDialog;
import br.melvetro.cos.lens.odyssey.components.windows.WizardDialog;
import br.melvetro.cos.lens.odyssey.model.Ambiente;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WizardIntegration implements IWizardDialog
{
	private ProgressPanel progressPanel;
	
	private WizardDialog wizardDialog;
	
	private static WizardIntegration instance;
	
	private List panels = new ArrayList();
	
	private boolean install;
	
	/**
	 * The install flag is stored but not read by any member shown here.
	 */
	public WizardIntegration(Collection installModules, Collection removeModules, Collection keptModules, boolean install)
	{
		this.install = install;
		
		// WizardDialog receives this list and shows the report first and progress second.
		panels.clear();
		
        panels.add(new ReportPanel(installModules, removeModules, keptModules));
		progressPanel = new ProgressPanel(installModules, removeModules);
		panels.add(progressPanel);
	    
	    wizardDialog = 
	        new WizardDialog(
				Ambiente.getInstancia().getAmbienteModelagem().getWinModelagem(),
				Icone.getInstancia().getIcone("icones/genericos/gears.gif"),
				"Component Integration Wizard",
				true,
				this,
				panels);
		wizardDialog.setSize(new Dimension(640, 480));
		wizardDialog.setVisible(true);
	}

	/**
	 * The wizard has only two panels, so this runs just when leaving the report and starting the
	 * update.
	 */
	public boolean avancar()
	{
		progressPanel.start();
        
		wizardDialog.setNextEnabled(false);
        wizardDialog.setBackEnabled(false);
		
        Timer timer = new Timer();
				
		// The first check runs after 1000 ms and then every 1000 ms on the timer's own thread
		// until isFinished is true.
		timer.schedule(new TimerTask()
				{
					public void run()
					{
						if(progressPanel.isFinished())
						{
				            // Cancelling here stops any further checks, so Next is re-enabled once
				            // and Close is then disabled.
				            timer.cancel();
							wizardDialog.setNextEnabled(true);
							
						    wizardDialog.setCloseEnabled(false);
						}
					}
				}, 1000, 1000);
		
		return true;
	}
	
	/**
	 * Returning false keeps the wizard from going back to the report.
	 */
	public boolean voltar()
	{
		return false;
	}
	
	public boolean fechar()
	{
		progressPanel.stop();
		
		return true;
	}

	public boolean finalizar()
	{
		return true;
	}
}
