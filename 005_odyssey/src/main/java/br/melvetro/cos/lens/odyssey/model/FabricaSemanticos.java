/*
 * Keeps one shared prototype factory for the model layer: each integer type code is tied to a
 * prototype, and asking for a code gives back whatever that prototype's instancia builds under the
 * given parent. The instance is created lazily by getInstancia, and its constructor calls
 * inicializa, so every prototype is registered before any caller can use the instance. fabrica
 * looks up the prototype by code and sends the request through the PerfilNotation path or the
 * ModeloAbstrato path. copia makes a deep copy of any serializable object by writing it to a
 * temporary file and reading it back. Other classes, such as InfraEstrutura, create their child
 * models by calling fabrica with these codes.
 */
package br.melvetro.cos.lens.odyssey.model;

import br.melvetro.cos.lens.odyssey.components.generic.Fabrica;
import br.melvetro.cos.lens.odyssey.model.business.DiagramaTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.business.LigAssociacaoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.business.ModeloNegocio;
import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.clazz.DiagramaClasses;
import br.melvetro.cos.lens.odyssey.model.clazz.LigAssociacao;
import br.melvetro.cos.lens.odyssey.model.clazz.LigImplementacao;
import br.melvetro.cos.lens.odyssey.model.clazz.ModeloClasse;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.model.component.ModeloComponente;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.ModeloInterfacesComponente;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoEstruturaDadoInterface;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoTipoInterface;
import br.melvetro.cos.lens.odyssey.model.component.logic.ModeloLogicoComponente;
import br.melvetro.cos.lens.odyssey.model.component.logic.NoComponente;
import br.melvetro.cos.lens.odyssey.model.component.logic.NoImplementacaoComponente;
import br.melvetro.cos.lens.odyssey.model.component.logic.diagram.interaction.DiagramaInteracao;
import br.melvetro.cos.lens.odyssey.model.component.logic.diagram.interaction.LigMensagemInteracao;
import br.melvetro.cos.lens.odyssey.model.component.logic.diagram.interaction.NoObjetoInterface;
import br.melvetro.cos.lens.odyssey.model.component.logic.diagram.logic.DiagramaComponentesLogicos;
import br.melvetro.cos.lens.odyssey.model.component.logic.diagram.logic.LigDependenciaInterface;
import br.melvetro.cos.lens.odyssey.model.component.logic.diagram.logic.LigRealizacaoInterface;
import br.melvetro.cos.lens.odyssey.model.component.logic.diagram.logic.LigRealizacaoPorta;
import br.melvetro.cos.lens.odyssey.model.component.port.NoTipoPorta;
import br.melvetro.cos.lens.odyssey.model.context.DiagramaContexto;
import br.melvetro.cos.lens.odyssey.model.context.ModeloContexto;
import br.melvetro.cos.lens.odyssey.model.context.NoContexto;
import br.melvetro.cos.lens.odyssey.model.feature.DiagramaFeatures;
import br.melvetro.cos.lens.odyssey.model.feature.DiagramaFeaturesAmbienteOperacional;
import br.melvetro.cos.lens.odyssey.model.feature.DiagramaFeaturesConceitual;
import br.melvetro.cos.lens.odyssey.model.feature.DiagramaFeaturesContexto;
import br.melvetro.cos.lens.odyssey.model.feature.DiagramaFeaturesCzarnecki;
import br.melvetro.cos.lens.odyssey.model.feature.DiagramaFeaturesFuncional;
import br.melvetro.cos.lens.odyssey.model.feature.DiagramaFeaturesGomma;
import br.melvetro.cos.lens.odyssey.model.feature.DiagramaFeaturesTecnicaImplementacional;
import br.melvetro.cos.lens.odyssey.model.feature.DiagramaFeaturesTecnologiaDominio;
import br.melvetro.cos.lens.odyssey.model.feature.LigAlternative;
import br.melvetro.cos.lens.odyssey.model.feature.LigCommunicationLink;
import br.melvetro.cos.lens.odyssey.model.feature.LigImplementedBy;
import br.melvetro.cos.lens.odyssey.model.feature.ModeloFeatures;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureAmbienteOperacional;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureConceitual;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureContexto;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureCzarneckiAgrupada;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureCzarneckiGroup;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureCzarneckiRoot;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureCzarneckiSolitaria;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureEntidade;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureEntidadeContexto;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureExterna;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureFuncional;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureGommaAlternativa;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureGommaComum;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureGommaGroup;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureGommaOpcional;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureGommaPadrao;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureGommaParametrizada;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureTecnicaImplementacional;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureTecnologiaDominio;
import br.melvetro.cos.lens.odyssey.model.feature.PerfilNotation;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.CompositionRuleGroup;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.ExclusiveCompositionRule;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.InclusiveCompositionRule;
import br.melvetro.cos.lens.odyssey.model.feature.context.definition.ContextDefinition;
import br.melvetro.cos.lens.odyssey.model.feature.context.definition.ContextDefinitionGroup;
import br.melvetro.cos.lens.odyssey.model.feature.context.rule.ContextRule;
import br.melvetro.cos.lens.odyssey.model.feature.context.rule.ContextRuleGroup;
import br.melvetro.cos.lens.odyssey.model.generic.LigComunicacao;
import br.melvetro.cos.lens.odyssey.model.generic.LigDependencia;
import br.melvetro.cos.lens.odyssey.model.generic.LigHeranca;
import br.melvetro.cos.lens.odyssey.model.generic.NoPacote;
import br.melvetro.cos.lens.odyssey.model.integration.IntegrationModel;
import br.melvetro.cos.lens.odyssey.model.integration.Module;
import br.melvetro.cos.lens.odyssey.model.process.LigFluxo;
import br.melvetro.cos.lens.odyssey.model.process.ModeloProcesso;
import br.melvetro.cos.lens.odyssey.model.process.NoArtefato;
import br.melvetro.cos.lens.odyssey.model.process.NoDecisao;
import br.melvetro.cos.lens.odyssey.model.process.NoFerramenta;
import br.melvetro.cos.lens.odyssey.model.process.NoFim;
import br.melvetro.cos.lens.odyssey.model.process.NoInicio;
import br.melvetro.cos.lens.odyssey.model.process.NoPapel;
import br.melvetro.cos.lens.odyssey.model.process.NoProcesso;
import br.melvetro.cos.lens.odyssey.model.process.NoSincronismo;
import br.melvetro.cos.lens.odyssey.model.sequence.DiagramaSequencia;
import br.melvetro.cos.lens.odyssey.model.sequence.LigMensagem;
import br.melvetro.cos.lens.odyssey.model.sequence.NoObjeto;
import br.melvetro.cos.lens.odyssey.model.state.DiagramaEstados;
import br.melvetro.cos.lens.odyssey.model.state.LigTransicao;
import br.melvetro.cos.lens.odyssey.model.state.NoEstado;
import br.melvetro.cos.lens.odyssey.model.state.NoEstadoFinal;
import br.melvetro.cos.lens.odyssey.model.state.NoEstadoInicial;
import br.melvetro.cos.lens.odyssey.model.state.NoFork;
import br.melvetro.cos.lens.odyssey.model.state.NoJoin;
import br.melvetro.cos.lens.odyssey.model.usecase.Cenario;
import br.melvetro.cos.lens.odyssey.model.usecase.DiagramaUseCase;
import br.melvetro.cos.lens.odyssey.model.usecase.LigAgregation;
import br.melvetro.cos.lens.odyssey.model.usecase.LigAssociation;
import br.melvetro.cos.lens.odyssey.model.usecase.LigExtends;
import br.melvetro.cos.lens.odyssey.model.usecase.LigUses;
import br.melvetro.cos.lens.odyssey.model.usecase.ModeloUseCase;
import br.melvetro.cos.lens.odyssey.model.usecase.NoAtor;
import br.melvetro.cos.lens.odyssey.model.usecase.NoUseCase;
import br.melvetro.cos.lens.odyssey.model.user.Grupo;
import br.melvetro.cos.lens.odyssey.model.user.ModeloUsuario;
import br.melvetro.cos.lens.odyssey.model.user.Usuario;
import br.melvetro.cos.lens.odyssey.tools.persistence.DynamicObjectInputStream;
import br.melvetro.cos.lens.odyssey.tools.user.GerenteUsuario;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

