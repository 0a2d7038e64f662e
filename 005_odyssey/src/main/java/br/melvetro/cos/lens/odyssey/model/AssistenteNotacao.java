package br.melvetro.cos.lens.odyssey.model;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.windows.IWizardDialog;
import br.melvetro.cos.lens.odyssey.components.windows.WizardDialog;
import br.melvetro.cos.lens.odyssey.model.feature.DiagramaFeatures;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.NotationManager;
import br.melvetro.cos.lens.odyssey.model.feature.PainelCategory;
import br.melvetro.cos.lens.odyssey.model.feature.PainelIntroduction;
import br.melvetro.cos.lens.odyssey.model.feature.PainelMapping;
import br.melvetro.cos.lens.odyssey.model.feature.PerfilCzarnecki;
import br.melvetro.cos.lens.odyssey.model.feature.PerfilGomma;
import br.melvetro.cos.lens.odyssey.model.feature.PerfilNotation;
import br.melvetro.cos.lens.odyssey.model.feature.PerfilOdysseyFEX;
import br.melvetro.cos.lens.odyssey.model.generic.Diagrama;
import br.melvetro.cos.lens.odyssey.model.generic.LigDependencia;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.presentation.feature.RepresentacaoModeloFeatures;
import br.melvetro.cos.lens.odyssey.tools.diagram.DiagramaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.FabricaNosLexicos;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.Icon;

/**
 * Assistente de mapeamento das features do modelo corrente para outra notação
 * (Odyssey-FEX, Czarnecki ou Gomaa). Apresenta a introdução com as mudanças
 * previstas, a classificação das features na notação de destino e o aviso
 * final; ao concluir, troca o tipo e o perfil de cada feature, converte as
 * ligações entre features, refaz os diagramas de features na notação de
 * destino e passa a notação corrente para a de destino.
 */
class AssistenteNotacao implements IWizardDialog {

    /** Notação de destino (constantes de NotationManager). */
    private int notacaoFinal;

    /** Conjunto de modelos cujas features são mapeadas. */
    private ConjuntoModelos modelo;

    /** Classificação das features na notação de destino. */
    private PainelCategory pnCategoria;

    /**
     * Abre o assistente (modal) para o modelo corrente do ambiente de modelagem.
     * @param janela janela dona do assistente
     * @param notacaoFinal notação de destino
     */
    AssistenteNotacao(Frame janela, int notacaoFinal) {
        this.notacaoFinal = notacaoFinal;
        // The model is fixed when the wizard opens, and finalizar maps that model even if the
        // current model changes while the wizard is open.
        this.modelo = Ambiente.getInstancia().getAmbienteModelagem().getModeloCorrente();

        // Kept in a field because finalizar reads the user's classification from it.
        pnCategoria = new PainelCategory(notacaoFinal);
        Vector paineis = new Vector();
        paineis.addElement(new PainelIntroduction(notacaoFinal));
        paineis.addElement(pnCategoria);
        paineis.addElement(new PainelMapping());

        // Odyssey-FEX, and any other target value, gets the FEX2 logo.
        String icone = Icone.FEX2;
        if (notacaoFinal == NotationManager.CZARNECKI)
            icone = Icone.CZARNECKI;
        else if (notacaoFinal == NotationManager.GOMMA)
            icone = Icone.GOMAA;
        Icon logotipo = Icone.getInstancia().getIcone(icone);

        // The wizard is modal, so setVisible below returns only after it closes, and the
        // constructor blocks until then.
        WizardDialog wizard = new WizardDialog(janela, logotipo, "Features Notation Wizard", true, this, paineis);
        wizard.setSize(700, 500);
        Dimension tela = Toolkit.getDefaultToolkit().getScreenSize();
        // This centres the wizard on the screen. For example, a screen 1280 wide gives x = (1280 -
        // 700) / 2 = 290.
        wizard.setLocation((tela.width - wizard.getWidth()) / 2, (tela.height - wizard.getHeight()) / 2);
        wizard.setVisible(true);
    }

    /**
     * Moving forward, moving back and closing are never refused.
     */
    public boolean avancar() {
        return true;
    }

    public boolean voltar() {
        return true;
    }

    public boolean fechar() {
        return true;
    }

