/*
 * A feature-diagram editor panel. criaAcoes builds every action once, in a fixed order. getAcoes
 * later copies index ranges of that list according to the current notation and the constructor's
 * diagram type, refills the two insert submenus and disables the actions that type excludes. The
 * modoInsercao methods swap the panel's insertion agent. addNode and addEdge copy new elements
 * into other diagrams reached through this diagram's semantic item, while deleteEdge and
 * deleteNode keep each source feature's alternative list in step. The navega methods gather items
 * related to the selected features, pass them through the domain agent's learned rules and show
 * the result as a new diagram.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.feature;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ItemModelo;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.context.NoContexto;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureEntidade;
import br.melvetro.cos.lens.odyssey.model.feature.NotationManager;
import br.melvetro.cos.lens.odyssey.model.generic.Diagrama;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.presentation.generic.RepresentacaoDiagrama;
import br.melvetro.cos.lens.odyssey.tools.diagram.AgenteModeloAresta;
import br.melvetro.cos.lens.odyssey.tools.diagram.AgenteModeloNo;
import br.melvetro.cos.lens.odyssey.tools.diagram.ArestaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.DiagramaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.FabricaLigacoesLexicas;
import br.melvetro.cos.lens.odyssey.tools.diagram.FabricaNosLexicos;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.awt.Color;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JOptionPane;

/**
 * Overrides criaAcoes, getAcoes, addNode, addEdge, deleteEdge and deleteNode of PainelDiagramador,
 * and each override calls the superclass version. The superclass part runs first in every case
 * except deleteNode, which calls it from a finally block.
 */
public class DiagramadorFeatures extends PainelDiagramador {
    /**
     * Values for tipoDiagrama, read only by the switch in getAcoes. The three GENERICO_ values
     * pick a notation's slice of actions and menus. FUNCIONAL through CONTEXTO only disable
     * actions. CAPACIDADE and GENERICO_ODYSSEYFEX change nothing in that switch.
     */
    public static final int GENERICO_ODYSSEYFEX = 0;
    public static final int GENERICO_CZARNECKI = 1;
    public static final int GENERICO_GOMMA = 2;
    public static final int FUNCIONAL = 3;
    public static final int CONCEITUAL = 4;
    public static final int CAPACIDADE = 5;
    public static final int AMBIENTE_OPERACIONAL = 6;
    public static final int TECNOLOGIA_DOMINIO = 7;
    public static final int TECNICA_IMPLEMENTACIONAL = 8;
    public static final int CONTEXTO = 9;
    /**
     * Set once by the constructor and never checked. A value outside 0 to 9 matches no case in
     * getAcoes, so the switch then neither copies nor disables anything.
     */
    private int tipoDiagrama;
    /**
     * Filled by criaAcoes and read by getAcoes through fixed indexes. 0-5 are the open-diagram
     * actions, 6-13 the feature inserts used by notation 0, 14-17 the Czarnecki features, 18-23
     * the Gomma features, 24-26 the Czarnecki links, 27-32 the general links, 33-35 the Gomma
     * links and 36-41 the navigation actions.
     */
    private Action[] acoesEspecificas;

    /**
     * The open-diagram actions are built with only a label and an icon. The insert and navigate
     * actions further down also receive this panel.
     */
    private AcaoAbrirDiagramaFeaturesFuncional aDiagramaFuncional;
    private AcaoAbrirDiagramaFeaturesConceitual aDiagramaConceitual;
    private AcaoAbrirDiagramaFeaturesAmbienteOperacional aDiagramaAmbienteOperacional;
    private AcaoAbrirDiagramaFeaturesTecnologiaDominio aDiagramaTecnologiaDominio;
    private AcaoAbrirDiagramaFeaturesTecnicaImplementacional aDiagramaTecnicaImplementacional;
    private AcaoAbrirDiagramaFeaturesContexto aDiagramaFeatureContexto;

    private AcaoInsereFeatureConceitual aFeatureConceitual;
    /**
     * Each node agent is built with a fixed number and handed to setActor by its modoInsercao
     * method. Several of these numbers, such as 702, 703, 710, 711, 712, 724 and 725, are the same
     * ones addNode compares with a new node's semantic identifier.
     */
    private AgenteModeloNo agenteFeatureConceitual = new AgenteModeloNo(703);
    private AcaoInsereFeatureFuncional aFeatureFuncional;
    private AgenteModeloNo agenteFeatureFuncional = new AgenteModeloNo(702);
    private AcaoInsereFeatureEntidade aFeatureEntidade;
    private AgenteModeloNo agenteFeatureEntidade = new AgenteModeloNo(705);
    private AgenteModeloNo agenteFeatureExterna = new AgenteModeloNo(704);
    private AcaoInsereFeatureAmbienteOperacional aFeatureAmbienteOperacional;
    private AgenteModeloNo agenteFeatureAmbienteOperacional = new AgenteModeloNo(710);
    private AcaoInsereFeatureTecnologiaDominio aFeatureTecnologiaDominio;
    private AgenteModeloNo agenteFeatureTecnologiaDominio = new AgenteModeloNo(711);
    private AcaoInsereFeatureTecnicaImplementacional aFeatureTecnicaImplementacional;
    private AgenteModeloNo agenteFeatureTecnicaImplementacional = new AgenteModeloNo(712);
    private AcaoInsereFeatureContexto aFeatureContexto;
    private AgenteModeloNo agenteFeatureContexto = new AgenteModeloNo(724);
    private AcaoInsereFeatureEntidadeContexto aFeatureEntidadeContexto;
    private AgenteModeloNo agenteFeatureEntidadeContexto = new AgenteModeloNo(725);
    private AcaoInsereFeatureCzarneckiAgrupada aFeatureAgrupada;
    private AgenteModeloNo agenteFeatureCzarneckiAgrupada = new AgenteModeloNo(742);
    private AcaoInsereFeatureCzarneckiSolitaria aFeatureSolitaria;
    private AgenteModeloNo agenteFeatureCzarneckiSolitaria = new AgenteModeloNo(741);
    private AcaoInsereFeatureCzarneckiRaiz aFeatureRoot;
    private AgenteModeloNo agenteFeatureCzarneckiRoot = new AgenteModeloNo(740);
    private AcaoInsereFeatureCzarneckiGroup aFeatureCzarneckiGroup;
    private AgenteModeloNo agenteFeatureCzarneckiGroup = new AgenteModeloNo(743);
    private AcaoInsereFeatureGommaAlternativa aFeatureGommaAlternativa;
    private AgenteModeloNo agenteFeatureGommaAlternativa = new AgenteModeloNo(752);
    private AcaoInsereFeatureGommaComum aFeatureGommaComum;
    private AgenteModeloNo agenteFeatureGommaComum = new AgenteModeloNo(750);
    private AcaoInsereFeatureGommaDefault aFeatureGommaDefault;
    private AgenteModeloNo agenteFeatureGommaDefault = new AgenteModeloNo(753);
    private AcaoInsereFeatureGommaGroup aFeatureGommaGroup;
    private AgenteModeloNo agenteFeatureGommaGroup = new AgenteModeloNo(755);
    private AcaoInsereFeatureGommaOpcional aFeatureGommaOpcional;
    private AgenteModeloNo agenteFeatureGommaOpcional = new AgenteModeloNo(751);
    private AcaoInsereFeatureGommaParametrizada aFeatureGommaParametrizada;
    private AgenteModeloNo agenteFeatureGommaParametrizada = new AgenteModeloNo(754);

    /**
     * Some link actions exist as two or three separate objects of the same class, each with its
     * own label and menu. They also keep separate enabled states: getAcoes disables
     * aLigAlternative for CONTEXTO but leaves aLigAlternativeCzar and aLigAlternativeGomaa as they
     * are.
     */
    private AcaoInsereLigAssociacao aLigAssociacao;
    private AcaoInsereLigAssociacao aLigAssociacaoCzar;

