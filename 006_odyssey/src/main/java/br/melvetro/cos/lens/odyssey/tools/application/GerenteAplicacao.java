package br.melvetro.cos.lens.odyssey.tools.application;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.windows.IWizardDialog;
import br.melvetro.cos.lens.odyssey.components.windows.WizardDialog;
import br.melvetro.cos.lens.odyssey.model.Aplicacao;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.presentation.generic.PainelGenerico;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Singleton driving the application instantiation wizard; also listens to the chosen-context list
 * so the feature panel follows context selection.
 */
public class GerenteAplicacao
		implements IWizardDialog, ListDataListener {
	//constantes que definem o tipo de instanciacao que será realizada
	public static final int INST_COMPLETA = 0;
	/**
	 * INST_RELATIVA is the only type that adds panels beyond the first two and runs the
	 * instanciador in finalizar.
	 */
	public static final int INST_RELATIVA = 1;
	public static final int INST_CONTEXT = 2;
	public static final int INST_NORMAL = 3;

	//objeto wizard
	private WizardDialog wizard;

	//painéis do assistente
	private Vector paineis;

	//instancia unica
	private static GerenteAplicacao instancia;

	//componentes do assistente
	private PainelIntroAplicacao pnIntro;
	private PainelGenerico pnDados;
	private PainelSelContextos pnContextos;
	private PainelSelAppType pnContextAware;
	private PainelSelFeatures pnFeatures;
	private PainelSelPacotes pnPacotes;
	private PainelSelContextFeatures pnContextFeatures;

	private Aplicacao aplicacao;
	private Dominio dominio;

	/**
	 * Not synchronized, unlike the rule managers; meant to be called from the UI thread.
	 */
	public static GerenteAplicacao getInstancia() {
		if (instancia == null)
			instancia = new GerenteAplicacao();
		return instancia;
	}

	/**
	 * Construtor padrão, evitando a criação de instâncias sem uso do método
	 * GetInstancia
	 */
	private GerenteAplicacao() {
	}

	//-- Método para iniciar o assistente
	public void instanciaAplicacao(Frame quadro, Aplicacao aplicacao,
	                               Dominio dominio) {

		// Kept for avancar and finalizar, which run after the wizard is shown.
		this.aplicacao = aplicacao;
		this.dominio = dominio;
		//cria os painéis iniciais do assistente e os adiciona na ordem correta

		paineis = new Vector();

		//1. Painel introdutório que define o tipo de instanciacao
		pnIntro = new PainelIntroAplicacao();
		paineis.addElement(pnIntro);

		//2. Painel de dados básicos da aplicacao
		pnDados = new PainelGenerico("Basic Info", true);
		pnDados.copiaDadosEdicao(aplicacao);

		paineis.addElement(pnDados);
		//fim da adicao do 2o.painel

		//Instancia o assistente, e os registra como capturador de eventos WIZARD
		wizard = new WizardDialog(quadro,
		                          Icone.getInstancia().getIcone("icones/genericos/gears.gif"),
		                          "Application Instantiation Wizard",
		                          true, this, paineis);
		// The dialog is created modal, so setVisible below blocks until it closes.
		wizard.setSize(700, 400);
		wizard.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				fechar();
				super.windowClosing(e);
			}
		});

		//exibe o assistente
		wizard.setVisible(true);
	}

	public boolean avancar() {
		int indicePainelAtual = wizard.getIndicePainelAtual();
		// Panels are built once and reused; contains checks stop a second pass through panel 0
		// from appending duplicates.
		if (indicePainelAtual == 0) {
			//obtem o tipo da instanciacao
			if (pnIntro.getTipoInstanciacao() == INST_RELATIVA) {
				// Elementos necessários para a instanciacao relativa
				if (pnContextos == null)
					pnContextos = new PainelSelContextos(
							new SerializableListModel(
									dominio.pegaContextos()), this);
				if (!paineis.contains(pnContextos))
					paineis.add(pnContextos);
				if (pnContextAware == null)
					pnContextAware = new PainelSelAppType();
				if (!paineis.contains(pnContextAware))
					paineis.add(pnContextAware);
				// pnContextos must exist before this point because its chosen contexts seed the
				// feature panel.
				if (pnFeatures == null)
					pnFeatures = new PainelSelFeatures(
							pnContextos.getContextosEscolhidos(),
							InstanciadorAplicacao.getInstancia());
				if (!paineis.contains(pnFeatures))
					paineis.add(pnFeatures);
				if (pnPacotes == null)
					pnPacotes = new PainelSelPacotes();
				if (!paineis.contains(pnPacotes))
					paineis.add(pnPacotes);
			}
			else {
				// mantém apenas os dois painéis iniciais
				while (paineis.size() > 2)
					paineis.removeElementAt(paineis.size() -
							                        1);
			}
		}
		// Index 3 is the application-type panel in the relative flow (intro, data, contexts, type,
		// features, packages).
		if (indicePainelAtual == 3) {
			pnFeatures.setContexts(pnContextos.getContextosEscolhidos());
			if (pnContextAware.getAppType() == 2) {
				//painel de seleção de features de contexto
				if (pnContextFeatures == null)
					pnContextFeatures = new PainelSelContextFeatures(
							InstanciadorAplicacao.getInstancia());
				if (!paineis.contains(pnContextFeatures)) {
					// Inserted just before the last panel so the packages panel stays last; with
					// it present, packages moves from index 4 to 5.
					paineis.add(paineis.size() -
					            1, pnContextFeatures);
				}
				//exibe ligações dependendo das definições realizadas na
				// modelagem
				pnContextFeatures.setContextFeatures();
			}
			// Type 3 drops the context-feature panel if an earlier pass added it.
			if (pnContextAware.getAppType() == 3
				&&
				paineis.contains(pnContextFeatures))
				paineis.remove(pnContextFeatures);
			InstanciadorAplicacao.getInstancia().setAppType(pnContextAware.
					getAppType());
			pnFeatures.revalidate();
			pnFeatures.repaint();
		}
		else if (indicePainelAtual == 4 &&
		         pnContextAware.getAppType() == 3) {
			// The packages panel sits at index 5 for type 3 and at 6 for type 2, so leaving index
			// 4 or 5 respectively means leaving the features panel.
			pnPacotes.setFeaturesSelecionadas(pnFeatures.
			                                  getSelectedFeatures());
		}
		else if (indicePainelAtual == 5 &&
		         pnContextAware.getAppType() == 2) {
			pnPacotes.setFeaturesSelecionadas(pnFeatures.
			                                  getSelectedFeatures());
		}
		//avanca para o proximo painel
		return true;
	}

	public boolean finalizar() {
		pnDados.capturaDadosEdicao(aplicacao);
		//realiza a instanciacao da aplicacao
		if (pnIntro.getTipoInstanciacao() == INST_RELATIVA) {
			//utiliza os serviços da classe instanciadora
			InstanciadorAplicacao instanciador =
					InstanciadorAplicacao.getInstancia();

			// Context features are appended to the selected-features model itself, so the features
			// panel's selection grows too.
			SerializableListModel features =
					pnFeatures.getSelectedFeatures();
			//verifica se foi especificada alguma feature de contexto
			if (pnContextAware.getAppType() ==
			    2) {
				//primeiro, adiciona as features de contexto encontradas
				for (int i = 0;
				     i < pnContextFeatures.getSelectedFeatures().size();
				     i++) {
					features.
							addElement(pnContextFeatures
							           .
									           getSelectedFeatures().elementAt(i));
				}
				//Passando também as ligações de contexto
				instanciador.instanciaAplicacao(aplicacao, features,
				                                pnPacotes.
				                                getPacotesEscolhidos(),
				                                pnContextFeatures.
				                                getSelectedLigs());

				return true;
			}
			//instancia a aplicacao utilizando o mecanismo do instanciador
			instanciador.instanciaAplicacao(aplicacao, features,
			                                pnPacotes.getPacotesEscolhidos());
			return true;
		}
		return true;
	}

	public boolean voltar() {
		return true;

	}

	public void ajuda() {
		JOptionPane.showMessageDialog(null, "Sorry! This feature is under construction.\nHelp will come soon.", "Pattern Wizard Help", JOptionPane.INFORMATION_MESSAGE);
	}

	//implementacao metodo da interface IWizardDialog
	public boolean fechar() {
		// Clears chosen contexts and drops panels so the next run starts fresh; pnContextAware,
		// pnPacotes and pnContextFeatures are kept and reused.
		if (pnContextos != null) pnContextos.clear();
		pnContextos = null;
		pnFeatures = null;
		paineis.removeAllElements();
		return true;
	}

	//implementacao dos métodos da interface ListDataListener
	public void intervalRemoved(ListDataEvent e) {
		// Both add and remove events rebuild the feature panel from the current context choice;
		// pnFeatures must already exist when the list changes.
		pnFeatures.setContexts(pnContextos.getContextosEscolhidos());
	}

	public void intervalAdded(ListDataEvent e) {
		pnFeatures.setContexts(pnContextos.getContextosEscolhidos());
	}

	public void contentsChanged(ListDataEvent e) {
	}


}