    /**
     * Realiza o mapeamento para a notação de destino.
     */
    public boolean finalizar() {
        // The vector is read once, and both passes below go over the same one.
        Vector features = modelo.pegaFeatures();

        // Os pontos de variação primeiro: o tipo das variantes de Gomaa depende do grupo.
        for (int i = 0; i < features.size(); i++) {
            FeatureBase feature = (FeatureBase) features.elementAt(i);
            if (feature.getTipoVariabilidade() == FeatureBase.PONTO_VARIACAO)
                mapeiaFeature(feature);
        }
        for (int i = 0; i < features.size(); i++) {
            FeatureBase feature = (FeatureBase) features.elementAt(i);
            if (feature.getTipoVariabilidade() != FeatureBase.PONTO_VARIACAO)
                mapeiaFeature(feature);
        }

        // Links are converted only after every feature has its new type, and only links whose two
        // ends are features.
        Vector ligacoes = modelo.pegaLigacoes();
        for (int i = 0; i < ligacoes.size(); i++) {
            Ligacao ligacao = (Ligacao) ligacoes.elementAt(i);
            if (ligacao.getOrigem() instanceof FeatureBase && ligacao.getDestino() instanceof FeatureBase)
                mapeiaLigacao(ligacao);
        }

        // Diagrams are rebuilt after features and links, so the new nodes take the features' new
        // identifiers and insereLigacoes finds the converted links.
        refazDiagramas();

        // The current notation changes only after the whole model has been converted.
        NotationManager.getInstancia().setCurrentNotation(notacaoFinal);
        RepresentacaoModeloFeatures representacao =
            (RepresentacaoModeloFeatures) FabricaRepresentacoes.getInstancia().getRepresentacao(700);
        if (notacaoFinal == NotationManager.CZARNECKI)
            representacao.atualizaAcoesCzarnecki();
        else if (notacaoFinal == NotationManager.GOMMA)
            representacao.atualizaAcoesGomaa();
        else
            representacao.atualizarAcoesOdysseyFEX();

        // Atualiza a árvore de modelos e as ações do item selecionado
        modelo.valueForPathChanged(null, null);
        IAmbienteModelagem ambiente = Ambiente.getInstancia().getAmbienteModelagem();
        ambiente.mudaItemSelecionado(ambiente.getItemSelecionado());
        // Always true, so the wizard ends once the mapping is done.
        return true;
    }

    /**
     * Dá à feature o tipo e o perfil que ela tem na notação de destino.
     */
    private void mapeiaFeature(FeatureBase feature) {
        // Read before setPerfil replaces it, so its properties can still be copied at the end.
        PerfilNotation perfilAnterior = feature.getPerfil();
        int tipo;

        if (notacaoFinal == NotationManager.CZARNECKI) {
            // A feature the user placed in the root list is a root whatever its variability.
            if (pnCategoria.getListCzarneckiRoot().contains(feature))
                tipo = Categoria.idFeatureRoot;
            else if (feature.getTipoVariabilidade() == FeatureBase.PONTO_VARIACAO)
                tipo = Categoria.idFeatureCzarneckiGroup;
            else if (feature.getTipoVariabilidade() == FeatureBase.VARIANTE)
                tipo = Categoria.idFeatureAgrupada;
            else
                tipo = Categoria.idFeatureSolitaria;
        }
        else if (notacaoFinal == NotationManager.GOMMA) {
            // A feature is parametrized when the user listed it, or when an invariant coming from
            // Czarnecki already had an attribute.
            if (pnCategoria.getListGomaaParametrizada().contains(feature)
                    || (feature.getTipoVariabilidade() == FeatureBase.INVARIANTE
                        && perfilAnterior instanceof PerfilCzarnecki && ((PerfilCzarnecki) perfilAnterior).hasAtributo()))
                tipo = Categoria.idFeatureParametrizada;
            else if (feature.getTipoVariabilidade() == FeatureBase.PONTO_VARIACAO)
                tipo = Categoria.idFeatureGroupGomma;
            else if (feature.getTipoVariabilidade() == FeatureBase.VARIANTE)
                tipo = isGrupoAlternativo(feature.getVariationPoint()) ? Categoria.idFeatureAlternativa
                                                                        : Categoria.idFeatureOpcional;
            else
                tipo = feature.isMandatory() ? Categoria.idFeatureComum : Categoria.idFeatureOpcional;
        }
        else {
            // A feature found in no category list stays conceptual. A feature found in several
            // lists takes the last one met, and Hashtable iteration order is unspecified.
            tipo = Categoria.idFeatureConceitual;
            Hashtable categorias = pnCategoria.getListOdysseyFEX();
            for (Iterator it = categorias.entrySet().iterator(); it.hasNext();) {
                Map.Entry categoria = (Map.Entry) it.next();
                if (((SerializableListModel) categoria.getValue()).contains(feature))
                    tipo = ((Integer) categoria.getKey()).intValue();
            }
        }

        // O perfil é o que o protótipo do tipo daria a uma feature nova.
        FeatureBase molde = (FeatureBase) FabricaSemanticos.getInstancia().fabrica(tipo, null);
        PerfilNotation perfil = molde.getPerfil();
        feature.setPerfil(perfil);
        // The identifier and the feature type both become tipo. The diagram rebuild chooses the
        // node kind from the identifier.
        feature.setIdentificador(tipo);
        feature.setTipoFeature(tipo);

        // Variantes obrigatórias passam a opcionais fora da Odyssey-FEX
        if (notacaoFinal != NotationManager.ODYSSEY_FEX && feature.getTipoVariabilidade() == FeatureBase.VARIANTE) {
            feature.setMandatory(false);
            feature.setCardinalidadeMinima(0);
        }
        // Copying comes after setPerfil, so the copied values land on the profile the feature now
        // uses.
        copiaPropriedades(perfilAnterior, perfil, feature);
    }