/**
 * Fabrica de objetos do modelo
 * 
 */
public class FabricaSemanticos extends Fabrica {

    /**
     * Holds the only factory once getInstancia has run for the first time; it stays null until
     * then.
     */
    private static FabricaSemanticos instancia;


    /**
     * The constructor is private, so getInstancia is the only way to get a factory. Registration
     * runs inside construction, so no caller ever sees an instance with an empty or partial
     * prototype table.
     */
    private FabricaSemanticos() {
        super();
        inicializa();
    }

    /**
     * The method is synchronized so that two threads making the first call cannot both see null,
     * build two factories and run inicializa twice.
     */
    public static synchronized FabricaSemanticos getInstancia() {
        if (instancia == null) {
            instancia = new FabricaSemanticos();
        }
        return instancia;
    }

    /**
     * Passes a null name, so the chosen prototype's one-argument instancia(pai) is used and the
     * element keeps whatever default name that method gives it.
     */
    public Object fabrica(int tipo, Object pai) {
        return fabrica(tipo, null, pai);
    }

    /**
     * Looks up the prototype registered under tipo and asks it to build a new instance under pai.
     * The prototype is a model element or, for the features, the notation profile that builds
     * the feature carrying it. Returns null when no prototype is registered for tipo. pai must be
     * a ModeloAbstrato or null, otherwise the cast throws ClassCastException.
     */
    public Object fabrica(int tipo, String nome, Object pai) {
        Object objeto = null;
        // The code is boxed before the lookup in the inherited table that registra fills. A code
        // that was never registered comes back as null, and fabrica then returns null.
        Object prototipo = getPrototipo(new Integer(tipo));
        // Notation profiles are tested before the ModeloAbstrato cast, so the feature codes
        // registered with profile singletons are built by the profile. Any other non-null
        // prototype is cast to ModeloAbstrato. For example, InfraEstrutura calls fabrica(800,
        // this): 800 maps to a ModeloProcesso prototype, which is not a profile, so
        // modelo.instancia(pai) builds the result. The registered prototype is never returned
        // itself.
        if (prototipo instanceof PerfilNotation) {
            PerfilNotation perfil = (PerfilNotation) prototipo;
            if (nome == null) {
                objeto = perfil.instancia((ModeloAbstrato) pai);
            }
            else {
                objeto = perfil.instancia((ModeloAbstrato) pai, nome);
            }
        }
        else if (prototipo != null) {
            ModeloAbstrato modelo = (ModeloAbstrato) prototipo;
            if (nome == null) {
                objeto = modelo.instancia((ModeloAbstrato) pai);
            }
            else {
                objeto = modelo.instancia((ModeloAbstrato) pai, nome);
            }
        }
        if (objeto != null) {
            GerenteUsuario.getInstancia().getUsuarioLogado();
        }
        return objeto;
    }