    /**
     * Edge agents, set as the panel's actor by the connection modoInsercao methods. Their numbers
     * are separate from the node agents' numbers.
     */
    private AgenteModeloAresta agenteAssociacaoFeatures = new AgenteModeloAresta(101);
    private AcaoInsereLigHeranca aLigHeranca;
    private AgenteModeloAresta agenteHerancaFeatures = new AgenteModeloAresta(102);
    private AcaoInsereLigDependencia aLigDependencia;
    private AcaoInsereLigDependencia aLigDependenciaGomaa;
    private AgenteModeloAresta agenteLigDependencia = new AgenteModeloAresta(104);
    private AcaoInsereLigCommunicationLink aLigCommunicationLink;
    private AgenteModeloAresta agenteLigCommunicationLink = new AgenteModeloAresta(716);
    private AcaoInsereLigImplementedBy aLigImplementedBy;
    private AgenteModeloAresta agenteLigImplementedBy = new AgenteModeloAresta(717);
    private AcaoInsereLigAlternative aLigAlternative;
    private AcaoInsereLigAlternative aLigAlternativeCzar;
    private AcaoInsereLigAlternative aLigAlternativeGomaa;
    /**
     * 718, the number this agent is built with, is also the identifier that addEdge, deleteEdge
     * and deleteNode test to treat an edge as an alternative link.
     */
    private AgenteModeloAresta agenteLigAlternative = new AgenteModeloAresta(718);
    private AcaoInsereLigReference aLigReferencia;
    private AgenteModeloAresta agenteReferenciaFeatures = new AgenteModeloAresta(723);
    private AcaoInsereLigMutuallyIncludes aLigMutuallyIncludes;
    private AgenteModeloAresta agenteLigMutuallyIncludes = new AgenteModeloAresta(757);

    /**
     * Added to the Navigate popup submenu in criaAcoes. getAcoes disables all six for CONTEXTO.
     */
    private AcaoNavegaContextos aNavegaContextos;
    private AcaoNavegaClasses aNavegaClasses;
    private AcaoNavegaFeatures aNavegaFeatures;
    private AcaoNavegaUseCases aNavegaUseCases;
    private AcaoNavegaComponentes aNavegaComponentes;
    private AcaoNavegaTipos aNavegaTipos;

    /**
     * These are instance initializers, so both submenus are created during construction, after the
     * superclass constructor and before the constructor body. criaAcoes never fills them; getAcoes
     * empties and refills them on each call that takes a notation or GENERICO_ branch.
     */
    JMenu menuFeat = this.adicionaSubMenu("Insert Feature");
    JMenu menuLig = this.adicionaSubMenu("Insert Connection");


    /**
     * Only records the type. The actions come from a later criaAcoes call, and getAcoes selects
     * among them per type.
     */
    public DiagramadorFeatures(int tipo) {
        this.tipoDiagrama = tipo;
    }

    public void criaAcoes() {
        // super.criaAcoes runs first, so the superclass popup entries come before the separator
        // and the Navigate submenu added here. The insert actions built below reach menuFeat and
        // menuLig only when getAcoes adds them.
        super.criaAcoes();
        this.adicionaSeparadorPopup();
        Vector acoes = new Vector();
        // The addElement order from here on fixes the indexes that getAcoes copies from.
        // Inserting, removing or moving one action shifts every later slice and breaks the
        // arraycopy offsets.
        aDiagramaConceitual = new AcaoAbrirDiagramaFeaturesConceitual("Create a new Conceptual Features Diagram", Icone.getInstancia().getIcone("icones/features/diagrama_features_conceitual.gif"));
        acoes.addElement(aDiagramaConceitual);
        aDiagramaFuncional = new AcaoAbrirDiagramaFeaturesFuncional("Create a new Functional Features Diagram", Icone.getInstancia().getIcone("icones/features/diagrama_features_funcional.gif"));
        acoes.addElement(aDiagramaFuncional);
        aDiagramaAmbienteOperacional = new AcaoAbrirDiagramaFeaturesAmbienteOperacional("Create a new Operating Environment Features Diagram", Icone.getInstancia().getIcone("icones/features/diagrama_features_ambiente_operacional.gif"));
        acoes.addElement(aDiagramaAmbienteOperacional);
        aDiagramaTecnologiaDominio = new AcaoAbrirDiagramaFeaturesTecnologiaDominio("Create a new Domain Technology Features Diagram", Icone.getInstancia().getIcone("icones/features/diagrama_features_tecnologia_dominio.gif"));
        acoes.addElement(aDiagramaTecnologiaDominio);
        aDiagramaTecnicaImplementacional = new AcaoAbrirDiagramaFeaturesTecnicaImplementacional("Create a new Implementation Technique Features Diagram", Icone.getInstancia().getIcone("icones/features/diagrama_features_tecnica_implementacional.gif"));
        acoes.addElement(aDiagramaTecnicaImplementacional);
        aDiagramaFeatureContexto = new AcaoAbrirDiagramaFeaturesContexto("Create a new Context Features Diagram", Icone.getInstancia().getIcone("icones/features/diagrama_features_contexto.gif"));
        acoes.addElement(aDiagramaFeatureContexto);
        // From index 6 on, every action is built with this panel as its third argument, unlike the
        // six open-diagram actions before it.
        aFeatureConceitual = new AcaoInsereFeatureConceitual("Insert Conceptual Feature", Icone.getInstancia().getIcone("icones/features/feature_conceitual.gif"), this);
        acoes.addElement(aFeatureConceitual);
        aFeatureFuncional = new AcaoInsereFeatureFuncional("Insert Functional Feature", Icone.getInstancia().getIcone("icones/features/feature_funcional.gif"), this);
        acoes.addElement(aFeatureFuncional);
        aFeatureEntidade = new AcaoInsereFeatureEntidade("Insert Entity Feature", Icone.getInstancia().getIcone("icones/features/feature_entidade.gif"), this);
        acoes.addElement(aFeatureEntidade);
        aFeatureAmbienteOperacional = new AcaoInsereFeatureAmbienteOperacional("Insert Operating Environment Feature", Icone.getInstancia().getIcone("icones/features/feature_ambiente_operacional.gif"), this);
        acoes.addElement(aFeatureAmbienteOperacional);
        aFeatureTecnologiaDominio = new AcaoInsereFeatureTecnologiaDominio("Insert Domain Technology Feature", Icone.getInstancia().getIcone("icones/features/feature_tecnologia_dominio.gif"), this);
        acoes.addElement(aFeatureTecnologiaDominio);
        aFeatureTecnicaImplementacional = new AcaoInsereFeatureTecnicaImplementacional("Insert Implementation Technique Feature", Icone.getInstancia().getIcone("icones/features/feature_tecnica_implementacional.gif"), this);
        acoes.addElement(aFeatureTecnicaImplementacional);
        aFeatureContexto = new AcaoInsereFeatureContexto("Insert Context Information Feature", Icone.getInstancia().getIcone("icones/features/feature_contexto.gif"), this);
        acoes.addElement(aFeatureContexto);
        aFeatureEntidadeContexto = new AcaoInsereFeatureEntidadeContexto("Insert Context Entity Feature", Icone.getInstancia().getIcone("icones/features/feature_entidadecontexto.gif"), this);
        acoes.addElement(aFeatureEntidadeContexto);
        // Index 14 begins the Czarnecki feature block (root, solitary, group, grouped). getAcoes
        // copies exactly four entries from here.
        aFeatureRoot = new AcaoInsereFeatureCzarneckiRaiz("Insert Root Feature", Icone.getInstancia().getIcone("icones/features/root.gif"), this);
        acoes.addElement(aFeatureRoot);
        aFeatureSolitaria = new AcaoInsereFeatureCzarneckiSolitaria("Insert Solitary Feature", Icone.getInstancia().getIcone("icones/features/solitaryFeature.gif"), this);
        acoes.addElement(aFeatureSolitaria);
        aFeatureCzarneckiGroup = new AcaoInsereFeatureCzarneckiGroup("Insert Czarnecki Group Feature", Icone.getInstancia().getIcone("icones/features/groupFeature.gif"), this);
        acoes.addElement(aFeatureCzarneckiGroup);
        aFeatureAgrupada = new AcaoInsereFeatureCzarneckiAgrupada("Insert Grouped Feature", Icone.getInstancia().getIcone("icones/features/groupedFeature.gif"), this);
        acoes.addElement(aFeatureAgrupada);
        // Index 18 begins the Gomma feature block of six, ending with aFeatureGommaParametrizada
        // at 23.
        aFeatureGommaComum = new AcaoInsereFeatureGommaComum("Insert Common Feature", Icone.getInstancia().getIcone("icones/features/comumGomaa.gif"), this);
        acoes.addElement(aFeatureGommaComum);
        aFeatureGommaOpcional = new AcaoInsereFeatureGommaOpcional("Insert Optional Feature", Icone.getInstancia().getIcone("icones/features/opcionalGomaa.gif"), this);
        acoes.addElement(aFeatureGommaOpcional);
        aFeatureGommaAlternativa = new AcaoInsereFeatureGommaAlternativa("Insert Alternative Feature", Icone.getInstancia().getIcone("icones/features/alternativeGomaa.gif"), this);
        acoes.addElement(aFeatureGommaAlternativa);
        aFeatureGommaDefault = new AcaoInsereFeatureGommaDefault("Insert Default Feature", Icone.getInstancia().getIcone("icones/features/defaultGomaa.gif"), this);
        acoes.addElement(aFeatureGommaDefault);
        aFeatureGommaGroup = new AcaoInsereFeatureGommaGroup("Insert Gomma Group Feature", Icone.getInstancia().getIcone("icones/features/groupGomaa.gif"), this);
        acoes.addElement(aFeatureGommaGroup);
        aFeatureGommaParametrizada = new AcaoInsereFeatureGommaParametrizada("Insert Parameterized Feature", Icone.getInstancia().getIcone("icones/features/parametrizadaGomaa.gif"), this);
        acoes.addElement(aFeatureGommaParametrizada);

        // Connection actions start at index 24. The three Czarnecki ones come first (24-26), so
        // getAcoes can take them as one block of three before the general links at 27-32.
        aLigAssociacaoCzar = new AcaoInsereLigAssociacao("Insert Connection between features", Icone.getInstancia().getIcone("icones/classe/associacao.gif"), this);
        acoes.addElement(aLigAssociacaoCzar);
        aLigAlternativeCzar = new AcaoInsereLigAlternative("Insert Connection of feature group", Icone.getInstancia().getIcone("icones/features/alternative.gif"), this);
        acoes.addElement(aLigAlternativeCzar);
        aLigReferencia = new AcaoInsereLigReference("Insert Feature Diagram Reference", Icone.getInstancia().getIcone("icones/genericos/dependencia.gif"), this);
        acoes.addElement(aLigReferencia);
        // Index 27 begins the six general links that notation 0 copies, ending with
        // aLigAlternative at 32.
        aLigAssociacao = new AcaoInsereLigAssociacao("Insert Association", Icone.getInstancia().getIcone("icones/classe/associacao.gif"), this);
        acoes.addElement(aLigAssociacao);
        aLigHeranca = new AcaoInsereLigHeranca("Insert Inheritance", Icone.getInstancia().getIcone("icones/genericos/heranca.gif"), this);
        acoes.addElement(aLigHeranca);
        aLigDependencia = new AcaoInsereLigDependencia("Insert Dependency", Icone.getInstancia().getIcone("icones/genericos/dependencia.gif"), this);
        acoes.addElement(aLigDependencia);
        aLigCommunicationLink = new AcaoInsereLigCommunicationLink("Insert Communication Link", Icone.getInstancia().getIcone("icones/features/link.gif"), this);
        acoes.addElement(aLigCommunicationLink);
        aLigImplementedBy = new AcaoInsereLigImplementedBy("Insert Implemented By", Icone.getInstancia().getIcone("icones/features/implement.gif"), this);
        acoes.addElement(aLigImplementedBy);
        aLigAlternative = new AcaoInsereLigAlternative("Insert Alternative", Icone.getInstancia().getIcone("icones/features/alternative.gif"), this);
        acoes.addElement(aLigAlternative);
        // A second AcaoInsereLigDependencia object at index 33. It opens the Gomma link block
        // 33-35 together with aLigMutuallyIncludes and aLigAlternativeGomaa.
        aLigDependenciaGomaa = new AcaoInsereLigDependencia("Insert Requires Conncetion", Icone.getInstancia().getIcone("icones/genericos/dependencia.gif"), this);
        acoes.addElement(aLigDependenciaGomaa);
        aLigMutuallyIncludes = new AcaoInsereLigMutuallyIncludes("Insert Mutually Includes", Icone.getInstancia().getIcone("icones/genericos/mutuallyIncludesGomma.GIF"), this);
        acoes.addElement(aLigMutuallyIncludes);
        aLigAlternativeGomaa = new AcaoInsereLigAlternative("Insert Connection of feature group", Icone.getInstancia().getIcone("icones/features/alternative.gif"), this);
        acoes.addElement(aLigAlternativeGomaa);

        this.adicionaSeparadorPopup();
        // A new Navigate submenu is added on each call. Its six actions take indexes 36-41, the
        // block that every copying branch of getAcoes takes last.
        JMenu menuNav = this.adicionaSubMenu("Navigate");
        aNavegaContextos = new AcaoNavegaContextos("Show Related Contexts", Icone.getInstancia().getIcone("icones/contexto/diagrama_contexto.gif"), this);
        acoes.addElement(aNavegaContextos);
        this.adicionaAcaoPopup(menuNav, aNavegaContextos);

        aNavegaClasses = new AcaoNavegaClasses("Show Related Instances", Icone.getInstancia().getIcone("icones/classe/diagrama_classe.gif"), this);
        acoes.addElement(aNavegaClasses);
        this.adicionaAcaoPopup(menuNav, aNavegaClasses);

        aNavegaFeatures = new AcaoNavegaFeatures("Show Related Features", Icone.getInstancia().getIcone("icones/features/diagrama_features.gif"), this);
        acoes.addElement(aNavegaFeatures);
        this.adicionaAcaoPopup(menuNav, aNavegaFeatures);

        aNavegaUseCases = new AcaoNavegaUseCases("Show Related Use Cases", Icone.getInstancia().getIcone("icones/usecase/diagrama_usecase.gif"), this);
        acoes.addElement(aNavegaUseCases);
        this.adicionaAcaoPopup(menuNav, aNavegaUseCases);

        aNavegaTipos = new AcaoNavegaTipos("Show Related Business Types", Icone.getInstancia().getIcone("icones/business/diagrama_tipo_negocio.gif"), this);

        acoes.addElement(aNavegaTipos);
        this.adicionaAcaoPopup(menuNav, aNavegaTipos);

        aNavegaComponentes = new AcaoNavegaComponentes("Show Related Components", Icone.getInstancia().getIcone("icones/componente/diagrama_componentes_logicos.gif"), this);
        acoes.addElement(aNavegaComponentes);
        this.adicionaAcaoPopup(menuNav, aNavegaComponentes);

        this.adicionaSeparadorPopup();

        // Vector.toArray fills the presized array, giving 42 entries in the order they were added.
        acoesEspecificas = new Action[acoes.size()];
        acoes.toArray(acoesEspecificas);
    }

