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

/**
 * Assistente de Geração de Gerentes de Tipos a partir do Agrupamento dos Tipos de Negócio
 * Dispõe dos seguintes painéis:
 * - Painel Inicial
 * - Escolha de Variabilidade
 * - Painel Ícones Agrupamento: descreve os ícones que serão utilizados na visualização dos grupos
 * - Manipulação dos Grupos
 * - Especifica Opções: PainelOpcoesGeracao, especifica tipoDadoChaveTecnica e os listeners de remoção
 * - Confirma Geração: PainelConfirmaGeracao
 * - Detalhes da Geração: pacotes de componentes e interfaces onde o estilo será gerado.
 *
 */
public class AssistenteAgrupamento implements IWizardDialog
{

	private WizardDialog wizard;
	private PainelIntroGeracao				pnIntro;
	private PainelEscolhaVariabilidade pnVariabilidade;
	private PainelIconesAgrupamento			pnIcones;
	private PainelConfirmaGeracao			pnConfirma;
	private PainelOpcoesGeracao				pnOpcoes;
	private PainelDetalhesGeracao			pnPacotes;
	private PainelManipulacaoGrupos			pnGrupos;
	private Vector							paineis;
	/**
	 * This static flag is shared by every instance. isXor in ConjuntoTiposNegocioArvore reads it,
	 * so it affects all sets at once.
	 */
	public static boolean varia = false;

	/**
	 * Construtor
	 *
	 * @param owner
	 */
	public AssistenteAgrupamento(Frame owner)
	{
		String titulo = "Type Managers Generation Wizard";

		// The order of insertion into this vector is the wizard's step order, and avancar and
		// voltar depend on it by index.
		paineis = new Vector();

		// montar grupos para passar para o painel de manipulação de grupos
		AgenteAgrupamento ag = new AgenteAgrupamento();
		// The groups are built and the candidates selected before the group panel is created,
		// because the panel receives the groups already formed.
		ag.montaGrupos();
		ag.selecionaCandidatos();

		// criar os painéis do wizard e os que serão seguidos
		this.pnIntro = new PainelIntroGeracao();
		this.paineis.addElement(this.pnIntro);

		this.pnVariabilidade = new PainelEscolhaVariabilidade();
		this.paineis.addElement(this.pnVariabilidade);

		this.pnIcones = new PainelIconesAgrupamento();
		this.paineis.addElement(this.pnIcones);

		this.pnGrupos = new PainelManipulacaoGrupos(ag.getGrupos());
		this.paineis.addElement(this.pnGrupos);

		this.pnOpcoes = new PainelOpcoesGeracao();
		this.paineis.add(this.pnOpcoes);

		this.pnConfirma = new PainelConfirmaGeracao();
		this.paineis.addElement(this.pnConfirma);

		this.pnPacotes = new PainelDetalhesGeracao("Type-based Architectural Style");
		this.paineis.add(this.pnPacotes);

		// criar o wizard
		Icone gerenc = Icone.getInstancia();
		String fileName = "icones/genericos/gears.gif";
		this.wizard = new WizardDialog(owner, gerenc.getIcone(fileName), titulo, false, this,
			this.paineis);
		// The dialog is shown from inside the constructor, so every panel must already be in the
		// vector at this point.
		this.wizard.setVisible(true);
	}

	/**
	 * Responsável pela criação dos detalhamentos para a geração (parte do wizard)
	 */
	public boolean avancar()
	{
		// Index 3 is the group manipulation panel, the fourth one added in the constructor. The
		// groups are copied to the confirmation panel when leaving it, so reordering the panels
		// changes which step this runs on.
		if (this.wizard.getIndicePainelAtual() == 3)
		{
			// repassar os grupos ao painel de confirmação
			this.pnConfirma.setGrupos(this.pnGrupos.getGrupos());
		}
		else if (this.wizard.getIndicePainelAtual() == 5)
		{
			// gerar detalhes para geração
			this.pnPacotes.iniciaDetalhamento();
			String op = "";
			String criar = "";
			String conectar = "";

			op = "-- Technical Key Data Type: " + this.pnOpcoes.getTipoDadoChaveTecnica();
			this.pnPacotes.addDetalhe(op);

			criar = "-- Removal Listeners Created:";
			conectar = "-- Removal Listeners Connected:";

			if (this.pnOpcoes.getOpcaoCriarListenersRemocao() == true)
			{
				criar += " YES";
			}
			else
			{
				criar += " NO";
			}

			if (this.pnOpcoes.getOpcaoConectarListenersRemocao() == true)
			{
				conectar += " YES";
			}
			else
			{
				conectar += " NO";
			}

			this.pnPacotes.addDetalhe(criar);
			this.pnPacotes.addDetalhe(conectar);
			this.pnPacotes.finalizaDetalhamento();

		}

		return true;
	}

	/**
	 * Ao voltar para o segundo painel, remonta a lista de painéis do wizard.
	 */
	public boolean voltar()
	{
		// Index 1 is the variability panel. The same seven panels are put back in the
		// constructor's order, so the indices tested in avancar stay valid.
		if (this.wizard.getIndicePainelAtual() == 1)
		{
			// removendo todos os elementos do wizard
			this.paineis.removeAllElements();

			// incluindo os elementos
			this.paineis.addElement(this.pnIntro);
			this.paineis.addElement(this.pnVariabilidade);
			this.paineis.addElement(this.pnIcones);
			this.paineis.addElement(this.pnGrupos);
			this.paineis.addElement(this.pnOpcoes);
			this.paineis.addElement(this.pnConfirma);
			this.paineis.addElement(this.pnPacotes);
		}
		return true;
	}

	/**
	 * Finaliza o processo de geração
	 */
	public boolean finalizar()
	{
		// finalizar o processo
		boolean con = this.pnVariabilidade.getOperacaoSelecionada();
		// The first argument is always null here. The variability choice is read only at finish
		// time, so only the last choice counts.
		return GerenteArquitetura.getInstancia().geracaoGerentesTipos(null,
			this.pnGrupos.getGrupos(), this.pnOpcoes.getOpcaoCriarListenersRemocao(),
			this.pnOpcoes.getOpcaoConectarListenersRemocao(),
			this.pnOpcoes.getTipoDadoChaveTecnica(), this.pnPacotes.getNomePacoteComponentes(),
			this.pnPacotes.getNomePacoteInterfaces(), this.pnPacotes.getDescricao(), con);
	}

	/**
	 * Retorna valor indicando que o wizard pode ser fechado
	 */
	public boolean fechar()
	{
		return true;
	}

	/**
	 * Exibe a mensagem de ajuda
	 */
	public void ajuda()
	{
		String mensagem = "Sorry! This feature is under construction.\nHelp will come soon.";

		JOptionPane.showMessageDialog(null, mensagem, "Pattern Wizard Help",
			JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * @return the varia
	 */
	public static boolean getVaria()
	{
		return varia;
	}

	/**
	 * @param varia
	 *            the varia to set
	 */
	public static void setVaria(boolean varia)
	{
		AssistenteAgrupamento.varia = varia;
	}
}