    /**
     * Produces a separate copy of the whole object graph reachable from objeto through Java
     * serialization. Every object in that graph must be Serializable, otherwise writeObject throws
     * and the method returns null. References between objects inside the graph are kept in the
     * copy.
     */
    public Object copia(Object objeto) {
        ObjectOutputStream saida = null;
        DynamicObjectInputStream entrada = null;
        File temp = null;
        Object clone = null;
        try {
            try {
                String nome = "object";
                String ext = "tmp";
                // File.createTempFile appends the suffix exactly as given, with no dot added, so
                // the file is named "object", then generated characters, then "tmp".
                temp = File.createTempFile(nome, ext);

                // Grava o objeto em um arquivo
                saida = new ObjectOutputStream(new FileOutputStream(temp));
                saida.writeObject(objeto);
                // Closing the output stream before the file is reopened flushes all buffered bytes
                // to disk; otherwise readObject could see a truncated stream.
                saida.close();

                // Recupera o objeto do arquivo
                entrada = new DynamicObjectInputStream(new FileInputStream(
                    temp));
                clone = entrada.readObject();
                entrada.close();
            }
            catch (Exception e) {
                // Any exception while creating, writing or reading the file ends here, and the
                // caller gets null, so callers of copia must check for null.
                e.printStackTrace();
                return null;
            }
        }
        catch (Throwable e) {
            // Only throwables that are not Exceptions reach this handler, and it returns clone as
            // it stands: null unless readObject had already finished.
            return clone;
        }
        return clone;
    }

