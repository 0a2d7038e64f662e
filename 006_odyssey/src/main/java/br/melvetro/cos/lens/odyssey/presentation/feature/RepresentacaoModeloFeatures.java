package br.melvetro.cos.lens.odyssey.presentation.feature;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.feature.NotationManager;
import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * Classe que representa graficamente as opções do componente de Análise de Features dentro do ambiente.
 */
public class RepresentacaoModeloFeatures extends RepresentacaoCategoria {

    /**
     * Construtor padrão de <code>RepresentacaoModeloFeatures</code>
     *
     * @param nome      Nome da categoria
     * @param descricao Descrição da categoria
     */
    public RepresentacaoModeloFeatures(String nome, String descricao) {
        super(nome, descricao);
        // The bar built here is the same as the one atualizarAcoesOdysseyFEX builds, so the
        // component starts in the OdysseyFEX layout; the two lists must be changed together or the
        // first display and a later switch back to OdysseyFEX will differ.
        criaAcoes();
    }

    /**
     * Método responsável por criar o conjunto de ações e adicionar ao componente visual.
     */
    private void criaAcoes() {
        // cria o conjunto de ações
        AcaoNovoPacote acaoNovoPacote = new AcaoNovoPacote("Create a new Package", Icone.getInstancia().getIcone("icones/genericos/pacote.gif"));
        // Each refresh creates new action instances, so no action state carries over from one
        // notation layout to the next.
        AcaoNovaFeatureConceitual acaoNovaFeatureConceitual = new AcaoNovaFeatureConceitual("Create a new Conceptual Feature", Icone.getInstancia().getIcone("icones/features/feature_conceitual.gif"));
        AcaoNovaFeatureFuncional acaoNovaFeatureFuncional = new AcaoNovaFeatureFuncional("Create a new Functional Feature", Icone.getInstancia().getIcone("icones/features/feature_funcional.gif"));
        AcaoNovaFeatureEntidade acaoNovaFeatureEntidade = new AcaoNovaFeatureEntidade("Create a new Entity Feature", Icone.getInstancia().getIcone("icones/features/feature_entidade.gif"));
        AcaoNovaFeatureAmbienteOperacional acaoNovaFeatureAmbienteOperacional = new AcaoNovaFeatureAmbienteOperacional("Create a new Operating Environment Feature", Icone.getInstancia().getIcone("icones/features/feature_ambiente_operacional.gif"));
        AcaoNovaFeatureTecnologiaDominio acaoNovaFeatureTecnologiaDominio = new AcaoNovaFeatureTecnologiaDominio("Create a new Domain Technology Feature", Icone.getInstancia().getIcone("icones/features/feature_tecnologia_dominio.gif"));
        AcaoNovaFeatureTecnicaImplementacional acaoNovaFeatureTecnicaImplementacional = new AcaoNovaFeatureTecnicaImplementacional("Create a new Implementation Technique Feature", Icone.getInstancia().getIcone("icones/features/feature_tecnica_implementacional.gif"));
        AcaoNovaFeatureContexto acaoNovaFeatureContexto = new AcaoNovaFeatureContexto("Create a new Context Feature", Icone.getInstancia().getIcone("icones/features/feature_contexto.gif"));
        AcaoNovaFeatureEntidadeContexto acaoNovaFeatureEntidadeContexto = new AcaoNovaFeatureEntidadeContexto("Create a new Context Entity Feature", Icone.getInstancia().getIcone("icones/features/feature_entidadecontexto.gif"));
        AcaoAbrirDiagramaFeatures acaoNovoDiagramaFeatures = new AcaoAbrirDiagramaFeatures("Create a new Features Diagram", Icone.getInstancia().getIcone("icones/features/diagrama_features.gif"));
        AcaoMapeamentoClasses acaoMapeamentoClasses = new AcaoMapeamentoClasses("Map Features from Classes", Icone.getInstancia().getIcone("icones/genericos/map.gif"));
        AcaoCzarnecki acaoCzarnecki = new AcaoCzarnecki("Change to Czarnecki", Icone.getInstancia().getIcone("icones/features/mapCzar.gif"));
        AcaoGomma acaoGomma = new AcaoGomma("Change to Gomma", Icone.getInstancia().getIcone("icones/features/mapGomaa.gif"));

        // adiciona as ações na barra
        adicionaAcao(acaoNovoPacote);
        // Actions are added in this sequence, and the bar shows them in the order they are added;
        // the two notation-switch actions go last.
        adicionaAcao(acaoNovaFeatureConceitual);
        adicionaAcao(acaoNovaFeatureFuncional);
        adicionaAcao(acaoNovaFeatureEntidade);
        adicionaAcao(acaoNovaFeatureAmbienteOperacional);
        adicionaAcao(acaoNovaFeatureTecnologiaDominio);
        adicionaAcao(acaoNovaFeatureTecnicaImplementacional);
        adicionaAcao(acaoNovaFeatureContexto);
        adicionaAcao(acaoNovaFeatureEntidadeContexto);
        adicionaAcao(acaoNovoDiagramaFeatures);
        adicionaAcao(acaoMapeamentoClasses);
        adicionaAcao(acaoCzarnecki);
        adicionaAcao(acaoGomma);
    }

