/*
 * Runs the use case mapping wizard. It builds three panels, hands them to a WizardDialog with
 * itself as the callback, and shows the dialog at once. Each forward move starts the preparation
 * of the next panel, chosen by the current panel index. Finishing passes the mapping panel's root
 * and the package panel's name and description to the Mapeamento singleton.
 */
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

public class AssistenteMapeamento implements IWizardDialog {

		private WizardDialog wizard;
		private PainelIntroducao pnIntro;
		private PainelMapeamento pnMap;
		private PainelPacote pnPacote; 

		private Vector<JPanel> paineis;

		public AssistenteMapeamento(Frame pai) {

			String titulo = "Use Cases Mapping Wizard";

			this.pnIntro = new PainelIntroducao();
			this.pnMap = new PainelMapeamento();
			this.pnPacote = new PainelPacote();

			// The insertion order fixes the panel indices that avancar tests: 0 is the
			// introduction, 1 the mapping panel and 2 the package panel. Reordering these calls
			// means changing avancar too.
			this.paineis = new Vector<JPanel>();
			this.paineis.addElement(this.pnIntro);
			this.paineis.addElement(this.pnMap);
			this.paineis.addElement(this.pnPacote);

			this.wizard = new WizardDialog(pai,
					Icone.getInstancia().getIcone("icones/genericos/gears.gif"),
					titulo, false, this, this.paineis);
			this.wizard.setSize(800, 600);

			// Worked example: on a 1920x1080 screen the 800x600 dialog is placed at (560, 240).
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

			// centraliza o wizard na tela
			this.wizard.setLocation(((int) screenSize.getWidth() - this.wizard
					.getWidth()) / 2, ((int) screenSize.getHeight() - this.wizard
					.getHeight()) / 2);

			this.wizard.setVisible(true);

		}

		/**
		 * Avana para a pr—xima tela do wizard
		 * 
		 * @return avanœ para a pr—xima tela
		 */
		public boolean avancar() {
			// Leaving index 0 prepares the mapping panel and leaving index 1 prepares the package
			// panel. Forward moves are never refused.
			if (this.wizard.getIndicePainelAtual() == 0) {
				pnMap.processaFeatures();
			} else if (this.wizard.getIndicePainelAtual() == 1) {
				this.pnPacote.iniciaDetalhamento();
			}
			return true;
		}

		/**
		 * Retorna para a tela anterior do wizard
		 * 
		 * @return retornou para a tela anterior
		 */
		public boolean voltar() {
			return true;
		}

		/**
		 * Fecha o wizard
		 * 
		 * @return fechou
		 */
		public boolean fechar() {
			return true;
		}
		
		public boolean finalizar() {
			Mapeamento.getInstance().mapeamentoFeatureUseCase(pnMap.getRaiz(), 
					pnPacote.getNomePacote(), pnPacote.getDescricao());
			return true;
		}

	}
