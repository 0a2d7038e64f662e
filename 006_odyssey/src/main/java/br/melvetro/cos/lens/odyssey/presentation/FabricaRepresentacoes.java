/*
 * Builds and hands out one registry that maps integer codes to RepresentacaoCategoria objects,
 * each with a display name, either a boolean flag or an icon path, and zero or more panels.
 * getInstancia creates the single instance lazily under a lock, and the private constructor fills
 * the registry through inicializa, so every code is registered before any caller can look one up.
 * getRepresentacao turns a code into a key for the inherited getPrototipo lookup and casts the
 * result back. Each RepresentacaoDiagrama entry gets its own diagrammer object, which is passed
 * both to the representation and to its diagram panel, and one general diagram panel is shared by
 * all of those entries.
 */
package br.melvetro.cos.lens.odyssey.presentation;

import br.melvetro.cos.lens.odyssey.components.generic.Fabrica;
import br.melvetro.cos.lens.odyssey.presentation.business.PainelAssociacaoTipoNegocio;
import br.melvetro.cos.lens.odyssey.presentation.business.PainelAtributosTipoNegocio;
import br.melvetro.cos.lens.odyssey.presentation.business.PainelEdicaoTipoNegocio;
import br.melvetro.cos.lens.odyssey.presentation.business.RepresentacaoModeloNegocio;
import br.melvetro.cos.lens.odyssey.presentation.clazz.PainelAssociacao;
import br.melvetro.cos.lens.odyssey.presentation.clazz.PainelAtributos;
import br.melvetro.cos.lens.odyssey.presentation.clazz.PainelClasse;
import br.melvetro.cos.lens.odyssey.presentation.clazz.PainelMetodos;
import br.melvetro.cos.lens.odyssey.presentation.clazz.RepresentacaoClasse;
import br.melvetro.cos.lens.odyssey.presentation.clazz.RepresentacaoModeloClasse;
import br.melvetro.cos.lens.odyssey.presentation.component.RepresentacaoModeloComponente;
import br.melvetro.cos.lens.odyssey.presentation.component.interfaze.PainelEstruturaDado;
import br.melvetro.cos.lens.odyssey.presentation.component.interfaze.PainelMetodosInterface;
import br.melvetro.cos.lens.odyssey.presentation.component.interfaze.RepresentacaoModeloInterfacesComponente;
import br.melvetro.cos.lens.odyssey.presentation.component.interfaze.RepresentacaoTipoInterface;
import br.melvetro.cos.lens.odyssey.presentation.component.logic.PainelEdicaoComponente;
import br.melvetro.cos.lens.odyssey.presentation.component.logic.PainelEdicaoImplementacaoComponente;
import br.melvetro.cos.lens.odyssey.presentation.component.logic.RepresentacaoComponente;
import br.melvetro.cos.lens.odyssey.presentation.component.logic.RepresentacaoModeloLogicoComponente;
import br.melvetro.cos.lens.odyssey.presentation.component.logic.diagram.PainelMensagemInteracao;
import br.melvetro.cos.lens.odyssey.presentation.component.logic.diagram.PainelObjetoInterface;
import br.melvetro.cos.lens.odyssey.presentation.component.port.PainelInterfacesPorta;
import br.melvetro.cos.lens.odyssey.presentation.component.port.RepresentacaoTipoPorta;
import br.melvetro.cos.lens.odyssey.presentation.context.PainelContexto;
import br.melvetro.cos.lens.odyssey.presentation.context.RepresentacaoModeloContexto;
import br.melvetro.cos.lens.odyssey.presentation.feature.PainelFeatureContexto;
import br.melvetro.cos.lens.odyssey.presentation.feature.PainelFeatureGeral;
import br.melvetro.cos.lens.odyssey.presentation.feature.PainelFeatureGeralCzarnecki;
import br.melvetro.cos.lens.odyssey.presentation.feature.PainelFeatureGeralGomma;
import br.melvetro.cos.lens.odyssey.presentation.feature.RepresentacaoFeature;
import br.melvetro.cos.lens.odyssey.presentation.feature.RepresentacaoModeloFeatures;
import br.melvetro.cos.lens.odyssey.presentation.feature.compositionrule.PainelCompositionRules;
import br.melvetro.cos.lens.odyssey.presentation.feature.compositionrule.RepresentacaoCompositionRule;
import br.melvetro.cos.lens.odyssey.presentation.feature.compositionrule.RepresentacaoModeloCompositionRules;
import br.melvetro.cos.lens.odyssey.presentation.feature.context.definition.PainelContextDefinition;
import br.melvetro.cos.lens.odyssey.presentation.feature.context.definition.RepresentacaoContextDefinition;
import br.melvetro.cos.lens.odyssey.presentation.feature.context.definition.RepresentacaoModeloContextDefinition;
import br.melvetro.cos.lens.odyssey.presentation.feature.context.rule.PainelContextRule;
import br.melvetro.cos.lens.odyssey.presentation.feature.context.rule.RepresentacaoContextRule;
import br.melvetro.cos.lens.odyssey.presentation.feature.context.rule.RepresentacaoModeloContextRule;
import br.melvetro.cos.lens.odyssey.presentation.generic.PainelDiagrama;
import br.melvetro.cos.lens.odyssey.presentation.generic.PainelDiagramaGeral;
import br.melvetro.cos.lens.odyssey.presentation.generic.PainelGenerico;
import br.melvetro.cos.lens.odyssey.presentation.generic.PainelNamespace;
import br.melvetro.cos.lens.odyssey.presentation.generic.PainelTraceGenerico;
import br.melvetro.cos.lens.odyssey.presentation.generic.RepresentacaoDiagrama;
import br.melvetro.cos.lens.odyssey.presentation.integration.IntegrationModelPanel;
import br.melvetro.cos.lens.odyssey.presentation.integration.IntegrationModelPresentation;
import br.melvetro.cos.lens.odyssey.presentation.integration.ModulePanel;
import br.melvetro.cos.lens.odyssey.presentation.integration.ModulePresentation;
import br.melvetro.cos.lens.odyssey.presentation.process.PainelDecisao;
import br.melvetro.cos.lens.odyssey.presentation.process.PainelFluxo;
import br.melvetro.cos.lens.odyssey.presentation.process.PainelProcesso;
import br.melvetro.cos.lens.odyssey.presentation.process.RepresentacaoModeloProcesso;
import br.melvetro.cos.lens.odyssey.presentation.process.RepresentacaoProcesso;
import br.melvetro.cos.lens.odyssey.presentation.sequence.PainelMensagem;
import br.melvetro.cos.lens.odyssey.presentation.sequence.PainelObjeto;
import br.melvetro.cos.lens.odyssey.presentation.state.PainelEstado;
import br.melvetro.cos.lens.odyssey.presentation.state.PainelTransicao;
import br.melvetro.cos.lens.odyssey.presentation.usecase.PainelUseCaseCondicoes;
import br.melvetro.cos.lens.odyssey.presentation.usecase.PainelUseCaseGeral;
import br.melvetro.cos.lens.odyssey.presentation.usecase.PainelUseCasePassos;
import br.melvetro.cos.lens.odyssey.presentation.usecase.RepresentacaoModeloUseCase;
import br.melvetro.cos.lens.odyssey.presentation.usecase.RepresentacaoUseCase;
import br.melvetro.cos.lens.odyssey.presentation.user.PainelGrupo;
import br.melvetro.cos.lens.odyssey.presentation.user.PainelUsuario;
import br.melvetro.cos.lens.odyssey.presentation.user.RepresentacaoModeloUsuario;
import br.melvetro.cos.lens.odyssey.tools.diagram.business.DiagramadorTipoNegocio;
import br.melvetro.cos.lens.odyssey.tools.diagram.clazz.DiagramadorClasses;
import br.melvetro.cos.lens.odyssey.tools.diagram.component.interaction.DiagramadorInteracao;
import br.melvetro.cos.lens.odyssey.tools.diagram.component.logic.DiagramadorComponentesLogicos;
import br.melvetro.cos.lens.odyssey.tools.diagram.context.DiagramadorContexto;
import br.melvetro.cos.lens.odyssey.tools.diagram.feature.DiagramadorFeatures;
import br.melvetro.cos.lens.odyssey.tools.diagram.process.DiagramadorProcesso;
import br.melvetro.cos.lens.odyssey.tools.diagram.sequence.DiagramadorSequencia;
import br.melvetro.cos.lens.odyssey.tools.diagram.state.DiagramadorEstados;
import br.melvetro.cos.lens.odyssey.tools.diagram.usecase.DiagramadorUseCases;

