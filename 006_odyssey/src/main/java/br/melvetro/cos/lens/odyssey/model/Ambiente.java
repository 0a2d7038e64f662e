package br.melvetro.cos.lens.odyssey.model;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.ModeloFeatures;
import br.melvetro.cos.lens.odyssey.model.feature.NotationManager;
import br.melvetro.cos.lens.odyssey.model.feature.PerfilCzarnecki;
import br.melvetro.cos.lens.odyssey.model.feature.PerfilOdysseyFEX;
import br.melvetro.cos.lens.odyssey.model.windows.WinAmbiente;
import br.melvetro.cos.lens.odyssey.model.windows.WinModelagem;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoesLexicas;
import br.melvetro.cos.lens.odyssey.presentation.feature.RepresentacaoModeloFeatures;
import br.melvetro.cos.lens.odyssey.rule.RuleInit;
import br.melvetro.cos.lens.odyssey.tools.agent.controller.GerenteAgente;
import br.melvetro.cos.lens.odyssey.tools.application.CompositionRuleManager;
import br.melvetro.cos.lens.odyssey.tools.application.ContextDefinitionManager;
import br.melvetro.cos.lens.odyssey.tools.application.ContextRuleManager;
import br.melvetro.cos.lens.odyssey.tools.application.GerenteAplicacao;
import br.melvetro.cos.lens.odyssey.tools.architecture.GerenteArquitetura;
import br.melvetro.cos.lens.odyssey.tools.diagram.FabricaLigacoesLexicas;
import br.melvetro.cos.lens.odyssey.tools.diagram.FabricaNosLexicos;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;
import br.melvetro.cos.lens.odyssey.tools.integration.IntegrationFacade;
import br.melvetro.cos.lens.odyssey.tools.persistence.GerenteArmazenamento;
import br.melvetro.cos.lens.odyssey.tools.process.GerenteProcesso;
import br.melvetro.cos.lens.odyssey.tools.user.GerenteLogin;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Representa o ambiente global de utilização do Odyssey, ou seja,
 * acima dele existem apenas os usuários. Os ambientes de modelagem
 * são instanciados e orquestrados por este objeto. Centraliza a persistência
 * do repositório e a administração dos domínios e aplicações. A
 * adição de novos gerentes ao Odyssey deve ser realizada a partir das classes
 * Ambiente e AmbienteModelagem. */
