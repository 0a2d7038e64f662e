package br.melvetro.cos.lens.odyssey.tools.architecture;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.windows.OkBottomDialog;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ConjuntoModelos;
import br.melvetro.cos.lens.odyssey.model.FabricaSemanticos;
import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.business.Atributo;
import br.melvetro.cos.lens.odyssey.model.business.DiagramaTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.business.LigAssociacaoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.clazz.DiagramaClasses;
import br.melvetro.cos.lens.odyssey.model.clazz.LigAssociacao;
import br.melvetro.cos.lens.odyssey.model.clazz.Metodo;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.MetodoInterface;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.ModeloInterfacesComponente;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoEstruturaDadoInterface;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoTipoInterface;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.Parametro;
import br.melvetro.cos.lens.odyssey.model.component.logic.ModeloLogicoComponente;
import br.melvetro.cos.lens.odyssey.model.component.logic.NoComponente;
import br.melvetro.cos.lens.odyssey.model.component.logic.diagram.logic.DiagramaComponentesLogicos;
import br.melvetro.cos.lens.odyssey.model.feature.DiagramaFeatures;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.CompositionRule;
import br.melvetro.cos.lens.odyssey.model.generic.LigHeranca;
import br.melvetro.cos.lens.odyssey.model.generic.NoPacote;
import br.melvetro.cos.lens.odyssey.model.usecase.NoUseCase;
import br.melvetro.cos.lens.odyssey.model.usecase.PassoCasoUso;
import br.melvetro.cos.lens.odyssey.model.windows.WinModelagem;
import br.melvetro.cos.lens.odyssey.tools.application.CompositionRuleManager;
import br.melvetro.cos.lens.odyssey.tools.architecture.binder.AssistenteBinder;
import br.melvetro.cos.lens.odyssey.tools.architecture.binder.AssistenteBinderUseCase;
import br.melvetro.cos.lens.odyssey.tools.architecture.binder.AssistenteUtilInfra;
import br.melvetro.cos.lens.odyssey.tools.architecture.binder.PainelEscolhaFeatures;
import br.melvetro.cos.lens.odyssey.tools.architecture.binder.agent.AgenteBinder;
import br.melvetro.cos.lens.odyssey.tools.architecture.grouping.AssistenteAgrupamento;
import br.melvetro.cos.lens.odyssey.tools.architecture.grouping.agent.Grupo;
import br.melvetro.cos.lens.odyssey.tools.diagram.DiagramaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.FabricaNosLexicos;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.business.LexicoTipoNegocio;
import br.melvetro.cos.lens.odyssey.tools.diagram.clazz.LexicoClasse;
import br.melvetro.cos.lens.odyssey.tools.diagram.feature.LexicoFeature;
import br.melvetro.cos.lens.odyssey.tools.diagram.generic.LexicoPacote;

import java.awt.Frame;
import java.awt.Point;
import java.io.Serializable;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Architecture generator for the selected model tree: creates packages, components, interfaces,
 * classes and trace links for the type-based, instance-based, process and utility/infrastructure
 * styles. One shared instance is reached through getInstancia.
 */
public class GerenteArquitetura implements Serializable {

	/**
	 * Architecture style codes stored on each generated interface data structure through
	 * setEstiloArquitetura.
	 */
	public final static int ESTILO_TYPE_BASED = 1;
	public final static int ESTILO_INSTANCE_BASED = 2;

	/**
	 * Action labels. Each is built with new String, so each constant is a distinct object from the
	 * equal literal; compare them with equals, not ==.
	 */
	public final static String ACAO_NONE = new String("<None>");

	public final static String ACAO_CREATE = new String("Create");

	public final static String ACAO_DELETE = new String("Delete");

	public final static String ACAO_UPDATE = new String("Update");

	public final static String ACAO_CONNECT = new String("Connect");

	public final static String ACAO_DISCONNECT = new String("Disconnect");

	public final static String ACAO_ENTER = new String("Enter");

	public final static String ACAO_SHOW = new String("Show");

	public final static String ACAO_GETTER = new String("Getter");

	public final static String ACAO_SETTER = new String("Setter");

	public final static String ACAO_CUSTOM = new String("Custom");

	/**
	 * Lazily created shared instance. setInstancia can replace it at any time.
	 */
	private static GerenteArquitetura instancia = null;

	private PainelEscolhaFeatures pnEscolhaFeature;

	private java.util.Vector paineis;

	/**
	 * Creates the instance on the first call and returns the same object afterwards. There is no
	 * locking, so the first call should come from a single thread.
	 */
	public static GerenteArquitetura getInstancia() {
		if (instancia == null)
			instancia = new GerenteArquitetura();

		return instancia;
	}

	/** Recuperar as entidades de modelagem de semânticos **/

	public static ModeloAbstrato getModeloLogicoComponentes() {
		// Walks two levels of the selected model tree: first the top-level item with identifier
		// 1200, then its child with identifier 1201.
		ModeloAbstrato modeloLCompCntrucao = null;
		ModeloAbstrato modeloLogicoComponentes = null;

		ConjuntoModelos conjuntoModelos = ((WinModelagem) Ambiente
				.getInstancia().getAmbienteModelagem().getWinModelagem())
				.getModeloArvoreSelecionada();

		// If no item matches, the loop ends with the last item scanned, and that item is used for
		// the next level. An empty top-level list leaves the variable null.
		for (int i = 0; i < conjuntoModelos.getItems().size(); i++) {
			modeloLCompCntrucao = (ModeloAbstrato) conjuntoModelos.getItems()
					.elementAt(i);

			if (modeloLCompCntrucao.getIdentificador() == 1200)
				break;
		}

		// The child search has the same rule: with no match, the last child is returned.
		for (int i = 0; i < modeloLCompCntrucao.getItems().size(); i++) {
			modeloLogicoComponentes = (ModeloAbstrato) modeloLCompCntrucao
					.getItems().elementAt(i);

			if (modeloLogicoComponentes.getIdentificador() == 1201)
				break;
		}

		return modeloLogicoComponentes;
	}

	/**
	 * Same two-level walk as getModeloLogicoComponentes, but the child identifier searched for is
	 * 1202.
	 */
	public static ModeloAbstrato getModeloInterfacesComponentes() {
		ModeloAbstrato modeloLCompCntrucao = null;
		ModeloAbstrato modeloInterfacesComponentes = null;

		ConjuntoModelos conjuntoModelos = ((WinModelagem) Ambiente
				.getInstancia().getAmbienteModelagem().getWinModelagem())
				.getModeloArvoreSelecionada();

		for (int i = 0; i < conjuntoModelos.getItems().size(); i++) {
			modeloLCompCntrucao = (ModeloAbstrato) conjuntoModelos.getItems()
					.elementAt(i);

			if (modeloLCompCntrucao.getIdentificador() == 1200)
				break;
		}

		for (int i = 0; i < modeloLCompCntrucao.getItems().size(); i++) {
			modeloInterfacesComponentes = (ModeloAbstrato) modeloLCompCntrucao
					.getItems().elementAt(i);

			if (modeloInterfacesComponentes.getIdentificador() == 1202)
				break;
		}

		return modeloInterfacesComponentes;
	}

	/**
	 * Returns the top-level item with identifier 1100. With no match, the last item is returned;
	 * with an empty list, null.
	 */
	public static ModeloAbstrato getModeloNegocio() {
		ModeloAbstrato modeloNegocio = null;

		ConjuntoModelos conjuntoModelos = ((WinModelagem) Ambiente
				.getInstancia().getAmbienteModelagem().getWinModelagem())
				.getModeloArvoreSelecionada();

		for (int i = 0; i < conjuntoModelos.getItems().size(); i++) {
			modeloNegocio = (ModeloAbstrato) conjuntoModelos.getItems()
					.elementAt(i);

			if (modeloNegocio.getIdentificador() == 1100)
				break;
		}

		return modeloNegocio;
	}

	/**
	 * Returns the top-level item with identifier 200. It has the same last-item and null rules.
	 */
	public static ModeloAbstrato getModeloCasosUso() {
		ModeloAbstrato modeloCasos = null;

		ConjuntoModelos conjuntoModelos = ((WinModelagem) Ambiente
				.getInstancia().getAmbienteModelagem().getWinModelagem())
				.getModeloArvoreSelecionada();

		for (int i = 0; i < conjuntoModelos.getItems().size(); i++) {
			modeloCasos = (ModeloAbstrato) conjuntoModelos.getItems()
					.elementAt(i);

			if (modeloCasos.getIdentificador() == 200)
				break;
		}

		return modeloCasos;
	}

	/**
	 * Returns the top-level item with identifier 700. It has the same last-item and null rules.
	 */
	public static ModeloAbstrato getModeloFeatures() {
		ModeloAbstrato modeloFeatures = null;

		ConjuntoModelos conjuntoModelos = ((WinModelagem) Ambiente
				.getInstancia().getAmbienteModelagem().getWinModelagem())
				.getModeloArvoreSelecionada();

		for (int i = 0; i < conjuntoModelos.getItems().size(); i++) {
			modeloFeatures = (ModeloAbstrato) conjuntoModelos.getItems()
					.elementAt(i);

			if (modeloFeatures.getIdentificador() == 700)
				break;
		}

		return modeloFeatures;
	}

	/**
	 * Returns the top-level item with identifier 300. It has the same last-item and null rules.
	 */
	public static ModeloAbstrato getModeloClasse() {
		ModeloAbstrato modeloClasse = null;

		ConjuntoModelos conjuntoModelos = ((WinModelagem) Ambiente
				.getInstancia().getAmbienteModelagem().getWinModelagem())
				.getModeloArvoreSelecionada();

		for (int i = 0; i < conjuntoModelos.getItems().size(); i++) {
			modeloClasse = (ModeloAbstrato) conjuntoModelos.getItems()
					.elementAt(i);

			if (modeloClasse.getIdentificador() == 300)
				break;
		}

		return modeloClasse;
	}

	/**
	 * metodo que realiza todos os procedimentos para a criaçao dos componentes
	 * gerentes de tipos
	 **/

