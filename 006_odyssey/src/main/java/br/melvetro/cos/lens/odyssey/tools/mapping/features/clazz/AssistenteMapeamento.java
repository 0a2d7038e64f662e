/*
 * Builds and shows a three-step wizard for mapping classes to features and answers its step
 * callbacks. The constructor orders the introduction, mapping and package panels, hands them and
 * itself to the dialog, then sizes, centres and shows it. Leaving a step prepares the next panel's
 * data. Finishing sends the mapping tree root, with the package name and description, to the
 * shared Mapeamento instance.
 */
package br.melvetro.cos.lens.odyssey.tools.mapping.features.clazz;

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
 *
 *  Classe principal que implementa o assistente de mapeamento
 *
 */
public class AssistenteMapeamento implements IWizardDialog {

	private WizardDialog  wizard;
	private PainelIntroducao pnIntro;
	private PainelMapeamento pnMap;
	private PainelPacote pnPacote;

	private Vector<JPanel> paineis;

	public AssistenteMapeamento(Frame owner) {

		String str = "Features Mapping Wizard";

		pnIntro = new PainelIntroducao();
		pnMap = new PainelMapeamento();
		pnPacote = new PainelPacote();

		paineis = new Vector<JPanel>();
		paineis.addElement(pnIntro);
		paineis.addElement(pnMap);
		paineis.addElement(pnPacote);

		wizard = new WizardDialog(owner,
							Icone.getInstancia().getIcone("icones/genericos/gears.gif"),
							str,
							false,
							this,paineis);

		wizard.setSize(800, 600); // Tamanho da Janela
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		// Centring example: on a 1920x1080 screen the window origin is (560, 240).
		wizard.setLocation((dim.width-wizard.getWidth())/2, (dim.height-wizard.getHeight())/2);

		wizard.setVisible(true);

	}

	public boolean avancar() {

		// The indices follow the panel order set in the constructor: leaving 0 prepares the
		// mapping step, and leaving 1 prepares the package step.
		if (wizard.getIndicePainelAtual() == 0) {
			// Mapping
			pnMap.processaClasses();
		} else if (wizard.getIndicePainelAtual() == 1) {
			// Feature
			pnPacote.iniciaDetalhamento();
		}


		return true;
	}

	public boolean voltar() {
		return true;
	}

	public boolean fechar() {
		return true;
	}

	public boolean finalizar() {

		Mapeamento.getInstance().mapeamentoClassFeature(pnMap.getRaiz(),
										pnPacote.getNomePacote(),pnPacote.getDescricao());



		return true;

	}

}