    /**
     * Fills the prototype table once. Codes are grouped by model family in blocks of hundreds: 1xx
     * generic links and packages, 2xx use case, 3xx class, 4xx states, 5xx sequence, 6xx context,
     * 7xx features, 8xx process, 9xx users, 11xx business, 12xx components and 13xx integration.
     * Callers depend on these exact numbers. For example, InfraEstrutura asks for 800, 900 and
     * 1300, and its podeInserir accepts only those three codes.
     */
    private void inicializa() {
        // Links and the package element shared across diagram families take codes 101 to 105.
        registra(101, new LigAssociacao());
        registra(102, new LigHeranca());
        registra(103, new LigComunicacao());
        registra(105, new NoPacote());
        
        // Use Case Model
        registra(203,new NoUseCase() );
        registra(202,new NoAtor());
        registra(205,new LigExtends());
        registra(206,new LigUses());
        registra(208,new LigAssociation());
        registra(207,new LigAgregation());
        registra(200,new ModeloUseCase());
        registra(201,new DiagramaUseCase());
        registra(204,new Cenario());
        
        //class
        registra(302, new NoClasse());
        registra(303, new LigImplementacao());
        // The dependency link keeps code 104 from the generic range, even though it is registered
        // among the class prototypes.
        registra(104,new LigDependencia());
        registra(300, new ModeloClasse());
        registra(301, new DiagramaClasses());
        
        // States
        registra(401, new DiagramaEstados());
        registra(403, new NoEstado());
        registra(404, new NoEstadoFinal());
        registra(402, new LigTransicao());
        registra(405, new NoEstadoInicial());
        registra(406, new NoFork());
        registra(407, new NoJoin());
        
        // Sequence
        registra(503, new NoObjeto());
        registra(502, new LigMensagem());
        registra(501, new DiagramaSequencia());
        
         //Contexto
        registra(601, new NoContexto());
        registra(602, new DiagramaContexto());
        registra(600, new ModeloContexto());
        
        //Features
        registra(706, new DiagramaFeatures());
        registra(713,
            new DiagramaFeaturesAmbienteOperacional());
        registra(714,
          new DiagramaFeaturesTecnologiaDominio());
        registra(715,
            new DiagramaFeaturesTecnicaImplementacional());
        registra(707,
                new DiagramaFeaturesFuncional());
        registra(708,
            new DiagramaFeaturesConceitual());
        registra(726, new DiagramaFeaturesContexto());
        registra(744, new DiagramaFeaturesCzarnecki());
        registra(756, new DiagramaFeaturesGomma());
        registra(700, new ModeloFeatures());
        // Features: the prototypes are the notation profiles, which build the FeatureBase
        // elements carrying them.
        registra(702, NoFeatureFuncional.getInstancia());
        registra(703, NoFeatureConceitual.getInstancia());
        registra(704, NoFeatureExterna.getInstancia());
        registra(705, NoFeatureEntidade.getInstancia());
        registra(710,
            NoFeatureAmbienteOperacional.getInstancia());
        registra(711,
            NoFeatureTecnologiaDominio.getInstancia());
        registra(712,
            NoFeatureTecnicaImplementacional.getInstancia());
        registra(724, NoFeatureContexto.getInstancia());
        registra(725, NoFeatureEntidadeContexto.getInstancia());
        // Czarnecki notation
        registra(740, NoFeatureCzarneckiRoot.getInstancia());
        registra(741, NoFeatureCzarneckiSolitaria.getInstancia());
        registra(742, NoFeatureCzarneckiAgrupada.getInstancia());
        registra(743, NoFeatureCzarneckiGroup.getInstancia());
        // Gomaa notation
        registra(750, NoFeatureGommaComum.getInstancia());
        registra(751, NoFeatureGommaOpcional.getInstancia());
        registra(752, NoFeatureGommaAlternativa.getInstancia());
        registra(753, NoFeatureGommaPadrao.getInstancia());
        registra(754, NoFeatureGommaParametrizada.getInstancia());
        registra(755, NoFeatureGommaGroup.getInstancia());
        // Context definitions and rules
        registra(730, new ContextDefinitionGroup());
        registra(731, new ContextDefinition());
        registra(732, new ContextRuleGroup());
        registra(733, new ContextRule());
        registra(716,
            new LigCommunicationLink());
        registra(717,
            new LigImplementedBy());
        registra(718,
            new LigAlternative());
        registra(719, new CompositionRuleGroup());
        registra(721,
            new InclusiveCompositionRule());
        registra(722,
            new ExclusiveCompositionRule());
        
        //Modelagem de processo
        registra(800, new ModeloProcesso());
        registra(801, new NoProcesso());
        registra(802, new NoInicio());
        registra(803, new NoSincronismo());
        registra(804, new NoDecisao());
        registra(806, new NoFim());
        registra(805, new LigFluxo());
        registra(807, new NoFerramenta());
        registra(808, new NoArtefato());
        registra(809, new NoPapel());

        // entidades de usuarios do sistema
        registra(900, new ModeloUsuario());
        registra(901, new Usuario());
        registra(902, new Grupo());
        
        // Business Modeling
        registra(1100, new ModeloNegocio());
        registra(1101,new NoTipoNegocio());
        registra(1102, new DiagramaTipoNegocio());
        registra(1103, new LigAssociacaoTipoNegocio());

        // Component Modeling Tool
        registra(1200, new ModeloComponente());
        registra(1201, new ModeloLogicoComponente());
        registra(1202, new ModeloInterfacesComponente());
        registra(1203, new NoComponente());
        registra(1204, new NoTipoInterface());
        registra(1205, new NoEstruturaDadoInterface());
        registra(1207, new LigMensagemInteracao());
        registra(1208, new NoObjetoInterface());
        registra(1206, new DiagramaInteracao());
        registra(1209, new DiagramaComponentesLogicos());
        registra(1210, new LigRealizacaoInterface());
        registra(1211, new NoImplementacaoComponente());
        registra(1213,new NoTipoPorta());
        registra(1214,new LigRealizacaoPorta());
        registra(1215,new LigDependenciaInterface());

        // Integration Model
        registra(1300, new IntegrationModel());
        // Codes 1301 to 1304 register the same Module class, differing only in the byte passed in:
        // 1, 2, 4 and 8, each a single distinct bit.
        registra(1301, new Module((byte) 1));
        registra(1302, new Module((byte) 2));
        registra(1303, new Module((byte) 4));
        registra(1304, new Module((byte) 8));
        registra(902, new Grupo());
    }
}
