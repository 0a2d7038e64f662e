package br.melvetro.cos.lens.odyssey.tools.architecture.grouping;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.windows.IWizardDialog;
import br.melvetro.cos.lens.odyssey.components.windows.WizardDialog;
import br.melvetro.cos.lens.odyssey.tools.architecture.GerenteArquitetura;
import br.melvetro.cos.lens.odyssey.tools.architecture.PainelDetalhesGeracao;
import br.melvetro.cos.lens.odyssey.tools.architecture.PainelEscolhaVariabilidade;
import br.melvetro.cos.lens.odyssey.tools.architecture.grouping.agent.AgenteAgrupamento;

import java.awt.Frame;
import java.util.Vector;

import javax.swing.JOptionPane;

// select candidates for grouping and generate type managers
public class AssistenteAgrupamento implements IWizardDialog {
	private WizardDialog wizard;
	private PainelIntroGeracao pnIntro;
	private PainelEscolhaVariabilidade pnVariabilidade;
	private PainelIconesAgrupamento pnIcones;
	private PainelConfirmaGeracao pnConfirma;
	private PainelOpcoesGeracao pnOpcoes;
	private PainelDetalhesGeracao pnPacotes;
	private PainelManipulacaoGrupos pnGrupos;
	private Vector paineis;
	public static boolean varia = false;

	public AssistenteAgrupamento(Frame pai) {
		String titulo = "Type Managers Generation Wizard";
		paineis = new Vector();

		// monta grupos e seleciona candidatos
		AgenteAgrupamento agrupador = new AgenteAgrupamento();
		// Grouping runs and candidates are chosen before any panel is built, because the group
		// panel reads the result in its constructor.
		agrupador.montaGrupos();
		agrupador.selecionaCandidatos();

		// The order of additions is the wizard step index: 0 intro, 1 variability, 2 icons, 3
		// groups, 4 options, 5 confirmation, 6 details. avancar and voltar test indices 3, 5 and
		// 1, so reordering must keep them in step.
		pnIntro = new PainelIntroGeracao();
		paineis.addElement(pnIntro);

		pnVariabilidade = new PainelEscolhaVariabilidade();
		paineis.addElement(pnVariabilidade);

		pnIcones = new PainelIconesAgrupamento();
		paineis.addElement(pnIcones);

		pnGrupos = new PainelManipulacaoGrupos(agrupador.getGrupos());
		paineis.addElement(pnGrupos);

		pnOpcoes = new PainelOpcoesGeracao();
		paineis.add(pnOpcoes);

		pnConfirma = new PainelConfirmaGeracao();
		paineis.addElement(pnConfirma);

		pnPacotes = new PainelDetalhesGeracao("Type-based Architectural Style");
		paineis.add(pnPacotes);

		// The wizard keeps the same paineis vector, so voltar can rebuild its contents in place.
		wizard = new WizardDialog(pai, Icone.getInstancia().getIcone("icones/genericos/gears.gif"), titulo, false, this, paineis);

		wizard.setVisible(true);
	}

	// monitors each step of the wizard
	public boolean avancar() {
		// "Next" once it is in the group manipulation panel
		if (wizard.getIndicePainelAtual() == 3) {
			// send groups to confirmation panel
			pnConfirma.setGrupos(pnGrupos.getGrupos());
		} else {
			// "Next" once it is in the confirmation panel
			if (wizard.getIndicePainelAtual() == 5) {
				// The details list is rebuilt from scratch each time step 5 is left, so going back
				// and forth shows only the latest options.
				pnPacotes.iniciaDetalhamento();
				// presents Technical Key Data Type,
				pnPacotes.addDetalhe("-- Technical Key Data Type: " + pnOpcoes.getTipoDadoChaveTecnica());
				// if the user wishes to create removal listeners
				String aux1, aux2;
				aux1 = "-- Removal Listeners Created:";
				aux2 = "-- Removal Listeners Connected:";

				// The connect option can only be YES when create is YES, since the options panel
				// clears and disables it otherwise.
				if (pnOpcoes.getOpcaoCriarListenersRemocao())
					aux1 = aux1 + " YES";
				else
					aux1 = aux1 + " NO";

				if (pnOpcoes.getOpcaoConectarListenersRemocao())
					aux2 = aux2 + " YES";
				else
					aux2 = aux2 + " NO";

				pnPacotes.addDetalhe(aux1);
				pnPacotes.addDetalhe(aux2);
				pnPacotes.finalizaDetalhamento();
			}
		}
		// Advancing is never vetoed; the return value only carries side effects of entering a
		// step.
		return true;
	}

	// monitors each step of the wizard
	public boolean voltar() {
		// On going back to step 1 the vector is refilled with the same panel objects in the
		// original order, so user choices in each panel survive.
		if (wizard.getIndicePainelAtual() == 1) {
			paineis.removeAllElements();
			paineis.addElement(pnIntro);
			paineis.addElement(pnVariabilidade);
			paineis.addElement(pnIcones);
			paineis.addElement(pnGrupos);
			paineis.addElement(pnOpcoes);
			paineis.addElement(pnConfirma);
			paineis.addElement(pnPacotes);
		}
		return true;
	}

	// once we finish, generates the type managers
	public boolean finalizar() {
		// The variability choice is read only at finish, so changes made after any earlier step
		// still count.
		boolean operacaoSelecionada = pnVariabilidade.getOperacaoSelecionada();
		// calls generation method with all necessary parameters
		return GerenteArquitetura.getInstancia().geracaoGerentesTipos(
				null, pnGrupos.getGrupos(), pnOpcoes.getOpcaoCriarListenersRemocao(), pnOpcoes.getOpcaoConectarListenersRemocao(), pnOpcoes.getTipoDadoChaveTecnica(),
				pnPacotes.getNomePacoteComponentes(), pnPacotes.getNomePacoteInterfaces(), pnPacotes.getDescricao(), operacaoSelecionada);
	}

	// monitors each step of the wizard
	public boolean fechar() {
		return true;
	}

	// shows help for this wizard
	public void ajuda() {
		JOptionPane.showMessageDialog(null, "Sorry! This feature is under construction.\nHelp will come soon.", "Pattern Wizard Help", JOptionPane.INFORMATION_MESSAGE);
	}

	public static boolean getVaria() {
		return varia;
	}

	public static void setVaria(boolean v) {
		AssistenteAgrupamento.varia = v;
	}

}