    /**
     * Returns the superclass actions followed by the slices of acoesEspecificas that suit the
     * notation and diagram type. criaAcoes must have run first, or acoesEspecificas.length throws
     * NullPointerException. The slots left empty by the copied slices are dropped, since the
     * modelling window puts every entry on its toolbar.
     */
    public Action[] getAcoes() {
        Action[] acoesSuper = super.getAcoes();
        // There is room for every superclass action plus all 42 specific ones. No branch fills the
        // whole tail, so unused slots stay null until the final loop drops them.
        Action[] acoes = new Action[acoesSuper.length + acoesEspecificas.length];
        System.arraycopy(acoesSuper, 0, acoes, 0, acoesSuper.length);
        // The notation is read again on each call, so the result can change between calls. With s
        // = acoesSuper.length, notation 0 copies indexes 0-5 to s..s+5, 6-13 to s+6..s+13, 27-32
        // to s+14..s+19 and 36-41 to s+20..s+25, 26 actions in all.
        if (NotationManager.getInstancia().getCurrentNotation() == 0) {
            System.arraycopy(acoesEspecificas, 0, acoes, acoesSuper.length, 6);
            System.arraycopy(acoesEspecificas, 6, acoes, acoesSuper.length + 6, 8);
            System.arraycopy(acoesEspecificas, 27, acoes, acoesSuper.length + 14, 6);
            System.arraycopy(acoesEspecificas, 36, acoes, acoesSuper.length + 20, 6);
            // Both submenus are emptied before refilling, so repeated calls do not pile up
            // duplicate entries.
            menuFeat.removeAll();
            menuLig.removeAll();
            // Notation 0 puts eight feature inserts into menuFeat and six links into menuLig.
            // These are the same objects as slices 6-13 and 27-32.
            this.adicionaAcaoPopup(menuFeat, aFeatureConceitual);
            this.adicionaAcaoPopup(menuFeat, aFeatureFuncional);
            this.adicionaAcaoPopup(menuFeat, aFeatureEntidade);
            this.adicionaAcaoPopup(menuFeat, aFeatureAmbienteOperacional);
            this.adicionaAcaoPopup(menuFeat, aFeatureTecnologiaDominio);
            this.adicionaAcaoPopup(menuFeat, aFeatureTecnicaImplementacional);
            this.adicionaAcaoPopup(menuFeat, aFeatureContexto);
            this.adicionaAcaoPopup(menuFeat, aFeatureEntidadeContexto);


            this.adicionaAcaoPopup(menuLig, aLigAssociacao);
            this.adicionaAcaoPopup(menuLig, aLigHeranca);
            this.adicionaAcaoPopup(menuLig, aLigDependencia);
            this.adicionaAcaoPopup(menuLig, aLigCommunicationLink);
            this.adicionaAcaoPopup(menuLig, aLigImplementedBy);
            this.adicionaAcaoPopup(menuLig, aLigAlternative);

        }
        // Runs after the notation block. A GENERICO_ branch writes from slot s onward and replaces
        // both submenus; the other cases only disable actions.
        switch (tipoDiagrama) {
            // CAPACIDADE and GENERICO_ODYSSEYFEX add nothing beyond the notation block. With a
            // notation other than 0 they return only the superclass actions.
            case CAPACIDADE:
                break;
            case GENERICO_ODYSSEYFEX:
                break;
            case GENERICO_CZARNECKI:
                // Czarnecki copies indexes 14-17 to s..s+3, 24-26 to s+4..s+6 and 36-41 to
                // s+7..s+12, 13 actions.
                System.arraycopy(acoesEspecificas, 14, acoes, acoesSuper.length, 4);
                System.arraycopy(acoesEspecificas, 24, acoes, acoesSuper.length + 4, 3);
                System.arraycopy(acoesEspecificas, 36, acoes, acoesSuper.length + 7, 6);
                menuFeat.removeAll();
                menuLig.removeAll();
                // The Czarnecki menus hold four feature inserts and three links, matching slices
                // 14-17 and 24-26.
                this.adicionaAcaoPopup(menuFeat, aFeatureRoot);
                this.adicionaAcaoPopup(menuFeat, aFeatureSolitaria);
                this.adicionaAcaoPopup(menuFeat, aFeatureCzarneckiGroup);
                this.adicionaAcaoPopup(menuFeat, aFeatureAgrupada);

                this.adicionaAcaoPopup(menuLig, aLigAssociacaoCzar);
                this.adicionaAcaoPopup(menuLig, aLigAlternativeCzar);
                this.adicionaAcaoPopup(menuLig, aLigReferencia);
                break;

            case GENERICO_GOMMA:
                // Gomma copies indexes 18-23 to s..s+5, 33-35 to s+6..s+8 and 36-41 to s+9..s+14,
                // 15 actions.
                System.arraycopy(acoesEspecificas, 18, acoes, acoesSuper.length, 6);
                System.arraycopy(acoesEspecificas, 33, acoes, acoesSuper.length + 6, 3);
                System.arraycopy(acoesEspecificas, 36, acoes, acoesSuper.length + 9, 6);
                menuFeat.removeAll();
                menuLig.removeAll();
                // The Gomma menus hold six feature inserts and three links, matching slices 18-23
                // and 33-35.
                this.adicionaAcaoPopup(menuFeat, aFeatureGommaComum);
                this.adicionaAcaoPopup(menuFeat, aFeatureGommaOpcional);
                this.adicionaAcaoPopup(menuFeat, aFeatureGommaAlternativa);
                this.adicionaAcaoPopup(menuFeat, aFeatureGommaDefault);
                this.adicionaAcaoPopup(menuFeat, aFeatureGommaGroup);
                this.adicionaAcaoPopup(menuFeat, aFeatureGommaParametrizada);

                this.adicionaAcaoPopup(menuLig, aLigDependenciaGomaa);
                this.adicionaAcaoPopup(menuLig, aLigMutuallyIncludes);
                this.adicionaAcaoPopup(menuLig, aLigAlternativeGomaa);
                break;

            case FUNCIONAL:
                // The type cases only call setEnabled(false), and no code here enables an action
                // again, so a disabled action stays disabled on later calls. They add no toolbar
                // entries of their own: with a notation other than 0 only the superclass actions
                // come back, though the disabling still applies. FUNCIONAL leaves
                // aFeatureFuncional, aFeatureAmbienteOperacional, aFeatureTecnologiaDominio and
                // aFeatureTecnicaImplementacional enabled.
                aFeatureConceitual.setEnabled(false);
                aFeatureEntidade.setEnabled(false);
                aFeatureContexto.setEnabled(false);
                aFeatureEntidadeContexto.setEnabled(false);
                break;
            case CONCEITUAL:
                // CONCEITUAL leaves aFeatureConceitual, aFeatureAmbienteOperacional,
                // aFeatureTecnologiaDominio and aFeatureTecnicaImplementacional enabled among the
                // notation-0 feature inserts.
                aFeatureFuncional.setEnabled(false);
                aFeatureEntidade.setEnabled(false);
                aFeatureContexto.setEnabled(false);
                aFeatureEntidadeContexto.setEnabled(false);
                break;
            case AMBIENTE_OPERACIONAL:
                // AMBIENTE_OPERACIONAL, TECNOLOGIA_DOMINIO and TECNICA_IMPLEMENTACIONAL each
                // disable seven of the eight notation-0 feature inserts. Each keeps only the
                // insert named after its own type, and all three leave the links alone.
                aFeatureConceitual.setEnabled(false);
                aFeatureFuncional.setEnabled(false);
                aFeatureEntidade.setEnabled(false);
                aFeatureTecnologiaDominio.setEnabled(false);
                aFeatureTecnicaImplementacional.setEnabled(false);
                aFeatureContexto.setEnabled(false);
                aFeatureEntidadeContexto.setEnabled(false);
                break;
            case TECNOLOGIA_DOMINIO:
                aFeatureConceitual.setEnabled(false);
                aFeatureFuncional.setEnabled(false);
                aFeatureEntidade.setEnabled(false);
                aFeatureAmbienteOperacional.setEnabled(false);
                aFeatureTecnicaImplementacional.setEnabled(false);
                aFeatureContexto.setEnabled(false);
                aFeatureEntidadeContexto.setEnabled(false);
                break;
            case TECNICA_IMPLEMENTACIONAL:
                aFeatureConceitual.setEnabled(false);
                aFeatureFuncional.setEnabled(false);
                aFeatureEntidade.setEnabled(false);
                aFeatureAmbienteOperacional.setEnabled(false);
                aFeatureTecnologiaDominio.setEnabled(false);
                aFeatureContexto.setEnabled(false);
                aFeatureEntidadeContexto.setEnabled(false);
                break;
            case CONTEXTO:
                // CONTEXTO keeps only aFeatureContexto and aFeatureEntidadeContexto among the
                // notation-0 feature inserts and only aLigAssociacao among its links. It also
                // disables all six navigation actions, while the open-diagram actions stay
                // enabled.
                aFeatureConceitual.setEnabled(false);
                aFeatureFuncional.setEnabled(false);
                aFeatureEntidade.setEnabled(false);
                aFeatureAmbienteOperacional.setEnabled(false);
                aFeatureTecnologiaDominio.setEnabled(false);
                aFeatureTecnicaImplementacional.setEnabled(false);
                aLigHeranca.setEnabled(false);
                aLigDependencia.setEnabled(false);
                aLigCommunicationLink.setEnabled(false);
                aLigImplementedBy.setEnabled(false);
                aLigAlternative.setEnabled(false);
                aNavegaContextos.setEnabled(false);
                aNavegaClasses.setEnabled(false);
                aNavegaFeatures.setEnabled(false);
                aNavegaUseCases.setEnabled(false);
                aNavegaTipos.setEnabled(false);
                aNavegaComponentes.setEnabled(false);
                break;
        }
        // Compacts the array. With 10 superclass actions and notation 0 alone, the array has 52
        // slots and holds 36 actions; the 16 trailing nulls are dropped.
        Vector preenchidas = new Vector();
        for (int i = 0; i < acoes.length; i++)
            if (acoes[i] != null)
                preenchidas.addElement(acoes[i]);
        return (Action[]) preenchidas.toArray(new Action[preenchidas.size()]);
    }

