package br.melvetro.cos.lens.odyssey.model;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.component.port.NoTipoPorta;
import br.melvetro.cos.lens.odyssey.model.feature.DiagramaFeatures;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.NotationManager;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.ExclusiveCompositionRule;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.InclusiveCompositionRule;
import br.melvetro.cos.lens.odyssey.model.windows.WinModelagem;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;
import br.melvetro.cos.lens.odyssey.presentation.generic.RepresentacaoDiagrama;
import br.melvetro.cos.lens.odyssey.tools.application.CompositionRuleManager;
import br.melvetro.cos.lens.odyssey.tools.architecture.GerenteArquitetura;
import br.melvetro.cos.lens.odyssey.tools.diagram.DiagramaPadrao;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;
import br.melvetro.cos.lens.odyssey.tools.integration.IntegrationFacade;
import br.melvetro.cos.lens.odyssey.tools.mapping.business.AssistenteMapeamento;
import br.melvetro.cos.lens.odyssey.tools.process.BaseConhecimento;
import br.melvetro.cos.lens.odyssey.tools.process.GerenteProcesso;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

public class AmbienteModelagem implements IAmbienteModelagem {

	/**
	 * Janela que é o meio do usuário interagir com o modelo.
	 */
	private WinModelagem janela;

	/**
	 * Atributo que centraliza o elemento do modelo que está sendo exibido ou
	 * manipulado.
	 */
	private ModeloAbstrato itemSelecionado;

	/**
	 * Modelo que provê "todas" as representações.
	 */
	private ConjuntoModelos modelo;

	/**
	 * Controla a arvore de navegacao de componentes do modelo
	 */
	private ControleNavegacao navegacao;