public class Ambiente implements IAmbiente
{
	/** Propriedade utilizada no padrão singleton. */
	private static Ambiente instancia;
	/** A janela principal do ambiente. */
	private WinAmbiente janelaPrincipal;
	/** Agrupa todos os componentes e ligações existentes para possibilitar o reuso
	de qualquer componente por todos os domínios e aplicações cadastradas. */
	private InfraEstrutura infraEstrutura = null;
	/** Lista de domínios definidos a nível do repositório. */
	private static ListaDominios dominios;
	/** Ação de salvar o repositório corrente. */
	private AcaoArmazenamento acaoArmazenamento = new AcaoArmazenamento(java.util.ResourceBundle.getBundle("Odyssey").getString("modelo.janelas.WinAmbiente.Save"), Icone.getInstancia().getIcone("icones/genericos/salvar.gif"));;
	/** Ação de salvar o repositório corrente em um destino específico. */
	private AcaoArmazenamentoComo acaoArmazenamentoComo = new AcaoArmazenamentoComo(java.util.ResourceBundle.getBundle("Odyssey").getString("modelo.janelas.WinAmbiente.Save_As"), Icone.getInstancia().getIcone("icones/genericos/salvar.gif"));
	/** Ambiente de modelagem atualmente aberto. */
	private static AmbienteModelagem modelagem;
	/** O gerente de agentes, responsável por navegação e outras facilidades do framework. */
	private GerenteAgente agente;
	/** Lista de objetos não-padrão a serem salvos em cada tipo de persistência */
	private HashMap additionalData = new HashMap();
	/** Inicializa o ambiente, instanciando as fábricas de representações. */
	public void inicializa() throws java.lang.ClassNotFoundException
	{
		// Each factory singleton is created here, at start-up, rather than on first use.
		FabricaSemanticos.getInstancia();
		FabricaRepresentacoes.getInstancia();
		FabricaRepresentacoesLexicas.getInstancia();
		FabricaNosLexicos.getInstancia();
		FabricaLigacoesLexicas.getInstancia();
		// Class.forName loads and initializes the class now. If it is missing,
		// ClassNotFoundException leaves inicializa.
		Class.forName ("javax.swing.text.StyleConstants");
		IntegrationFacade.getInstance();
	}
	/** Construtor privado, segundo o padrão singleton. */
	private Ambiente() {}
	/** Inicia o login de usuários no ambiente. */
	public void iniciaLogin()
	{
		// The open modelling environment is closed before a new login, so no model from the
		// previous session stays on screen.
		if (modelagem != null)
		{
			modelagem.fecharJanela();
			modelagem = null;
		}
		if (janelaPrincipal==null)
		{
			// primeira vez em que a tela é apresentada para o usuário
			exibeJanelaPrincipal();
			GerenteLogin.getInstancia().doLogin();
		}
		else
		{
			// On later logins the old window is disposed only after login and a new one is built.
			GerenteLogin.getInstancia().doLogin();
			janelaPrincipal.dispose();
			exibeJanelaPrincipal();
		}
		// exibeJanelaPrincipal leaves the window disabled. It is enabled only here, after login
		// returns.
		janelaPrincipal.setEnabled(true);
		if (dominios==null)
		{
			// usuário não realizou login, ou cancelou a entrada
			System.exit(0);
		}
		janelaPrincipal.setDominios(dominios);
		janelaPrincipal.repaint();
	}
	/** Exibe a janela principal para o usuário. */
	private void exibeJanelaPrincipal()
	{
		janelaPrincipal = new WinAmbiente(this);
		centralizaJanela(janelaPrincipal);
		if (!janelaPrincipal.isVisible())
		{
			janelaPrincipal.setVisible(true);
		}
		janelaPrincipal.setEnabled(false);
	}
	/** Retorno da instância singleton do ambiente.
	@return Instância singleton deste objeto. */
	public static Ambiente getInstancia()
	{
		// The instance is created lazily on the first call and reused afterwards.
		if (instancia == null)
			instancia = new Ambiente();
		return instancia;
	}
	/** Retorna uma referência para a ação de salvamento.
	@return Referência para a ação de salvamento. */
	public Action getAcaoArmazenamento() {
		return acaoArmazenamento;
	}
	/** Retorna uma referência para a ação de salvamento em um local específico.
	@return Referência para a ação de salvamento em um local específico. */
	public Action getAcaoArmazenamentoComo() {
		return acaoArmazenamentoComo;
	}
	/** Retorna o ambiente de modelagem que está sendo utilizado.
	@return Referência para o ambiente de modelagem atualmente utilizado. */
	public IAmbienteModelagem getAmbienteModelagem() {
		return modelagem;
	}
	/** Posiciona a janela no centro da tela.
	@param janela Janela que se deseja posicionar. */
	public void centralizaJanela(JFrame janela)
	{
		// Layout runs before reading the size, so the position is based on the laid-out size.
		janela.validate();
		Dimension tamanhoTela = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension tamanhoJanela = janela.getSize();
		if (tamanhoJanela.height > tamanhoTela.height)
			tamanhoJanela.height = tamanhoTela.height;
		if (tamanhoJanela.width > tamanhoTela.width)
			tamanhoJanela.width = tamanhoTela.width;
		// Clamping keeps both coordinates at zero or above. Example: on a 1024x768 screen an
		// 800x900 window is placed at (112, 0). getSize returns a copy, so the window itself is
		// not resized.
		janela.setLocation((tamanhoTela.width - tamanhoJanela.width) / 2, (tamanhoTela.height - tamanhoJanela.height) / 2);
	}
	/** Resgata a janela principal.
	@return janela principal do ambiente. */
	public WinAmbiente getJanelaPrincipal()
	{
		return janelaPrincipal;
	}
	/** Retorna a coleção de componentes, diagramas e ligações.
	@return InfraEstrutura com os componentes criados para este ambiente. */
	public InfraEstrutura getInfraEstrutura()
	{
		// Created lazily, so preparaDados never stores a null here, even after closeBase.
		if (infraEstrutura == null)
			infraEstrutura = new InfraEstrutura();
		return infraEstrutura;
	}
	/** Resgata a lista completa de dominios.
	@return lista de dominios criada. */
	public ListaDominios getDominios()
	{
		return dominios;
	}
	/** Resgata o domínio correntemente selecionado.
	@return O domínio do item marcado. */
	public Dominio getDominioSelecionado()
	{
		// Requires the main window. Calling this before iniciaLogin has built it throws
		// NullPointerException.
		return janelaPrincipal.getDominioSelecionado();
	}
	/** Resgata a aplicação correntemente selecionado.
	@return A aplicação do item marcado. */
	public Aplicacao getAplicacaoSelecionada()
	{
		// Requires the main window. Calling this before iniciaLogin has built it throws
		// NullPointerException.
		return janelaPrincipal.getAplicacaoSelecionada();
	}
	/** Sobrescreve o gerente de agentes atualmente em utilização no ambiente (cuidado).
	@param gerente Novo gerente de agentes. */
	public void setGerenteAgente(GerenteAgente gerente)
	{
		agente = gerente;
	}
	/** Retorna o gerente de agentes, responsável por facilidades e navegação dentro do framework.
	@return O agente gerente. */
	public GerenteAgente getGerenteAgente()
	{
		return agente;
	}
	///////////////////////////////////////////////////////////////////////////
	/** Não realiza nenhuma operação. */
	public void carregaDados()
	{
	}
	///////////////////////////////////////////////////////////////////////////
	/** Funcionalidade de persistência. Carrega os objetos em memória.
	@param path Identificação do local onde encontra-se armazenado o repositório.
	@exception java.lang.Exception O carregamento do repositório não pode ser executado. */
	public void carregaDados(String path) throws java.lang.Exception
	{
		// Reading goes through the storage manager, and the resulting table is then distributed by
		// carregaDados(Hashtable).
		carregaDados( GerenteArmazenamento.getInstancia().carrega(path) );
	}
	/** Transfere <i>Hashtable</i> recebida para as propriedades relacionadas com os diagramas arquivados.
	@param h Tabela que armazena todos os objetos recuperados do armazenamento.
	@exception java.lang.Exception O carregamento do repositório não pode ser executado. */
	public void carregaDados(Hashtable h) throws java.lang.Exception
	{
		// The copy starts with every loaded entry; each known key is removed below, so whatever is
		// left becomes additionalData. Keys here must match those written in preparaDados exactly.
		// A key missing from the table sets that manager's singleton to null.
		HashMap tabelaCopia = new HashMap( h );
		// Extração dos gerentes
		GerenteDocumentacao.setInstancia((GerenteDocumentacao) h.get("Gerente de Documentacao"));
		tabelaCopia.remove( "Gerente de Documentacao" );
		GerenteProcesso.setInstancia((GerenteProcesso) h.get("Gerente de Processos"));
		tabelaCopia.remove( "Gerente de Processos" );
		GerenteArquitetura.setInstancia((GerenteArquitetura) h.get("Arquitetura de Componentes"));
		tabelaCopia.remove( "Arquitetura de Componentes" );
		CompositionRuleManager.setInstancia((CompositionRuleManager) h.get("Gerente de Composition Rules"));
		tabelaCopia.remove( "Gerente de Composition Rules" );
		ContextDefinitionManager.setInstancia((ContextDefinitionManager) h.get("Gerente de Context Definitions"));
		tabelaCopia.remove( "Gerente de Context Definitions" );
		ContextRuleManager.setInstancia((ContextRuleManager) h.get("Gerente de Context Rules"));
		tabelaCopia.remove( "Gerente de Context Rules" );
		// Agente adaptativo
		agente = (GerenteAgente) h.get("Gerente de Agentes");
		// The agent is kept both in this field and in the GerenteAgente singleton, so both refer
		// to the same object after loading.
		GerenteAgente.setInstancia(agente);
		tabelaCopia.remove( "Gerente de Agentes" );
		// Extração da lista de domínios
		dominios = (ListaDominios) h.get("Lista de Dominios");
		tabelaCopia.remove( "Lista de Dominios" );
		// Extração da lista de componentes
		infraEstrutura = (InfraEstrutura) h.get("Infra-estrutura");
		tabelaCopia.remove( "Infra-estrutura" );
		// This replaces the map, so entries added through addAdditionalData before loading are
		// dropped.
		setAdditionalData( tabelaCopia );
	}
	/** Limpa as estruturas existentes em memória. */
	public void closeBase()
	{
		// Not every manager is set to null: GerenteProcesso gets a fresh instance instead.
		setAdditionalData( new HashMap() );
		GerenteDocumentacao.setInstancia(null);
		GerenteProcesso.setInstancia(new GerenteProcesso());
		GerenteArquitetura.setInstancia(null);
		CompositionRuleManager.setInstancia(null);
		ContextDefinitionManager.setInstancia(null);
		ContextRuleManager.setInstancia(null);
		GerenteAgente.setInstancia(null);
		dominios = null;
		infraEstrutura = null;
	}
	/** Funcionalidade de persistência. Ação de salvar em um novo local o repositório atualmente aberto. */
	public void salvaComo()
	{
		JFrame atual = null;
		if (modelagem != null)
			atual = modelagem.getWinModelagem();
		else
			atual = janelaPrincipal;

		try
		{
			// Obtém todos os tipos de tratadores de armazenamento cadastrados através da administração de repositórios
			String[] alternativas = GerenteArmazenamento.getInstancia().getNomesMecanismosArmazenamento();
			// Apresenta a lista de opções possíveis
			int selecionado = JOptionPane.showOptionDialog(atual, "Which's the desired storage type?", "Store...", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, alternativas, null );
			// Because an options array is passed, any other return value is an index into
			// alternativas. CLOSED_OPTION means the dialog was dismissed without a choice.
			if (selecionado != JOptionPane.CLOSED_OPTION)
			{
				// O usuário escolheu uma das alternativas, sendo assim, seleciona o tratador solicitado e agenda a execução da tarefa
				atual.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				Hashtable h = preparaDados();
				GerenteArmazenamento.getInstancia().salvaComo( alternativas[ selecionado ], h);
			}
		}
		catch (Exception e)
		{
			// Ocorreu algum problema, mostra a exception em uma MessageDialog
			JOptionPane.showMessageDialog(null, e.getMessage(), "Storage System Exception",
							 JOptionPane.ERROR_MESSAGE );
		}
		finally
		{
			// The cursor is reset whether the user cancelled, the save succeeded or an exception
			// was shown.
			atual.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}
	/** Funcionalidade de persistência. Ação de salvar o repositório atualmente aberto. */
	public void salva()
	{
		try
		{
			// Verifica se o tratador atual está apto a salvar o repositório
			if ( GerenteArmazenamento.getInstancia().getTratadorAtual().isSalvador() )
			{
				// Prepara a tabela de dados
				Hashtable h = preparaDados();
				// Salva o repositório atual
				GerenteArmazenamento.getInstancia().salva( GerenteArmazenamento.getInstancia().getTratadorAtual(), h );
			}
			else
			{
				// A opção de salvar foi escolhida antes de efetuar uma operação de Salvar Como
				salvaComo();
			}
		}
		catch (Exception e)
		{
			// Ocorreu algum problema, mostra a exception em uma MessageDialog
			JOptionPane.showMessageDialog(null, e.getMessage(), "Storage System Exception",	JOptionPane.ERROR_MESSAGE );
		}
	}
	/** Prepara a Hashtable para armazenar o repositório de modelos.
	@return A HashTable com os objetos a serem armazenados. */
	private Hashtable preparaDados()
	{
		// Transfere todas as chaves para a <i>Hashtable</i>
		Hashtable h = new Hashtable();
		// Hashtable rejects null values, so every manager, dominios and agente must be set before
		// saving. Any null here throws NullPointerException, which salva and salvaComo catch and
		// show in the error dialog.
		h.put("Gerente de Documentacao", GerenteDocumentacao.getInstancia());
		h.put("Lista de Dominios", dominios);
		h.put("Infra-estrutura", getInfraEstrutura());
		h.put("Gerente de Agentes", agente);
		h.put("Gerente de Processos", GerenteProcesso.getInstancia());
		h.put("Arquitetura de Componentes", GerenteArquitetura.getInstancia());
		h.put("Gerente de Composition Rules", CompositionRuleManager.getInstancia());
		h.put("Gerente de Context Definitions", ContextDefinitionManager.getInstancia());
		h.put("Gerente de Context Rules", ContextRuleManager.getInstancia());
		// Additional entries are copied after the fixed keys, so an additional entry that reuses a
		// manager key replaces that manager in the saved table.
		for (Iterator iter = additionalData.keySet().iterator(); iter.hasNext();)
		{
			Object key = iter.next();
			h.put(key, additionalData.get(key));
		}
		return h;
	}
	/** Adiciona novo objeto às propriedades adicionais de persistência.
	@param key Valor da chave do objeto.
	@param data Objeto a ser armazenado juntamente com o repositório atual. */
	public void addAdditionalData(Object key, Object data)
	{
		additionalData.put(key, data);
	}
	/** Remove um objeto das propriedades adicionais de persistência.
	@param key Valor da chave do objeto.
	@param data Objeto associado à chave. */
	public void removeAdditionalData(Object key, Object data)
	{
		// Removal uses only the key; the data argument is not consulted.
		additionalData.remove(key);
	}
	/** Resgata o objeto adicional para possível carregamento do repositório atual.
	@param key Valor da chave do objeto.
	@return Referência para o objeto em questão, null caso não tenha sido encontrado. */
	public Object getAdditionalData(Object key)
	{
		// Returns null when the key is absent.
		return additionalData.get(key);
	}
	// Operações da janela principal
	///////////////////////////////////////////////////////////////////////////
	/** Ação de finalização do ambiente. */
	public void finalizaAmbiente()
	{
		System.exit(0);
	}
	/** Funcionalidade de criação de um novo domínio.
	@return Domínio criado. */
	public Dominio novoDominio()
	{
		String nome = getNomeDominioDisponivel();
		Dominio dominio = new Dominio(nome);
		GerenteProcesso.getInstancia().instanciaProcesso(janelaPrincipal, dominio);
		return dominio;
	}
	/** Descarta a referência ao ambiente de modelagem atual. */
	public void finalizaModelagem()
	{
		modelagem = null;
	}
	/** Funcionalidade de abertura do ambiente de modelagem da infra-estrutura do Odyssey. */
	public void modelaAmbiente()
	{
		if (modelagem!=null)
		{
			String frase = "Turn the modelling environment from " + modelagem.getNomeModelo() + " to Odyssey Environment ? ";
			// Only an explicit No keeps the current environment. Closing the dialog returns
			// CLOSED_OPTION and counts as a yes.
			if (JOptionPane.showConfirmDialog(janelaPrincipal, frase, "Warning", JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION)
				return;
			else
			{
				modelagem.fecharJanela();
				modelagem = null;
			}
		}
		modelagem = new AmbienteModelagem(getInfraEstrutura());
	}
	/** Funcionalidade de abertura do domínio para processo de engenharia de domínios. */
	public void modelaDominio()
	{
		Dominio dominio = getDominioSelecionado();
		if (dominio != null) {
			// Fecha o ambiente de modelagem atual
			if (modelagem!=null)
			{
				String frase = "Turn the modelling environment from " + modelagem.getNomeModelo() + " to " + dominio + " ? ";
				// As in modelaAmbiente, closing the dialog switches the environment as if Yes was
				// chosen.
				if (JOptionPane.showConfirmDialog(janelaPrincipal, frase, "Warning", JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION)
					return;
				else
				{
					modelagem.fecharJanela();
					modelagem = null;
				}
			}
			// Only the profile of the first feature decides the notation. PerfilOdysseyFEX gives
			// 0, PerfilCzarnecki gives 1, and any other profile gives 2.
			if (dominio.pegaFeatures().size() > 0){
				if((((FeatureBase)dominio.pegaFeatures().get(0)).getPerfil()) instanceof PerfilOdysseyFEX){
					NotationManager.getInstancia().setCurrentNotation(0);
					((RepresentacaoModeloFeatures) FabricaRepresentacoes.getInstancia().getRepresentacao(700)).atualizarAcoesOdysseyFEX();
				}
				else{
					if((((FeatureBase)dominio.pegaFeatures().get(0)).getPerfil()) instanceof PerfilCzarnecki){
						NotationManager.getInstancia().setCurrentNotation(1);
						((RepresentacaoModeloFeatures) FabricaRepresentacoes.getInstancia().getRepresentacao(700)).atualizaAcoesCzarnecki();
					}
					else{
						NotationManager.getInstancia().setCurrentNotation(2);
						((RepresentacaoModeloFeatures) FabricaRepresentacoes.getInstancia().getRepresentacao(700)).atualizaAcoesGomaa();							
					}
				}
			}
			else{
				// A domain with no features but with composition rules is opened in notation 0.
				if (dominio.pegaCompositionRules().size() > 0){
					NotationManager.getInstancia().setCurrentNotation(0);
					((RepresentacaoModeloFeatures) FabricaRepresentacoes.getInstancia().getRepresentacao(700)).atualizarAcoesOdysseyFEX();
				}
				else{
					Vector aux = new Vector();						
					dominio.pegaListaItens(706, aux);//OdysseyFEX
					if(!aux.isEmpty()){
						NotationManager.getInstancia().setCurrentNotation(0);
						((RepresentacaoModeloFeatures) FabricaRepresentacoes.getInstancia().getRepresentacao(700)).atualizarAcoesOdysseyFEX();
					}
					else{
						dominio.pegaListaItens(744, aux);//Czarnecki
						if(!aux.isEmpty()){
							NotationManager.getInstancia().setCurrentNotation(1);
							((RepresentacaoModeloFeatures) FabricaRepresentacoes.getInstancia().getRepresentacao(700)).atualizaAcoesCzarnecki();
						}
						else{
							dominio.pegaListaItens(756, aux);//Gomaa
							if(!aux.isEmpty()){
								NotationManager.getInstancia().setCurrentNotation(2);
								((RepresentacaoModeloFeatures) FabricaRepresentacoes.getInstancia().getRepresentacao(700)).atualizaAcoesGomaa();								
							}
							else{
								NotationManager.getInstancia().setCurrentNotation(0);
								((RepresentacaoModeloFeatures) FabricaRepresentacoes.getInstancia().getRepresentacao(700)).atualizarAcoesOdysseyFEX();														
							}
						}
					}
				}
			}
			// Sincroniza o usuário adequadamente, verificando se ele possui permissões sobre o domínio selecionado
			getGerenteAgente().getAgenteDominio(dominio, null).verificaUsuario(getGerenteAgente().getUser().getLoginUser());
			// Abre o novo ambiente para modelagem do domínio
			modelagem = new AmbienteModelagem(dominio);
		}
	}
	/** Funcionalidade para criação de uma nova aplicação para um domínio.
	@return Aplicacao criada. */
	public Aplicacao novaAplicacao()
	{
		Aplicacao aplicacao = null;
		Dominio dominio = getDominioSelecionado();
		// With no domain selected, nothing is created and null is returned.
		if ( dominio!=null)
		{
			String nome = getNomeAplicacaoDisponivel(dominio);
			aplicacao = new Aplicacao(nome);
			GerenteProcesso.getInstancia().instanciaProcesso(janelaPrincipal, aplicacao);
			// The process is instantiated for the application before the application is tied to
			// the domain.
			GerenteAplicacao.getInstancia().instanciaAplicacao(janelaPrincipal, aplicacao, dominio);
		}
		return aplicacao;
	}
	/** Funcionalidade de abertura de uma aplicação para processo de engenharia de aplicações.*/
	public void modelaAplicacao()
	{
		Aplicacao aplicacao = getAplicacaoSelecionada();
		if ( aplicacao!=null)
		{
			if (modelagem!=null)
			{
				String frase = "Turn the modelling environment from " + modelagem.getNomeModelo() + " to " + aplicacao + " ? ";
				// As in modelaAmbiente, closing the dialog switches the environment as if Yes was
				// chosen.
				if (JOptionPane.showConfirmDialog(janelaPrincipal, frase, "Warning", JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION)
					return;
				else
				{
					modelagem.fecharJanela();
					modelagem = null;
				}
			}
			modelagem = new AmbienteModelagem(aplicacao);
		}
	}
	/** Configura o framedoc para o ambiente. */
	public void configuraFramedoc()
	{
		GerenteDocumentacao gerente = GerenteDocumentacao.getInstancia();
		gerente.setJanela(getJanelaPrincipal());
		OkBottomDialog janela = gerente.getJanelaConfiguracao();
		gerente.centralizaJanela(janela);
		janela.setVisible(true);
	}
	/** Executa o framedoc para um diagrama existente no ambiente. */
	public void executaFramedoc()
	{
		GerenteDocumentacao gerente = GerenteDocumentacao.getInstancia();
		gerente.setJanela(getJanelaPrincipal());
		OkBottomDialog janela = gerente.getJanelaGeracao();
		gerente.centralizaJanela(janela);
		janela.setVisible(true);
	}
	/** Permite a mudança do usuário dentro do sistema, forçando um novo login. */
	public void mudaUsuario()
	{

	}
	/** Edita o perfil do usuário logado e salva as alterações ocorridas. */
	public void perfilUsuario()
	{
	}
	/** Permite a configuração da base de regras. */
	public void configuraBaseRegras()
	{
		GerenteAgente gerente = getGerenteAgente();
		RuleInit regras = null;
		regras = gerente.getRuleInit();
		OkBottomDialog janela = regras.getJanelaRegras();
		RuleInit.centralizaJanela( janela );
		janela.setVisible(true);
	}
	/** Inicializa o Object Request Broker do CORBA. */
	public void inicializaCORBA()
	{
		try
		{
		 	// Initialization errors are only printed to standard output and are not passed to the
		 	// caller.
		 	org.omg.CORBA.ORB.init((String[]) null, (java.util.Properties) null);
		 	String teste = "ServiceManager";
		 	teste.getBytes();
		}
		catch (java.lang.Exception e)
		{
			System.out.println( e );
		}
	}
	/** Configura o mapa de dados adicionais.
	@param vet Mapa utilizado para persistência de estado do modelo. */
	private void setAdditionalData(HashMap vet)
	{
		additionalData = vet;
	}
	////////////////////////////////////////////////////////////////////////////////////
	/** Retorna um nome de domínio que não está sendo utilizado. Para isto, utiliza "New Domain" como base.
	@return Nome de domínio sem registros. */
	public String getNomeDominioDisponivel()
	{
		String nome = "New Domain";
		// With no domain list loaded, the base name is returned without any check.
		if (dominios == null)
			return nome;
		else
			return getNomeDisponivel(dominios, nome);
	}
	/** Retorna um nome de aplicação que não está sendo utilizado. Utiliza "New Application" como base.
	@param dominio Domínio referência para a nomeação das aplicações.
	@return Nome de aplicação sem registros. */
	public String getNomeAplicacaoDisponivel(Dominio dominio)
	{
		// dominio must not be null; novaAplicacao checks this before calling.
		return getNomeDisponivel(dominio.getAplicacoes(), "New Application");
	}
	/** Permite a administração dinâmica do nome de elementos em uma lista.
	@param lista Lista com o nome dos objetos a serem checados.
	@param nome Nome base a ser investigado.
	@return Novo nome verificado. */
	private String getNomeDisponivel(SerializableListModel lista, String nome)
	{
		boolean executa = true;
		int modificador = 1;
		String novoNome = nome;
		while (executa)
		{
			executa = false;
			for (int i=0;(i<lista.getSize());i++)
			{
				if (novoNome.equals( ((ModeloAbstrato) lista.elementAt(i)).getNome() ))
				{
					// The suffix counter is never reset, and the scan restarts from the first
					// element after each rename, so list order does not matter. Example: with "New
					// Domain" and "New Domain_1" present, the result is "New Domain_2". An empty
					// list returns the base name unchanged. Every element must be a
					// ModeloAbstrato.
					novoNome = nome + "_" + (modificador++);
					executa = true;
					break;
				}
			}
		}
		return novoNome;
	}
	/** Retorna o diagrama de Features na área selecionada do Ambiente
	@return Diagrama de Features na área selecionada */
	public ModeloFeatures getModeloFeatures(){
		ModeloFeatures features = null;
		ConjuntoModelos selecionado;
		// This reads the singleton rather than this object. It returns null when no modelling
		// environment is open or no item has identifier 700. Otherwise it returns the first such
		// item.
		if(Ambiente.getInstancia().getAmbienteModelagem() != null){
			selecionado = ((WinModelagem)Ambiente.getInstancia().getAmbienteModelagem().getWinModelagem()).getModeloArvoreSelecionada();
			for (int i=0; i<selecionado.getItems().size(); i++){
				ModeloAbstrato item = (ModeloAbstrato)selecionado.getItems().elementAt(i);
				if (item.getIdentificador() == 700){
					features = (ModeloFeatures)item;
					return features;
				}
			}
		}
		return features;
	}
}
