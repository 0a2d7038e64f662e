/*
 * Shows a two-page wizard. The first page reports the selected items, modules and module files,
 * and the second runs a progress panel over the selected items and modules. Advancing starts the
 * progress panel and locks navigation. A timer then polls the panel once a second until it reports
 * finished, and at that point Next is re-enabled and Close is disabled. Closing the wizard stops
 * the progress panel.
 */
package br.melvetro.cos.lens.odyssey.tools.integration;

import br.melvetro.cos.lens.odyssey.components.windows.IWizardDialog;
import br.melvetro.cos.lens.odyssey.components.windows.WizardDialog;

public class WizardIntegration implements IWizardDialog
{
	private ProgressPanel progressPanel;
	private WizardDialog wizardDialog;
	
	// áreas privadas
	private java.util.List panels;
	
	// statics
	private static WizardIntegration instance;

	// construtores
	public WizardIntegration(java.util.Collection selectedItems, java.util.Collection modules, java.util.Collection mFiles)
	{
		this.panels = new java.util.ArrayList();
		this.panels.clear();
		// Panels are listed in display order: the report page comes first and the progress page
		// second.
		this.panels.add(new ReportPanel(selectedItems, modules, mFiles));
		this.progressPanel = new ProgressPanel(selectedItems, modules);
		this.panels.add(this.progressPanel);
		// This object is passed as the IWizardDialog callback, so the dialog's navigation buttons
		// reach avancar, voltar, fechar and finalizar.
		this.wizardDialog = new WizardDialog(br.melvetro.cos.lens.odyssey.model.Ambiente.getInstancia().getAmbienteModelagem().getWinModelagem(), br.melvetro.cos.lens.odyssey.components.generic.Icone.getInstancia().getIcone("icones/genericos/gears.gif"), "Component Integration Wizard", true, this, this.panels);
		this.wizardDialog.setSize(new java.awt.Dimension(640, 480));
		this.wizardDialog.setVisible(true);
	}
	
	// métodos implementados
	public boolean avancar()
	{
		this.progressPanel.start();
		// Next and Back stay disabled while the work runs, and only the timer task turns Next back
		// on.
		this.wizardDialog.setNextEnabled(false);
		this.wizardDialog.setBackEnabled(false);
		// The timer is final so the anonymous task can cancel itself; the first check runs one
		// second after start and then repeats every second.
		final java.util.Timer timer = new java.util.Timer();
		timer.schedule(new java.util.TimerTask()
		{
			public void run()
			{
				if (progressPanel.isFinished())
				{
					timer.cancel();
					wizardDialog.setNextEnabled(true);
					wizardDialog.setCloseEnabled(false);
				}
			}
		}, 1000, 1000);
		return true;
	}

	public boolean voltar() {return false;}

	public boolean fechar()
	{
		this.progressPanel.stop();
		return true;
	}
	
	public boolean finalizar() {return true;}
}
