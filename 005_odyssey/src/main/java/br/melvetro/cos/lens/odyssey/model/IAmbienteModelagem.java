package br.melvetro.cos.lens.odyssey.model;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.component.port.NoTipoPorta;

import javax.swing.JFrame;

/**
 * 
 * Interface para o ambiente de modelagem
 * 
 */
public interface IAmbienteModelagem {
    /**
     * Contract for the modelling window: current selection, the current model set, and one
     * creation action per element type.
     */
    ModeloAbstrato getItemSelecionado();

    JFrame getWinModelagem();

    void setModeloCorrente(ConjuntoModelos modelo);

    /**
     * Modelo corrente: Contem os dados para modelagem
     */
    ConjuntoModelos getModeloCorrente();

    /**
     * The boolean result reports whether the selection was accepted.
     */
    boolean mudaItemSelecionado(Object novoItem);

    void setRepresentacaoNavegacao(int representacao, Object noIntegrado,
        String descricao);

    void setAreaEdicao(Object diagramaSelecionado);

    boolean fecharJanela();

    boolean excluirSelecionado();

    void novaClasse();

    void novoDiagramaClasse();

    void novoDiagramaSequencia();

    void novoDiagramaEstados();

    void novoContexto();

    void novoDiagramaContexto();

    void novoAtor();

    void novaUseCase();

    void novoCenario();

    void novoDiagramaUseCase();

    void novaFeatureFuncional();

    void novaFeatureConceitual();

    void novaFeatureEntidade();

    void novaFeatureExterna();

    void novaFeatureAmbienteOperacional();

    void novaFeatureTecnologiaDominio();

    void novaFeatureTecnicaImplementacional();

    void novaFeatureContexto();

    void novaFeatureEntidadeContexto();

    /**
     * Features da notacao de Czarnecki.
     */
    void novaFeatureRoot();

    void novaFeatureSolitaria();

    void novaFeatureAgrupada();

    void novaFeatureCzarneckiGroup();

    /**
     * Features da notacao de Gomaa.
     */
    void novaFeatureComum();

    void novaFeatureOpcional();

    void novaFeatureAlternativa();

    void novaFeaturePadrao();

    void novaFeatureParametrizada();

    void novaFeatureGroupGomma();

    /**
     * The diagram kind follows the current feature notation.
     */
    void novoDiagramaFeatures();

    void novoDiagramaFeaturesContexto();

    void novoDiagramaFeaturesFuncional();

    void novoDiagramaFeaturesConceitual();

    void novoDiagramaFeaturesAmbienteOperacional();

    void novoDiagramaFeaturesTecnologiaDominio();

    void novoDiagramaFeaturesTecnicaImplementacional();

    void novoPacote();

    void novaCompositionRuleInclusiva();

    void novaCompositionRuleExclusiva();

    void novaContextDefinition();

    void novaContextRule();

    void novoProcesso();

    void novaFerramenta();

    void novoArtefato();

    void novoPapel();

    void novoUsuario();

    void novoGrupo();

    void novoTipoNegocio();

    void novoDiagramaTipoNegocio();

    void novoComponenteLogico();

    /**
     * The returned object is the created element, built under the given container.
     */
    Object geraComponenteLogico(ModeloAbstrato conjuntoComponentes);

    void novaImplementacaoComponente();

    void novoTipoInterface();

    /**
     * Cria uma porta setando a lista de operacoes interface Provida
     */
    NoTipoPorta novoTipoPorta(String nomePorta);

    /**
     * Cria uma porta com o nome a partir do contexto de a entrada como
     * operacoes providas e a saida como operacoes requeridas
     */
    NoTipoPorta novoTipoPorta(String nomePorta, SerializableListModel li,
        SerializableListModel lo);

    /**
     * Metodos para gerar a interface a partir do processo com o nome ja
     * parametrizado
     */
    Object geraTipoInterface(ModeloAbstrato interfaces);

    /**
     * The overload that takes a model creates under that model and returns the new element. The
     * no-argument form creates from the current context.
     */
    Object novaEstruturaDadoInterface(ModeloAbstrato modelo);

    void novaEstruturaDadoInterface();

    void novoDiagramaInteracao();

    void novoDiagramaComponentesLogicos();

    /**
     * Creates an interaction diagram under the given structures model and returns it.
     */
    Object novoDiagramaInteracao(ModeloAbstrato estruturas);

    void acompanhaProcesso();

    void instanciaProcesso();

    void retrocedeProcesso();

    void mapementoTipos();

    void mapementoUseCases();

    void mapementoFeaturesFromClasses();

    /**
     * Mapeamento das features do dominio para outra notacao.
     */
    void mapementoOdysseyFEX();

    void mapementoCzarnecki();

    void mapementoGomaa();

    void geracaoGerentesTipos();

    void geracaoGerentesInstancias();

    void geracaoComponentesProcesso();

    void geracaoComponentesProcessoUseCase();

    void geracaoComponentesUtilitario();

    void geracaoComponentesInfra();
}