    // ACOES PARA INSERIR SIMBOLOS
    public void modoInsercaoFeaturesEntidade() {
        // Makes the entity-feature agent the panel's current actor. Every modoInsercao method
        // below works the same way with its own agent field and holds no other state.
        this.setActor(this.agenteFeatureEntidade);
    }

    public void modoInsercaoFeaturesFuncionais() {
        this.setActor(this.agenteFeatureFuncional);
    }

    public void modoInsercaoFeaturesConceituais() {
        this.setActor(this.agenteFeatureConceitual);
    }

    public void modoInsercaoFeaturesAmbienteOperacional() {
        this.setActor(this.agenteFeatureAmbienteOperacional);
    }

    public void modoInsercaoFeaturesTecnologiaDominio() {
        this.setActor(this.agenteFeatureTecnologiaDominio);
    }

    public void modoInsercaoFeaturesTecnicaImplementacional() {
        this.setActor(this.agenteFeatureTecnicaImplementacional);
    }

    public void modoInsercaoFeaturesContexto() {
        this.setActor(this.agenteFeatureContexto);
    }

    public void modoInsercaoFeaturesEntidadeContexto() {
        this.setActor(this.agenteFeatureEntidadeContexto);
    }

    public void modoInsercaoFeaturesCzarneckiSolitaria() {
        this.setActor(this.agenteFeatureCzarneckiSolitaria);
    }