/**
 * Singleton subclass of Fabrica whose whole content is the code-to-representation table filled in
 * inicializa; callers reach it only through getInstancia, because the constructor is private.
 */
public class FabricaRepresentacoes extends Fabrica {
	// Atributo estático para a instância única dessa classe fábrica.
	private static FabricaRepresentacoes instancia;
	
	/***************************************************************************
	 * 
	 * Construtor da classe FabricaRepresentacoes.
	 * 
	 */
	private FabricaRepresentacoes(){
		// The table is filled here, inside the constructor, so getInstancia never hands out an
		// instance that is only partly registered. Any new representation must be added to
		// inicializa to exist at all, since nothing else in this class calls registra.
		this.inicializa();
	}

	/***************************************************************************
	 * 
	 * Método estático para obter uma instância para a classe FabricaRepresentacoes.
	 * 
	 * @return Instância única da classe FabricaRepresentacoes.
	 * 
	 */
	public static synchronized FabricaRepresentacoes getInstancia(){
		// The method is synchronized, so two threads making the first call at the same time cannot
		// both see null and build two factories. Each later call takes the same lock, finds the
		// field set and returns at once.
		if(instancia == null)
			instancia = new FabricaRepresentacoes();
		// Every call after the first returns the same object, so all callers share the
		// registrations made in inicializa.
		return instancia;
	}
	
	/***************************************************************************
	 * 
	 * Método para obter a instância de uma representação a partir do seu código.
	 * 
	 * @param codigo código da representação a ser obtida.
	 * 
	 * @return instância da representação a ser obtida.
	 * 
	 */
	public RepresentacaoCategoria getRepresentacao(int codigo){
		// The int is boxed into an Integer key and passed to the inherited getPrototipo, and
		// whatever object is stored under that key comes back cast to RepresentacaoCategoria. For
		// example, getRepresentacao(302) looks up the entry registered as "Class". Every object
		// registered in this class is a RepresentacaoCategoria or a subclass of it, so these codes
		// pass the cast.
		return (RepresentacaoCategoria)getPrototipo(new Integer(codigo));
	}
	