    /**
     * Propriedades levadas de uma notação à outra: o atributo (Czarnecki e
     * Gomaa) e a cardinalidade máxima dos pontos de variação (Czarnecki para
     * Odyssey-FEX).
     */
    private void copiaPropriedades(PerfilNotation anterior, PerfilNotation novo, FeatureBase feature) {
        // Only these three pairs copy anything. Gomaa to Odyssey-FEX, Odyssey-FEX to any notation,
        // and a notation to itself copy nothing.
        if (anterior instanceof PerfilCzarnecki && novo instanceof PerfilGomma) {
            PerfilCzarnecki origem = (PerfilCzarnecki) anterior;
            ((PerfilGomma) novo).setAtributo(origem.hasAtributo());
            ((PerfilGomma) novo).setTipoAtributo(origem.getTipoAtributo());
            ((PerfilGomma) novo).setAtributoValorDefault(origem.getAtributoValorDefault());
        }
        else if (anterior instanceof PerfilGomma && novo instanceof PerfilCzarnecki) {
            PerfilGomma origem = (PerfilGomma) anterior;
            ((PerfilCzarnecki) novo).setAtributo(origem.hasAtributo());
            ((PerfilCzarnecki) novo).setTipoAtributo(origem.getTipoAtributo());
            ((PerfilCzarnecki) novo).setAtributoValorDefault(origem.getAtributoValorDefault());
        }
        else if (anterior instanceof PerfilCzarnecki && novo instanceof PerfilOdysseyFEX
                && feature.getTipoVariabilidade() == FeatureBase.PONTO_VARIACAO) {
            ((PerfilOdysseyFEX) novo).setCardinalidadeMaxima(((PerfilCzarnecki) anterior).getCardMaxima());
        }
    }

    /**
     * Indica se as variantes de um ponto de variação de Gomaa são alternativas
     * (grupo "exatamente uma" ou "zero ou uma").
     */
    private boolean isGrupoAlternativo(FeatureBase pontoVariacao) {
        // With no Gomaa group to consult, meaning no variation point or a point whose profile is
        // not yet Gomaa, variants count as alternative. This is why finalizar maps the variation
        // points first.
        if (pontoVariacao == null || !(pontoVariacao.getPerfil() instanceof PerfilGomma))
            return true;
        int tipoGrupo = ((PerfilGomma) pontoVariacao.getPerfil()).getTipoGroup();
        return tipoGrupo == PerfilGomma.EXACTLY_ONE_OF_FEATURE_GROUP
            || tipoGrupo == PerfilGomma.ZERO_OR_ONE_OF_FEATURE_GROUP;
    }

    /**
     * Converte uma ligação entre features: em Czarnecki, toda ligação que não
     * liga um ponto de variação às variantes (718) vira uma ligação simples
     * (101); em Gomaa, vira "requires" (104); na Odyssey-FEX, a inclusão mútua
     * de Gomaa vira duas dependências.
     */
    private void mapeiaLigacao(Ligacao ligacao) {
        int tipo = ligacao.getIdentificador();
        // Links of the idLigAlternative kind are left unchanged in every notation.
        if (tipo == Categoria.idLigAlternative)
            return;

        if (notacaoFinal == NotationManager.CZARNECKI && tipo != Categoria.idLigAssociacao)
            substituiLigacao(ligacao, Categoria.idLigAssociacao);
        else if (notacaoFinal == NotationManager.GOMMA && tipo != Categoria.idLigDependencia)
            substituiLigacao(ligacao, Categoria.idLigDependencia);
        else if (notacaoFinal == NotationManager.ODYSSEY_FEX && ligacao instanceof LigDependencia
                && ((LigDependencia) ligacao).is_mutually) {
            ((LigDependencia) ligacao).is_mutually = false;
            ((LigDependencia) ligacao).lMutually = null;
            // The added reverse link runs from the destination to the origin, under the same
            // parent, and the original link stays as a one-way dependency.
            criaLigacao(ligacao.getPai(), Categoria.idLigDependencia, (FeatureBase) ligacao.getDestino(),
                (FeatureBase) ligacao.getOrigem());
        }
    }