    /**
     * This process refreshes the actions of this component bar to the patterns of the OdysseyFEX notation.
     */
    public void atualizarAcoesOdysseyFEX() {
        // Clearing the bar first is required because adicionaAcao appends; without it, switching
        // notations would stack the new actions after the old ones and every switch would repeat
        // buttons.
        removeTodasAcoes();
        // cria o conjunto de ações
        AcaoNovoPacote acaoNovoPacote = new AcaoNovoPacote("Create a new Package", Icone.getInstancia().getIcone("icones/genericos/pacote.gif"));
        AcaoNovaFeatureConceitual acaoNovaFeatureConceitual = new AcaoNovaFeatureConceitual("Create a new Conceptual Feature", Icone.getInstancia().getIcone("icones/features/feature_conceitual.gif"));
        AcaoNovaFeatureFuncional acaoNovaFeatureFuncional = new AcaoNovaFeatureFuncional("Create a new Functional Feature", Icone.getInstancia().getIcone("icones/features/feature_funcional.gif"));
        AcaoNovaFeatureEntidade acaoNovaFeatureEntidade = new AcaoNovaFeatureEntidade("Create a new Entity Feature", Icone.getInstancia().getIcone("icones/features/feature_entidade.gif"));
        AcaoNovaFeatureAmbienteOperacional acaoNovaFeatureAmbienteOperacional = new AcaoNovaFeatureAmbienteOperacional("Create a new Operating Environment Feature", Icone.getInstancia().getIcone("icones/features/feature_ambiente_operacional.gif"));
        AcaoNovaFeatureTecnologiaDominio acaoNovaFeatureTecnologiaDominio = new AcaoNovaFeatureTecnologiaDominio("Create a new Domain Technology Feature", Icone.getInstancia().getIcone("icones/features/feature_tecnologia_dominio.gif"));
        AcaoNovaFeatureTecnicaImplementacional acaoNovaFeatureTecnicaImplementacional = new AcaoNovaFeatureTecnicaImplementacional("Create a new Implementation Technique Feature", Icone.getInstancia().getIcone("icones/features/feature_tecnica_implementacional.gif"));
        AcaoNovaFeatureContexto acaoNovaFeatureContexto = new AcaoNovaFeatureContexto("Create a new Context Feature", Icone.getInstancia().getIcone("icones/features/feature_contexto.gif"));
        AcaoNovaFeatureEntidadeContexto acaoNovaFeatureEntidadeContexto = new AcaoNovaFeatureEntidadeContexto("Create a new Context Entity Feature", Icone.getInstancia().getIcone("icones/features/feature_entidadecontexto.gif"));
        AcaoAbrirDiagramaFeatures acaoNovoDiagramaFeatures = new AcaoAbrirDiagramaFeatures("Create a new Features Diagram", Icone.getInstancia().getIcone("icones/features/diagrama_features.gif"));
        AcaoMapeamentoClasses acaoMapeamentoClasses = new AcaoMapeamentoClasses("Map Features from Classes", Icone.getInstancia().getIcone("icones/genericos/map.gif"));
        AcaoCzarnecki acaoCzarnecki = new AcaoCzarnecki("Change to Czarnecki", Icone.getInstancia().getIcone("icones/features/mapCzar.gif"));
        AcaoGomma acaoGomma = new AcaoGomma("Change to Gomma", Icone.getInstancia().getIcone("icones/features/mapGomaa.gif"));

        // adiciona as ações na barra
        adicionaAcao(acaoNovoPacote);
        adicionaAcao(acaoNovaFeatureConceitual);
        adicionaAcao(acaoNovaFeatureFuncional);
        adicionaAcao(acaoNovaFeatureEntidade);
        adicionaAcao(acaoNovaFeatureAmbienteOperacional);
        adicionaAcao(acaoNovaFeatureTecnologiaDominio);
        adicionaAcao(acaoNovaFeatureTecnicaImplementacional);
        adicionaAcao(acaoNovaFeatureContexto);
        adicionaAcao(acaoNovaFeatureEntidadeContexto);
        adicionaAcao(acaoNovoDiagramaFeatures);
        adicionaAcao(acaoMapeamentoClasses);
        adicionaAcao(acaoCzarnecki);
        adicionaAcao(acaoGomma);
    }

