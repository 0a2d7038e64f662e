/*
 * Builds a three-page wizard made of an introduction page, a feature mapping page and a package
 * page, and shows it centred on the screen. Leaving a page triggers the preparation for the next
 * one: moving on from page 0 processes the features, and moving on from page 1 starts the package
 * details. Finishing passes the mapping root, the package name and the description to the
 * Mapeamento singleton.
 */
package br.melvetro.cos.lens.odyssey.tools.mapping.business;

import br.melvetro.cos.lens.odyssey.components.windows.IWizardDialog;
import br.melvetro.cos.lens.odyssey.components.windows.WizardDialog;
import br.melvetro.cos.lens.odyssey.tools.mapping.Mapeamento;

public class AssistenteMapeamento implements IWizardDialog
{
	// áreas privadas
	private WizardDialog wizard;
	private PainelIntroducao pnIntro;
	private PainelMapeamento pnMap;
	private PainelPacote pnPacote;
	/**
	 * The order of this vector fixes the panel indices 0, 1 and 2 that avancar tests.
	 */
	private java.util.Vector<javax.swing.JPanel> paineis;
	
	public AssistenteMapeamento(java.awt.Frame parent)
	{
		String title = "Business Types Mapping Wizard";
		
		// cria os painéis
		this.pnIntro = new PainelIntroducao();
		this.pnMap = new PainelMapeamento();
		this.pnPacote = new PainelPacote();
		
		// cria o vector de painéis
		this.paineis = new java.util.Vector<javax.swing.JPanel>();
		this.paineis.addElement(this.pnIntro);
		this.paineis.addElement(this.pnMap);
		this.paineis.addElement(this.pnPacote);
		
		// cria o diálogo
		this.wizard = new WizardDialog(parent, br.melvetro.cos.lens.odyssey.components.generic.Icone.getInstancia().getIcone("icones/genericos/gears.gif"), title, false, this, this.paineis);
		this.wizard.setSize(800, 600);
		java.awt.Dimension d = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		// For example, on a 1920x1080 screen the 800x600 dialog is placed at x=(1920-800)/2=560
		// and y=(1080-600)/2=240.
		this.wizard.setLocation((d.width - this.wizard.getWidth()) / 2, (d.height - this.wizard.getHeight()) / 2);
		this.wizard.setVisible(true);
	}
	
	public boolean avancar()
	{
		// At index 2 neither branch runs, and the method still returns true.
		if (this.wizard.getIndicePainelAtual() == 0)
			this.pnMap.processaFeatures();
		else if (this.wizard.getIndicePainelAtual() == 1)
			this.pnPacote.iniciaDetalhamento();
		return true;
	}
	
	public boolean voltar() {return true;}
	
	public boolean fechar() {return true;}
	
	public boolean finalizar()
	{
		// Reads the state filled in on the mapping page and the package page.
		Mapeamento.getInstance().mapeamentoFeatureBusinessType(this.pnMap.getRaiz(), this.pnPacote.getNomePacote(), this.pnPacote.getDescricao());
		return true;
	}
}