    public void modoInsercaoFeaturesCzarneckiAgrupada() {
        this.setActor(this.agenteFeatureCzarneckiAgrupada);
    }

    public void modoInsercaoFeaturesCzarneckiRaiz() {
        this.setActor(this.agenteFeatureCzarneckiRoot);
    }

    public void modoInsercaoFeaturesCzarneckiGroup() {
        this.setActor(this.agenteFeatureCzarneckiGroup);
    }

    public void modoInsercaoFeaturesGommaAlternativa() {
        this.setActor(this.agenteFeatureGommaAlternativa);
    }

    public void modoInsercaoFeaturesGommaComum() {
        this.setActor(this.agenteFeatureGommaComum);
    }

    public void modoInsercaoFeaturesGommaDefault() {
        this.setActor(this.agenteFeatureGommaDefault);
    }

    public void modoInsercaoFeaturesGommaGroup() {
        this.setActor(this.agenteFeatureGommaGroup);
    }

    public void modoInsercaoFeaturesGommaOpcional() {
        this.setActor(this.agenteFeatureGommaOpcional);
    }

    public void modoInsercaoFeaturesGommaParametrizada() {
        this.setActor(this.agenteFeatureGommaParametrizada);
    }

    public void modoInsercaoAssociacaoFeatures() {
        // The connection modes set edge agents instead of node agents, through the same setActor
        // call.
        this.setActor(this.agenteAssociacaoFeatures);
    }

    public void modoInsercaoHerancaFeatures() {
        this.setActor(this.agenteHerancaFeatures);
    }

    public void modoInsercaoLigDependencia() {
        this.setActor(this.agenteLigDependencia);
    }

    public void modoInsercaoLigCommunicationLink() {
        this.setActor(this.agenteLigCommunicationLink);
    }

    public void modoInsercaoImplementedByFeatures() {
        this.setActor(this.agenteLigImplementedBy);
    }

    public void modoInsercaoLigAlternative() {
        this.setActor(this.agenteLigAlternative);
    }

    public void modoInsercaoReferenceFeatures() {
        this.setActor(this.agenteReferenciaFeatures);
    }

    public void modoInsercaoLigMutuallyIncludes() {
        this.setActor(this.agenteLigMutuallyIncludes);
    }

    public void addNode(NoPadrao nodo) {
        // super.addNode runs first, so the node exists here before any copy is made. Every node is
        // then mirrored into the 706 diagram, whatever its identifier.
        super.addNode(nodo);
        this.atualizaDiagramas(706, nodo);
        // A node whose semantic identifier is one of the listed numbers also goes to one more
        // diagram type. For example, identifier 702, the number agenteFeatureFuncional is built
        // with, reaches both 706 and 707. Identifiers 724 and 725 both map to 726, and any other
        // identifier reaches only 706.
        if (nodo.getSemantic().getIdentificador() == 702)
            this.atualizaDiagramas(707, nodo);
        if (nodo.getSemantic().getIdentificador() == 703)
            this.atualizaDiagramas(708, nodo);
        if (nodo.getSemantic().getIdentificador() == 710)
            this.atualizaDiagramas(713, nodo);
        if (nodo.getSemantic().getIdentificador() == 711)
            this.atualizaDiagramas(714, nodo);
        if (nodo.getSemantic().getIdentificador() == 712)
            this.atualizaDiagramas(715, nodo);
        if (nodo.getSemantic().getIdentificador() == 724)
            this.atualizaDiagramas(726, nodo);
        if (nodo.getSemantic().getIdentificador() == 725)
            this.atualizaDiagramas(726, nodo);
    }

    public void addEdge(ArestaPadrao aresta) {
        // Every edge is offered to seven diagram types, but atualizaDiagramas copies it only where
        // both end nodes already appear. Offering it to a diagram that lacks them has no effect.
        super.addEdge(aresta);
        this.atualizaDiagramas(706, aresta);
        this.atualizaDiagramas(707, aresta);
        this.atualizaDiagramas(708, aresta);
        this.atualizaDiagramas(713, aresta);
        this.atualizaDiagramas(714, aresta);
        this.atualizaDiagramas(715, aresta);
        this.atualizaDiagramas(602, aresta);
        // For identifier 718 the edge is registered on its source feature's alternative list. The
        // casts throw ClassCastException if the source is not a LexicoFeature or the edge is not a
        // LexicoAlternative.
        if (aresta.getSemantic().getIdentificador() == 718)
            ((LexicoFeature) aresta.getSource()).addAlternative((LexicoAlternative) aresta);
    }

    public void deleteEdge(ArestaPadrao aresta) {
        // The superclass removal comes first. For identifier 718 the edge is then taken off its
        // source's alternative list and deleted from the underlying diagram as well, and the
        // destination feature's variation point is set to null.
        super.deleteEdge(aresta);
        if (aresta.getSemantic().getIdentificador() == 718) {
            ((LexicoFeature) aresta.getSource()).delAlternative((LexicoAlternative) aresta);
            this.getDiagram().deleteEdge(aresta);
            ((FeatureBase) aresta.getSemantic().getDestino()).setVariationPoint(null);
        }
    }

    public void deleteNode(NoPadrao node) {
        // Alternative links that touch the node are unregistered before super.deleteNode runs in
        // the finally block. Because of the finally, a node that is not a LexicoFeature is still
        // deleted, and the ClassCastException from the cast then propagates to the caller.
        try {
            LexicoFeature feature = (LexicoFeature) node;
            Enumeration setNode = this.getDiagram().getEdges();

            while (setNode.hasMoreElements()) {
                ArestaPadrao aresta = (ArestaPadrao) setNode.nextElement();
                // Only edges with identifier 718 that connectNode reports as attached to the
                // feature are unregistered from their source. This loop does not remove any edge
                // from the diagram itself.
                if (aresta.getSemantic().getIdentificador() == 718 &&
                        aresta.connectNode(feature)) {
                    ((LexicoFeature) aresta.getSource()).delAlternative((LexicoAlternative) aresta);
                }
            }
        } finally {
            super.deleteNode(node);
        }
    }

    /**
     * Copies a new edge into the diagram of the given type, found through the parent model of this
     * diagram's semantic item. Nothing happens when that model has no such diagram, when the
     * diagram already holds the semantic edge, or when it lacks either end node.
     */
    private void atualizaDiagramas(int tipoDiagrama, ArestaPadrao aresta) {
        Diagrama diagramaSemantico = (Diagrama)
                ((ItemModelo) this.getDiagram().getSemantic()).getModeloPai().pegaModeloAbstrato(tipoDiagrama);
        if (diagramaSemantico != null) {
            DiagramaPadrao diagrama = diagramaSemantico.getDiagrama();
            if (!diagrama.containsSemanticEdge(aresta.getSemantic())) {
                NoSemantico source = aresta.getSource().getSemantic();
                NoSemantico target = aresta.getTarget().getSemantic();
                if (diagrama.containsSemanticNode(source) && diagrama.containsSemanticNode(target)) {
                    // When a semantic node appears several times in that diagram, the first visual
                    // node found is used as the end point.
                    NoPadrao nodoSource = (NoPadrao) diagrama.getNodeFromSemantic(source).firstElement();
                    NoPadrao nodoTarget = (NoPadrao) diagrama.getNodeFromSemantic(target).firstElement();
                    // The copy runs between the centres of the end nodes, computed by integer
                    // halving. A node with left 10, right 111, top 20 and bottom 60 gives (60,
                    // 40).
                    Point posSource = new Point((nodoSource.getRight() + nodoSource.getLeft()) / 2, (nodoSource.getTop() + nodoSource.getBottom()) / 2);
                    Point posTarget = new Point((nodoTarget.getRight() + nodoTarget.getLeft()) / 2, (nodoTarget.getTop() + nodoTarget.getBottom()) / 2);
                    // The copy reuses the same semantic edge and its identifier, so both diagrams
                    // show one model element.
                    ArestaPadrao novaAresta = (ArestaPadrao) FabricaLigacoesLexicas.getInstancia().fabrica(
                            aresta.getSemantic().getIdentificador(), nodoSource, nodoTarget, posSource, posTarget, aresta.getSemantic());
                    diagrama.addEdge(novaAresta);
                }

            }
        }
    }