    /**
     * This process refreshes the actions of this component bar to the patterns of the Gomaa notation.
     */
    public void atualizaAcoesGomaa() {
    	// Clear before adding, as in atualizarAcoesOdysseyFEX, so that only the Gomaa set remains
    	// on the bar.
    	removeTodasAcoes();
        AcaoNovaFeatureGommaComum acaoNovaFeatureComum = new AcaoNovaFeatureGommaComum("Create a new Common Feature", Icone.getInstancia().getIcone("icones/features/comumGomaa.gif"));
        AcaoNovaFeatureGommaOpcional acaoNovaFeatureOpcional = new AcaoNovaFeatureGommaOpcional("Create a new Optional Feature", Icone.getInstancia().getIcone("icones/features/opcionalGomaa.gif"));
        AcaoNovaFeatureGommaAlternativa acaoNovaFeatureAlternativa = new AcaoNovaFeatureGommaAlternativa("Create a new Alternative Feature", Icone.getInstancia().getIcone("icones/features/alternativeGomaa.gif"));
        AcaoNovaFeatureGommaPadrao acaoNovaFeatureDefaultGomaa = new AcaoNovaFeatureGommaPadrao("Create a new Default Feature", Icone.getInstancia().getIcone("icones/features/defaultGomaa.gif"));
        AcaoNovaFeatureGommaGroup acaoNovaFeatureGroup = new AcaoNovaFeatureGommaGroup("Create a new Feature Group Gomma", Icone.getInstancia().getIcone("icones/features/groupGomaa.gif"));
        AcaoNovaFeatureGommaParametrizada acaoNovaFeatureGomaaParametrizada = new AcaoNovaFeatureGommaParametrizada("Create a new Parameterized Feature", Icone.getInstancia().getIcone("icones/features/parametrizadaGomaa.gif"));
        // The features diagram action is the only creation action shared by all three layouts. The
        // package and class-mapping actions appear only in the OdysseyFEX layout.
        AcaoAbrirDiagramaFeatures acaoNovoDiagramaFeatures = new AcaoAbrirDiagramaFeatures("Create a new Features Diagram", Icone.getInstancia().getIcone("icones/features/diagrama_features.gif"));
        // Each layout offers switches only to the two other notations, never to its own, so
        // re-selecting the current notation is not possible from the bar.
        AcaoCzarnecki acaoCzarnecki = new AcaoCzarnecki("Change to Czarnecki", Icone.getInstancia().getIcone("icones/features/mapCzar.gif"));
        AcaoOdysseyFEX acaoOdysseyFEX = new AcaoOdysseyFEX("Change to OdysseyFEX", Icone.getInstancia().getIcone("icones/features/mapOdys.gif"));


        // adiciona as ações na barra
        adicionaAcao(acaoNovaFeatureComum);
        adicionaAcao(acaoNovaFeatureOpcional);
        adicionaAcao(acaoNovaFeatureAlternativa);
        adicionaAcao(acaoNovaFeatureDefaultGomaa);
        adicionaAcao(acaoNovaFeatureGroup);
        adicionaAcao(acaoNovaFeatureGomaaParametrizada);
        adicionaAcao(acaoNovoDiagramaFeatures);
        // Here the OdysseyFEX switch comes before the Czarnecki switch, and the Czarnecki layout
        // follows the same OdysseyFEX-first order; keep this order if the layouts are meant to
        // look alike.
        adicionaAcao(acaoOdysseyFEX);
        adicionaAcao(acaoCzarnecki);
    }