	public boolean geracaoGerentesTipos(Frame janelaPrincipal,
			Vector gruposSelecionados, boolean criarListenersRemocao,
			boolean conectarListenersRemocao, String chave,
			String nomePacoteComponentes, String nomePacoteInterfaces,
			String descricao, boolean aplicarVariabilidadeTipos) {

		// Two lists collect what this run creates. The removal-listener interfaces feed the
		// connection step near the end. The manager components drive the dependency and
		// traceability passes that follow the main loop.
		Vector interfacesRemocaoGeradas = new Vector();
		Vector componentesGerentesGerados = new Vector();
		Random gerador;
		TreeMap relacionamentoTipoClasse;
		ModeloAbstrato noClassePacote;

		/** Recuperar os modelos passados **/
		ModeloAbstrato modeloLCompCntrucao = getModeloLogicoComponentes();
		// The names do not match the getters. This variable holds the 1202 item, where the
		// interfaces package goes. modeloNegocio holds the 300 item, which receives the classes
		// package and the copied class links.
		ModeloAbstrato modeloLogicoComponentes = getModeloInterfacesComponentes();
		ModeloAbstrato modeloNegocio = getModeloClasse();
		ModeloAbstrato modeloCasos = getModeloCasosUso();
		ModeloAbstrato modeloFeatures = getModeloFeatures();
		ModeloAbstrato pacoteInterfaces;

		/** mapeamento entre tipos de negócio e novos componentes **/

		HashMap componentes = new HashMap();

		/** agrupamentos selecionados **/
		SerializableListModel gruposSelecionadosUsados = new SerializableListModel();

		/** casos de uso **/
		Vector tipoNegocioCasos;
		Vector casosModelo;

		casosModelo = modeloCasos.getItems();

		// Keeps only use cases whose identifier is 203. Only these are scanned later to decide
		// which use cases a manager realizes.
		tipoNegocioCasos = new Vector();
		/* Recebe apenas os casos de uso de tipos de negocio */
		for (int i = 0; i < casosModelo.size(); i++) {

			ModeloAbstrato modelo = ((ModeloAbstrato) casosModelo.get(i));

			if (modelo.getIdentificador() == 203) {
				tipoNegocioCasos.add(modelo);
			}
		}

		gerador = new Random();

		// Maps each business type to the class generated for it. Keys are compared by identity
		// first and then by hashCode difference, so two distinct types with equal hash codes are
		// treated as the same key.
		relacionamentoTipoClasse = new TreeMap(new Comparator() {
			public int compare(Object elementoUm, Object elementoDois) {
				if (elementoUm == elementoDois) {
					return 0;
				} else {
					return elementoUm.hashCode() - elementoDois.hashCode();
				}
			}
		});

		/** Criar pacotes **/

		/** pacote de classes **/
		noClassePacote = (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(
				105, modeloNegocio);
		// The classes package name comes from the components package name. For example,
		// "app.components" becomes "app.classes". Note that replaceAll treats its first argument
		// as a regular expression.
		modeloNegocio.insere(noClassePacote);
		noClassePacote.setNome(nomePacoteComponentes.replaceAll("components",
				"classes"));

		/** Pacote dos componentes **/

		ModeloAbstrato noComponentePacote = (ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(105, modeloLCompCntrucao);
		modeloLCompCntrucao.insere(noComponentePacote);
		noComponentePacote.setNome(nomePacoteComponentes);
		noComponentePacote.setDescricao(descricao);

		/** Pacote das interfaces **/

		pacoteInterfaces = (ModeloAbstrato) FabricaSemanticos.getInstancia()
				.fabrica(105, modeloLogicoComponentes);
		modeloLogicoComponentes.insere(pacoteInterfaces);
		pacoteInterfaces.setNome(nomePacoteInterfaces);
		pacoteInterfaces.setDescricao(descricao);

		// One manager component is created per selected group. Every business type in the group is
		// managed by that single component.
		for (int i = 0; i < gruposSelecionados.size(); i++) {
			Grupo grupoTipos = (Grupo) gruposSelecionados.get(i);

			NoComponente novoComponente = (NoComponente) Ambiente.getInstancia()
					.getAmbienteModelagem().geraComponenteLogico(
							noComponentePacote);

			// The component is recorded before it gets its name, so all later passes see every
			// manager that was generated.
			componentesGerentesGerados.add(novoComponente);

			// Each component gets its own class diagram. The classes generated for the group's
			// types are placed on it inside the loop below.
			DiagramaPadrao diagramaClasse = geraDiagramaClasses(novoComponente)
					.getDiagrama();

			novoComponente.setNome(((ModeloLogicoComponente) modeloLCompCntrucao)
					.getNomeComponenteGerado(grupoTipos.getNome()));
			novoComponente.setEsteriotipo("Type Manager Component");

			boolean incluiuOpcionalRequerido = false;

			// Index 0 is the group's first type. Variability is copied only from that type, and j
			// > 0 marks the group as having more than one type.
			for (int j = 0; j < grupoTipos.getQuantidadeTiposNegocio(); j++) {

				if (j > 0)
					incluiuOpcionalRequerido = true;

				NoTipoNegocio tiponegocio = grupoTipos.getTipoNegocioAt(j);

				novoComponente.addTipoGerenciado(tiponegocio);
				// Later assignments win. If a type belongs to two groups, componentes keeps the
				// component from the last group.
				componentes.put(tiponegocio, novoComponente);

				/** O componente foi construído a partir de um tipo de negócio **/
				SerializableListModel temp = new SerializableListModel();
				// Trace lists follow a read-append-store pattern: reuse the existing list for the
				// key, or start a new one, then add the element and store the list back. This
				// keeps entries from earlier runs.
				if (novoComponente.getTraceOption(1101) != null)
					temp = novoComponente.getTraceOption(1101);
				temp.addElement(tiponegocio);
				novoComponente.addTraceOption(1101, temp);

				/** O tipo de negócio foi refletido em um componente **/
				SerializableListModel temp2 = new SerializableListModel();
				if (tiponegocio.getTraceOption(1203) != null)
					temp2 = tiponegocio.getTraceOption(1203);
				temp2.addElement(novoComponente);
				tiponegocio.addTraceOption(1203, temp2);

				boolean variabilidade = aplicarVariabilidadeTipos;

				// With variability on, only the first type sets mandatory and variability type,
				// and types after it are ignored. With variability off, every component is made
				// mandatory.
				if (variabilidade == true) {
					if (j == 0) {
						novoComponente.setMandatory(tiponegocio.isMandatory());
						novoComponente.setTipoVariabilidade(tiponegocio
								.getTipoVariabilidade());
					}
				} else
					novoComponente.setMandatory(true);

				/** Cria uma classe que representa o tipo de negócio **/
				SerializableListModel temp3 = new SerializableListModel();
				NoClasse classe = (NoClasse) FabricaSemanticos.getInstancia()
						.fabrica(302, noClassePacote);
				classe.setNome("Class" + tiponegocio.getNome());
				if (classe.getTraceOption(1101) != null)
					temp3 = classe.getTraceOption(1101);
				temp3.addElement(tiponegocio);
				classe.addTraceOption(1101, temp3);

				/** A classe foi refletida depois de um tipo de negócio **/
				SerializableListModel temp4 = new SerializableListModel();
				if (tiponegocio.getTraceOption(302) != null)
					temp4 = tiponegocio.getTraceOption(302);
				temp4.addElement(classe);
				tiponegocio.addTraceOption(302, temp4);

				// The business attributes are copied one by one into class attributes of the same
				// name, description and type. An empty attribute array gives an empty array on the
				// class.
				Atributo[] atributosTiposNegocio = tiponegocio.getAtributos();
				br.melvetro.cos.lens.odyssey.model.clazz.Atributo[] atributosClasse = new br.melvetro.cos.lens.odyssey.model.clazz.Atributo[atributosTiposNegocio.length];

				for (int k = 0; k < atributosClasse.length; k++) {
					br.melvetro.cos.lens.odyssey.model.clazz.Atributo atributoClasse = new br.melvetro.cos.lens.odyssey.model.clazz.Atributo(
							atributosTiposNegocio[k].getNome());
					atributoClasse.setDescricao(atributosTiposNegocio[k]
							.getDescricao());
					atributoClasse.setTipo(atributosTiposNegocio[k].getTipo());
					atributosClasse[k] = atributoClasse;
				}

				classe.setAtributos(atributosClasse);
				noClassePacote.insere(classe);

				// Random position with each coordinate in 0..599.
				Point coordenadaClasseLexico = new Point(
						gerador.nextInt(600),
						gerador.nextInt(600));
				LexicoClasse noPadraoClasse = (LexicoClasse) FabricaNosLexicos
						.getInstancia().fabrica(302,
								coordenadaClasseLexico, classe);
				// The type is put in the map before its links are copied. This lets a self-link,
				// or a link to a type mapped earlier in this run, be found.
				relacionamentoTipoClasse.put(tiponegocio, classe);
				Vector ligacoesTipoNegocio = tiponegocio.getLigacoes();

				/** Copiar os relacionamentos dos tipos de negócio para as classes **/
				for (int g = 0; g < ligacoesTipoNegocio.size(); g++) {
					Object relacionamento = ligacoesTipoNegocio.get(g);
					if (relacionamento instanceof LigHeranca) {
						LigHeranca heranca = (LigHeranca) relacionamento;
						NoSemantico name1 = heranca.getOrigem();
						NoSemantico name2 = heranca.getDestino();
						if (relacionamentoTipoClasse.containsKey(name1)
								&& relacionamentoTipoClasse.containsKey(name2)) {
							LigHeranca heran = (LigHeranca) FabricaSemanticos
									.getInstancia().fabrica(
											102, modeloNegocio);
							heran
									.setOrigem((NoClasse) relacionamentoTipoClasse
											.get(name1));
							heran
									.setDestino((NoClasse) relacionamentoTipoClasse
											.get(name2));
							heran.setDescricao(heranca.getDescricao());
							heran.setEsteriotipo(heranca.getEsteriotipo());
							heran.setNome(heranca.getNome());
							modeloNegocio.insere(heran);
						}
					} else if (relacionamento instanceof LigAssociacaoTipoNegocio) {
						LigAssociacaoTipoNegocio association = (LigAssociacaoTipoNegocio) relacionamento;
						NoSemantico name1 = association.getOrigem();
						NoSemantico name2 = association.getDestino();
						if (relacionamentoTipoClasse.containsKey(name1)
								&& relacionamentoTipoClasse.containsKey(name2)) {
							LigAssociacao relac = (LigAssociacao) FabricaSemanticos
									.getInstancia().fabrica(
											101, modeloNegocio);
							relac
									.setOrigem((NoClasse) relacionamentoTipoClasse
											.get(name1));
							relac
									.setDestino((NoClasse) relacionamentoTipoClasse
											.get(name2));
							relac.setDescricao(association.getDescricao());
							relac.setEsteriotipo(association.getEsteriotipo());
							relac
									.setMultiplicidadeDestino(association
											.getMultiplicidadeDestino());
							relac
									.setMultiplicidadeOrigem(association
											.getMultiplicidadeOrigem());
							relac.setNome(association.getNome());
							relac.setPapelDestino(association.getPapelDestino());
							relac.setPapelOrigem(association.getPapelOrigem());
							relac.setTipoOrigem(association.getTipoOrigem());
							modeloNegocio.insere(relac);
						}
					}
				}

				// The node is added before insereLigacoes so the node exists on the diagram when
				// its links are drawn.
				diagramaClasse.addNode(noPadraoClasse);
				diagramaClasse.insereLigacoes(noPadraoClasse);

				/** Reflexo da InterfaceFornecida a partir do tipo de negócio **/
				NoTipoInterface tipoInterfaceModelo = (NoTipoInterface) Ambiente
						.getInstancia().getAmbienteModelagem()
						.geraTipoInterface(pacoteInterfaces);

				// Provided interface name, for example "I" + "Order" + "Mgr" gives "IOrderMgr",
				// before getNomeInterfaceGerada adjusts it.
				tipoInterfaceModelo
						.setNome(((ModeloInterfacesComponente) modeloLogicoComponentes)
								.getNomeInterfaceGerada("I"
										+ tiponegocio.getNome() + "Mgr"));

				tipoInterfaceModelo
						.setDescricao("Interface entrusted of managing instances of "
								+ tiponegocio.getNome().toUpperCase() + ".");

				novoComponente.addInterfaceFornecida(tipoInterfaceModelo);

				NoEstruturaDadoInterface estrutura = (NoEstruturaDadoInterface) Ambiente
						.getInstancia().getAmbienteModelagem()
						.novaEstruturaDadoInterface(tipoInterfaceModelo);

				// The data structure is filled from the type before the key type and style are
				// set. criaMetodosInterface runs afterwards, so it sees the finished structure.
				GeradorInterfaceTypeBased.criaEstruturaDadoInterface(estrutura,
						tiponegocio);

				estrutura.setTipoDadoChaveTecnica(chave);
				estrutura.setEstiloArquitetura(ESTILO_TYPE_BASED);

				/**
				 * Mapeamento entre a interface fornecida e o tipo de negócio
				 **/
				SerializableListModel temp5 = new SerializableListModel();

				if (tipoInterfaceModelo.getTraceOption(1101) != null)
					temp5 = tipoInterfaceModelo.getTraceOption(1101);
				temp5.addElement(tiponegocio);
				tipoInterfaceModelo.addTraceOption(1101, temp5);

				/** A interface foi refletida a partir de um tipo de negócio **/
				SerializableListModel temp6 = new SerializableListModel();

				if (tiponegocio.getTraceOption(1204) != null)
					temp6 = tiponegocio.getTraceOption(1204);
				temp6.addElement(tipoInterfaceModelo);
				tiponegocio.addTraceOption(1204, temp6);

				GeradorInterfaceTypeBased.criaMetodosInterface(
						tipoInterfaceModelo, estrutura, chave);

				/** Cria método de inclusão de listeners de remoção **/

				if (criarListenersRemocao == true) {
					GeradorInterfaceTypeBased.criaMetodoInclusaoListenersRemocao(
							tipoInterfaceModelo, estrutura);

					/** Criar interface Listener de remoçao **/

					NoTipoInterface tipoInterfaceRemocao = (NoTipoInterface) Ambiente
							.getInstancia().getAmbienteModelagem()
							.geraTipoInterface(pacoteInterfaces);
					interfacesRemocaoGeradas.add(tipoInterfaceRemocao);

					tipoInterfaceRemocao
							.setNome(((ModeloInterfacesComponente) modeloLogicoComponentes)
									.getNomeInterfaceGerada("I"
											+ tiponegocio.getNome()
											+ "RemovalListener"));

					tipoInterfaceRemocao.setDescricao("Interface that handles "
							+ "the " + tiponegocio.getNome() + " removal event"
							+ ".");

					GeradorInterfaceTypeBased.criaMetodoRemocaoListener(
							tipoInterfaceRemocao, tiponegocio, chave);

					/** A interface exigida foi derivada por um tipo interface **/
					novoComponente.addInterfaceExigida(tipoInterfaceRemocao);
				}

				/** Mapear os métodos para refletir na classe **/

				MetodoInterface metodosInterface[] = tipoInterfaceModelo
						.getMetodos();
				Metodo metodosGerados[] = new Metodo[metodosInterface.length];

				for (int y = 0; y < metodosGerados.length; y++) {
					Metodo metodo = new Metodo(metodosInterface[y].getNome());
					metodo.setDescricao(metodosInterface[y].getDescricao());

					Parametro parametrosInterface[] = metodosInterface[y]
							.getParametros();
					br.melvetro.cos.lens.odyssey.model.clazz.Parametro parametrosGerados[] = new br.melvetro.cos.lens.odyssey.model.clazz.Parametro[parametrosInterface.length];

					for (int k = 0; k < parametrosGerados.length; k++) {
						br.melvetro.cos.lens.odyssey.model.clazz.Parametro param = new br.melvetro.cos.lens.odyssey.model.clazz.Parametro();

						param.setDescricao(parametrosInterface[k]
								.getDescricao());
						param.setNome(parametrosInterface[k].getNome());
						param
								.setTipo(parametrosInterface[k]
										.getTipoParametro());
						parametrosGerados[k] = param;
					}

					metodo.setParametros(parametrosGerados);
					metodo.setTipoRetorno(metodosInterface[y].getTipoRetorno());
					metodosGerados[y] = metodo;
				}

				classe.setMetodos(metodosGerados);
			}

			// Only a component built from a single-type group inherits that type's xor value.
			if (incluiuOpcionalRequerido == false
					&& grupoTipos.getQuantidadeTiposNegocio() > 0) {
				novoComponente.setXor(grupoTipos.getTipoNegocioAt(0).getXor());
			}

			/** O componente realiza um caso de uso se alguma ação dele referencia o tipo de negócio **/

			Vector casosUsoGerados = new Vector();
			Vector tiposNegocioGerenciados = novoComponente
					.getTiposGerenciados();

			// A use case counts as realized when any step action names a managed type. The scan
			// stops at the first match found for each pair of managed type and use case.
			for (int gtn = 0; gtn < tiposNegocioGerenciados.size(); gtn++) {
				NoTipoNegocio noGerenciado = (NoTipoNegocio) tiposNegocioGerenciados
						.get(gtn);
				for (int contCasosUso = 0; contCasosUso < tipoNegocioCasos
						.size(); contCasosUso++) {
					NoUseCase casoDeUso = (NoUseCase) tipoNegocioCasos
							.get(contCasosUso);
					PassoCasoUso passos[] = casoDeUso.getPassos();
					boolean achou = false;
					for (int x = 0; x < passos.length && !achou; x++) {
						String acoes[] = passos[x].getAcoes();
						for (int y = 0; y < acoes.length && !achou; y++) {
							String acao = acoes[y];
							// Keeps only the text between the first '(' and the first ')' that
							// follows it. For example, "Register(Customer.name,Order)" gives
							// "Customer.name,Order".
							int index = acao.indexOf('(');
							if (index != -1)
								acao = acao.substring(index + 1);
							index = acao.indexOf(')');
							if (index > 0)
								acao = acao.substring(0, index);

							// Each argument is cut at its first '.' and compared to the type name
							// ignoring case. "Customer.name" becomes "Customer", and "Order" stays
							// as it is. Spaces around an argument are trimmed.
							String variaveis[] = acao.split(",");

							for (int z = 0; z < variaveis.length && !achou; z++) {
								String variavel = variaveis[z].trim();
								index = variavel.indexOf('.');
								if (index > 0)
									variavel = variavel.substring(0, index);

								achou = variavel.equalsIgnoreCase(noGerenciado
										.getNome());
							}
						}

					}

					if (achou == true) {
						// Stops a use case from being listed twice when several managed types
						// match it.
						if (casosUsoGerados.contains(casoDeUso) == false) {
							casosUsoGerados.add(casoDeUso);
						}
					}
				}
			}
			novoComponente.setCasosUsoRealizados(casosUsoGerados);
		}

		/** Inclusao dos relacionamentos as interfaces **/

		for (int i = 0; i < gruposSelecionados.size(); i++) {
			Grupo grupoTipos = (Grupo) gruposSelecionados.get(i);
			if (grupoTipos.getQuantidadeTiposNegocio() > 0) {
				NoComponente novoComponente = (NoComponente) componentes
						.get(grupoTipos.getTipoNegocioAt(0));
				if (novoComponente != null) {
					for (int j = 0; j < grupoTipos
							.getQuantidadeTiposNegocioCandidatosFortes(); j++) {
						NoComponente novo = (NoComponente) componentes
								.get(grupoTipos
										.getTipoNegocioCandidatoForteAt(j));
						if (novo != null) {
							if (novoComponente != novo) {
								Vector interfaces = novo
										.getInterfacesFornecidas();
								if (interfaces != null) {
									for (int k = 0; k < interfaces.size(); k++) {
										novoComponente
												.addInterfaceExigida((NoTipoInterface) interfaces
														.get(k));
									}
								}
							}
						}
					}

					for (int j = 0; j < grupoTipos
							.getQuantidadeTiposNegocioCandidatosFracos(); j++) {
						NoComponente novo = (NoComponente) componentes
								.get(grupoTipos
										.getTipoNegocioCandidatoFracoAt(j));
						if (novo != null) {
							if (novoComponente != novo) {
								Vector interfaces = novo
										.getInterfacesFornecidas();
								if (interfaces != null) {
									for (int k = 0; k < interfaces.size(); k++) {
										novoComponente
												.addInterfaceExigida((NoTipoInterface) interfaces
														.get(k));
									}
								}
							}
						}
					}
				}
			}
		}

		/** Rastreabilidade entre as features e os componentes gerados **/

		for (Object objeto : modeloFeatures.getItems()) {

			if (((ModeloAbstrato) objeto).getIdentificador() == 705) {
				FeatureBase feature = (FeatureBase) objeto;

				SerializableListModel modelo = new SerializableListModel();

				if (feature.getTraceOption(1101) != null) {
					modelo = feature.getTraceOption(1101);
				}

				for (int k = 0; k < modelo.size(); k++) {
					NoComponente componente = (NoComponente) componentes
							.get(modelo.get(k));
					if (componente != null) {
						SerializableListModel temp7 = new SerializableListModel();
						if (feature.getTraceOption(1203) != null)
							temp7 = feature.getTraceOption(1203);
						temp7.addElement(componente);
						feature.addTraceOption(1203, temp7);
					}
				}
			}

			else if (((ModeloAbstrato) objeto).getIdentificador() == 703) {
				FeatureBase feature = (FeatureBase) objeto;
				SerializableListModel modelo = new SerializableListModel();

				if (feature.getTraceOption(1101) != null) {
					modelo = feature.getTraceOption(1101);
				}

				for (int k = 0; k < modelo.size(); k++) {
					NoComponente componente = (NoComponente) componentes
							.get(modelo.get(k));
					if (componente != null) {
						SerializableListModel temp9 = new SerializableListModel();
						if (feature.getTraceOption(1203) != null)
							temp9 = feature.getTraceOption(1203);
						temp9.addElement(componente);
						feature.addTraceOption(1203, temp9);
					}

				}
			}
		}

		/** criar as conexoes para os listners de remocao **/

		if (conectarListenersRemocao == true)
			GeradorDiagrama.conectaListenersRemocao(componentesGerentesGerados,
					interfacesRemocaoGeradas);

		/**
		 * resolver dependência de identificaçao - o componente passa a exigir
		 * as interfaces dos componentes que gerenciam os tipos dos quais depende
		 **/

		for (int i = 0; i < componentesGerentesGerados.size(); i++) {
			NoComponente componente = (NoComponente) componentesGerentesGerados
					.get(i);

			Vector tipos = componente.getTiposGerenciados();
			for (int j = 0; j < tipos.size(); j++) {
				NoTipoNegocio tipo = (NoTipoNegocio) tipos.get(j);
				Object aux[] = tipo.getDependenciasIdentificacao();
				for (int k = 0; k < aux.length; k++) {
					NoTipoNegocio tipoDependente = (NoTipoNegocio) aux[k];
					for (int x = 0; x < componentesGerentesGerados.size(); x++) {
						NoComponente componenteCandidato = (NoComponente) componentesGerentesGerados
								.get(x);
						if (componenteCandidato
								.gerenciaTipoNegocio(tipoDependente)) {
							Vector tiposFornecidos = componenteCandidato
									.getInterfacesFornecidas();
							for (int y = 0; y < tiposFornecidos.size(); y++) {
								componente
										.addInterfaceExigida((NoTipoInterface) tiposFornecidos
												.get(y));
							}
						}
					}
				}
			}
		}
		// The success message comes before the traceability pass, so it shows even though trace
		// lists are still being written.
		JOptionPane.showMessageDialog(janelaPrincipal,
				"All type managers were successfully created.");

		/** Adicionar os mapeamentos entre casos de uso e componentes **/

		SerializableListModel traceabilityOption1 = new SerializableListModel();
		SerializableListModel traceabilityOption2 = new SerializableListModel();

		// Back-traces for each manager: realized use cases go under key 203, and each use case and
		// interface gets the component under 1203.
		for (int i = 0; i < componentesGerentesGerados.size(); i++) {
			NoComponente componente = (NoComponente) componentesGerentesGerados
					.get(i);

			Vector casosUso = componente.getCasosUsoRealizados();

			traceabilityOption1 = new SerializableListModel();

			if (componente.getTraceOption(203) != null)
				traceabilityOption1 = componente.getTraceOption(203);

			for (int k = 0; k < casosUso.size(); k++) {
				ModeloAbstrato caso = (ModeloAbstrato) casosUso.get(k);

				SerializableListModel traceabilityOption3 = new SerializableListModel();
				if (caso.getTraceOption(1203) != null)
					traceabilityOption3 = caso.getTraceOption(1203);

				traceabilityOption3.addElement(componente);
				caso.addTraceOption(1203, traceabilityOption3);

				traceabilityOption1.addElement(caso);

			}

			componente.addTraceOption(203, traceabilityOption1);

			// Both provided and required interfaces end up in the 1204 list. The second pass
			// starts again from the list stored just before, so it appends to it rather than
			// replacing it.
			traceabilityOption1 = new SerializableListModel();

			Vector interfacesFornecidas = componente
					.getInterfacesFornecidas();

			if (componente.getTraceOption(1204) != null)
				traceabilityOption1 = componente.getTraceOption(1204);

			for (int k = 0; k < interfacesFornecidas.size(); k++) {
				ModeloAbstrato interfaceF = (ModeloAbstrato) interfacesFornecidas
						.get(k);

				SerializableListModel traceabilityOption3 = new SerializableListModel();
				if (interfaceF.getTraceOption(1203) != null)
					traceabilityOption3 = interfaceF.getTraceOption(1203);

				traceabilityOption3.addElement(componente);
				interfaceF.addTraceOption(1203,
						traceabilityOption3);

				traceabilityOption1.addElement(interfaceF);

			}

			componente.addTraceOption(1204,
					traceabilityOption1);

			traceabilityOption1 = new SerializableListModel();

			Vector interfacesExigidas = componente
					.getInterfacesExigidas();

			if (componente.getTraceOption(1204) != null)
				traceabilityOption1 = componente.getTraceOption(1204);

			for (int k = 0; k < interfacesExigidas.size(); k++) {
				ModeloAbstrato interfaceF = (ModeloAbstrato) interfacesExigidas
						.get(k);

				SerializableListModel traceabilityOption3 = new SerializableListModel();
				if (interfaceF.getTraceOption(1203) != null)
					traceabilityOption3 = interfaceF.getTraceOption(1203);

				traceabilityOption3.addElement(componente);
				interfaceF.addTraceOption(1203,
						traceabilityOption3);

				traceabilityOption1.addElement(interfacesExigidas.get(k));

			}

			componente.addTraceOption(1204,
					traceabilityOption1);
		}

		return true;
	}

	/**
	 * Método que instancia um objeto da classe AssistenteAgrupamento, para que
	 * uma instancia da interface gráfica seja criada
	 **/
	public void wizardGerentesTipos(Frame janelaPrincipal) {
		new AssistenteAgrupamento(janelaPrincipal);
	}

	/**
	 * Método que instancia o assistente de criação dos componentes utilitários
	 * e de infraestrutura
	 **/
	public void wizardComponentesUtilInfra(Frame janelaPrincipal) {
		new AssistenteUtilInfra(janelaPrincipal);
	}

	/**
	 * Instance-based style. Each business type gets an entity component and a collection
	 * component. The collection component requires the entity interface. Returns false when there
	 * are no types or the dialog is cancelled, and nothing is created in either case.
	 */
	public boolean geracaoGerentesInstancias(Frame janelaPrincipal) {

		/** Recuperar os modelos passados **/
		ModeloAbstrato modeloLCompCntrucao = getModeloLogicoComponentes();
		ModeloAbstrato modeloLogicoComponentes = getModeloInterfacesComponentes();
		ModeloAbstrato modeloNegocio = getModeloNegocio();

		/** Cria os pacotes para os componentes e as interfaces **/

		Vector tiposNegocio = modeloNegocio
				.pegaListaItens(1101);

		if (tiposNegocio.isEmpty()) {
			JOptionPane
					.showMessageDialog(janelaPrincipal,
							"You can't generate components without business types.");
			return false;
		}

		// Tela de configuração

		OkBottomDialog box = new OkBottomDialog(null,
				"Instance-based Style", true, true);

		PainelDetalhesGeracao detalhesInstancia = new PainelDetalhesGeracao(
				"Instance-based Architectural Style");
		detalhesInstancia.iniciaDetalhamento();
		detalhesInstancia.finalizaDetalhamento();

		box.addpanel(detalhesInstancia);
		box.setSize(600, 400);
		// Packages are created only after the dialog is confirmed, so a cancel leaves the model
		// untouched.
		if (!box.showDialog()) {
			return false;
		}

		ModeloAbstrato noComponentePacote = (ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(105, modeloLCompCntrucao);
		modeloLCompCntrucao.insere(noComponentePacote);
		noComponentePacote.setNome(detalhesInstancia.getNomePacoteComponentes());
		noComponentePacote.setDescricao(detalhesInstancia.getDescricao());

		ModeloAbstrato pacoteInterfaces = (ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(105,
						modeloLogicoComponentes);
		modeloLogicoComponentes.insere(pacoteInterfaces);
		pacoteInterfaces.setNome(detalhesInstancia.getNomePacoteInterfaces());
		pacoteInterfaces.setDescricao(detalhesInstancia.getDescricao());

		Vector componentes = new Vector();
		Vector componentesCollection = new Vector();

		/** Criar os componentes **/

		for (int i = 0; i < tiposNegocio.size(); i++) {
			NoTipoNegocio tiponegocio = (NoTipoNegocio) tiposNegocio.get(i);

			NoComponente componenteInstancia = (NoComponente) Ambiente.getInstancia()
					.getAmbienteModelagem().geraComponenteLogico(
							noComponentePacote);

			/** O componente de instanciação gerencia o tipo de negócio **/
			componenteInstancia.addTipoGerenciado(tiponegocio);

			/**
			 * O componente de coleção também gerencia o tipo de negócio
			 **/
			NoComponente componenteCollection = (NoComponente) Ambiente.getInstancia()
					.getAmbienteModelagem().geraComponenteLogico(
							noComponentePacote);
			// Both components manage the same type. The identification pass below searches only
			// the entity list, so collection components neither gain nor supply dependency
			// interfaces there.
			componenteCollection.addTipoGerenciado(tiponegocio);

			componenteInstancia
					.setNome(((ModeloLogicoComponente) modeloLCompCntrucao)
							.getNomeComponenteGerado(tiponegocio.getNome()));
			componenteInstancia.setEsteriotipo("Entity Component");

			/** O componente foi construído a partir de um tipo de negócio **/
			SerializableListModel temp = new SerializableListModel();
			if (componenteInstancia.getTraceOption(1101) != null)
				temp = componenteInstancia.getTraceOption(1101);
			temp.addElement(tiponegocio);
			componenteInstancia.addTraceOption(1101, temp);

			/** O tipo de negócio foi refletido em um componente **/
			SerializableListModel temp2 = new SerializableListModel();
			if (tiponegocio.getTraceOption(1203) != null)
				temp2 = tiponegocio.getTraceOption(1203);
			temp2.addElement(componenteInstancia);
			tiponegocio.addTraceOption(1203, temp2);

			componenteCollection
					.setNome(((ModeloLogicoComponente) modeloLCompCntrucao)
							.getNomeComponenteGerado(tiponegocio.getNome()
									+ "Collection"));
			componenteCollection.setEsteriotipo("Collection Component");

			/** o componente foi construído a partir do tipo de negócio **/
			SerializableListModel temp3 = new SerializableListModel();
			if (componenteCollection.getTraceOption(1101) != null)
				temp3 = componenteCollection.getTraceOption(1101);
			temp3.addElement(tiponegocio);
			componenteCollection.addTraceOption(1101, temp3);

			/** O tipo de negócio foi refletido em um componente **/
			SerializableListModel temp4 = new SerializableListModel();
			if (tiponegocio.getTraceOption(1203) != null)
				temp4 = tiponegocio.getTraceOption(1203);
			temp4.addElement(componenteCollection);
			tiponegocio.addTraceOption(1203, temp4);

			/** Cria a interface para o componente instancia **/
			NoTipoInterface tipoInterface = (NoTipoInterface) Ambiente
					.getInstancia().getAmbienteModelagem().geraTipoInterface(
							pacoteInterfaces);

			/** Cria a interface para o componente de coleção **/
			NoTipoInterface tipoInterfaceCollection = (NoTipoInterface) Ambiente
					.getInstancia().getAmbienteModelagem().geraTipoInterface(
							pacoteInterfaces);

			tipoInterface
					.setNome(((ModeloInterfacesComponente) modeloLogicoComponentes)
							.getNomeInterfaceGerada("I" + tiponegocio.getNome()));
			tipoInterface
					.setDescricao("Interface representing the "
							+ tiponegocio.getNome().toUpperCase() + " instance.");

			componenteInstancia.addInterfaceFornecida(tipoInterface);

			/** Mapeia a interface com o tipo de negócio **/
			SerializableListModel temp5 = new SerializableListModel();

			if (tipoInterface.getTraceOption(1101) != null)
				temp5 = tipoInterface.getTraceOption(1101);
			temp5.addElement(tiponegocio);
			tipoInterface.addTraceOption(1101, temp5);

			/** A interface foi refletida a partir de um tipo de negócio **/
			SerializableListModel temp6 = new SerializableListModel();

			if (tiponegocio.getTraceOption(1204) != null)
				temp6 = tiponegocio.getTraceOption(1204);
			temp6.addElement(tipoInterface);
			tiponegocio.addTraceOption(1204, temp6);

			tipoInterfaceCollection
					.setNome(((ModeloInterfacesComponente) modeloLogicoComponentes)
							.getNomeInterfaceGerada("I" + tiponegocio.getNome()
									+ "Collection"));
			tipoInterfaceCollection
					.setDescricao("This interface creates and mantains a list of "
							+ tiponegocio.getPlural().toUpperCase() + " (instances).");

			componenteCollection.addInterfaceFornecida(tipoInterfaceCollection);
			// The collection component depends on the entity interface of the same type.
			componenteCollection.addInterfaceExigida(tipoInterface);

			SerializableListModel temp7 = new SerializableListModel();

			if (tipoInterfaceCollection.getTraceOption(1101) != null)
				temp7 = tipoInterfaceCollection.getTraceOption(1101);
			temp7.addElement(tiponegocio);
			tipoInterfaceCollection.addTraceOption(1101, temp7);

			SerializableListModel temp8 = new SerializableListModel();

			if (tiponegocio.getTraceOption(1204) != null)
				temp8 = tiponegocio.getTraceOption(1204);
			temp8.addElement(tipoInterfaceCollection);
			tiponegocio.addTraceOption(1204, temp8);

			NoEstruturaDadoInterface estrutura = (NoEstruturaDadoInterface) Ambiente
					.getInstancia().getAmbienteModelagem()
					.novaEstruturaDadoInterface(tipoInterface);

			GeradorInterfaceInstanceBased.criaEstruturaDadoInterface(estrutura,
					tiponegocio);
			// No technical key type is set for this style, unlike the type-based style, which
			// takes the key from its caller.
			estrutura.setTipoDadoChaveTecnica(null);
			estrutura.setEstiloArquitetura(ESTILO_INSTANCE_BASED);

			// Both method sets are built from the same structure, which is attached to the entity
			// interface.
			GeradorInterfaceInstanceBased.criaMetodosInterfaceInstancia(
					tipoInterface, estrutura);

			GeradorInterfaceInstanceBased.criaMetodosInterfaceCollection(
					tipoInterfaceCollection, estrutura);

			componentes.add(componenteInstancia);
			componentesCollection.add(componenteCollection);

		}

		/**
		 * resolver dependências de identificação - a alteração é propagada para
		 * os demais que fazem referência ao tipo de negocio
		 **/

		for (int i = 0; i < componentes.size(); i++) {
			NoComponente componente = (NoComponente) componentes.get(i);
			Vector tipos = componente.getTiposGerenciados();
			for (int j = 0; j < tipos.size(); j++) {
				NoTipoNegocio tipo = (NoTipoNegocio) tipos.get(j);
				Object aux[] = tipo.getDependenciasIdentificacao();
				for (int k = 0; k < aux.length; k++) {
					NoTipoNegocio tipoDependente = (NoTipoNegocio) aux[k];
					for (int x = 0; x < componentes.size(); x++) {
						NoComponente componenteCandidato = (NoComponente) componentes
								.get(x);
						if (componenteCandidato.gerenciaTipoNegocio(tipoDependente)) {
							Vector tiposFornecidos = componenteCandidato
									.getInterfacesFornecidas();
							for (int y = 0; y < tiposFornecidos.size(); y++) {
								componente
										.addInterfaceExigida((NoTipoInterface) tiposFornecidos
												.get(y));
							}
						}
					}
				}
			}
		}

		JOptionPane
				.showMessageDialog(janelaPrincipal,
						"All components (instances and collections) were successfully created.");

		/** Adicionar os mapeamentos entre casos de uso e componentes **/

		SerializableListModel traceabilityOption1 = new SerializableListModel();
		SerializableListModel traceabilityOption2 = new SerializableListModel();

		// The traceability pass is the same as in the type-based style. It runs once for entity
		// components and again for collection components below.
		for (int i = 0; i < componentes.size(); i++) {
			NoComponente componente = (NoComponente) componentes.get(i);

			// No use cases are assigned to these components in this method, so the 203 list
			// normally keeps only entries already present.
			Vector casosUso = componente.getCasosUsoRealizados();

			traceabilityOption1 = new SerializableListModel();

			if (componente.getTraceOption(203) != null)
				traceabilityOption1 = componente.getTraceOption(203);

			for (int k = 0; k < casosUso.size(); k++) {
				ModeloAbstrato caso = (ModeloAbstrato) casosUso.get(k);

				SerializableListModel traceabilityOption3 = new SerializableListModel();
				if (caso.getTraceOption(1203) != null)
					traceabilityOption3 = caso.getTraceOption(1203);

				traceabilityOption3.addElement(componente);
				caso.addTraceOption(1203, traceabilityOption3);

				traceabilityOption1.addElement(caso);

			}

			componente.addTraceOption(203, traceabilityOption1);

			traceabilityOption1 = new SerializableListModel();

			Vector interfacesFornecidas = componente
					.getInterfacesFornecidas();

			if (componente.getTraceOption(1204) != null)
				traceabilityOption1 = componente.getTraceOption(1204);

			for (int k = 0; k < interfacesFornecidas.size(); k++) {
				ModeloAbstrato interfaceF = (ModeloAbstrato) interfacesFornecidas
						.get(k);

				SerializableListModel traceabilityOption3 = new SerializableListModel();
				if (interfaceF.getTraceOption(1203) != null)
					traceabilityOption3 = interfaceF.getTraceOption(1203);

				traceabilityOption3.addElement(componente);
				interfaceF.addTraceOption(1203,
						traceabilityOption3);

				traceabilityOption1.addElement(interfaceF);

			}

			componente.addTraceOption(1204,
					traceabilityOption1);

			traceabilityOption1 = new SerializableListModel();

			Vector interfacesExigidas = componente
					.getInterfacesExigidas();

			if (componente.getTraceOption(1204) != null)
				traceabilityOption1 = componente.getTraceOption(1204);

			for (int k = 0; k < interfacesExigidas.size(); k++) {
				ModeloAbstrato interfaceF = (ModeloAbstrato) interfacesExigidas
						.get(k);

				SerializableListModel traceabilityOption3 = new SerializableListModel();
				if (interfaceF.getTraceOption(1203) != null)
					traceabilityOption3 = interfaceF.getTraceOption(1203);

				traceabilityOption3.addElement(componente);
				interfaceF.addTraceOption(1203,
						traceabilityOption3);

				traceabilityOption1.addElement(interfacesExigidas.get(k));

			}

			componente.addTraceOption(1204,
					traceabilityOption1);
		}

		traceabilityOption1 = new SerializableListModel();
		traceabilityOption2 = new SerializableListModel();

		for (int i = 0; i < componentesCollection.size(); i++) {
			NoComponente componente = (NoComponente) componentesCollection
					.get(i);

			Vector casosUso = componente.getCasosUsoRealizados();

			traceabilityOption1 = new SerializableListModel();

			if (componente.getTraceOption(203) != null)
				traceabilityOption1 = componente.getTraceOption(203);

			for (int k = 0; k < casosUso.size(); k++) {
				ModeloAbstrato caso = (ModeloAbstrato) casosUso.get(k);

				SerializableListModel traceabilityOption3 = new SerializableListModel();
				if (caso.getTraceOption(1203) != null)
					traceabilityOption3 = caso.getTraceOption(1203);

				traceabilityOption3.addElement(componente);
				caso.addTraceOption(1203, traceabilityOption3);

				traceabilityOption1.addElement(caso);

			}

			componente.addTraceOption(203, traceabilityOption1);

			traceabilityOption1 = new SerializableListModel();

			Vector interfacesFornecidas = componente
					.getInterfacesFornecidas();

			if (componente.getTraceOption(1204) != null)
				traceabilityOption1 = componente.getTraceOption(1204);

			for (int k = 0; k < interfacesFornecidas.size(); k++) {
				ModeloAbstrato interfaceF = (ModeloAbstrato) interfacesFornecidas
						.get(k);

				SerializableListModel traceabilityOption3 = new SerializableListModel();
				if (interfaceF.getTraceOption(1203) != null)
					traceabilityOption3 = interfaceF.getTraceOption(1203);

				traceabilityOption3.addElement(componente);
				interfaceF.addTraceOption(1203,
						traceabilityOption3);

				traceabilityOption1.addElement(interfaceF);

			}

			componente.addTraceOption(1204,
					traceabilityOption1);

			traceabilityOption1 = new SerializableListModel();

			Vector interfacesExigidas = componente
					.getInterfacesExigidas();

			if (componente.getTraceOption(1204) != null)
				traceabilityOption1 = componente.getTraceOption(1204);

			for (int k = 0; k < interfacesExigidas.size(); k++) {
				ModeloAbstrato interfaceF = (ModeloAbstrato) interfacesExigidas
						.get(k);

				SerializableListModel traceabilityOption3 = new SerializableListModel();
				if (interfaceF.getTraceOption(1203) != null)
					traceabilityOption3 = interfaceF.getTraceOption(1203);

				traceabilityOption3.addElement(componente);
				interfaceF.addTraceOption(1203,
						traceabilityOption3);

				traceabilityOption1.addElement(interfacesExigidas.get(k));

			}

			componente.addTraceOption(1204,
					traceabilityOption1);
		}

		return true;
	}

	/**
	 * Opens the process-component wizard.
	 */
	public void geracaoComponentesProcesso(Frame janelaPrincipal) {
		new AssistenteBinder(janelaPrincipal);
	}

	/**
	 * Opens the use-case-driven binder wizard. Its choices come back through the overload below.
	 */
	public void geracaoComponentesProcessoUseCase(Frame janelaPrincipal) {
		new AssistenteBinderUseCase(janelaPrincipal);
	}

	/**
	 * One process component per chosen use case. It requires the interfaces that the binder
	 * selects from the components already realizing that use case, and the report text is
	 * accumulated and shown through the wizard.
	 */
	public void geracaoComponentesProcessoUseCase(Frame janelaPrincipal,
			String nomeComponentes, String nomeInterfaces, String descricao,
			Vector casosUso, AssistenteBinderUseCase wizard,
			boolean aplicarVariabilidade) {
		/** Recuperar os modelos passados **/
		ModeloAbstrato modeloLCompCntrucao = getModeloLogicoComponentes();
		ModeloAbstrato modeloLogicoComponentes = getModeloInterfacesComponentes();

		/** Criando os pacotes de componentes e interface **/

		Vector componentes = getModeloLogicoComponentes().pegaListaItens(
				1203);

		ModeloAbstrato pacoteComponentes = (ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(105,
						modeloLCompCntrucao);
		modeloLCompCntrucao.insere(pacoteComponentes);
		pacoteComponentes.setNome(nomeComponentes);
		pacoteComponentes.setDescricao(descricao);

		ModeloAbstrato pacoteInterfaces = (ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(105,
						modeloLogicoComponentes);
		modeloLogicoComponentes.insere(pacoteInterfaces);
		pacoteInterfaces.setNome(nomeInterfaces);
		pacoteInterfaces.setDescricao(descricao);

		/** Criando os componentes e interfaces **/

		String resultado = "";
		HashMap mapeamentoComponentes = new HashMap();

		for (int i = 0; i < casosUso.size(); i++) {

			NoUseCase casoUso = (NoUseCase) casosUso.get(i);

			/** Cria o componente **/
			NoComponente componenteProcesso = (NoComponente) Ambiente.getInstancia()
					.getAmbienteModelagem().geraComponenteLogico(
							pacoteComponentes);

			// The use case is added straight to the component's own list, and also traced both
			// ways.
			componenteProcesso.getCasosUsoRealizados().add(casoUso);
			SerializableListModel caso = new SerializableListModel();
			if (componenteProcesso.getTraceOption(203) != null)
				caso = componenteProcesso.getTraceOption(203);
			caso.addElement(casoUso);
			componenteProcesso.addTraceOption(203, caso);

			SerializableListModel temp = new SerializableListModel();
			if (casoUso.getTraceOption(1203) != null)
				temp = casoUso.getTraceOption(1203);
			temp.addElement(componenteProcesso);
			casoUso.addTraceOption(1203, temp);

			// The map grows with each use case. Heuristics run on the whole map so far after each
			// new component.
			mapeamentoComponentes.put(casoUso, componenteProcesso);

			if (aplicarVariabilidade == true) {
				componenteProcesso.setMandatory(casoUso.isMandatory());
				componenteProcesso.setTipoVariabilidade(casoUso
						.getTipoVariabilidade());
			}

			componenteProcesso
					.setNome(((ModeloLogicoComponente) modeloLCompCntrucao)
							.getNomeComponenteGerado(casoUso.getNome()));
			componenteProcesso.setEsteriotipo("Process Component");

			Vector casosAutomatizados = new Vector();
			HashSet interfacesAutomatizadas = new HashSet();

			for (int j = 0; j < componentes.size(); j++) {
				NoComponente componente = (NoComponente) componentes.get(j);
				Vector casosUtilizados = componente.getCasosUsoRealizados();
				boolean achou = false;

				// Matching is by identity with the current use case. A component counts only if it
				// lists this exact NoUseCase object.
				for (int l = 0; l < casosUtilizados.size() && !achou; l++) {
					if (((NoUseCase) casosUtilizados.get(l)) == casoUso)
						achou = true;
				}

				if (achou == true)
					interfacesAutomatizadas.addAll(componente
							.getInterfacesFornecidas());
			}

			// A HashSet removes duplicate interfaces when several components provide the same one.
			Vector interfacesTemp = new Vector(interfacesAutomatizadas);
			casosAutomatizados.add(casoUso);

			Vector tiposInterfaces = AgenteBinder
					.realizaCasosUso(casosAutomatizados, interfacesTemp);

			resultado += componenteProcesso.getNome()
					+ "\n"
					+ GeradorDiagrama.criaDiagramasInteracao(
							componenteProcesso, tiposInterfaces,
							pacoteInterfaces) + "\n\n";

			// Runs on every iteration over all mapped use cases, so earlier pairs are handled
			// again each time. Whether a repeated interface is added twice depends on
			// addInterfaceExigida.
			trataHeuristicasProcesso(mapeamentoComponentes,
					aplicarVariabilidade);

		}
		// One report entry per component: its name, a line, the interaction diagram result, and a
		// blank line.
		wizard.mostraMsg(resultado
				+ "All components were successfully created.");
	}

	/**
	 * Método para a criação dos componentes utilitários e a inclusão das
	 * ligações na interface e no componente
	 **/
	public void geracaoComponentesUtilInfra(Frame janelaPrincipal,
			String nomeComponentes, String nomeInterfaces, String descricao,
			Vector funcionalidades, boolean aplicarVariabilidade) {

		/** Recuperar os modelos criados **/
		ModeloAbstrato modeloLCompCntrucao = getModeloLogicoComponentes();
		ModeloAbstrato modeloLogicoComponentes = getModeloInterfacesComponentes();

		if (funcionalidades.isEmpty() == true) {
			JOptionPane
					.showMessageDialog(janelaPrincipal,
							"You can't generate components without implementation techniques, technological or operating environment features.");
			return;
		}
		/** Criando os pacotes **/

		ModeloAbstrato pacoteComponentes = (ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(105,
						modeloLCompCntrucao);
		modeloLCompCntrucao.insere(pacoteComponentes);
		pacoteComponentes.setNome(nomeComponentes);
		pacoteComponentes.setDescricao(descricao);
		ModeloAbstrato pacoteInterfaces = (ModeloAbstrato) FabricaSemanticos
				.getInstancia().fabrica(105,
						modeloLogicoComponentes);
		modeloLogicoComponentes.insere(pacoteInterfaces);
		pacoteInterfaces.setNome(nomeInterfaces);
		pacoteInterfaces.setDescricao(descricao);

		/** Criaçao dos componentes e interfaces **/
		HashMap mapeamentoComponentes = criaComponentes(funcionalidades,
				pacoteComponentes, modeloLCompCntrucao,
				modeloLogicoComponentes, pacoteInterfaces, aplicarVariabilidade);

		/** Tratar as heurísticas **/
		trataHeuristicasUtilInfra(mapeamentoComponentes, aplicarVariabilidade);

		JOptionPane.showMessageDialog(janelaPrincipal,
				"All components were successfully created.");
	}

	/** Método para a criação do diagrama de tipos de negócios **/
	public void geraDiagramaTiposDeNegocio(java.util.Collection lista,
			ModeloAbstrato modeloNegocio) {
		DiagramaTipoNegocio diagramaTiposNegocio = (DiagramaTipoNegocio) FabricaSemanticos
				.getInstancia().fabrica(1102, modeloNegocio);
		DiagramaPadrao diagramaTNLexico = new DiagramaPadrao(
				diagramaTiposNegocio);
		diagramaTiposNegocio.setDiagrama(diagramaTNLexico);
		modeloNegocio.insere(diagramaTiposNegocio);

		/** Copiando os tipos de negócios **/

		Iterator iterator = lista.iterator();
		while (iterator.hasNext()) {
			NoTipoNegocio noAuxiliar = (NoTipoNegocio) iterator.next();

			if (noAuxiliar == null)
				continue;

			Double auxiliarCoordenadaX = new Double(Math.random() * 1000.0);
			Double auxiliarCoordenadaY = new Double(Math.random() * 1000.0);
			// Coordinates fall in 0..599. For example, a random value of 850.3 becomes 850, which
			// gives 250. Raw values from 600 to 999 wrap around, so positions 0..399 come up more
			// often.
			int xCoordenadaNoLexico = auxiliarCoordenadaX.intValue() % 600;
			int yCoordenadaNoLexico = auxiliarCoordenadaY.intValue() % 600;
			Point coordenadaNoLexico = new Point(xCoordenadaNoLexico,
					yCoordenadaNoLexico);
			LexicoTipoNegocio tipoNegocioLexico = (LexicoTipoNegocio) FabricaNosLexicos
					.getInstancia().fabrica(noAuxiliar.getIdentificador(),
							coordenadaNoLexico, noAuxiliar);
			diagramaTNLexico.addNode(tipoNegocioLexico);
			diagramaTNLexico.insereLigacoes(tipoNegocioLexico);
		}
	}

	/** Método para criar um diagrama de features **/
	public void geraDiagramaFeatures(java.util.Collection lista,
			ModeloAbstrato modeloFeatures) {

		DiagramaFeatures diagramaFeatures = (DiagramaFeatures) FabricaSemanticos
				.getInstancia().fabrica(706, modeloFeatures);
		DiagramaPadrao diagramaFeaturesL = new DiagramaPadrao(diagramaFeatures);
		diagramaFeatures.setDiagrama(diagramaFeaturesL);
		modeloFeatures.insere(diagramaFeatures);

		/** Copiando as features **/

		Iterator iterator = lista.iterator();
		while (iterator.hasNext()) {
			FeatureBase noAuxiliar = (FeatureBase) iterator.next();

			if (noAuxiliar == null)
				continue;

			Double auxiliarCoordenadaX = new Double(Math.random() * 1000.0);
			Double auxiliarCoordenadaY = new Double(Math.random() * 1000.0);
			int xCoordenadaNoLexico = auxiliarCoordenadaX.intValue() % 600;
			int yCoordenadaNoLexico = auxiliarCoordenadaY.intValue() % 600;

			Point coordenadaNoLexico = new Point(xCoordenadaNoLexico,
					yCoordenadaNoLexico);

			LexicoFeature tipoNegocioLexico = (LexicoFeature) FabricaNosLexicos
					.getInstancia().fabrica(noAuxiliar.getIdentificador(),
							coordenadaNoLexico, noAuxiliar);

			diagramaFeaturesL.addNode(tipoNegocioLexico);
			diagramaFeaturesL.insereLigacoes(tipoNegocioLexico);
		}
	}

	/**
	 * Builds a class diagram with the given classes, then the packages. Nodes are placed at random
	 * positions and null entries are skipped.
	 */
	public void geraDiagramaClasses(java.util.Collection lista,
			Collection listaPacotes, ModeloAbstrato modeloNegocio) {

		DiagramaClasses diagramaClasses = (DiagramaClasses) FabricaSemanticos
				.getInstancia().fabrica(301, modeloNegocio);
		DiagramaPadrao diagramaClassesLexico = new DiagramaPadrao(
				diagramaClasses);
		diagramaClasses.setDiagrama(diagramaClassesLexico);
		modeloNegocio.insere(diagramaClasses);

		/** Copiando as classes **/

		Iterator iterator = lista.iterator();
		while (iterator.hasNext()) {
			NoClasse noAuxiliar = (NoClasse) iterator.next();

			if (noAuxiliar == null)
				continue;

			Double auxiliarCoordenadaX = new Double(Math.random() * 1000.0);
			Double auxiliarCoordenadaY = new Double(Math.random() * 1000.0);
			int xCoordenadaNoLexico = auxiliarCoordenadaX.intValue() % 600;
			int yCoordenadaNoLexico = auxiliarCoordenadaY.intValue() % 600;

			Point coordenadaNoLexico = new Point(xCoordenadaNoLexico,
					yCoordenadaNoLexico);

			LexicoClasse noLexico = (LexicoClasse) FabricaNosLexicos
					.getInstancia().fabrica(noAuxiliar.getIdentificador(),
							coordenadaNoLexico, noAuxiliar);

			diagramaClassesLexico.addNode(noLexico);
			diagramaClassesLexico.insereLigacoes(noLexico);
		}

		/** Copiando os pacotes **/

		iterator = listaPacotes.iterator();
		while (iterator.hasNext()) {
			NoPacote noAuxiliar = (NoPacote) iterator.next();
			if (noAuxiliar == null)
				continue;
			Double auxiliarCoordenadaX = new Double(Math.random() * 1000.0);
			Double auxiliarCoordenadaY = new Double(Math.random() * 1000.0);
			int xCoordenadaNoLexico = auxiliarCoordenadaX.intValue() % 600;
			int yCoordenadaNoLexico = auxiliarCoordenadaY.intValue() % 600;
			Point coordenadaNoLexico = new Point(xCoordenadaNoLexico,
					yCoordenadaNoLexico);

			LexicoPacote noLexico = (LexicoPacote) FabricaNosLexicos
					.getInstancia().fabrica(noAuxiliar.getIdentificador(),
							coordenadaNoLexico, noAuxiliar);
			diagramaClassesLexico.addNode(noLexico);
			diagramaClassesLexico.insereLigacoes(noLexico);
		}
	}

	/**
	 * Creates, for each feature, a component, a class in a new classes package, and one provided
	 * interface. Returns the map from feature to component that the heuristics use. A feature
	 * listed twice keeps only its last component in the map.
	 */
	public HashMap<FeatureBase, NoComponente> criaComponentes(
			Vector funcionalidades, ModeloAbstrato pacoteComponentes,
			ModeloAbstrato modeloLCompCntrucao,
			ModeloAbstrato modeloLogicoComponentes,
			ModeloAbstrato pacoteInterfaces, boolean aplicarVariabilidade) {
		/** map entre features e componentes **/
		HashMap mapeamentoComponentes = new HashMap();

		/** componentes criados **/
		Vector componentes = new Vector();
		ModeloAbstrato modeloClasse = getModeloClasse();
		// This classes package is created on every call, even when the caller's packages were also
		// just created. Its name is the component package name with "components" replaced by
		// "classes".
		ModeloAbstrato noPacote = (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(
				105, modeloClasse);
		modeloClasse.insere(noPacote);

		noPacote.setNome(pacoteComponentes.getNome().replaceAll("components",
				"classes"));

		/** Criaçao dos componentes previstos para a gerencia de features reais **/
		for (int j = 0; j < funcionalidades.size(); j++) {
			FeatureBase feature = (FeatureBase) funcionalidades.get(j);
			/** componente de instanciacao **/
			NoComponente componente = (NoComponente) Ambiente.getInstancia()
					.getAmbienteModelagem().geraComponenteLogico(
							pacoteComponentes);

			/** o componente gerencia a feature **/
			componente.addFeatureGerenciados(feature);

			/** Mapear o componente **/
			mapeamentoComponentes.put(feature, componente);
			componentes.add(componente);

			componente.setNome(((ModeloLogicoComponente) modeloLCompCntrucao)
					.getNomeComponenteGerado(feature.getNome()));

			SerializableListModel list = new SerializableListModel();
			SerializableListModel list2 = new SerializableListModel();

			if (feature.getTraceOption(1203) != null)
				list2 = feature.getTraceOption(1203);

			list2.addElement(componente);

			feature.addTraceOption(1203, list2);

			// Identifier 710 gives the utility stereotype, and 711 or 712 give the infrastructure
			// stereotype. Any other identifier leaves the stereotype unset and adds no extra
			// trace.
			if (feature.getIdentificador() == 710) {
				/** Trace **/
				componente.setEsteriotipo("Utility Component");
				SerializableListModel temp2 = new SerializableListModel();
				if (componente.getTraceOption(710) != null)
					temp2 = componente.getTraceOption(710);
				temp2.addElement(feature);
				componente.addTraceOption(710, temp2);
			} else if (feature.getIdentificador() == 711) {

				componente.setEsteriotipo("Infrastructure Component");
				SerializableListModel temp2 = new SerializableListModel();
				if (componente.getTraceOption(711) != null)
					temp2 = componente.getTraceOption(711);
				temp2.addElement(feature);
				componente.addTraceOption(711, temp2);
			} else if (feature.getIdentificador() == 712) {

				componente.setEsteriotipo("Infrastructure Component");
				SerializableListModel temp2 = new SerializableListModel();
				if (componente.getTraceOption(712) != null)
					temp2 = componente.getTraceOption(712);
				temp2.addElement(feature);
				componente.addTraceOption(712, temp2);
			}

			if (aplicarVariabilidade == true) {
				componente.setMandatory(feature.isMandatory());
				componente.setTipoVariabilidade(feature.getTipoVariabilidade());
			}

			// Each component gets its own class diagram holding only its class, at the fixed
			// position (10,10).
			DiagramaClasses diagramaClasses = geraDiagramaClasses(componente);
			DiagramaPadrao diagramaClassesPadrao = diagramaClasses.getDiagrama();

			NoClasse classe = (NoClasse) FabricaSemanticos.getInstancia()
					.fabrica(302, noPacote);
			// The class name is taken from the component name, so it reflects any change made by
			// getNomeComponenteGerado.
			classe.setNome("Class" + componente.getNome());
			noPacote.insere(classe);

			if (feature.getIdentificador() == 710) {
				SerializableListModel temp2 = new SerializableListModel();
				if (classe.getTraceOption(710) != null)
					temp2 = classe.getTraceOption(710);
				temp2.addElement(feature);
				classe.addTraceOption(710, temp2);

				SerializableListModel temp3 = new SerializableListModel();
				if (feature.getTraceOption(302) != null)
					temp3 = feature.getTraceOption(302);
				temp3.addElement(classe);
				feature.addTraceOption(302, temp3);

			} else if (feature.getIdentificador() == 711) {
				SerializableListModel temp2 = new SerializableListModel();
				if (classe.getTraceOption(711) != null)
					temp2 = classe.getTraceOption(711);
				temp2.addElement(feature);
				classe.addTraceOption(711, temp2);

				SerializableListModel temp3 = new SerializableListModel();
				if (feature.getTraceOption(302) != null)
					temp3 = feature.getTraceOption(302);
				temp3.addElement(classe);
				feature.addTraceOption(302, temp3);
			} else if (feature.getIdentificador() == 712) {
				SerializableListModel temp2 = new SerializableListModel();
				if (classe.getTraceOption(712) != null)
					temp2 = classe.getTraceOption(712);
				temp2.addElement(feature);
				classe.addTraceOption(712, temp2);

				SerializableListModel temp3 = new SerializableListModel();
				if (feature.getTraceOption(302) != null)
					temp3 = feature.getTraceOption(302);
				temp3.addElement(classe);
				feature.addTraceOption(302, temp3);
			}

			Point coordenadaClasseLexico = new Point(10, 10);
			LexicoClasse noPadraoClasse = (LexicoClasse) FabricaNosLexicos
					.getInstancia().fabrica(302, coordenadaClasseLexico,
							classe);
			diagramaClassesPadrao.addNode(noPadraoClasse);

			/** Criar a interface para o componente **/

			NoTipoInterface tipoInterface = (NoTipoInterface) Ambiente
					.getInstancia().getAmbienteModelagem().geraTipoInterface(
							pacoteInterfaces);

			if (feature.getIdentificador() == 710) {
				tipoInterface.setEsteriotipo("Utility Interface");
				SerializableListModel temp2 = new SerializableListModel();
				if (tipoInterface.getTraceOption(710) != null)
					temp2 = tipoInterface.getTraceOption(710);
				temp2.addElement(feature);
				tipoInterface.addTraceOption(710, temp2);

				SerializableListModel temp3 = new SerializableListModel();
				if (feature.getTraceOption(1204) != null)
					temp3 = feature.getTraceOption(1204);
				temp3.addElement(tipoInterface);
				feature.addTraceOption(1204, temp3);

			} else if (feature.getIdentificador() == 711) {
				tipoInterface.setEsteriotipo("Infrastructure Interface");
				SerializableListModel temp2 = new SerializableListModel();
				if (tipoInterface.getTraceOption(711) != null)
					temp2 = tipoInterface.getTraceOption(711);
				temp2.addElement(feature);
				tipoInterface.addTraceOption(711, temp2);

				SerializableListModel temp3 = new SerializableListModel();
				if (feature.getTraceOption(1204) != null)
					temp3 = feature.getTraceOption(1204);
				temp3.addElement(tipoInterface);
				feature.addTraceOption(1204, temp3);
			} else if (feature.getIdentificador() == 712) {
				tipoInterface.setEsteriotipo("Infrastructure Interface");
				SerializableListModel temp2 = new SerializableListModel();
				if (tipoInterface.getTraceOption(712) != null)
					temp2 = tipoInterface.getTraceOption(712);
				temp2.addElement(feature);
				tipoInterface.addTraceOption(712, temp2);

				SerializableListModel temp3 = new SerializableListModel();
				if (feature.getTraceOption(1204) != null)
					temp3 = feature.getTraceOption(1204);
				temp3.addElement(tipoInterface);
				feature.addTraceOption(1204, temp3);
			}

			tipoInterface
					.setNome(((ModeloInterfacesComponente) modeloLogicoComponentes)
							.getNomeInterfaceGerada("I" + feature.getNome()));
			tipoInterface
					.setDescricao("Interface representing the "
							+ feature.getNome().toUpperCase() + " instance.");

			componente.addInterfaceFornecida(tipoInterface);

		}

		SerializableListModel traceabilityOption1 = new SerializableListModel();
		SerializableListModel traceabilityOption2 = new SerializableListModel();

		// Same traceability pass as the generation methods. Components made here have no use cases
		// or required interfaces yet, so mostly provided interfaces are traced.
		for (int i = 0; i < componentes.size(); i++) {
			NoComponente componente = (NoComponente) componentes.get(i);

			Vector casosUso = componente.getCasosUsoRealizados();

			traceabilityOption1 = new SerializableListModel();

			if (componente.getTraceOption(203) != null)
				traceabilityOption1 = componente.getTraceOption(203);

			for (int k = 0; k < casosUso.size(); k++) {
				ModeloAbstrato caso = (ModeloAbstrato) casosUso.get(k);

				SerializableListModel traceabilityOption3 = new SerializableListModel();
				if (caso.getTraceOption(1203) != null)
					traceabilityOption3 = caso.getTraceOption(1203);

				traceabilityOption3.addElement(componente);
				caso.addTraceOption(1203, traceabilityOption3);

				traceabilityOption1.addElement(caso);

			}

			componente.addTraceOption(203, traceabilityOption1);

			traceabilityOption1 = new SerializableListModel();

			Vector interfacesFornecidas = componente
					.getInterfacesFornecidas();

			if (componente.getTraceOption(1204) != null)
				traceabilityOption1 = componente.getTraceOption(1204);

			for (int k = 0; k < interfacesFornecidas.size(); k++) {
				ModeloAbstrato interfaceF = (ModeloAbstrato) interfacesFornecidas
						.get(k);

				SerializableListModel traceabilityOption3 = new SerializableListModel();
				if (interfaceF.getTraceOption(1203) != null)
					traceabilityOption3 = interfaceF.getTraceOption(1203);

				traceabilityOption3.addElement(componente);
				interfaceF.addTraceOption(1203,
						traceabilityOption3);

				traceabilityOption1.addElement(interfaceF);
			}

			componente.addTraceOption(1204,
					traceabilityOption1);

			traceabilityOption1 = new SerializableListModel();

			Vector interfacesExigidas = componente
					.getInterfacesExigidas();

			if (componente.getTraceOption(1204) != null)
				traceabilityOption1 = componente.getTraceOption(1204);

			for (int k = 0; k < interfacesExigidas.size(); k++) {
				ModeloAbstrato interfaceF = (ModeloAbstrato) interfacesExigidas
						.get(k);

				SerializableListModel traceabilityOption3 = new SerializableListModel();
				if (interfaceF.getTraceOption(1203) != null)
					traceabilityOption3 = interfaceF.getTraceOption(1203);

				traceabilityOption3.addElement(componente);
				interfaceF.addTraceOption(1203,
						traceabilityOption3);

				traceabilityOption1.addElement(interfacesExigidas.get(k));
			}

			componente.addTraceOption(1204,
					traceabilityOption1);

		}

		return mapeamentoComponentes;
	}

	/**
	 * With variability on, a generalization link from a use case with variability type 2 to one
	 * with type 1 makes the child's component require the parent's provided interfaces. Both use
	 * cases must have a component in the map, and links involving other types are ignored.
	 */
	public void trataHeuristicasProcesso(
			HashMap<NoUseCase, NoComponente> mapeamento,
			boolean aplicarVariabilidade) {

		Iterator chaves = mapeamento.keySet().iterator();

		while (chaves.hasNext()) {
			NoUseCase casoUso = (NoUseCase) chaves.next();

			// Only links of kind 102 are examined. The link's end nodes are cast to NoUseCase.
			Vector ligacoes = casoUso.getLigacoes(102);
			Iterator iterator = ligacoes.iterator();

			// The flag is checked in the loop condition, so with variability off no link is read
			// at all.
			while (aplicarVariabilidade == true && iterator.hasNext()) {
				LigacaoSemantica ligacao = (LigacaoSemantica) iterator.next();

				NoUseCase parent = (NoUseCase) ligacao.getOrigem();
				NoUseCase child = (NoUseCase) ligacao.getDestino();

				NoComponente parentC = null;
				NoComponente childC = null;

				if (parent.getTipoVariabilidade() == 2
						&& child.getTipoVariabilidade() == 1) {
					parentC = (NoComponente) mapeamento.get(parent);
					childC = (NoComponente) mapeamento.get(child);
				}

				if (parentC != null && childC != null) {

					Vector ifornecidas = parentC.getInterfacesFornecidas();
					Iterator it2 = ifornecidas.iterator();
					while (it2.hasNext()) {
						NoTipoInterface inter = (NoTipoInterface) it2.next();
						childC.addInterfaceExigida(inter);
					}
				}
			}
		}

	}

	/**
	 * Adds required interfaces between feature components in three steps: dependency and
	 * aggregation links, variability links, and inclusive composition rules. Exclusive rules then
	 * set xor labels on components marked active by the variability step.
	 */
	public void trataHeuristicasUtilInfra(
			HashMap<FeatureBase, NoComponente> mapeamento,
			boolean aplicarVariabilidades) {
		Vector features = new Vector();

		/** princípios de variabilidades **/
		HashMap featuresAtivas = new HashMap();

		Iterator it = mapeamento.keySet().iterator();

		while (it.hasNext()) {
			FeatureBase feature = (FeatureBase) it.next();
			features.add(feature);
		}

		for (int i = 0; i < features.size(); i++) {

			/** parte agregação - dependencia **/

			FeatureBase feature = (FeatureBase) features.get(i);
			// Links of kinds 101 and 717 are handled alike. The origin's component requires the
			// destination's provided interfaces when both features have a component.
			Vector ligacoes = feature.getLigacoes(101);
			Vector agregacao = feature.getLigacoes(717);
			Vector aux = new Vector();
			aux.addAll(ligacoes);
			aux.addAll(agregacao);

			Iterator it2 = aux.iterator();

			while (it2.hasNext()) {
				LigacaoSemantica ligacao = (LigacaoSemantica) it2.next();
				FeatureBase origem = (FeatureBase) ligacao.getOrigem();
				FeatureBase destino = (FeatureBase) ligacao.getDestino();

				/** Mapeando os componentes originais do grupo gerado **/
				NoComponente origemNoComponente = (NoComponente) mapeamento
						.get(origem);
				NoComponente destinoNoComponente = (NoComponente) mapeamento
						.get(destino);

				if (origemNoComponente != null && destinoNoComponente != null) {
					/**
					 * O componente que originalmente mapeia o componente
					 * destino
					 **/
					Vector ifornecidas = destinoNoComponente
							.getInterfacesFornecidas();

					Iterator it3 = ifornecidas.iterator();

					while (it3.hasNext()) {
						NoTipoInterface inter = (NoTipoInterface) it3.next();
						origemNoComponente.addInterfaceExigida(inter);
					}
				}
			}

			// A variability link works in either direction. The side with type 1 requires the
			// interfaces of the side with type 2, and that type-1 feature is marked active. The
			// active marks are kept only when the flag is on, and only they drive the exclusive
			// rules below.
			Vector ligacoesVariabilidades = feature.getLigacoes(718);

			Iterator it3 = ligacoesVariabilidades.iterator();

			while (aplicarVariabilidades == true && it3.hasNext()) {
				LigacaoSemantica ligacao = (LigacaoSemantica) it3.next();
				FeatureBase parent = (FeatureBase) ligacao.getOrigem();
				FeatureBase child = (FeatureBase) ligacao.getDestino();
				NoComponente parentC = null;
				NoComponente childC = null;

				if (parent.getTipoVariabilidade() == 2
						&& child.getTipoVariabilidade() == 1) {

					parentC = (NoComponente) mapeamento.get(parent);
					childC = (NoComponente) mapeamento.get(child);

					featuresAtivas.put(child, new Boolean(true));
				}

				if (child.getTipoVariabilidade() == 2
						&& parent.getTipoVariabilidade() == 1) {

					parentC = (NoComponente) mapeamento.get(child);
					childC = (NoComponente) mapeamento.get(parent);

					featuresAtivas.put(parent, new Boolean(true));
				}

				if (parentC != null && childC != null) {

					Vector ifornecidas = parentC.getInterfacesFornecidas();
					Iterator it4 = ifornecidas.iterator();
					while (it4.hasNext()) {
						NoTipoInterface inter = (NoTipoInterface) it4.next();
						childC.addInterfaceExigida(inter);
					}
				}
			}

		}

		/** regras de composiçao (provides) **/

		HashSet rules = new HashSet(CompositionRuleManager.getInstancia()
				.getInclusiveRules(features));

		for (Object rule : rules) {
			CompositionRule regra = (CompositionRule) rule;

			Collection filhos = (regra.getConsequente()).getFeatures();

			Collection group = (regra.getAntecedente()).getFeatures();
			Iterator iteradorGroup = group.iterator();

			while (iteradorGroup.hasNext()) {
				FeatureBase pai = (FeatureBase) iteradorGroup.next();

				NoComponente componentePai = (NoComponente) mapeamento.get(pai);

				if (componentePai == null)
					continue;

				Iterator iteradorFilhos = filhos.iterator();

				while (iteradorFilhos.hasNext()) {
					FeatureBase filho = (FeatureBase) iteradorFilhos.next();

					NoComponente componenteFilho = (NoComponente) mapeamento
							.get(filho);
					if (componenteFilho != null
							&& componenteFilho != componentePai) {
						Vector ifornecidas = componenteFilho
								.getInterfacesFornecidas();
						Iterator i = ifornecidas.iterator();
						while (i.hasNext()) {
							NoTipoInterface inter = (NoTipoInterface) i.next();
							componentePai.addInterfaceExigida(inter);
						}
					}
				}
			}
		}

		// The list of features passed here is every key of the map, so rules are looked up only
		// for features generated in this run.
		rules = new HashSet(CompositionRuleManager.getInstancia()
				.getExclusiveRules(features));

		for (Object rule : rules) {
			CompositionRule regra = (CompositionRule) rule;

			// The labels join the active components' names on each side, for example "CompA,
			// CompB". A side with no active component leaves its label null.
			String labelM1 = null;
			String labelM2 = null;

			Collection m1 = regra.getConsequente().getFeatures();
			Collection m2 = regra.getAntecedente().getFeatures();

			it = m2.iterator();

			while (it.hasNext()) {
				FeatureBase pai = (FeatureBase) it.next();
				Boolean f = (Boolean) featuresAtivas.get(pai);

				if (f != null && f == true) {
					NoComponente componentePai = (NoComponente) mapeamento
							.get(pai);
					if (componentePai == null)
						continue;
					if (labelM1 == null)
						labelM1 = new String(componentePai.getNome());
					else
						labelM1 = labelM1 + ", " + componentePai.getNome();
				}
			}

			it = m1.iterator();

			while (it.hasNext()) {
				FeatureBase filho = (FeatureBase) it.next();
				Boolean f = (Boolean) featuresAtivas.get(filho);
				if (f != null && f == true) {
					NoComponente componenteFilho = (NoComponente) mapeamento
							.get(filho);
					if (componenteFilho == null)
						continue;
					if (labelM2 == null)
						labelM2 = new String(componenteFilho.getNome());
					else
						labelM2 = labelM2 + ", " + componenteFilho.getNome();
				}
			}

			// Cross assignment: active antecedent components get the consequent label, and active
			// consequent components get the antecedent label. This runs after both labels are
			// built, because each assignment needs the other side's complete list.
			it = m2.iterator();

			while (it.hasNext()) {
				FeatureBase pai = (FeatureBase) it.next();
				Boolean f = (Boolean) featuresAtivas.get(pai);
				if (f != null && f == true) {
					NoComponente componentePai = (NoComponente) mapeamento
							.get(pai);
					if (componentePai == null)
						continue;
					componentePai.setXor(labelM2);
				}
			}

			it = m1.iterator();

			while (it.hasNext()) {
				FeatureBase filho = (FeatureBase) it.next();

				Boolean f = (Boolean) featuresAtivas.get(filho);

				if (f != null && f == true) {
					NoComponente componenteFilho = (NoComponente) mapeamento
							.get(filho);

					if (componenteFilho == null)
						continue;

					componenteFilho.setXor(labelM1);
				}
			}
		}
	}

	/**
	 * Creates a class diagram of kind 301 with its drawing and inserts it into the component. Each
	 * call adds a new diagram.
	 */
	public static DiagramaClasses geraDiagramaClasses(NoComponente no) {

		DiagramaClasses diagramaClasses = (DiagramaClasses) FabricaSemanticos
				.getInstancia().fabrica(301, no);
		diagramaClasses.setDiagrama(new DiagramaPadrao(diagramaClasses));

		no.insere(diagramaClasses);
		return diagramaClasses;
	}

	/**
	 * Draws a component diagram of the components managed by the given component and their
	 * interfaces. Does nothing if the component already has a diagram of kind 1209, so repeated
	 * calls create no duplicates.
	 */
	public void geraDiagramaComponentes(NoComponente componenteNegocio) {
		DiagramaComponentesLogicos diagramaComponentes;

		Vector vetorTemp2;
		HashSet interfaces;

		for (Object objeto : componenteNegocio.getItems()) {
			if (((ModeloAbstrato) objeto).getIdentificador() == 1209)
				return;
		}

		diagramaComponentes = (DiagramaComponentesLogicos) FabricaSemanticos
				.getInstancia().fabrica(1209,
						componenteNegocio);
		componenteNegocio.insere(diagramaComponentes);

		NoPadrao auxiliarNoPadrao;
		DiagramaPadrao diagramaComponentesL = diagramaComponentes.getDiagrama();

		vetorTemp2 = new Vector();

		// A HashSet keeps an interface shared by several managed components to a single node.
		interfaces = new HashSet();

		Iterator itr = componenteNegocio.getComponentesGerenciados()
				.iterator();

		/** Reflexo dos componentes pertencentes a um componente de negocio **/

		while (itr.hasNext()) {

			NoComponente auxiliar = (NoComponente) itr.next();

			HashSet aux;

			aux = new HashSet(auxiliar.getInterfacesExigidas());
			interfaces.addAll(aux);

			aux = new HashSet(auxiliar.getInterfacesFornecidas());

			interfaces.addAll(aux);

			Double auxiliarCoordenadaX = new Double(Math.random() * 1000.0);
			Double auxiliarCoordenadaY = new Double(Math.random() * 1000.0);

			int xCoordenadaNoLexico = auxiliarCoordenadaX.intValue() % 600;

			int yCoordenadaNoLexico = auxiliarCoordenadaY.intValue() % 600;

			Point coordenadaNoLexico = new Point(xCoordenadaNoLexico,
					yCoordenadaNoLexico);

			// Each managed component is drawn at a random position in 0..599 on both axes.
			auxiliarNoPadrao = (NoPadrao) FabricaNosLexicos.getInstancia().fabrica(
					1203, coordenadaNoLexico, auxiliar);

			vetorTemp2.add(auxiliarNoPadrao);

			diagramaComponentesL.addNode(auxiliarNoPadrao);

		}

		itr = interfaces.iterator();

		/** Reflexo das interfaces exigidas e fornecidas **/

		while (itr.hasNext()) {

			NoTipoInterface auxiliar = (NoTipoInterface) itr.next();

			Double auxiliarCoordenadaX = new Double(Math.random() * 1000.0);
			Double auxiliarCoordenadaY = new Double(Math.random() * 1000.0);

			int xCoordenadaNoLexico = auxiliarCoordenadaX.intValue() % 600;

			int yCoordenadaNoLexico = auxiliarCoordenadaY.intValue() % 600;

			Point coordenadaNoLexico = new Point(xCoordenadaNoLexico,
					yCoordenadaNoLexico);

			auxiliarNoPadrao = (NoPadrao) FabricaNosLexicos.getInstancia().fabrica(
					1204, coordenadaNoLexico, auxiliar);

			vetorTemp2.add(auxiliarNoPadrao);

			diagramaComponentesL.addNode(auxiliarNoPadrao);

		}

		// Links are inserted only after all component and interface nodes are on the diagram, so
		// every link end can be found when it is drawn.
		Iterator itrAux = vetorTemp2.iterator();

		/** Insercao da ligaçao entre os padroes adicionados **/

		while (itrAux.hasNext()) {
			NoPadrao auxLN2 = (NoPadrao) itrAux.next();
			diagramaComponentesL.insereLigacoes(auxLN2);
		}
	}

	/**
	 * Replaces the shared instance returned by getInstancia. Passing null makes the next
	 * getInstancia call create a new instance.
	 */
	public static void setInstancia(GerenteArquitetura _instancia) {
		instancia = _instancia;
	}
}