	/**
	 * Constrói um Ambiente de Modelagem.
	 */
	public AmbienteModelagem(ConjuntoModelos pModelo) {
		// Any exception thrown while building the environment is printed and swallowed, so the
		// object can still exist with a window or navigation controller that was never set.
		try {
			this.modelo = pModelo;

			// Configura Menu da Janela
			janela = new WinModelagem(this, pModelo);

			// Inicializa o conjunto de modelos para modo acompanhamento
			BaseConhecimento bcBase = GerenteProcesso.getInstancia().getBaseConhecimento(
					pModelo);
			// Visualization mode is on only when the model set has a knowledge base; the user base
			// is set even when it is null, which clears any earlier one.
			boolean flgAcompanha = bcBase != null;
			GerenteProcesso.getInstancia().setModoVisualizacao(flgAcompanha);
			GerenteProcesso.getInstancia().setBaseUsuario(bcBase);
			// Se houver Base de Conhecimento Carrega a arvore de processos
			if (flgAcompanha) {
				InfraEstrutura modeloInfra = Ambiente.getInstancia()
						.getInfraEstrutura();
				ModeloAbstrato modProcesso = modeloInfra.pegaItem(bcBase
						.getProcessoRaiz());
				janela.addTree(modeloInfra, Icone.getInstancia().getIcone(
						"icones/processo/modelo_processo.gif"), false,
						true,
						modProcesso
				);
			}

			// Must exist before the first selection, because refreshing the actions of a diagram
			// representation reads the navigation actions.
			navegacao = new ControleNavegacao(this);

			// Seta a categoria raiz como item corrente/selecionado
			mudaItemSelecionado(pModelo);
			// Runs after the selection so the path shows the item just selected.
			janela.setPath(itemSelecionado);

			// Valida a janela e faz visível
			centralizaJanela(janela);
			janela.setVisible(true);
		}
		catch (Exception e) {
			System.err.println("Exception raise in AmbienteModelagem: "
					+ e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Retorna o nome do conjunto de modelos corrente.
	 */
	public String getNomeModelo() {
		return modelo.getNome();
	}

	/**
	 * Retorna o item de modelo que está selecionado.
	 */
	public ModeloAbstrato getItemSelecionado() {
		return itemSelecionado;
	}

	/**
	 * Retorna o conjunto de modelos corrente.
	 */
	public ConjuntoModelos getModeloCorrente() {
		return modelo;
	}

	/**
	 * Configura o conjunto de modelos corrente.
	 */
	public void setModeloCorrente(ConjuntoModelos m) {
		modelo = m;
	}

	/**
	 * Retorna a janela de modelagem do ambiente.
	 */
	public JFrame getWinModelagem() {
		return janela;
	}

	/**
	 * Indica que o item selecionado para interação muda.
	 */
	public boolean mudaItemSelecionado(Object obj) {
		// Until the window exists, selection changes are accepted without recording the item.
		if (janela == null) {
			return true;
		}
		// Identity comparison: selecting the same object again only rebuilds the dynamic actions.
		if (itemSelecionado != obj) {
			if (itemSelecionado != null) {
				// If the current representation refuses to capture its edit data, the selection
				// stays on the old item and false is returned.
				if (!deseleciona(itemSelecionado)) {
					return false;
				}
				itemSelecionado = null;
			}
			// The argument must be a ModeloAbstrato or null; null leaves nothing selected.
			itemSelecionado = (ModeloAbstrato) obj;
			seleciona(itemSelecionado);
		}
		else {
			atualizaAcoesDinamicas(FabricaRepresentacoes.getInstancia()
					.getRepresentacao(itemSelecionado.getIdentificador()));
		}
		return true;
	}

	public void setRepresentacaoNavegacao(int identificador, Object objeto,
			String chave) {
		// Atualiza o History de Navegacao
		navegacao.pushBack(chave, objeto, identificador);

		// With identifier 204 the object itself is shown. Any other identifier must map to a
		// RepresentacaoDiagrama, and the object must be a DiagramaPadrao.
		if (identificador == 204) {
			setAreaEdicao(objeto);
		}
		else {
			RepresentacaoDiagrama rep = (RepresentacaoDiagrama) FabricaRepresentacoes
					.getInstancia().getRepresentacao(identificador);
			rep.getDiagramador().setDiagram((DiagramaPadrao) objeto);
			setAreaEdicao(rep);
		}
	}

	/**
	 * Seta para a área de edição o componente representativo - representação do
	 * item selecionado.
	 */
	public void setAreaEdicao(Object objeto) {
		if (objeto instanceof RepresentacaoCategoria) {
			RepresentacaoCategoria rep = (RepresentacaoCategoria) objeto;
			// The panel is requested with no model item. Objects that are neither a representation
			// nor a component are ignored.
			JTabbedPane painel = rep.getPainelEdicao(null); 
			janela.setPainelEdicao(painel);
			atualizaAcoesDinamicas(rep);
		}
		else if (objeto instanceof JComponent) {
			janela.setPainelEdicao((JComponent) objeto);
		}
	}

	/**
	 * Deseleciona o item de modelo que estava selecionado, retornando se a
	 * operação foi concluída com sucesso ou não.
	 */
	private boolean deseleciona(ModeloAbstrato obj) {
		// Null yields false, so a missing item never counts as deselected.
		if (obj == null) {
			return false;
		}
		boolean result = true;
		// Retira antigo item de modelo e captura informações de edição
		RepresentacaoCategoria rep = (RepresentacaoCategoria) FabricaRepresentacoes
				.getInstancia().getRepresentacao(obj.getIdentificador());
		if (rep != null) {
			// The capture result decides whether the selection may move. The navigation history is
			// cleared whether or not the capture succeeds.
			result = rep.capturaDadosEdicao(obj);
			navegacao.limpaNavegacao();
		}
		return result;
	}

	/**
	 * Seleciona o item de modelo que passou a ser selecionado para edição.
	 */
	private void seleciona(ModeloAbstrato obj) {
		if (obj == null) {
			return;
		}
		// An item whose identifier has no representation leaves the editing area and actions
		// unchanged.
		int id = obj.getIdentificador();
		RepresentacaoCategoria rep = (RepresentacaoCategoria) FabricaRepresentacoes
				.getInstancia().getRepresentacao(id);
		if (rep != null) {
			JTabbedPane painel = rep.getPainelEdicao(obj);
			janela.setPainelEdicao(painel);
			// The panel is installed first, then filled with the item's data.
			rep.copiaDadosEdicao(obj);

			// Pacotes usam as ações do modelo que os contém
			if (itemSelecionado.getIdentificador() == 105) {
				ModeloAbstrato modZero = ((ItemModelo) obj).getModeloPai();
				if (modZero != null) {
					rep = (RepresentacaoCategoria) FabricaRepresentacoes
							.getInstancia().getRepresentacao(modZero.getIdentificador());
				}
			}
			atualizaAcoesDinamicas(rep);
		}
	}

	/**
	 * Sem efeito: os menus são montados em atualizaAcoesDinamicas.
	 */
	public void criarMenu() {
	}

	/**
	 * Atualiza as Ação de forma dinâmica de acordo com o elemento selecionado.
	 */
	private void atualizaAcoesDinamicas(RepresentacaoCategoria rep) {
		// Cleared first so actions from the previous selection do not accumulate.
		janela.limpaAcoesDinamicas();

		// Configura Menus
		boolean diagrama = (rep instanceof RepresentacaoDiagrama);
		JMenu menuDiagrama = null;
		// Diagram representations get a "Diagram" menu and navigation actions. Other
		// representations get their actions in the popup instead.
		if (diagrama) {
			menuDiagrama = janela.adicionaMenu("Diagram");
		}

		// The representation must not be null here.
		Action[] acoes = rep.getAcoes();
		
		for (int i = 0; i < acoes.length; i++) {
			janela.adicionaAcaoDinamicaBarra(acoes[i]);
			
			if (diagrama)
				janela.adicionaAcaoDinamicaMenu(menuDiagrama, acoes[i]);
			else
				janela.adicionaAcaoDinamicaPopup(acoes[i]);
		}

		// Atualiza navegação
		if (diagrama) {
			janela.adicionaNavegacao(navegacao.getAcoesNavegacao());
		}
		// Ações Dinâmicas do Popup Menu
		JMenuItem[] popupMenus = IntegrationFacade.getInstance().getPopupMenus();
		for (int i = 0; i < popupMenus.length; i++) {
			JMenuItem jmItemDinamico = popupMenus[i]; 
			janela.adicionaItemDinamicoPopup(jmItemDinamico);
		}

		// Revalidates the window after its components change.
		janela.validate();
	}

	/**
	 * Notifica o Ambiente da solicitação de fechamento de janela.
	 */
	public boolean fecharJanela() {
		// The window is disposed, the process state reset and the modelling session finished only
		// when an item is selected and its edit data is captured. Otherwise false is returned and
		// the session stays as it was.
		if (itemSelecionado != null && deseleciona(itemSelecionado)) {
			GerenteProcesso.getInstancia().setBaseUsuario(null);
			GerenteProcesso.getInstancia().setModoVisualizacao(false);
			janela.dispose();
			Ambiente.getInstancia().finalizaModelagem();
			return true;
		}
		return false;
	}

	/**
	 * Notifica o Ambiente da exclusão do item que está selecionado.
	 */
	public boolean excluirSelecionado() {
		// An item without a parent cannot be deleted.
		if ((itemSelecionado == null) || (itemSelecionado.getPai() == null)) {
			return false;
		}
		//caso seja Feature, verifica se elas nao fazem parte de 
		//nenhuma Composition Rule
		if ( isFeature(itemSelecionado.getIdentificador()) &&
			(	CompositionRuleManager.getInstancia().getExclusiveCompositionRules((FeatureBase)itemSelecionado) != null || 
				CompositionRuleManager.getInstancia().getInclusiveCompositionRules((FeatureBase)itemSelecionado) != null 
			) 
		   ){

			JOptionPane.showMessageDialog(null, 
								"There are Composition Rules related to this artifact. It cannot be removed.", 
								"Agent Dialog",JOptionPane.INFORMATION_MESSAGE,Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
			return false;
		}

		
		if (itemSelecionado.podeRemover()) {
			if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(janela,
				"Remove selected item?", "Warning", JOptionPane.YES_NO_OPTION,
				JOptionPane.WARNING_MESSAGE)) {

				// The rule is removed from the manager before the references to it are dropped.
				verificaRemocaoCompositionRule();
				modelo.removeReferencias(itemSelecionado);
				// Both navigator updates read the parent, so they must run before the parent is
				// cleared below.
				janela.setPath(itemSelecionado.getPai());
				janela.addElementoNavegador(itemSelecionado.getPai());
				GerenteDocumentacao.getInstancia().removeComponente(itemSelecionado);
				// Cleared last because every step above still needs the parent link.
				itemSelecionado.setParent(null);
				return true;
			}
		}
		else {
			JOptionPane.showMessageDialog(getWinModelagem(),
				"This artifact cannot be removed.", "Odyssey",
				JOptionPane.INFORMATION_MESSAGE);
		}
		return false;
	}

	/**
	 * Valida a janela e limita o tamanho calculado ao tamanho da tela.
	 */
	private void centralizaJanela(JFrame janela) {
		janela.validate();

		Dimension tamTela = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension tamJanela = janela.getSize();

		if (tamJanela.height > tamTela.height) {
			tamJanela.height = tamTela.height;
		}
		if (tamJanela.width > tamTela.width) {
			tamJanela.width = tamTela.width;
		}
	}

	/**
	 * Chamado pelo menu para criação de novo pacote.
	 */
	public void novoPacote() {
		// This and the other creation methods below need a selected item. Each builds the child
		// with the selected item as parent and inserts it there, with no type check of its own.
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(105, itemSelecionado));
	}

	/**
	 * Chamado pelo menu para criação de novo contexto.
	 */
	public void novoContexto() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(601,
						itemSelecionado));
	}