    /**
     * This process refreshes the actions of this component bar to the patterns of the Czarnecki notation.
     */
    public void atualizaAcoesCzarnecki() {
    	// Clear before adding, as in atualizarAcoesOdysseyFEX, so that only the Czarnecki set
    	// remains on the bar.
    	removeTodasAcoes();
        AcaoNovaFeatureRoot acaoNovaFeatureRoot = new AcaoNovaFeatureRoot("Create a new Root Feature", Icone.getInstancia().getIcone("icones/features/root.gif"));
        AcaoNovaFeatureSolitaria acaoNovaFeatureSolitaria = new AcaoNovaFeatureSolitaria("Create a new Solitary Feature", Icone.getInstancia().getIcone("icones/features/solitaryFeature.gif"));
        AcaoNovaFeatureCzarneckiGroup acaoNovaGroup = new AcaoNovaFeatureCzarneckiGroup("Create a new Feature Group", Icone.getInstancia().getIcone("icones/features/groupFeature.gif"));
        AcaoNovaFeatureAgrupada acaoNovaFeatureAgrupada = new AcaoNovaFeatureAgrupada("Create a new Grouped Feature", Icone.getInstancia().getIcone("icones/features/groupedFeature.gif"));
        AcaoAbrirDiagramaFeatures acaoNovoDiagramaFeatures = new AcaoAbrirDiagramaFeatures("Create a new Features Diagram", Icone.getInstancia().getIcone("icones/features/diagrama_features.gif"));
        AcaoGomma acaoGomma = new AcaoGomma("Change to Gomma", Icone.getInstancia().getIcone("icones/features/mapGomaa.gif"));
        // The Gomaa switch is built as AcaoGomma, which shares its class with the one used in the
        // OdysseyFEX layout.
        AcaoOdysseyFEX acaoOdysseyFEX = new AcaoOdysseyFEX("Change to OdysseyFEX", Icone.getInstancia().getIcone("icones/features/mapOdys.gif"));

//      adiciona as ações na barra
        adicionaAcao(acaoNovaFeatureRoot);
        adicionaAcao(acaoNovaFeatureSolitaria);
        adicionaAcao(acaoNovaGroup);
        adicionaAcao(acaoNovaFeatureAgrupada);
        adicionaAcao(acaoNovoDiagramaFeatures);
        adicionaAcao(acaoOdysseyFEX);
        adicionaAcao(acaoGomma);
    }

    // mapeamento de features a partir de classes
    class AcaoMapeamentoClasses extends AbstractAction {
        /**
         * Construtor padrão de <code>AcaoMapeamentoClasses</code>
         *
         * @param nome  Nome da ação
         * @param icone Ícone correspondente a ação
         */
        public AcaoMapeamentoClasses(String nome, Icon icone) {
            super(nome, icone);
        }

        /**
         * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            int abordaggem = NotationManager.getInstancia().getCurrentNotation();
            // Any value other than 0 leaves the model untouched and only shows the information
            // dialog, so this action is a no-op outside that notation even though the Gomaa and
            // Czarnecki switch actions share the same modelling environment.
            if (abordaggem == 0) { // only the Odyssey-FEX notation supports mapping from classes
                Ambiente.getInstancia().getAmbienteModelagem().mapementoFeaturesFromClasses();
            } else {
                // A null parent means the dialog is not tied to the toolbar's window and is
                // centred on a default frame.
                JOptionPane.showMessageDialog(null, "This process can be used only with the Odyssey-FEX notation. ",
                        "Features Mapping from Classes", JOptionPane.INFORMATION_MESSAGE,
                        Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
            }
        }
    }

    /**
     * Every action class below only forwards to one method of the current modelling environment,
     * fetched again on each click rather than kept, so a replaced environment is always the one
     * that is used.
     */
    class AcaoNovoPacote extends AbstractAction {
        /**
         * Construtor padrão de <code>AcaoNovoPacote</code>
         *
         * @param nome  Nome da ação
         * @param icone Ícone correspondente a ação
         */
        public AcaoNovoPacote(String nome, Icon icone) {
            super(nome, icone);
        }