    private void atualizaDiagramas(int tipoDiagrama, NoPadrao nodo) {
        // Unlike the edge variant, this one finds the target diagram through pegaListaItens on
        // this diagram's semantic item. It copies only when exactly one item of that type is
        // found; zero or several matches skip the copy.
        Vector vetor = ((ItemModelo) this.getDiagram().getSemantic()).pegaListaItens(tipoDiagrama, new Vector());
        if (vetor.size() != 1) return;
        Diagrama diagramaSemantico = (Diagrama) vetor.get(0);
        if (diagramaSemantico != null) {
            DiagramaPadrao diagrama = diagramaSemantico.getDiagrama();
            if (!diagrama.containsSemanticNode(nodo.getSemantic())) {
                // The new node keeps the original's semantic object, identifier and position, so
                // it appears at the same coordinates in the other diagram.
                NoPadrao novoNodo = (NoPadrao) FabricaNosLexicos.getInstancia().fabrica(
                        nodo.getSemantic().getIdentificador(), nodo.getPosition(), nodo.getSemantic());
                diagrama.addNode(novoNodo);
            }

        }
    }


    /**
     * Items of the given type traced from the feature; empty while the feature has no trace of
     * that type (getTraceOption gives null then).
     */
    private Enumeration rastreados(NoSemantico feature, int tipo) {
        SerializableListModel lista = ((FeatureBase) feature).getTraceOption(tipo);
        // Returning an empty enumeration instead of null lets the navega loops iterate without a
        // null test.
        return lista == null ? new Vector().elements() : lista.elements();
    }