	/***************************************************************************
	 * 
	 * Método para inicializar a fábrica de representações, alimentando-a com
	 * instâncias iniciais caracterizadoras da fábrica.
	 * 
	 */
	private void inicializa(){
		Object semValor = null;
		
		// One PainelDiagramaGeral instance is created here and attached to every
		// RepresentacaoDiagrama registered below, seventeen in all, from "Context Diagram" to
		// "Logical Component Diagram". Any state this panel holds is therefore shared by all of
		// those diagram representations, unlike the per-diagram PainelDiagrama instances, which
		// are built fresh each time.
		PainelDiagramaGeral painelDiagramaGeral = new PainelDiagramaGeral();
		
		// Each entry follows the same three steps: build the representation, register it under its
		// integer code, then attach panels to the same local reference. The code, not the name, is
		// the lookup key, and the codes below are registered in no numeric order. This form of the
		// constructor takes a boolean in place of an icon path.
		RepresentacaoCategoria rep104 = new RepresentacaoCategoria("Dependency", false);
		this.registra(104, rep104);
		// This type list goes to PainelGenerico together with the title, which selects the
		// PainelGenerico constructor that takes a String array. The Dependency entry is the only
		// place in this table where PainelGenerico gets such a list.
		String[] tipos104 = {"Access", "Bind", "Derive", "Import", "Refine", "Trace", "Use"};
		rep104.associaPainel(new PainelGenerico("Dependency", tipos104));
		
		// Communication and Inheritance use the (title, boolean) PainelGenerico constructor, like
		// most relationship entries further down.
		RepresentacaoCategoria rep103 = new RepresentacaoCategoria("Communication", false);
		this.registra(103, rep103);
		rep103.associaPainel(new PainelGenerico("Communication", false));
		
		RepresentacaoCategoria rep102 = new RepresentacaoCategoria("Inheritance", false);
		this.registra(102, rep102);
		rep102.associaPainel(new PainelGenerico("Inheritance", false));
		
		// The second RepresentacaoCategoria constructor takes an icon path in place of the
		// boolean. Paths here are relative strings under "icones/", so the file must exist
		// wherever that class resolves them.
		RepresentacaoCategoria rep105 = new RepresentacaoCategoria("Package", "icones/genericos/pacote.gif");
		this.registra(105, rep105);
		String[] tipos105 = {"Facade", "Framework", "Metamodel", "Stub", "Subsystem", "System", "Top level"};
		// PainelNamespace, like PainelGenerico, has a form that takes a list of type names;
		// Package is the only namespace entry given one.
		rep105.associaPainel(new PainelNamespace("Package", tipos105));
		
		// Codes 1, 2 and 3 sit apart from the hundred-based groups used elsewhere in this table.
		// Each of these three entries uses an icon and one generic panel.
		RepresentacaoCategoria rep1 = new RepresentacaoCategoria("Application", "icones/genericos/application.gif");
		this.registra(1, rep1);
		rep1.associaPainel(new PainelGenerico("Application", false));
		
		RepresentacaoCategoria rep2 = new RepresentacaoCategoria("Domain", "icones/genericos/domain.gif");
		this.registra(2, rep2);
		rep2.associaPainel(new PainelGenerico("Domain", false));
		
		RepresentacaoCategoria rep3 = new RepresentacaoCategoria("Odyssey Environment", "icones/genericos/plano.gif");
		this.registra(3, rep3);
		rep3.associaPainel(new PainelGenerico("Odyssey Environment", false));
		
		// A view entry pairs a RepresentacaoModelo subclass with a PainelNamespace carrying the
		// view's title. The same pattern returns for the use case, structural, features, business
		// and component views, and also for the composition-rule and context-expression models.
		RepresentacaoCategoria rep600 = new RepresentacaoModeloContexto("Context View", "icones/contexto/modelo_contexto.gif");
		this.registra(600, rep600);
		rep600.associaPainel(new PainelNamespace("Context View", false));
		
		RepresentacaoCategoria rep601 = new RepresentacaoCategoria("Context", "icones/contexto/contexto.gif");
		this.registra(601, rep601);
		// PainelContexto is built with no arguments, so the title comes from within that panel
		// rather than from this call.
		rep601.associaPainel(new PainelContexto());
		
		// The diagrammer is created before the representation because the same object has to be
		// passed to both RepresentacaoDiagrama and PainelDiagrama, so that the representation and
		// its editing panel work on one diagrammer.
		DiagramadorContexto diagramadorContexto = new DiagramadorContexto();
		
		RepresentacaoCategoria rep602 = new RepresentacaoDiagrama("Context Diagram", "icones/contexto/diagrama_contexto.gif", diagramadorContexto);
		this.registra(602, rep602);
		rep602.associaPainel(new PainelDiagrama("Context Diagram", diagramadorContexto));
		// The shared general diagram panel is attached second, after the diagram-specific panel;
		// every diagram entry below keeps this order.
		rep602.associaPainel(painelDiagramaGeral);

		// The state diagram group follows the same pattern: one diagrammer shared by its
		// representation and its PainelDiagrama.
		DiagramadorEstados diagramadorEstados = new DiagramadorEstados();
		
		RepresentacaoCategoria rep401 = new RepresentacaoDiagrama("State Diagram", "icones/estados/diagrama_estados.gif", diagramadorEstados);
		this.registra(401, rep401);
		rep401.associaPainel(new PainelDiagrama("State Diagram", diagramadorEstados));
		rep401.associaPainel(painelDiagramaGeral);	

		// State gets two panels, a PainelGenerico built from the title alone and then a
		// PainelEstado.
		RepresentacaoCategoria rep403 = new RepresentacaoCategoria("State", false);
		this.registra(403, rep403);
		rep403.associaPainel(new PainelGenerico("State"));
		rep403.associaPainel(new PainelEstado());
		
		// Initial, Fork, Join and Final State are registered with no panel attached, so their
		// representations exist for lookup by code but carry no editing panels from this factory.
		RepresentacaoCategoria rep405 = new RepresentacaoCategoria("Initial State", false);
		this.registra(405, rep405);
		
		RepresentacaoCategoria rep406 = new RepresentacaoCategoria("Fork State", false);
		this.registra(406, rep406);

		RepresentacaoCategoria rep407 = new RepresentacaoCategoria("Join State", false);
		this.registra(407, rep407);

		RepresentacaoCategoria rep404 = new RepresentacaoCategoria("Final State", false);
		this.registra(404, rep404);

		// Only the state-specific PainelTransicao is attached to a transition; there is no generic
		// panel.
		RepresentacaoCategoria rep402 = new RepresentacaoCategoria("Transition", false);
		this.registra(402, rep402);
		rep402.associaPainel(new PainelTransicao());
		
		// Sequence entries use the 5xx codes. Object and Message are registered before the diagram
		// that draws them, which shows that registration order does not follow code order or
		// dependency.
		RepresentacaoCategoria rep503 = new RepresentacaoCategoria("Object", false);
		this.registra(503, rep503);
		rep503.associaPainel(new PainelObjeto());

		RepresentacaoCategoria rep502 = new RepresentacaoCategoria("Message", false);
		this.registra(502, rep502);
		rep502.associaPainel(new PainelMensagem());

		// The sequence diagrammer is shared by rep501 and its PainelDiagrama in the same way as
		// the other diagrammers.
		DiagramadorSequencia diagramadorSequencia = new DiagramadorSequencia();
		
		RepresentacaoCategoria rep501 = new RepresentacaoDiagrama("Sequence Diagram", "icones/sequencia/diagrama_sequencia.gif", diagramadorSequencia);
		this.registra(501, rep501);
		rep501.associaPainel(new PainelDiagrama("Sequence Diagram", diagramadorSequencia));	
		rep501.associaPainel(painelDiagramaGeral);	
		
		// The use case view opens the 2xx group with the usual model-plus-namespace pairing.
		RepresentacaoCategoria rep200 = new RepresentacaoModeloUseCase("UseCase View", "icones/usecase/modelo_usecase.gif");
		this.registra(200, rep200);
		rep200.associaPainel(new PainelNamespace("UseCase View", false));
		
		RepresentacaoCategoria rep202 = new RepresentacaoCategoria("Actor", "icones/usecase/ator.gif");
		this.registra(202, rep202);
		rep202.associaPainel(new PainelGenerico("Actor"));

		RepresentacaoCategoria rep204 = new RepresentacaoCategoria("Case Description", "icones/usecase/cenario.gif");
		this.registra(204, rep204);
		rep204.associaPainel(new PainelGenerico("Case Description", false));

		// Use Case is the entry with the most panels in this group: three use-case panels followed
		// by a PainelTraceGenerico. The same trace panel type is added to classes, features,
		// business types, logical components and interface types, each time as a new instance.
		RepresentacaoCategoria rep203 = new RepresentacaoUseCase("Use Case", "icones/usecase/usecase.gif");
		this.registra(203, rep203);
		rep203.associaPainel(new PainelUseCaseGeral());
		rep203.associaPainel(new PainelUseCaseCondicoes());
		rep203.associaPainel(new PainelUseCasePassos());
		rep203.associaPainel(new PainelTraceGenerico());
		
		DiagramadorUseCases diagramadorUseCases = new DiagramadorUseCases();
		
		RepresentacaoCategoria rep201 = new RepresentacaoDiagrama("Use Case Diagram", "icones/usecase/diagrama_usecase.gif", diagramadorUseCases);
		this.registra(201, rep201);
		// The panel title is passed apart from the representation name, so the two strings need
		// not match, as here where they differ.
		rep201.associaPainel(new PainelDiagrama("UseCase Diagram", diagramadorUseCases));	
		rep201.associaPainel(painelDiagramaGeral);	

		// Extends, Uses, Association and Agregation are registered as relationships with the
		// boolean form and a single generic panel each.
		RepresentacaoCategoria rep205 = new RepresentacaoCategoria("Extends", false);
		this.registra(205, rep205);
		rep205.associaPainel(new PainelGenerico("Extends", false));

		RepresentacaoCategoria rep206 = new RepresentacaoCategoria("Uses", false);
		this.registra(206, rep206);
		rep206.associaPainel(new PainelGenerico("Uses", false));
		
		// The name "Association" is also used for code 101 below with different panels, so names
		// are not unique in this table. Only the code tells the two entries apart.
		RepresentacaoCategoria rep208 = new RepresentacaoCategoria("Association", false);
		this.registra(208, rep208);
		rep208.associaPainel(new PainelGenerico("Association", false));

		RepresentacaoCategoria rep207 = new RepresentacaoCategoria("Agregation", false);
		this.registra(207, rep207);
		rep207.associaPainel(new PainelGenerico("Agregation", false));
		
		// Structural View opens the 3xx group with the model-plus-namespace pairing.
		RepresentacaoCategoria rep300 = new RepresentacaoModeloClasse("Structural View", "icones/classe/modelo_classe.gif");
		this.registra(300, rep300);
		rep300.associaPainel(new PainelNamespace("Structural View", false));
		
		// Code 101 is the association with an extra PainelAssociacao after the generic panel,
		// unlike the single-panel association under code 208.
		RepresentacaoCategoria rep101 = new RepresentacaoCategoria("Association", false);
		this.registra(101, rep101);
		rep101.associaPainel(new PainelGenerico("Association"));
		rep101.associaPainel(new PainelAssociacao());

		RepresentacaoCategoria rep303 = new RepresentacaoCategoria("Implementation", false);
		this.registra(303, rep303);
		rep303.associaPainel(new PainelGenerico("Implementation"));
		
		// Class gets four panels in a fixed sequence: class, attributes, methods, then trace.
		RepresentacaoCategoria rep302 = new RepresentacaoClasse("Class", "icones/classe/classe.gif");
		this.registra(302, rep302);
		rep302.associaPainel(new PainelClasse());
		rep302.associaPainel(new PainelAtributos());
		rep302.associaPainel(new PainelMetodos());
		rep302.associaPainel(new PainelTraceGenerico());

		// The class diagrammer is shared by rep301 and its PainelDiagrama, as with the other
		// diagram entries.
		DiagramadorClasses diagramadorClasses = new DiagramadorClasses();
		
		RepresentacaoCategoria rep301 = new RepresentacaoDiagrama("Class Diagram", "icones/classe/diagrama_classe.gif", diagramadorClasses);
		this.registra(301, rep301);
		rep301.associaPainel(new PainelDiagrama("Class Diagram", diagramadorClasses));	
		rep301.associaPainel(painelDiagramaGeral);	

		// Features View opens the 7xx group, which holds feature kinds, feature diagrams,
		// relationships, composition rules and context expressions.
		RepresentacaoCategoria rep700 = new RepresentacaoModeloFeatures("Features View", "icones/features/modelo_features.gif");
		this.registra(700, rep700);
		rep700.associaPainel(new PainelNamespace("Features View", false));
		
		// Each feature kind is a RepresentacaoFeature with its own icon and two new panel
		// instances, a general feature panel and a trace panel. The codes from 702 to 725 all use
		// PainelFeatureGeral, except code 724.
		RepresentacaoCategoria rep702 = new RepresentacaoFeature("Functional Feature", "icones/features/feature_funcional.gif");
		this.registra(702, rep702);
		rep702.associaPainel(new PainelFeatureGeral());
		rep702.associaPainel(new PainelTraceGenerico());
		
		RepresentacaoCategoria rep703 = new RepresentacaoFeature("Conceptual Feature", "icones/features/feature_conceitual.gif");
		this.registra(703, rep703);
		rep703.associaPainel(new PainelFeatureGeral());
		rep703.associaPainel(new PainelTraceGenerico());

		RepresentacaoCategoria rep704 = new RepresentacaoFeature("External Feature", "icones/features/feature_externa.gif");
		this.registra(704, rep704);
		rep704.associaPainel(new PainelFeatureGeral());
		rep704.associaPainel(new PainelTraceGenerico());

		RepresentacaoCategoria rep705 = new RepresentacaoFeature("Actor Feature", "icones/features/feature_entidade.gif");
		this.registra(705, rep705);
		rep705.associaPainel(new PainelFeatureGeral());
		rep705.associaPainel(new PainelTraceGenerico());
		
		RepresentacaoCategoria rep710 = new RepresentacaoFeature("Operating Environment Feature", "icones/features/feature_ambiente_operacional.gif");
		this.registra(710, rep710);
		rep710.associaPainel(new PainelFeatureGeral());
		rep710.associaPainel(new PainelTraceGenerico());

		RepresentacaoCategoria rep711 = new RepresentacaoFeature("Domain Technology Feature", "icones/features/feature_tecnologia_dominio.gif");
		this.registra(711, rep711);
		rep711.associaPainel(new PainelFeatureGeral());
		rep711.associaPainel(new PainelTraceGenerico());

		RepresentacaoCategoria rep712 = new RepresentacaoFeature("Implementation Technique Feature", "icones/features/feature_tecnica_implementacional.gif");
		this.registra(712, rep712);
		rep712.associaPainel(new PainelFeatureGeral());
		rep712.associaPainel(new PainelTraceGenerico());

		// Context Feature is the one entry in this run that takes PainelFeatureContexto in place
		// of PainelFeatureGeral.
		RepresentacaoCategoria rep724 = new RepresentacaoFeature("Context Feature", "icones/features/feature_contexto.gif");
		this.registra(724, rep724);
		rep724.associaPainel(new PainelFeatureContexto());
		rep724.associaPainel(new PainelTraceGenerico());
		
		RepresentacaoCategoria rep725 = new RepresentacaoFeature("Context Entity Feature", "icones/features/feature_entidadecontexto.gif");
		this.registra(725, rep725);
		rep725.associaPainel(new PainelFeatureGeral());
		rep725.associaPainel(new PainelTraceGenerico());

		// Codes 740 to 743 switch the general panel to PainelFeatureGeralCzarnecki; their diagram
		// is the one registered under code 744 below.
		RepresentacaoCategoria rep740 = new RepresentacaoFeature("Root Feature", "icones/features/root.gif");
		this.registra(740, rep740);
		rep740.associaPainel(new PainelFeatureGeralCzarnecki());
		rep740.associaPainel(new PainelTraceGenerico());		
		
		RepresentacaoCategoria rep741 = new RepresentacaoFeature("Solitary Feature", "icones/features/solitaryFeature.gif");
		this.registra(741, rep741);
		rep741.associaPainel(new PainelFeatureGeralCzarnecki());
		rep741.associaPainel(new PainelTraceGenerico());

		RepresentacaoCategoria rep742 = new RepresentacaoFeature("Grouped Feature", "icones/features/groupedFeature.gif");
		this.registra(742, rep742);
		rep742.associaPainel(new PainelFeatureGeralCzarnecki());
		rep742.associaPainel(new PainelTraceGenerico());

		RepresentacaoCategoria rep743 = new RepresentacaoFeature("Feature Group", "icones/features/groupFeature.gif");
		this.registra(743, rep743);
		rep743.associaPainel(new PainelFeatureGeralCzarnecki());
		rep743.associaPainel(new PainelTraceGenerico());
		
		// Codes 750 to 755 use PainelFeatureGeralGomma. Code 755 is registered before 752, 753 and
		// 754, so the order of these calls does not follow the codes.
		RepresentacaoCategoria rep750 = new RepresentacaoFeature("Common Feature", "icones/features/comumGomaa.gif");
		this.registra(750, rep750);
		rep750.associaPainel(new PainelFeatureGeralGomma());
		rep750.associaPainel(new PainelTraceGenerico());
		
		RepresentacaoCategoria rep751 = new RepresentacaoFeature("Optional Feature", "icones/features/opcionalGomaa.gif");
		this.registra(751, rep751);
		rep751.associaPainel(new PainelFeatureGeralGomma());
		rep751.associaPainel(new PainelTraceGenerico());
		
		RepresentacaoCategoria rep755 = new RepresentacaoFeature("Feature Group Gomma", "icones/features/groupGomaa.gif");
		this.registra(755, rep755);
		rep755.associaPainel(new PainelFeatureGeralGomma());
		rep755.associaPainel(new PainelTraceGenerico());
		
		RepresentacaoCategoria rep752 = new RepresentacaoFeature("Alternative Feature", "icones/features/alternativeGomaa.gif");
		this.registra(752, rep752);
		rep752.associaPainel(new PainelFeatureGeralGomma());
		rep752.associaPainel(new PainelTraceGenerico());

		RepresentacaoCategoria rep753 = new RepresentacaoFeature("Default Feature", "icones/features/defaultGomaa.gif");
		this.registra(753, rep753);
		rep753.associaPainel(new PainelFeatureGeralGomma());
		rep753.associaPainel(new PainelTraceGenerico());

		RepresentacaoCategoria rep754 = new RepresentacaoFeature("Parameterized Feature", "icones/features/parametrizadaGomaa.gif");
		this.registra(754, rep754);
		rep754.associaPainel(new PainelFeatureGeralGomma());
		rep754.associaPainel(new PainelTraceGenerico());
		
		// Every features diagram below gets its own DiagramadorFeatures built with a different
		// integer argument. The same number goes only to that diagram's representation and its
		// PainelDiagrama, so a change here affects exactly one diagram. What each value selects is
		// decided inside DiagramadorFeatures.
		DiagramadorFeatures diagramadorFeatures = new DiagramadorFeatures(0);
		
		RepresentacaoCategoria rep706 = new RepresentacaoDiagrama("Features Diagram", "icones/features/diagrama_features.gif", diagramadorFeatures);
		this.registra(706, rep706);
		rep706.associaPainel(new PainelDiagrama("Features Diagram", diagramadorFeatures));	
		rep706.associaPainel(painelDiagramaGeral);	
		
		//Czarnecki
		DiagramadorFeatures diagramadorFeaturesCzarnecki = new DiagramadorFeatures(1);
		
		RepresentacaoCategoria rep744 = new RepresentacaoDiagrama("Features Diagram Czarnecki", "icones/features/diagrama_features.gif", diagramadorFeaturesCzarnecki);
		this.registra(744, rep744);
		rep744.associaPainel(new PainelDiagrama("Features Diagram", diagramadorFeaturesCzarnecki));	
		rep744.associaPainel(painelDiagramaGeral);		
		
		//Gomaa
		DiagramadorFeatures diagramadorFeaturesGomma = new DiagramadorFeatures(2);
		
		RepresentacaoCategoria rep756 = new RepresentacaoDiagrama("Features Diagram Gomma", "icones/features/diagrama_features.gif", diagramadorFeaturesGomma);
		this.registra(756, rep756);
		rep756.associaPainel(new PainelDiagrama("Features Diagram", diagramadorFeaturesGomma));	
		rep756.associaPainel(painelDiagramaGeral);
				
		// The conceptual diagram is registered before the functional one, and their diagrammer
		// arguments also run out of order, 4 then 3. Nothing here depends on that order.
		DiagramadorFeatures diagramadorFeaturesConceitual = new DiagramadorFeatures(4);
		
		RepresentacaoCategoria rep708 = new RepresentacaoDiagrama("Conceptual Features Diagram", "icones/features/diagrama_features_conceitual.gif", diagramadorFeaturesConceitual);
		this.registra(708, rep708);
		rep708.associaPainel(new PainelDiagrama("Conceptual Features Diagram", diagramadorFeaturesConceitual));	
		rep708.associaPainel(painelDiagramaGeral);	
		
		DiagramadorFeatures diagramadorFeaturesFuncional = new DiagramadorFeatures(3);
		
		RepresentacaoCategoria rep707 = new RepresentacaoDiagrama("Functional Features Diagram", "icones/features/diagrama_features_funcional.gif", diagramadorFeaturesFuncional);
		this.registra(707, rep707);
		rep707.associaPainel(new PainelDiagrama("Functional Features Diagram", diagramadorFeaturesFuncional));	
		rep707.associaPainel(painelDiagramaGeral);	
		
		// Operating environment, domain technology, implementation technique and context diagrams
		// each repeat the pattern with their own diagrammer argument and icon.
		DiagramadorFeatures diagramadorFeaturesAmbiente = new DiagramadorFeatures(6);
		
		RepresentacaoCategoria rep713 = new RepresentacaoDiagrama("Operating Environment Features Diagram", "icones/features/diagrama_features_ambiente_operacional.gif", diagramadorFeaturesAmbiente);
		this.registra(713, rep713);
		rep713.associaPainel(new PainelDiagrama("Operating Environment Features Diagram", diagramadorFeaturesAmbiente));	
		rep713.associaPainel(painelDiagramaGeral);	
		
		DiagramadorFeatures diagramadorFeaturesTecnologia = new DiagramadorFeatures(7);
		
		RepresentacaoCategoria rep714 = new RepresentacaoDiagrama("Domain Technology Features Diagram", "icones/features/diagrama_features_tecnologia_dominio.gif", diagramadorFeaturesTecnologia);
		this.registra(714, rep714);
		rep714.associaPainel(new PainelDiagrama("Domain Technology Features Diagram", diagramadorFeaturesTecnologia));	
		rep714.associaPainel(painelDiagramaGeral);	
		
		DiagramadorFeatures diagramadorFeaturesTecnica = new DiagramadorFeatures(8);
		
		RepresentacaoCategoria rep715 = new RepresentacaoDiagrama("Implementation Technique Features Diagram", "icones/features/diagrama_features_tecnica_implementacional.gif", diagramadorFeaturesTecnica);
		this.registra(715, rep715);
		rep715.associaPainel(new PainelDiagrama("Implementation Technique Features Diagram", diagramadorFeaturesTecnica));	
		rep715.associaPainel(painelDiagramaGeral);
		
		DiagramadorFeatures diagramadorFeaturesContexto = new DiagramadorFeatures(9);
		
		RepresentacaoCategoria rep726 = new RepresentacaoDiagrama("Context Features Diagram", "icones/features/diagrama_features_contexto.gif", diagramadorFeaturesContexto);
		this.registra(726, rep726);
		rep726.associaPainel(new PainelDiagrama("Context Features Diagram", diagramadorFeaturesContexto));	
		rep726.associaPainel(painelDiagramaGeral);		
		
		// Communication Link, Implemented By and Alternative are feature relationships using the
		// boolean constructor and one generic panel each.
		RepresentacaoCategoria rep716 = new RepresentacaoCategoria("Communication Link", false);
		this.registra(716, rep716);
		rep716.associaPainel(new PainelGenerico("Communication Link", false));

		RepresentacaoCategoria rep717 = new RepresentacaoCategoria("Implemented By", false);
		this.registra(717, rep717);
		rep717.associaPainel(new PainelGenerico("Implemented By", false));

		RepresentacaoCategoria rep718 = new RepresentacaoCategoria("Alternative", false);
		this.registra(718, rep718);
		rep718.associaPainel(new PainelGenerico("Alternative", false));
		
		// The composition-rules model collects the two rule kinds registered next. Codes 721 and
		// 722 each get a new PainelCompositionRules instance rather than a shared one.
		RepresentacaoCategoria rep719 = new RepresentacaoModeloCompositionRules("Composition Rules", "icones/features/modelo_compositon_rule.gif");
		this.registra(719, rep719);
		rep719.associaPainel(new PainelNamespace("Composition Rules", false));
		
		RepresentacaoCategoria rep721 = new RepresentacaoCompositionRule("Inclusive Composition Rule", "icones/features/require_composition.gif");
		this.registra(721, rep721);
		rep721.associaPainel(new PainelCompositionRules());
		
		RepresentacaoCategoria rep722 = new RepresentacaoCompositionRule("Exclusive Composition Rule", "icones/features/exclude_composition.gif");
		this.registra(722, rep722);
		rep722.associaPainel(new PainelCompositionRules());

		// Context Definition and Context Rule reuse the composition-rule icons, so the icon alone
		// does not show which kind an entry is. The namespace panel titles also drop the word
		// "Expression" used in the representation names.
		RepresentacaoCategoria rep730 = new RepresentacaoModeloContextDefinition("Context Definition Expression", "icones/features/modelo_compositon_rule.gif");
		this.registra(730, rep730);
		rep730.associaPainel(new PainelNamespace("Context Definition", false));
		
		RepresentacaoCategoria rep731 = new RepresentacaoContextDefinition("Context Definition", "icones/features/require_composition.gif");
		this.registra(731, rep731);
		rep731.associaPainel(new PainelContextDefinition());
		
		// The context-rules model is paired with its rule kind under code 733, mirroring the
		// definition pair under 730 and 731.
		RepresentacaoCategoria rep732 = new RepresentacaoModeloContextRule("Context Rules Expression", "icones/features/modelo_compositon_rule.gif");
		this.registra(732, rep732);
		rep732.associaPainel(new PainelNamespace("Context Rules", false));
		
		RepresentacaoCategoria rep733 = new RepresentacaoContextRule("Context Rule", "icones/features/require_composition.gif");
		this.registra(733, rep733);
		rep733.associaPainel(new PainelContextRule());
		
		// Process View is given a PainelGenerico instead of the PainelNamespace used by the other
		// views.
		RepresentacaoCategoria rep800 = new RepresentacaoModeloProcesso("Process View", "icones/processo/modelo_processo.gif");
		this.registra(800, rep800);
		rep800.associaPainel(new PainelGenerico("Process View", false));
		
		// The process diagrammer goes to RepresentacaoProcesso and to PainelProcesso. Process is
		// not a RepresentacaoDiagrama, so it neither gets a PainelDiagrama nor joins the shared
		// general diagram panel.
		DiagramadorProcesso dproc = new DiagramadorProcesso();
		
		RepresentacaoCategoria rep801 = new RepresentacaoProcesso("Process", "icones/processo/processo.gif", dproc);
		this.registra(801, rep801);
		rep801.associaPainel(new PainelProcesso(dproc));

		// Start, Synchronization and Finish are registered with no panels, like the special state
		// kinds.
		RepresentacaoCategoria rep802 = new RepresentacaoCategoria("Start", false);
		this.registra(802, rep802);
		
		RepresentacaoCategoria rep803 = new RepresentacaoCategoria("Synchronization", false);
		this.registra(803, rep803);
		
		RepresentacaoCategoria rep806 = new RepresentacaoCategoria("Finish", false);
		this.registra(806, rep806);

		// Decision and Flow each get one process-specific panel with no generic panel.
		RepresentacaoCategoria rep804 = new RepresentacaoCategoria("Decision", false);
		this.registra(804, rep804);
		rep804.associaPainel(new PainelDecisao());

		RepresentacaoCategoria rep805 = new RepresentacaoCategoria("Flow", false);
		this.registra(805, rep805);
		rep805.associaPainel(new PainelFluxo());
		
		// Tool, Artifact and Role carry icons and a single generic panel each.
		RepresentacaoCategoria rep807 = new RepresentacaoCategoria("Tool", "icones/processo/ferramenta.gif");
		this.registra(807, rep807);
		rep807.associaPainel(new PainelGenerico("Tool", false));

		RepresentacaoCategoria rep808 = new RepresentacaoCategoria("Artifact", "icones/processo/artefato.gif");
		this.registra(808, rep808);
		rep808.associaPainel(new PainelGenerico("Artifact", false));
		
		RepresentacaoCategoria rep809 = new RepresentacaoCategoria("Role", "icones/processo/papel.gif");
		this.registra(809, rep809);
		rep809.associaPainel(new PainelGenerico("Role", false));		
		
		// User View also uses PainelGenerico rather than PainelNamespace, like Process View.
		RepresentacaoCategoria rep900 = new RepresentacaoModeloUsuario("User View", "icones/usuario/modelo_usuario.gif");
		this.registra(900, rep900);
		rep900.associaPainel(new PainelGenerico("User View", false));
		
		// User and Group each have one dedicated panel and their own icon.
		RepresentacaoCategoria rep901 = new RepresentacaoCategoria("User", "icones/usuario/usuario.gif");
		this.registra(901, rep901);
		rep901.associaPainel(new PainelUsuario());

		RepresentacaoCategoria rep902 = new RepresentacaoCategoria("Group", "icones/usuario/grupo.gif");
		this.registra(902, rep902);
		rep902.associaPainel(new PainelGrupo());
		
		// Business View opens the 11xx group with the model-plus-namespace pairing.
		RepresentacaoCategoria rep1100 = new RepresentacaoModeloNegocio("Business View", "icones/business/modelo_negocio.gif");
		this.registra(1100, rep1100);
		rep1100.associaPainel(new PainelNamespace("Business View", false));
		
		// Business Type gets an edit panel, an attributes panel and a trace panel, in that order.
		RepresentacaoCategoria rep1101 = new RepresentacaoCategoria("Business Type", "icones/business/tipo_negocio.gif");
		this.registra(1101, rep1101);
		rep1101.associaPainel(new PainelEdicaoTipoNegocio());
		rep1101.associaPainel(new PainelAtributosTipoNegocio());
		rep1101.associaPainel(new PainelTraceGenerico());

		// The business type diagrammer is shared by code 1102 and its PainelDiagrama, and that
		// entry also joins the shared general panel.
		DiagramadorTipoNegocio diagramadorTipoNegocio = new DiagramadorTipoNegocio();
		
		RepresentacaoCategoria rep1102 = new RepresentacaoDiagrama("Business Type Diagram", "icones/business/diagrama_tipo_negocio.gif", diagramadorTipoNegocio);
		this.registra(1102, rep1102);
		rep1102.associaPainel(new PainelDiagrama("Business Type Diagram", diagramadorTipoNegocio));	
		rep1102.associaPainel(painelDiagramaGeral);	

		// Type Association mirrors the class association under code 101: a generic panel followed
		// by a specific association panel.
		RepresentacaoCategoria rep1103 = new RepresentacaoCategoria("Type Association", false);
		this.registra(1103, rep1103);
		rep1103.associaPainel(new PainelGenerico("Type Association"));
		rep1103.associaPainel(new PainelAssociacaoTipoNegocio());

		// Modelo de Componentes
		
		RepresentacaoCategoria rep1200 = new RepresentacaoModeloComponente("Component View", "icones/componente/modelo_componente.gif");
		// The component view has two nested model entries, Logical and Interfaces, each paired
		// with its own namespace panel.
		this.registra(1200, rep1200);
		rep1200.associaPainel(new PainelNamespace("Component View", false));
		
		RepresentacaoCategoria rep1201 = new RepresentacaoModeloLogicoComponente("Logical", "icones/componente/modelo_logico_componente.gif");
		this.registra(1201, rep1201);
		rep1201.associaPainel(new PainelNamespace("Logical", false));

		RepresentacaoCategoria rep1202 = new RepresentacaoModeloInterfacesComponente("Interfaces", "icones/componente/modelo_interfaces_componente.gif");
		this.registra(1202, rep1202);
		rep1202.associaPainel(new PainelNamespace("Interfaces", false));

		// Logical Component uses RepresentacaoComponente with an edit panel and a trace panel.
		RepresentacaoCategoria rep1203 = new RepresentacaoComponente("Logical Component", "icones/componente/componente_logico.gif");
		this.registra(1203, rep1203);
		rep1203.associaPainel(new PainelEdicaoComponente());
		rep1203.associaPainel(new PainelTraceGenerico());

		// Interface Type gets three panels: generic, interface methods, then trace.
		RepresentacaoCategoria rep1204 = new RepresentacaoTipoInterface("Interface Type", "icones/componente/tipo_interface.gif");
		this.registra(1204, rep1204);
		rep1204.associaPainel(new PainelGenerico("Interface Type", false));
		rep1204.associaPainel(new PainelMetodosInterface());
		rep1204.associaPainel(new PainelTraceGenerico());

		// Port Type is registered under code 1213, between 1204 and 1205, with a generic panel and
		// a panel for the port's interfaces.
		RepresentacaoCategoria rep1213 = new RepresentacaoTipoPorta("Port Type", "icones/componente/tipo_porta.gif");
		this.registra(1213, rep1213);
		rep1213.associaPainel(new PainelGenerico("Port Type", false));
		rep1213.associaPainel(new PainelInterfacesPorta());
		
		// Data Structure uses the plain RepresentacaoCategoria with an icon and one dedicated
		// panel.
		RepresentacaoCategoria rep1205 = new RepresentacaoCategoria("Data Structure", "icones/componente/estrutura_dado_interface.gif");
		this.registra(1205, rep1205);
		rep1205.associaPainel(new PainelEstruturaDado());

		// The interaction diagram reuses the sequence diagram icon but has its own diagrammer, and
		// so its own PainelDiagrama.
		DiagramadorInteracao diagramadorInteracao = new DiagramadorInteracao();
		
		RepresentacaoCategoria rep1206 = new RepresentacaoDiagrama("Interaction Diagram", "icones/sequencia/diagrama_sequencia.gif", diagramadorInteracao);
		this.registra(1206, rep1206);
		rep1206.associaPainel(new PainelDiagrama("Interaction Diagram", diagramadorInteracao));	
		rep1206.associaPainel(painelDiagramaGeral);	

		// "Message" is also the name of code 502, but this entry takes PainelMensagemInteracao, so
		// code 1207 and code 502 lead to different panels.
		RepresentacaoCategoria rep1207 = new RepresentacaoCategoria("Message", false);
		this.registra(1207, rep1207);
		rep1207.associaPainel(new PainelMensagemInteracao());

		RepresentacaoCategoria rep1208 = new RepresentacaoCategoria("Interface Object", false);
		this.registra(1208, rep1208);		
		rep1208.associaPainel(new PainelObjetoInterface());

		// The logical component diagram follows the usual diagrammer-sharing pattern and joins the
		// shared general panel.
		DiagramadorComponentesLogicos diagramadorComponentesLogicos = new DiagramadorComponentesLogicos();
		
		RepresentacaoCategoria rep1209 = new RepresentacaoDiagrama("Logical Component Diagram", "icones/componente/diagrama_componentes_logicos.gif", diagramadorComponentesLogicos);
		this.registra(1209, rep1209);
		rep1209.associaPainel(new PainelDiagrama("Logical Component Diagram", diagramadorComponentesLogicos));	
		rep1209.associaPainel(painelDiagramaGeral);	

		// Interface Realization, Interface Dependency and Port Realization are relationships built
		// with the title-only PainelGenerico form, registered in the order 1210, 1215, 1214.
		RepresentacaoCategoria rep1210 = new RepresentacaoCategoria("Interface Realization", false);
		this.registra(1210, rep1210);
		rep1210.associaPainel(new PainelGenerico("Interface Realization"));

		RepresentacaoCategoria rep1215 = new RepresentacaoCategoria("Interface Dependency", false);
		this.registra(1215, rep1215);
		rep1215.associaPainel(new PainelGenerico("Interface Dependency"));
		
		RepresentacaoCategoria rep1214 = new RepresentacaoCategoria("Port Realization", false);
		this.registra(1214, rep1214);
		rep1214.associaPainel(new PainelGenerico("Port Realization"));

		// Component Implementation shares the RepresentacaoComponente class with code 1203 but
		// gets only PainelEdicaoImplementacaoComponente, with no trace panel.
		RepresentacaoCategoria rep1211 = new RepresentacaoComponente("Component Implementation", "icones/componente/implementacao_componente.gif");
		this.registra(1211, rep1211);
		rep1211.associaPainel(new PainelEdicaoImplementacaoComponente());

		//Modelo de Integração
		
		RepresentacaoCategoria repIntegracao = new IntegrationModelPresentation("Integration View", "icones/integration/integrationModel.gif");
		// The integration view is registered under code 1300 even though its variable name carries
		// no code. Its single panel is IntegrationModelPanel rather than a namespace panel.
		this.registra(1300, repIntegracao);
		repIntegracao.associaPainel(new IntegrationModelPanel());
		
		// A single ModulePanel instance is attached to all four module kinds, codes 1301 to 1304,
		// so any state that panel keeps is shared between them, as with the general diagram panel.
		ModulePanel painelModulo = new ModulePanel();
		
		// The module kinds differ only in name and icon; all use ModulePresentation and the shared
		// panel.
		RepresentacaoCategoria rep1301 = new ModulePresentation("Kernel Module", "icones/integration/kernelModule.gif");
		this.registra(1301, rep1301);
		rep1301.associaPainel(painelModulo);

		RepresentacaoCategoria rep1302 = new ModulePresentation("Plugin Module", "icones/integration/pluginModule.gif");
		this.registra(1302, rep1302);
		rep1302.associaPainel(painelModulo);

		RepresentacaoCategoria rep1303 = new ModulePresentation("Library Module", "icones/integration/libraryModule.gif");
		this.registra(1303, rep1303);
		rep1303.associaPainel(painelModulo);

		// Unknown Module is the last registration, and once it completes the constructor returns
		// and getInstancia can hand out the instance.
		RepresentacaoCategoria rep1304 = new ModulePresentation("Unknown Module", "icones/integration/unknownModule.gif");
		this.registra(1304, rep1304);
		rep1304.associaPainel(painelModulo);
	}
}