        /**
         * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            Ambiente.getInstancia().getAmbienteModelagem().novoPacote();
        }
    }

    // novo diagrama de features
    class AcaoAbrirDiagramaFeatures extends AbstractAction {
        /**
         * Construtor padrão de <code>AcaoAbrirDiagramaFeatures</code>
         *
         * @param nome  Nome da ação
         * @param icone Ícone correspondente a ação
         */
        public AcaoAbrirDiagramaFeatures(String nome, Icon icone) {
            super(nome, icone);
        }

        /**
         * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            Ambiente.getInstancia().getAmbienteModelagem().novoDiagramaFeatures();
        }
    }

    class AcaoNovaFeatureEntidadeContexto extends AbstractAction {
        /**
         * Construtor padrão de <code>AcaoNovaFeatureEntidadeContexto</code>
         *
         * @param nome  Nome da ação
         * @param icone Ícone correspondente a ação
         */
        public AcaoNovaFeatureEntidadeContexto(String nome, Icon icone) {
            super(nome, icone);
        }

        /**
         * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            Ambiente.getInstancia().getAmbienteModelagem().novaFeatureEntidadeContexto();
        }
    }

    class AcaoNovaFeatureContexto extends AbstractAction {
        /**
         * Construtor padrão de <code>AcaoNovaFeatureContexto</code>
         *
         * @param nome  Nome da ação
         * @param icone Ícone correspondente a ação
         */
        public AcaoNovaFeatureContexto(String nome, Icon icone) {
            super(nome, icone);
        }

        /**
         * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            Ambiente.getInstancia().getAmbienteModelagem().novaFeatureContexto();
        }
    }

    class AcaoNovaFeatureTecnicaImplementacional extends AbstractAction {
        /**
         * Construtor padrão de <code>AcaoNovaFeatureTecnicaImplementacional</code>
         *
         * @param nome  Nome da ação
         * @param icone Ícone correspondente a ação
         */
        public AcaoNovaFeatureTecnicaImplementacional(String nome, Icon icone) {
            super(nome, icone);
        }

        /**
         * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            Ambiente.getInstancia().getAmbienteModelagem().novaFeatureTecnicaImplementacional();
        }
    }

    class AcaoNovaFeatureTecnologiaDominio extends AbstractAction {
        /**
         * Construtor padrão de <code>AcaoNovaFeatureTecnologiaDominio</code>
         *
         * @param nome  Nome da ação
         * @param icone Ícone correspondente a ação
         */
        public AcaoNovaFeatureTecnologiaDominio(String nome, Icon icone) {
            super(nome, icone);
        }

        /**
         * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            Ambiente.getInstancia().getAmbienteModelagem().novaFeatureTecnologiaDominio();
        }
    }

    class AcaoNovaFeatureAmbienteOperacional extends AbstractAction {
        /**
         * Construtor padrão de <code>AcaoNovaFeatureAmbienteOperacional</code>
         *
         * @param nome  Nome da ação
         * @param icone Ícone correspondente a ação
         */
        public AcaoNovaFeatureAmbienteOperacional(String nome, Icon icone) {
            super(nome, icone);
        }

        /**
         * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            Ambiente.getInstancia().getAmbienteModelagem().novaFeatureAmbienteOperacional();
        }
    }

    class AcaoNovaFeatureExterna extends AbstractAction {
        /**
         * Construtor padrão de <code>AcaoNovaFeatureExterna</code>
         *
         * @param nome  Nome da ação
         * @param icone Ícone correspondente a ação
         */
        public AcaoNovaFeatureExterna(String nome, Icon icone) {
            super(nome, icone);
        }