    public void navegaFeaturesRelacionadas() {
        // Returns at once on an empty selection. Items that are not a LexicoFeature are skipped,
        // so primeiro ends as the last selected feature, or stays null if none was selected. In
        // that case nosDiagrama stays empty, and the method returns before primeiro is
        // dereferenced.
        if (this.getSelectionSize() <= 0) return;
        NoPadrao primeiro = null;
        Vector nosContext = new Vector();
        Vector nosTodos = new Vector();
        Vector nosDiagrama = new Vector();
        Vector nosForaDominio = new Vector();
        Vector nosRemotos = null;
        for (int i = 0; i < this.getSelectionSize(); i++) {
            if (this.getItemFromSelection(i) instanceof LexicoFeature) {
                primeiro = (LexicoFeature) this.getItemFromSelection(i);
                // External features are stored as the lexical node itself, not its semantic item,
                // because this vector is what chamaMediador receives later.
                if (primeiro instanceof LexicoFeatureExterna)
                    nosForaDominio.addElement((LexicoFeatureExterna) primeiro);
                nosTodos.addElement(primeiro.getSemantic());
                nosDiagrama.addElement(primeiro.getSemantic());
                // Each selected feature's getNosRelacionados items are appended unless already
                // present. A feature related to two selected features therefore appears once.
                Iterator iter = ((FeatureBase) primeiro.getSemantic()).getNosRelacionados().iterator();
                nosDiagrama.addElement(primeiro.getSemantic());
                while (iter.hasNext()) {
                    Object noSemantic = iter.next();
                    if (!nosDiagrama.contains(noSemantic))
                        nosDiagrama.addElement(noSemantic);
                }
            }
        }

        // The domain agent is looked up again for the current domain on each call. The selection
        // joins its history only if the agent's last navigated vector is non-empty.
        if (!Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null).getUltimoVetorNavegado().isEmpty())
            Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null).atualizaHistorico(nosTodos);

        // The user is asked only when an external feature was selected. On No, or with no external
        // features, nosRemotos stays null and only local items are used.
        if (!nosForaDominio.isEmpty())
            if (JOptionPane.showConfirmDialog(this, "Do you want to retrieve information from other domains ?",
                    "Agent Dialog", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                    Icone.getInstancia().getIcone("icones/genericos/barco.gif")) == JOptionPane.YES_OPTION) {
                nosRemotos = Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null).chamaMediador(nosForaDominio, "Features");
            }
        if (nosRemotos != null) {
            for (int j = 0; j < nosRemotos.size(); j++)
                nosDiagrama.addElement(nosRemotos.elementAt(j));
        }
        // aprende receives the collected items before the emptiness check, so it runs even when
        // the message below ends the method.
        Vector regras = Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null).aprende(nosDiagrama);

        if (nosDiagrama.isEmpty()) {
            JOptionPane.showMessageDialog(this, "There is no diagram to navigate", "Agent Dialog", JOptionPane.INFORMATION_MESSAGE, Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
            return;
        }

        // Representation 706 supplies the target panel. If it or its diagramador is missing, the
        // method returns silently after aprende has already run.
        RepresentacaoDiagrama representacao = (RepresentacaoDiagrama)
                FabricaRepresentacoes.getInstancia().getRepresentacao(706);
        if (representacao == null) return;
        PainelDiagramador doc = representacao.getDiagramador();
        if (doc == null) return;
        DiagramaPadrao diagrama = new DiagramaPadrao();
        Vector vetor = new Vector();
        // The new diagram is built from the root model's category-701 diagrams, limited to the
        // gathered items.
        montaDiagrama(diagrama, ((ModeloAbstrato) primeiro.getSemantic()).pegaRaiz().pegaDiagramaCategoria(
                701, vetor).elements(), nosDiagrama);
        // A return of 0 from processaRegras stops here, before setDiagram, so nothing is shown and
        // no navigation view is registered.
        int retorno = Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null).processaRegras(regras, "Features", "Feature", diagrama, this);
        if (retorno == 0) return;


        // Nodes fetched from other domains are drawn grey and given a fixed stereotype, which sets
        // them apart from local nodes.
        if (nosRemotos != null) {
            for (int j = 0; j < nosRemotos.size(); j++) {
                NoPadrao remoto = (NoPadrao) diagrama.getNodeFromSemantic((NoSemantico) nosRemotos.elementAt(j)).firstElement();
                remoto.setCorTexto(Color.gray);
                remoto.setCorLinha(Color.gray);
                remoto.setEstereotipo("External from Other Domain");

            }
        }
        // The diagram is shown in the representation's panel and registered as the navigation view
        // for 706 under the representation's name.
        doc.setDiagram(diagrama);
        Ambiente.getInstancia().getAmbienteModelagem().setRepresentacaoNavegacao(706, diagrama, representacao.getNome());
    }


    public void navegaContextosRelacionados() {
        // Follows the flow of navegaFeaturesRelacionadas without the remote-domain step. Contexts
        // whose getExFeatures contains a selected feature are collected, each once.
        if (this.getSelectionSize() <= 0) return;
        NoPadrao primeiro = null;
        Vector nosContext = new Vector();
        Vector nosTodos = new Vector();
        Vector nosDiagrama = new Vector();


        for (int i = 0; i < this.getSelectionSize(); i++) {
            if (this.getItemFromSelection(i) instanceof LexicoFeature) {
                primeiro = (LexicoFeature) this.getItemFromSelection(i);
                nosTodos.addElement(primeiro.getSemantic());
                NoSemantico noSemantic;
                // each selected feature is checked against every context
                Iterator iter = Ambiente.getInstancia().getDominioSelecionado().pegaContextos().iterator();
                while (iter.hasNext()) {
                    noSemantic = (NoSemantico) iter.next();
                    if (((NoContexto) noSemantic).getExFeatures().contains(primeiro.getSemantic())) {
                        if (!nosContext.contains(noSemantic))
                            nosContext.addElement(noSemantic);
                    }
                }
            }
        }

        if (!Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null).getUltimoVetorNavegado().isEmpty())
            Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null).atualizaHistorico(nosTodos);

        // As in the other navega methods, aprende runs on the list before the empty check. A
        // selection with no feature leaves nosContext empty and ends at the message, before
        // primeiro is used.
        Vector regras = Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null).aprende(nosContext);

        if (nosContext.isEmpty()) {
            JOptionPane.showMessageDialog(this, "There is no diagram to navigate", "Agent Dialog", JOptionPane.INFORMATION_MESSAGE, Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
            return;
        }

        // Shown through representation 602 and built from the root's category-601 diagrams. Rule
        // processing uses the labels "Features" and "Contexto".
        RepresentacaoDiagrama representacao = (RepresentacaoDiagrama)
                FabricaRepresentacoes.getInstancia().getRepresentacao(602);
        if (representacao == null) return;
        PainelDiagramador doc = representacao.getDiagramador();
        if (doc == null) return;
        DiagramaPadrao diagrama = new DiagramaPadrao();
        Vector vetor = new Vector();
        montaDiagrama(diagrama, ((ModeloAbstrato) primeiro.getSemantic()).pegaRaiz().pegaDiagramaCategoria(
                601, vetor).elements(), nosContext);
        int retorno = Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null).processaRegras(regras, "Features", "Contexto", diagrama, this);
        if (retorno == 0) return;
        doc.setDiagram(diagrama);
        Ambiente.getInstancia().getAmbienteModelagem().setRepresentacaoNavegacao(602, diagrama, representacao.getNome());
    }

    /**
     * Navigates to the business types traced (trace option 1101) from the selected features.
     * External features are sent to the mediator with the "NoTiposNegocio" label.
     */
    public void navegaTiposRelacionados() {
        if (this.getSelectionSize() <= 0) return;
        NoPadrao primeiro = null;
        Vector nosTipos = new Vector();
        Vector nosTodos = new Vector();
        Vector nosDiagrama = new Vector();
        Vector nosForaDominio = new Vector();
        Vector nosRemotos = null;
        Enumeration e;
        // Business types traced from every selected feature are merged without duplicates. Only
        // features can add to nosTipos, so a non-empty list guarantees primeiro is set.
        for (int i = 0; i < this.getSelectionSize(); i++) {
            if (this.getItemFromSelection(i) instanceof LexicoFeature) {
                primeiro = (LexicoFeature) this.getItemFromSelection(i);
                if (primeiro instanceof LexicoFeatureExterna)
                    nosForaDominio.addElement(primeiro);
                nosTodos.addElement(primeiro.getSemantic());
                e = rastreados(primeiro.getSemantic(), 1101);
                while (e.hasMoreElements()) {
                    Object noSemantic = e.nextElement();
                    if (!nosTipos.contains(noSemantic))
                        nosTipos.addElement(noSemantic);
                }
            }
        }

        if (!Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null).getUltimoVetorNavegado().isEmpty())
            Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null).atualizaHistorico(nosTodos);

        if (!nosForaDominio.isEmpty())
            if (JOptionPane.showConfirmDialog(this, "There are some related domains that may have interesting reusable information. Do you want to retrieve information from them ?",
                    "Agent Dialog", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                    Icone.getInstancia().getIcone("icones/genericos/barco.gif")) == JOptionPane.YES_OPTION) {
                nosRemotos = Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null).chamaMediador(nosForaDominio, "NoTiposNegocio");
            }
        // Remote items are appended without a duplicate test, so one already traced locally can
        // appear twice in nosTipos.
        if (nosRemotos != null) {
            for (int j = 0; j < nosRemotos.size(); j++)
                nosTipos.addElement(nosRemotos.elementAt(j));
        }
        Vector regras = Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null).aprende(nosTipos);

        if (nosTipos.isEmpty()) {
            JOptionPane.showMessageDialog(this, "There is no diagram to navigate", "Agent Dialog", JOptionPane.INFORMATION_MESSAGE, Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
            return;
        }

        // Shown through representation 1102 and built from the root's category-1101 diagrams, the
        // same number used as the trace option. Rule processing uses the labels "Features" and
        // "TipoNegocio".
        RepresentacaoDiagrama representacao = (RepresentacaoDiagrama)
                FabricaRepresentacoes.getInstancia().getRepresentacao(1102);
        if (representacao == null) return;
        PainelDiagramador doc = representacao.getDiagramador();
        if (doc == null) return;
        DiagramaPadrao diagrama = new DiagramaPadrao();
        Vector vetor = new Vector();
        montaDiagrama(diagrama, ((ModeloAbstrato) primeiro.getSemantic()).pegaRaiz().pegaDiagramaCategoria(
                1101, vetor).elements(), nosTipos);
        int retorno = Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null).processaRegras(regras, "Features", "TipoNegocio", diagrama, this);
        if (retorno == 0) return;


        if (nosRemotos != null) {
            for (int j = 0; j < nosRemotos.size(); j++) {
                NoPadrao remoto = (NoPadrao) diagrama.getNodeFromSemantic((NoSemantico) nosRemotos.elementAt(j)).firstElement();
                remoto.setCorTexto(Color.gray);
                remoto.setCorLinha(Color.gray);
                // Unlike navegaFeaturesRelacionadas, each remote node's stereotype is its own
                // semantic description, not a fixed text.
                remoto.setEstereotipo(remoto.getSemantic().getDescricao());
            }
        }
        doc.setDiagram(diagrama);
        Ambiente.getInstancia().getAmbienteModelagem().setRepresentacaoNavegacao(1102, diagrama, representacao.getNome());
    }


    public void navegaClassesRelacionadas() {
        if (this.getSelectionSize() <= 0) return;
        NoPadrao primeiro = null;
        Vector nosContext = new Vector();
        Vector nosTodos = new Vector();
        Vector nosDiagrama = new Vector();
        Vector nosForaDominio = new Vector();
        Vector nosRemotos = null;
        Enumeration e;
        // Classes traced through option 302 from each selected feature are merged into nosDiagrama
        // without duplicates. 302 is also the category number passed to pegaDiagramaCategoria
        // below.
        for (int i = 0; i < this.getSelectionSize(); i++) {
            if (this.getItemFromSelection(i) instanceof LexicoFeature) {
                primeiro = (LexicoFeature) this.getItemFromSelection(i);
                if (primeiro instanceof LexicoFeatureExterna)
                    nosForaDominio.addElement(primeiro);
                nosTodos.addElement(primeiro.getSemantic());
                NoSemantico noc = null;
                e = rastreados(primeiro.getSemantic(), 302);
                while (e.hasMoreElements()) {
                    Object noSemantic = e.nextElement();
                    if (!nosDiagrama.contains(noSemantic))
                        nosDiagrama.addElement(noSemantic);
                }
            }
        }

        if (!Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null).getUltimoVetorNavegado().isEmpty())
            Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null).atualizaHistorico(nosTodos);

        // When the user agrees, the external features go to chamaMediador with the "NoClasses"
        // label, and whatever it returns is appended without a duplicate test.
        if (!nosForaDominio.isEmpty())
            if (JOptionPane.showConfirmDialog(this, "There are some related domains that may have interesting reusable information. Do you want to retrieve information from them ?",
                    "Agent Dialog", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                    Icone.getInstancia().getIcone("icones/genericos/barco.gif")) == JOptionPane.YES_OPTION) {
                nosRemotos = Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null).chamaMediador(nosForaDominio, "NoClasses");
            }
        if (nosRemotos != null) {
            for (int j = 0; j < nosRemotos.size(); j++)
                nosDiagrama.addElement(nosRemotos.elementAt(j));
        }

        Vector regras = Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null).aprende(nosDiagrama);

        if (nosDiagrama.isEmpty()) {
            JOptionPane.showMessageDialog(this, "There is no diagram to navigate", "Agent Dialog", JOptionPane.INFORMATION_MESSAGE, Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
            return;
        }

        // Shown through representation 301. Rule processing uses the labels "Features" and
        // "Classe".
        RepresentacaoDiagrama representacao = (RepresentacaoDiagrama)
                FabricaRepresentacoes.getInstancia().getRepresentacao(301);
        if (representacao == null) return;
        PainelDiagramador doc = representacao.getDiagramador();
        if (doc == null) return;
        DiagramaPadrao diagrama = new DiagramaPadrao();
        Vector vetor = new Vector();
        montaDiagrama(diagrama, ((ModeloAbstrato) primeiro.getSemantic()).pegaRaiz().pegaDiagramaCategoria(
                302, vetor).elements(), nosDiagrama);
        int retorno = Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null).processaRegras(regras, "Features", "Classe", diagrama, this);
        if (retorno == 0) return;


        if (nosRemotos != null) {
            for (int j = 0; j < nosRemotos.size(); j++) {
                NoPadrao remoto = (NoPadrao) diagrama.getNodeFromSemantic((NoSemantico) nosRemotos.elementAt(j)).firstElement();
                remoto.setCorTexto(Color.gray);
                remoto.setCorLinha(Color.gray);
                // Remote class nodes are greyed, and each takes its own semantic description as
                // its stereotype.
                remoto.setEstereotipo(remoto.getSemantic().getDescricao());
            }
        }
        doc.setDiagram(diagrama);
        Ambiente.getInstancia().getAmbienteModelagem().setRepresentacaoNavegacao(301, diagrama, representacao.getNome());
    }


    /**
     * Use cases traced through option 203 go into both vectors, but the actors of entity features
     * go only into nosContext. aprende works on nosDiagrama, while the emptiness check and the
     * built diagram use nosContext. Remote nodes are appended to both.
     */
    public void navegaUseCasesRelacionadas() {
        if (this.getSelectionSize() <= 0) return;
        NoPadrao primeiro = null;
        Vector nosContext = new Vector();
        Vector nosTodos = new Vector();
        Vector nosDiagrama = new Vector();
        Vector nosForaDominio = new Vector();
        Vector nosRemotos = null;

        for (int i = 0; i < this.getSelectionSize(); i++) {
            if (this.getItemFromSelection(i) instanceof LexicoFeature) {
                primeiro = (LexicoFeature) this.getItemFromSelection(i);
                if (primeiro instanceof LexicoFeatureExterna)
                    nosForaDominio.addElement(this.getItemFromSelection(i));
                nosTodos.addElement(primeiro.getSemantic());
                Enumeration e = rastreados(primeiro.getSemantic(), 203);
                while (e.hasMoreElements()) {
                    Object noSemantic = e.nextElement();
                    // The duplicate test uses nosContext for both vectors. An item already added
                    // there as an actor of an earlier feature is therefore kept out of nosDiagrama
                    // as well.
                    if (!nosContext.contains(noSemantic)) {
                        nosDiagrama.addElement(noSemantic);
                        nosContext.addElement(noSemantic);
                    }
                }
                // Actors come only from the entity profile of LexicoFeatureEntidade selections,
                // reached through the feature's getPerfil cast to NoFeatureEntidade.
                if (primeiro instanceof LexicoFeatureEntidade) {
                    Object noSemantic;
                    Enumeration atores = ((NoFeatureEntidade) ((FeatureBase) primeiro.getSemantic()).getPerfil()).getAtores().elements();
                    while (atores.hasMoreElements()) {
                        noSemantic = atores.nextElement();
                        if (!nosContext.contains(noSemantic))
                            nosContext.addElement(noSemantic);
                    }
                }
            }
        }

        if (!Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null).getUltimoVetorNavegado().isEmpty())
            Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null).atualizaHistorico(nosTodos);

        if (!nosForaDominio.isEmpty())
            if (JOptionPane.showConfirmDialog(this, "There are some related domains that may have interesting reusable information. Do you want to retrieve information from them ?",
                    "Agent Dialog", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                    Icone.getInstancia().getIcone("icones/genericos/barco.gif")) == JOptionPane.YES_OPTION) {
                nosRemotos = Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null).chamaMediador(nosForaDominio, "NoUseCases");
            }
        // Remote items go into both vectors without a duplicate test, so aprende and the built
        // diagram both include them.
        if (nosRemotos != null) {
            for (int j = 0; j < nosRemotos.size(); j++) {
                nosDiagrama.addElement(nosRemotos.elementAt(j));
                nosContext.addElement(nosRemotos.elementAt(j));
            }
        }
        Vector regras = Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null).aprende(nosDiagrama);

        if (nosContext.isEmpty()) {
            JOptionPane.showMessageDialog(this, "There is no diagram to navigate", "Agent Dialog", JOptionPane.INFORMATION_MESSAGE, Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
            return;
        }

        // Shown through representation 201 and built from the root's category-203 diagrams, the
        // same number as the trace option. Rule processing uses the labels "Features" and
        // "UseCase".
        RepresentacaoDiagrama representacao = (RepresentacaoDiagrama)
                FabricaRepresentacoes.getInstancia().getRepresentacao(201);
        if (representacao == null) return;
        PainelDiagramador doc = representacao.getDiagramador();
        if (doc == null) return;
        DiagramaPadrao diagrama = new DiagramaPadrao();
        Vector vetor = new Vector();
        montaDiagrama(diagrama, ((ModeloAbstrato) primeiro.getSemantic()).pegaRaiz().pegaDiagramaCategoria(
                203, vetor).elements(), nosContext);
        int retorno = Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null).processaRegras(regras, "Features", "UseCase", diagrama, this);
        if (retorno == 0) return;


        if (nosRemotos != null) {
            for (int j = 0; j < nosRemotos.size(); j++) {
                NoPadrao remoto = (NoPadrao) diagrama.getNodeFromSemantic((NoSemantico) nosRemotos.elementAt(j)).firstElement();
                // Only the first remote node, j == 0, is greyed; every remote node gets the
                // stereotype. With three remote use cases, one is grey and all three carry
                // "External from Other Domain".
                if (j == 0) {
                    remoto.setCorTexto(Color.gray);
                    remoto.setCorLinha(Color.gray);
                }
                remoto.setEstereotipo("External from Other Domain");
            }
        }

        doc.setDiagram(diagrama);
        Ambiente.getInstancia().getAmbienteModelagem().setRepresentacaoNavegacao(201, diagrama, representacao.getNome());
    }

    /**
     * Navigates to the components traced through option 1203. The remote lookup uses the same
     * "NoUseCases" label as the use-case navigation.
     */
    public void navegaComponentesRelacionados() {
        if (this.getSelectionSize() <= 0) return;
        NoPadrao primeiro = null;
        Vector nosContext = new Vector();
        Vector nosTodos = new Vector();
        Vector nosDiagrama = new Vector();
        Vector nosForaDominio = new Vector();
        Vector nosRemotos = null;

        for (int i = 0; i < this.getSelectionSize(); i++) {
            if (this.getItemFromSelection(i) instanceof LexicoFeature) {
                primeiro = (LexicoFeature) this.getItemFromSelection(i);
                if (primeiro instanceof LexicoFeatureExterna)
                    nosForaDominio.addElement(this.getItemFromSelection(i));
                nosTodos.addElement(primeiro.getSemantic());
                // Components traced through option 1203 from each selected feature are merged into
                // nosDiagrama without duplicates.
                Enumeration e = rastreados(primeiro.getSemantic(), 1203);
                if (e != null) {
                    while (e.hasMoreElements()) {
                        Object noSemantic = e.nextElement();
                        if (!nosDiagrama.contains(noSemantic)) {
                            nosDiagrama.addElement(noSemantic);
                        }
                    }
                }
            }
        }

        if (!Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null).getUltimoVetorNavegado().isEmpty())
            Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null).atualizaHistorico(nosTodos);

        if (!nosForaDominio.isEmpty())
            if (JOptionPane.showConfirmDialog(this, "There are some related domains that may have interesting reusable information. Do you want to retrieve information from them ?",
                    "Agent Dialog", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                    Icone.getInstancia().getIcone("icones/genericos/barco.gif")) == JOptionPane.YES_OPTION) {
                nosRemotos = Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null).chamaMediador(nosForaDominio, "NoUseCases");
            }
        // Remote items are appended without a duplicate test before aprende runs on the full list.
        if (nosRemotos != null) {
            for (int j = 0; j < nosRemotos.size(); j++)
                nosDiagrama.addElement(nosRemotos.elementAt(j));
        }
        Vector regras = Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null).aprende(nosDiagrama);

        if (nosDiagrama.isEmpty()) {
            JOptionPane.showMessageDialog(this, "There is no diagram to navigate", "Agent Dialog", JOptionPane.INFORMATION_MESSAGE, Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
            return;
        }
        // Shown through representation 1209 and built from the root's category-1203 diagrams. Rule
        // processing uses the labels "Features" and "ComponentesLogicos".
        RepresentacaoDiagrama representacao = (RepresentacaoDiagrama)
                FabricaRepresentacoes.getInstancia().getRepresentacao(1209);
        if (representacao == null) return;
        PainelDiagramador doc = representacao.getDiagramador();
        if (doc == null) return;
        DiagramaPadrao diagrama = new DiagramaPadrao();
        Vector vetor = new Vector();
        montaDiagrama(diagrama, ((ModeloAbstrato) primeiro.getSemantic()).pegaRaiz().pegaDiagramaCategoria(
                1203, vetor).elements(), nosDiagrama);
        int retorno = Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null).processaRegras(regras, "Features", "ComponentesLogicos", diagrama, this);
        if (retorno == 0) return;


        if (nosRemotos != null) {
            for (int j = 0; j < nosRemotos.size(); j++) {
                NoPadrao remoto = (NoPadrao) diagrama.getNodeFromSemantic((NoSemantico) nosRemotos.elementAt(j)).firstElement();
                // As in the use-case navigation, only the first remote node is greyed, while every
                // remote node gets the fixed stereotype.
                if (j == 0) {
                    remoto.setCorTexto(Color.gray);
                    remoto.setCorLinha(Color.gray);
                }
                remoto.setEstereotipo("External from Other Domain");
            }
        }

        // The diagram is shown only after processaRegras returned a non-zero value. It is
        // registered as the navigation view for 1209 under the representation's name.
        doc.setDiagram(diagrama);
        Ambiente.getInstancia().getAmbienteModelagem().setRepresentacaoNavegacao(1209, diagrama, representacao.getNome());
    }

}