	/**
	 * Chamado pelo menu para criação de novo diagrama de contexto.
	 */
	public void novoDiagramaContexto() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(602,
						itemSelecionado));
	}

	/**
	 * Chamado pelo menu para criação de nova classe.
	 */
	public void novaClasse() {
		ModeloAbstrato obj = (ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(302,
						itemSelecionado);
		itemSelecionado.insere(obj);
	}

	/**
	 * Chamado pelo menu para criação de novo diagrama de classe.
	 */
	public void novoDiagramaClasse() {
		// Outside an INamespace only one element of type 301 is allowed per item. Inside one, any
		// number may be added.
		if (!(itemSelecionado instanceof INamespace)) {
			if (itemSelecionado
					.pegaModeloAbstrato(301) == null) {
				itemSelecionado
						.insere((ModeloAbstrato) FabricaSemanticos
								.getInstancia().fabrica(
										301,
										itemSelecionado));
			}
		}
		else {
			itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
					.getInstancia().fabrica(301,
							itemSelecionado));
		}
	}

	/**
	 * Chamado pelo menu para criação de novo diagrama de sequência.
	 */
	public void novoDiagramaSequencia() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(501,
						itemSelecionado));
	}

	/**
	 * Chamado pelo menu para criação de novo diagrama de estados.
	 */
	public void novoDiagramaEstados() {
		// At most one element of type 401 per item, whatever the item is.
		if (itemSelecionado
				.pegaModeloAbstrato(401) != null) {
			return;
		}
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(401,
						itemSelecionado));
	}

	/**
	 * Chamado pelo menu para criação de nova classe de ator.
	 */
	public void novoAtor() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(202,
						itemSelecionado));
	}

	/**
	 * Chamado pelo menu para criação de novo UseCase.
	 */
	public void novaUseCase() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(203,
						itemSelecionado));
	}

	/**
	 * Aciona a criação de um novo cenário.
	 */
	public void novoCenario() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(204,
						itemSelecionado));
	}

	/**
	 * Chamado pelo menu para criação de novo diagrama de use case.
	 */
	public void novoDiagramaUseCase() {
		// Same rule as for type 301: one per item outside an INamespace, any number inside one.
		if (!(itemSelecionado instanceof INamespace)) {
			if (itemSelecionado
					.pegaModeloAbstrato(201) == null) {
				itemSelecionado
						.insere((ModeloAbstrato) FabricaSemanticos
								.getInstancia().fabrica(
										201,
										itemSelecionado));
			}
		}
		else {
			itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
					.getInstancia().fabrica(201,
							itemSelecionado));
		}
	}

	/**
	 * Chamado pelo menu para criação de feature funcional.
	 */
	public void novaFeatureFuncional() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(702,
						itemSelecionado));
	}
	/**
	 * Chamado pelo menu para criação de feature conceitual.
	 */
	public void novaFeatureConceitual() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(703,
						itemSelecionado));
	}
	
	/**
	 * Chamado pelo menu para a criação de nova feature Entidade
	 */
	public void novaFeatureEntidade(){
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
								.getInstancia().fabrica(705,
								itemSelecionado));
	}
	
	
	/**
	 * Chamado pelo menu para criação de feature Externa.
	 */
	public void novaFeatureExterna() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(704,
						itemSelecionado));
	}
	
	/**
	 * Chamado pelo menu para a criação de feature de Ambiente Operacional.
	 */
	public void novaFeatureAmbienteOperacional() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(710,
						itemSelecionado));
	}

	/**
	 * Chamado pelo menu para a criação de feature de Tecnologia de Dominio.
	 */
	public void novaFeatureTecnologiaDominio() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(711,
						itemSelecionado));
	}
	
	/**
	 * Chamado pelo menu para a criação de feature de Técnica de Implementação.
	 */
	public void novaFeatureTecnicaImplementacional() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(712,
						itemSelecionado));
	}	
	
	/**
	 * Chamado pelo menu para a criação de feature de contexto.
	 */
	public void novaFeatureContexto() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(724,
						itemSelecionado));
	}

	/**
	 * Chamado pelo menu para a criação de feature de entidade de contexto.
	 */
	public void novaFeatureEntidadeContexto() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(725,
						itemSelecionado));
	}

	/**
	 * Cria uma feature raiz (notação de Czarnecki).
	 */
	public void novaFeatureRoot() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(740,
						itemSelecionado));
	}

	/**
	 * Cria uma feature solitária (notação de Czarnecki).
	 */
	public void novaFeatureSolitaria() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(741,
						itemSelecionado));
	}

	/**
	 * Cria uma feature agrupada (notação de Czarnecki).
	 */
	public void novaFeatureAgrupada() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(742,
						itemSelecionado));
	}

	/**
	 * Cria um grupo de features (notação de Czarnecki).
	 */
	public void novaFeatureCzarneckiGroup() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(743,
						itemSelecionado));
	}

	/**
	 * Cria uma feature comum (notação de Gomaa).
	 */
	public void novaFeatureComum() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(750,
						itemSelecionado));
	}

	/**
	 * Cria uma feature opcional (notação de Gomaa).
	 */
	public void novaFeatureOpcional() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(751,
						itemSelecionado));
	}

	/**
	 * Cria uma feature alternativa (notação de Gomaa).
	 */
	public void novaFeatureAlternativa() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(752,
						itemSelecionado));
	}

	/**
	 * Cria uma feature padrão (notação de Gomaa).
	 */
	public void novaFeaturePadrao() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(753,
						itemSelecionado));
	}

	/**
	 * Cria uma feature parametrizada (notação de Gomaa).
	 */
	public void novaFeatureParametrizada() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(754,
						itemSelecionado));
	}

	/**
	 * Cria um grupo de features (notação de Gomaa).
	 */
	public void novaFeatureGroupGomma() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(755,
						itemSelecionado));
	}

	/**
	 * Chamado pelo menu para criação de diagrama de features, do tipo da
	 * notação corrente: Odyssey-FEX (706), Czarnecki (744) ou Gomaa (756).
	 */
	public void novoDiagramaFeatures() {
		int notacao = NotationManager.getInstancia().getCurrentNotation();
		if (notacao == NotationManager.CZARNECKI || notacao == NotationManager.GOMMA) {
			itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
					.getInstancia().fabrica(notacao == NotationManager.CZARNECKI ? 744 : 756,
							itemSelecionado));
			return;
		}
		DiagramaFeatures diagrama = (DiagramaFeatures) FabricaSemanticos
				.getInstancia().fabrica(706,
						itemSelecionado);

		// Sub-diagrams are created before insertion, so the diagram is complete when it joins the
		// parent.
		diagrama.criaSubDiagramas();
		itemSelecionado.insere(diagrama);
	}

	/**
	 * Cria um novo diagrama de features de contexto.
	 */
	public void novoDiagramaFeaturesContexto() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(726,
						itemSelecionado));
	}

	/**
	 * Cria um novo diagrama de features funcionais.
	 */
	public void novoDiagramaFeaturesFuncional() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(
						707,
						itemSelecionado));
	}
	/**
	 * Cria um novo diagrama de features Conceituais
	 */
	public void novoDiagramaFeaturesConceitual() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(708,
					itemSelecionado));
	}
	
	/**
	 * Cria um novo diagrama de features de Ambiente Operacional
	 */
	public void novoDiagramaFeaturesAmbienteOperacional() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
		.getInstancia().fabrica(713,
			itemSelecionado));
	}
	
	/**
	 * Cria um novo diagrama de features de Tecnologia de Dominio
	 */
	public void novoDiagramaFeaturesTecnologiaDominio() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
		.getInstancia().fabrica(714,
			itemSelecionado));
	}
	
	/**
	 * Cria um novo diagrama de features de Técnica de Implementação
	 */
	public void novoDiagramaFeaturesTecnicaImplementacional() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
		.getInstancia().fabrica(715,
			itemSelecionado));
	}
	
	/**
	 * Cria um novo processo.
	 */
	public void novoProcesso() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(801,
						itemSelecionado));
	}

	/**
	 * Cria uma nova ferramenta.
	 */
	public void novaFerramenta() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia()
				.fabrica(807, itemSelecionado));
	}

	/**
	 * Cria um novo artefato.
	 */
	public void novoArtefato() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(808,
						itemSelecionado));
	}

	/**
	 * Cria um novo papel de um processo.
	 */
	public void novoPapel() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(809,
						itemSelecionado));
	}

	/**
	 * Cria um novo usuário.
	 */
	public void novoUsuario() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(901,
						itemSelecionado));
	}

	/**
	 * Cria um novo grupo de usuário.
	 */
	public void novoGrupo() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(902,
						itemSelecionado));
	}

	/**
	 * Cria um novo tipo de negocio.
	 */
	public void novoTipoNegocio() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(1101,
						itemSelecionado));
	}

	/**
	 * Cria um novo diagrama de tipos de negócios.
	 */
	public void novoDiagramaTipoNegocio() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(
						1102,
						itemSelecionado));
	}

	/**
	 * Cria um novo diagrama de componentes lógicos.
	 */
	public void novoDiagramaComponentesLogicos() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(
						1209,
						itemSelecionado));
	}

	/**
	 * Cria um novo diagrama de interação.
	 */
	public void novoDiagramaInteracao() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(
						1206,
						itemSelecionado));
	}

	/**
	 * Cria um novo diagrama de interação.
	 */
	public Object novoDiagramaInteracao(ModeloAbstrato pai) {
		// Inserts into the given parent and returns the new element. The current selection is
		// neither used nor changed.
		ModeloAbstrato modelo = (ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(
						1206,
						pai);
		pai.insere(modelo);
		return modelo;
	}
	
	/**
	 * Cria uma nova estrutura de interface.
	 */
	public Object novaEstruturaDadoInterface(ModeloAbstrato pai) {
		ModeloAbstrato modelo = (ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(
						1205,
						pai);
		pai.insere(modelo);
		return modelo;
	}	
	
	/**
	 * Cria uma nova estrutura de interface.
	 */
	public void novaEstruturaDadoInterface() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(
						1205,
						itemSelecionado));
	}
	
	/**
	 * Cria uma nova implementação de componente.
	 */
	public void novaImplementacaoComponente() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(
						1211,
						itemSelecionado));
	}
	
	/**
	 * Cria um novo componente lógico.
	 */
	public void novoComponenteLogico() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(
						1203,
						itemSelecionado));
	}

	/**
	 * Cria um novo componente lógico.
	 */
	public Object geraComponenteLogico(ModeloAbstrato pai) {
		ModeloAbstrato modelo = (ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(
						1203,
						pai);
		pai.insere(modelo);
		return modelo;
	}

	/**
	 * Cria uma nova interface.
	 */
	public void novoTipoInterface() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(
						1204,
						itemSelecionado));
	}
	
	/**
	 * Cria um novo tipo de porta.
	 */
	public NoTipoPorta novoTipoPorta(String nome) {
		// Starts with no provided or required interfaces.
		return novoTipoPorta(nome, new SerializableListModel(), new SerializableListModel());
	}

	/**
	 * Cria um novo tipo de porta com as interfaces fornecidas e exigidas.
	 */
	public NoTipoPorta novoTipoPorta(String nome, SerializableListModel fornecidas, SerializableListModel exigidas) {
		// The parent is captured before creation and receives the new port type at the end.
		ModeloAbstrato raiz = itemSelecionado;
		ModeloAbstrato modelo = (ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(
								1213,
								itemSelecionado);
		
		// The name is set before insertion.
		modelo.setNome(nome);
		
		NoTipoPorta tipoPorta = (NoTipoPorta)modelo;
		
		// Fresh vectors are installed before the list models are applied, so only the given
		// interfaces end up on the port type.
		tipoPorta.setInterfacesExigidas(new Vector<>());
		tipoPorta.setInterfacesFornecidas(new Vector<>());
		
		tipoPorta.atualizaInterfacesFornecidas(fornecidas);
		tipoPorta.atualizaInterfacesExigidas(exigidas);
		
		raiz.insere(tipoPorta);
		
		return tipoPorta;
	}
	

	
	/**
	 * Cria uma nova interface.
	 */
	public Object geraTipoInterface(ModeloAbstrato pai) {
		ModeloAbstrato modelo = (ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(
						1204,
						pai);
		pai.insere(modelo);
		return modelo;	
	}

	/**
	 * Invoca o gerenciador de processo para acompanhamento do processo.
	 */
	public void acompanhaProcesso() {
		GerenteProcesso.getInstancia().acompanhaProcesso(
				GerenteProcesso.getInstancia().getBaseUsuario());
	}

	/**
	 * Invoca o gerenciador de processo para instanciar processos.
	 */
	public void instanciaProcesso() {
		GerenteProcesso.getInstancia().instanciaProcesso(janela,
				GerenteProcesso.getInstancia().getBaseUsuario());
	}

	/**
	 * Invoca o gerenciador de processo para retroceder a execução do processo.
	 */
	public void retrocedeProcesso() {
		GerenteProcesso.getInstancia().retrocedeProcesso(
				GerenteProcesso.getInstancia().getBaseUsuario());
	}

	public void mapementoTipos() {
		// The constructor runs the wizard; the instance is not kept.
		new AssistenteMapeamento(janela);
	}

	public void mapementoUseCases() {
		new br.melvetro.cos.lens.odyssey.tools.mapping.usecase.AssistenteMapeamento(janela);
	}

	public void mapementoFeaturesFromClasses() {
		new br.melvetro.cos.lens.odyssey.tools.mapping.features.clazz.AssistenteMapeamento(janela);
	}

	/**
	 * Mapeia as features do domínio para a notação Odyssey-FEX.
	 */
	public void mapementoOdysseyFEX() {
		new AssistenteNotacao(janela, NotationManager.ODYSSEY_FEX);
	}

	/**
	 * Mapeia as features do domínio para a notação de Czarnecki.
	 */
	public void mapementoCzarnecki() {
		new AssistenteNotacao(janela, NotationManager.CZARNECKI);
	}

	/**
	 * Mapeia as features do domínio para a notação de Gomaa.
	 */
	public void mapementoGomaa() {
		new AssistenteNotacao(janela, NotationManager.GOMMA);
	}
	/**
	 * Invoca o gerenciador para geração dos gerentes de tipo.
	 */
	public void geracaoGerentesTipos() {
		GerenteArquitetura.getInstancia().wizardGerentesTipos(janela);
	}

	/**
	 * Invoca o gerenciador para geração dos gerentes de instância.
	 */
	public void geracaoGerentesInstancias() {
		GerenteArquitetura.getInstancia().geracaoGerentesInstancias(janela);
	}

	/**
	 * Invoca o gerenciador para geração dos componentes de processos.
	 */
	public void geracaoComponentesProcesso() {
		GerenteArquitetura.getInstancia().geracaoComponentesProcesso(
				janela);
	}

	public void geracaoComponentesProcessoUseCase() {
		GerenteArquitetura.getInstancia().geracaoComponentesProcessoUseCase(
				janela);
	}

	/**
	 * Geração dos componentes utilitários: sem efeito.
	 */
	public void geracaoComponentesUtilitario() {
	}

	/**
	 * Invoca o gerenciador para geração dos componentes de infra-estrutura.
	 */
	public void geracaoComponentesInfra() {
		GerenteArquitetura.getInstancia().wizardComponentesUtilInfra(
				janela);
	}
	/*
     * CompositionRule
     */
	public void novaCompositionRuleInclusiva() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(
						721,
						itemSelecionado));
	}	
		
	public void novaCompositionRuleExclusiva() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(
						722,
						itemSelecionado));
	}

	/*
	 * Contexto
	 */
	public void novaContextDefinition() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(
						731,
						itemSelecionado));
	}

	public void novaContextRule() {
		itemSelecionado.insere((ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(
						733,
						itemSelecionado));
	}
	
	/**
	 * Se o item selecionado for uma Composition Rule, remove-a do gerente de
	 * Composition Rules.
	 */
	private void verificaRemocaoCompositionRule(){	
		// Only identifiers 721 and 722 are registered with the manager. Any other item is left
		// alone.
		switch (itemSelecionado.getIdentificador()) {
		case 721:
			CompositionRuleManager.getInstancia().removeInclusiveCompositionRule(
				(InclusiveCompositionRule)itemSelecionado);    			                    		
			break;
		case 722:
			CompositionRuleManager.getInstancia().removeExclusiveCompositionRule(
						(ExclusiveCompositionRule)itemSelecionado);    			                    		
			break;                   

		default:
			break;
		}
	}

	/**
	 * Verifica se o identificador corresponde a um tipo de feature que pode
	 * fazer parte de uma Composition Rule.
	 * @param identificador id que identifica o elemento selecionado.
	 * @return boolean
	 */
	private boolean isFeature(int identificador){
		// Identifier 704 is not in this list, so items with it skip the composition-rule check on
		// deletion.
		return identificador == 703 ||
			   identificador == 702 ||
			   identificador == 705 ||
			   identificador == 710 ||
			   identificador == 711 ||
			   identificador == 712;
	}	
}