        /**
         * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            Ambiente.getInstancia().getAmbienteModelagem().novaFeatureExterna();
        }
    }

    class AcaoNovaFeatureEntidade extends AbstractAction {
        /**
         * Construtor padrão de <code>AcaoNovaFeatureEntidade</code>
         *
         * @param nome  Nome da ação
         * @param icone Ícone correspondente a ação
         */
        public AcaoNovaFeatureEntidade(String nome, Icon icone) {
            super(nome, icone);
        }

        /**
         * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            Ambiente.getInstancia().getAmbienteModelagem().novaFeatureEntidade();
        }
    }

    class AcaoNovaFeatureFuncional extends AbstractAction {
        /**
         * Construtor padrão de <code>AcaoNovaFeatureFuncional</code>
         *
         * @param nome  Nome da ação
         * @param icone Ícone correspondente a ação
         */
        public AcaoNovaFeatureFuncional(String nome, Icon icone) {
            super(nome, icone);
        }

        /**
         * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            Ambiente.getInstancia().getAmbienteModelagem().novaFeatureFuncional();
        }
    }

    class AcaoNovaFeatureConceitual extends AbstractAction {
        /**
         * Construtor padrão de <code>AcaoNovaFeatureConceitual</code>
         *
         * @param nome  Nome da ação
         * @param icone Ícone correspondente a ação
         */
        public AcaoNovaFeatureConceitual(String nome, Icon icone) {
            super(nome, icone);
        }

        /**
         * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            Ambiente.getInstancia().getAmbienteModelagem().novaFeatureConceitual();
        }
    }

    class AcaoNovaFeatureCzarneckiGroup extends AbstractAction {
        /**
         * Construtor padrão de <code>AcaoNovaFeatureCzarneckiGroup</code>
         *
         * @param nome  Nome da ação
         * @param icone Ícone correspondente a ação
         */
        public AcaoNovaFeatureCzarneckiGroup(String nome, Icon icone) {
            super(nome, icone);
        }

        /**
         * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // This is the Czarnecki group; the Gomaa layout uses AcaoNovaFeatureGommaGroup, which
            // calls a different method.
            Ambiente.getInstancia().getAmbienteModelagem().novaFeatureCzarneckiGroup();
        }
    }

    class AcaoNovaFeatureAgrupada extends AbstractAction {
        /**
         * Construtor padrão de <code>AcaoNovaFeatureAgrupada</code>
         *
         * @param nome  Nome da ação
         * @param icone Ícone correspondente a ação
         */
        public AcaoNovaFeatureAgrupada(String nome, Icon icone) {
            super(nome, icone);
        }

        /**
         * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            Ambiente.getInstancia().getAmbienteModelagem().novaFeatureAgrupada();
        }
    }

    class AcaoNovaFeatureSolitaria extends AbstractAction {
        /**
         * Construtor padrão de <code>AcaoNovaFeatureSolitaria</code>
         *
         * @param nome  Nome da ação
         * @param icone Ícone correspondente a ação
         */
        public AcaoNovaFeatureSolitaria(String nome, Icon icone) {
            super(nome, icone);
        }

        /**
         * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            Ambiente.getInstancia().getAmbienteModelagem().novaFeatureSolitaria();
        }
    }

    class AcaoNovaFeatureRoot extends AbstractAction {
        /**
         * Construtor padrão de <code>AcaoNovaFeatureRoot</code>
         *
         * @param nome  Nome da ação
         * @param icone Ícone correspondente a ação
         */
        public AcaoNovaFeatureRoot(String nome, Icon icone) {
            super(nome, icone);
        }

        /**
         * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            Ambiente.getInstancia().getAmbienteModelagem().novaFeatureRoot();
        }
    }

    class AcaoNovaFeatureGommaParametrizada extends AbstractAction {
        /**
         * Construtor padrão de <code>AcaoNovaFeatureGommaParametrizada</code>
         *
         * @param nome  Nome da ação
         * @param icone Ícone correspondente a ação
         */
        public AcaoNovaFeatureGommaParametrizada(String nome, Icon icone) {
            super(nome, icone);
        }

        /**
         * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // The method called here is named without "Gomma", unlike the action class.
            Ambiente.getInstancia().getAmbienteModelagem().novaFeatureParametrizada();
        }
    }

    class AcaoNovaFeatureGommaPadrao extends AbstractAction {
        /**
         * Construtor padrão de <code>AcaoNovaFeatureGommaPadrao</code>
         *
         * @param nome  Nome da ação
         * @param icone Ícone correspondente a ação
         */
        public AcaoNovaFeatureGommaPadrao(String nome, Icon icone) {
            super(nome, icone);
        }