    /**
     * Troca uma ligação por outra, do tipo dado, entre as mesmas features.
     */
    private void substituiLigacao(Ligacao ligacao, int tipo) {
        // The parent is read first, so the new link goes where the old one was.
        ModeloAbstrato pai = ligacao.getPai();
        modelo.removeReferencias(ligacao);
        GerenteDocumentacao.getInstancia().removeComponente(ligacao);
        // The removed link still supplies its two ends.
        criaLigacao(pai, tipo, (FeatureBase) ligacao.getOrigem(), (FeatureBase) ligacao.getDestino());
    }

    private void criaLigacao(ModeloAbstrato pai, int tipo, FeatureBase origem, FeatureBase destino) {
        // If the parent cannot hold this type, the model's category for the type is used instead.
        // If there is neither, no link is created and nothing reports it.
        if (pai == null || !pai.podeInserir(tipo))
            pai = modelo.pegaModeloCategoria(tipo);
        if (pai == null)
            return;
        Ligacao nova = (Ligacao) FabricaSemanticos.getInstancia().fabrica(tipo, pai);
        nova.setOrigem(origem);
        nova.setDestino(destino);
        pai.insere(nova);
    }

    /**
     * Troca cada diagrama de features de outra notação por um diagrama da
     * notação de destino, com o mesmo nome, as mesmas features nas mesmas
     * posições e as ligações entre elas.
     */
    private void refazDiagramas() {
        int tipoDiagrama = Categoria.idDiagramaFeatures;
        if (notacaoFinal == NotationManager.CZARNECKI)
            tipoDiagrama = Categoria.idDiagramaFeaturesCzarnecki;
        else if (notacaoFinal == NotationManager.GOMMA)
            tipoDiagrama = Categoria.idDiagramaFeaturesGomma;

        // All three diagram kinds are gathered here. The loop then skips diagrams already of the
        // target kind and those without a parent.
        Vector diagramas = new Vector();
        modelo.pegaListaItens(Categoria.idDiagramaFeatures, diagramas);
        modelo.pegaListaItens(Categoria.idDiagramaFeaturesCzarnecki, diagramas);
        modelo.pegaListaItens(Categoria.idDiagramaFeaturesGomma, diagramas);

        // The new diagrams are never added to this vector, so the loop does not visit them.
        for (int i = 0; i < diagramas.size(); i++) {
            Diagrama antigo = (Diagrama) diagramas.elementAt(i);
            ModeloAbstrato pai = antigo.getPai();
            if (antigo.getIdentificador() == tipoDiagrama || pai == null)
                continue;

            Diagrama novo = (Diagrama) FabricaSemanticos.getInstancia().fabrica(tipoDiagrama, pai);
            novo.setNome(antigo.getNome());
            // Only the Odyssey-FEX diagram gets sub-diagrams.
            if (tipoDiagrama == Categoria.idDiagramaFeatures)
                ((DiagramaFeatures) novo).criaSubDiagramas();

            DiagramaPadrao padrao = novo.getDiagrama();
            Vector nos = new Vector();
            // Only nodes whose semantic object is a feature are carried over. All other nodes are
            // dropped, and the links are redrawn from the model below.
            for (Enumeration e = antigo.getDiagrama().getNodes(); e.hasMoreElements();) {
                NoPadrao no = (NoPadrao) e.nextElement();
                if (!(no.getSemantic() instanceof FeatureBase))
                    continue;
                FeatureBase feature = (FeatureBase) no.getSemantic();
                // The node kind follows the feature's new identifier. When the factory returns
                // null, that feature is left out of the new diagram.
                NoPadrao lexico = (NoPadrao) FabricaNosLexicos.getInstancia().fabrica(
                    feature.getIdentificador(), no.getPosition(), feature);
                if (lexico != null) {
                    padrao.addNode(lexico);
                    nos.addElement(lexico);
                }
            }
            // Links are inserted only after every node exists, so each link can find both of its
            // ends.
            for (int j = 0; j < nos.size(); j++)
                padrao.insereLigacoes((NoPadrao) nos.elementAt(j));

            modelo.removeReferencias(antigo);
            GerenteDocumentacao.getInstancia().removeComponente(antigo);
            pai.insere(novo);
        }
    }
}