        /**
         * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            Ambiente.getInstancia().getAmbienteModelagem().novaFeaturePadrao();
        }
    }

    class AcaoNovaFeatureGommaAlternativa extends AbstractAction {
        /**
         * Construtor padrão de <code>AcaoNovaFeatureGommaAlternativa</code>
         *
         * @param nome  Nome da ação
         * @param icone Ícone correspondente a ação
         */
        public AcaoNovaFeatureGommaAlternativa(String nome, Icon icone) {
            super(nome, icone);
        }

        /**
         * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            Ambiente.getInstancia().getAmbienteModelagem().novaFeatureAlternativa();
        }
    }

    class AcaoNovaFeatureGommaGroup extends AbstractAction {
        /**
         * Construtor padrão de <code>AcaoNovaFeatureGommaGroup</code>
         *
         * @param nome  Nome da ação
         * @param icone Ícone correspondente a ação
         */
        public AcaoNovaFeatureGommaGroup(String nome, Icon icone) {
            super(nome, icone);
        }

        /**
         * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // Unlike most Gomaa actions, this one calls a method that keeps "Gomma" in its name.
            Ambiente.getInstancia().getAmbienteModelagem().novaFeatureGroupGomma();
        }
    }

    class AcaoNovaFeatureGommaOpcional extends AbstractAction {
        /**
         * Construtor padrão de <code>AcaoNovaFeatureGommaOpcional</code>
         *
         * @param nome  Nome da ação
         * @param icone Ícone correspondente a ação
         */
        public AcaoNovaFeatureGommaOpcional(String nome, Icon icone) {
            super(nome, icone);
        }

        /**
         * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            Ambiente.getInstancia().getAmbienteModelagem().novaFeatureOpcional();
        }
    }

    class AcaoNovaFeatureGommaComum extends AbstractAction {
        /**
         * Construtor padrão de <code>AcaoNovaFeatureGommaComum</code>
         *
         * @param nome  Nome da ação
         * @param icone Ícone correspondente a ação
         */
        public AcaoNovaFeatureGommaComum(String nome, Icon icone) {
            super(nome, icone);
        }

        /**
         * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            Ambiente.getInstancia().getAmbienteModelagem().novaFeatureComum();
        }
    }

    class AcaoCzarnecki extends AbstractAction {
        /**
         * Construtor padrão de <code>AcaoCzarnecki</code>
         *
         * @param nome  Nome da ação
         * @param icone Ícone correspondente a ação
         */
        public AcaoCzarnecki(String nome, Icon icone) {
            super(nome, icone);
        }

        /**
         * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // This only asks the modelling environment to change notation; the visible bar is
            // rebuilt by one of the atualiza methods, which this action does not call itself.
            Ambiente.getInstancia().getAmbienteModelagem().mapementoCzarnecki();
        }
    }

    class AcaoGomma extends AbstractAction {
        /**
         * Construtor padrão de <code>AcaoGomma</code>
         *
         * @param nome  Nome da ação
         * @param icone Ícone correspondente a ação
         */
        public AcaoGomma(String nome, Icon icone) {
            super(nome, icone);
        }

        /**
         * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // This forwards to the Gomaa mapping in the modelling environment; like the other
            // switches, it does not rebuild the bar here.
            Ambiente.getInstancia().getAmbienteModelagem().mapementoGomaa();
        }
    }

    // OdysseyFEX
    class AcaoOdysseyFEX extends AbstractAction {
        /**
         * Construtor padrão de <code>AcaoOdysseyFEX</code>
         *
         * @param nome  Nome da ação
         * @param icone Ícone correspondente a ação
         */
        public AcaoOdysseyFEX(String nome, Icon icone) {
            super(nome, icone);
        }

        /**
         * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // This forwards to the OdysseyFEX mapping. The class-mapping action only works after
            // the current notation reports 0.
            Ambiente.getInstancia().getAmbienteModelagem().mapementoOdysseyFEX();
        }
    }
}
