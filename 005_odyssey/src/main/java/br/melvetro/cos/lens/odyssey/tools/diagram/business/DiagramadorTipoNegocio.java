/*
 * A diagram editor for business types that adds its own insert and navigate actions to the generic
 * editor's popup menu and action list. Each of the three insertion modes points the panel at one
 * fixed agent, for node code 1101 or edge codes 1103 and 102. The two navigation commands scan the
 * selected domain for features or components tied to the selected business-type nodes, then hand
 * off to navega. navega feeds the domain agent and builds a new DiagramaPadrao with no semantic
 * diagram from the root model's diagrams. Unless the agent's rules return zero, it shows that
 * diagram in the target diagrammer.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.business;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.component.logic.NoComponente;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.presentation.generic.RepresentacaoDiagrama;
import br.melvetro.cos.lens.odyssey.tools.agent.controller.Agente;
import br.melvetro.cos.lens.odyssey.tools.diagram.AgenteModeloAresta;
import br.melvetro.cos.lens.odyssey.tools.diagram.AgenteModeloNo;
import br.melvetro.cos.lens.odyssey.tools.diagram.DiagramaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JOptionPane;

/**
 * Diagramador de tipos de negocio: insere tipos, associacoes entre tipos e heranca, e navega para
 * as features e os componentes relacionados aos tipos selecionados.
 */
public class DiagramadorTipoNegocio extends PainelDiagramador {

    /**
     * Acoes criadas em criaAcoes (chamado pelo construtor da superclasse); por isso o campo nao
     * tem inicializador.
     */
    private Action[] acoesEspecificas;

    /**
     * Like acoesEspecificas, these fields have no initializer, so the values criaAcoes stores in
     * them are not overwritten once the superclass constructor returns.
     */
    private AcaoInsereTipoNegocio aTipoNegocio;
    private AcaoInsereLigAssociacaoNegocio aLigAssociacao;
    private AcaoInsereLigHeranca aLigHeranca;
    private AcaoNavegaFeatures aNavegaFeatures;
    private AcaoNavegaComponentes aNavegaComponentes;

    /** Agentes de insercao de tipos (1101), associacoes (1103) e herancas (102). */
    private AgenteModeloNo agenteTipoNegocio = new AgenteModeloNo(1101);
    /**
     * These agents do have initializers, so they are set only after the superclass constructor
     * returns; criaAcoes does not use them, and the mode methods read them later.
     */
    private AgenteModeloAresta agenteLigAssociacao = new AgenteModeloAresta(1103);
    private AgenteModeloAresta agenteLigHeranca = new AgenteModeloAresta(102);

    /**
     * Cria as acoes de insercao e, num submenu "Navigate", as de navegacao, acrescentando-as ao
     * menu popup depois das acoes genericas.
     */
    public void criaAcoes() {
        // Generic actions are added first, so in the popup the specific ones follow them, after
        // the separator below.
        super.criaAcoes();
        Vector vAcoes = new Vector();

        adicionaSeparadorPopup();

        aTipoNegocio = new AcaoInsereTipoNegocio("Insert Business Type",
                Icone.getInstancia().getIcone("icones/business/tipo_negocio.gif"), this);
        vAcoes.addElement(aTipoNegocio);
        adicionaAcaoPopup(aTipoNegocio);

        aLigAssociacao = new AcaoInsereLigAssociacaoNegocio("Insert Association",
                Icone.getInstancia().getIcone("icones/classe/associacao.gif"), this);
        vAcoes.addElement(aLigAssociacao);
        adicionaAcaoPopup(aLigAssociacao);

        aLigHeranca = new AcaoInsereLigHeranca("Insert Inheritance",
                Icone.getInstancia().getIcone("icones/genericos/heranca.gif"), this);
        vAcoes.addElement(aLigHeranca);
        adicionaAcaoPopup(aLigHeranca);

        adicionaSeparadorPopup();
        // Navigation actions go into this submenu instead of the top-level popup, yet they are
        // still added to vAcoes, so getAcoes reports all five.
        JMenu menu = adicionaSubMenu("Navigate");

        aNavegaFeatures = new AcaoNavegaFeatures("Show Related Features",
                Icone.getInstancia().getIcone("icones/features/diagrama_features.gif"), this);
        vAcoes.addElement(aNavegaFeatures);
        adicionaAcaoPopup(menu, aNavegaFeatures);

        aNavegaComponentes = new AcaoNavegaComponentes("Show Related Components",
                Icone.getInstancia().getIcone("icones/componente/diagrama_componentes_logicos.gif"), this);
        vAcoes.addElement(aNavegaComponentes);
        adicionaAcaoPopup(menu, aNavegaComponentes);

        // The array keeps insertion order: the three insert actions, then the two navigation
        // actions.
        acoesEspecificas = new Action[vAcoes.size()];
        vAcoes.toArray(acoesEspecificas);
    }

    /** Acoes genericas seguidas das especificas deste diagramador. */
    public Action[] getAcoes() {
        Action[] acoesGenericas = super.getAcoes();
        // With g generic actions the result has g + 5 entries; for example, 12 generic actions
        // give 17, with the specific ones at indices 12 to 16.
        Action[] acoesCompletas = new Action[acoesGenericas.length + acoesEspecificas.length];

        System.arraycopy(acoesGenericas, 0, acoesCompletas, 0, acoesGenericas.length);
        System.arraycopy(acoesEspecificas, 0, acoesCompletas, acoesGenericas.length, acoesEspecificas.length);

        return acoesCompletas;
    }

    /**
     * Each mode reuses the one agent created with this diagrammer instead of making a new one.
     */
    public void modoInsercaoTipoNegocio() {
        setActor(agenteTipoNegocio);
    }

    public void modoInsercaoAssociacao() {
        setActor(agenteLigAssociacao);
    }

    public void modoInsercaoHeranca() {
        setActor(agenteLigHeranca);
    }

    /**
     * Mostra, num diagrama de features, as features cuja rastreabilidade de tipos de negocio
     * (1101) contem algum tipo selecionado.
     */
    public void navegaFeaturesRelacionadas() {
        if (getSelectionSize() <= 0)
            return;

        NoPadrao nodoPadrao = null;
        Vector vSemanticos = new Vector();
        Vector vParaHistorico = new Vector();

        for (int i = 0; i < getSelectionSize(); i++) {
            // Only business-type nodes count; if none is selected, vSemanticos stays empty, and
            // navega stops at its message before nodoPadrao, still null, is used.
            if (!(getItemFromSelection(i) instanceof LexicoTipoNegocio))
                continue;

            // After the loop this holds the last business-type node, whose root model navega uses
            // to find the source diagrams.
            nodoPadrao = (NoPadrao) getItemFromSelection(i);
            vParaHistorico.addElement(nodoPadrao.getSemantic());

            // Every feature of the domain is checked for each selected type, so the work is the
            // number of selected types times the number of features.
            Iterator itFeatures = Ambiente.getInstancia().getDominioSelecionado().pegaFeatures().iterator();
            while (itFeatures.hasNext()) {
                FeatureBase feature = (FeatureBase) itFeatures.next();
                SerializableListModel tipos = feature.getTraceOption(1101);

                // A null trace list means no trace. The contains check lists a feature that
                // matches two selected types only once, in order of first match.
                if (tipos != null && tipos.contains(nodoPadrao.getSemantic()) && !vSemanticos.contains(feature))
                    vSemanticos.addElement(feature);
            }
        }

        navega(nodoPadrao, vSemanticos, vParaHistorico, 706, 701, "Feature");
    }

    /**
     * Mostra, num diagrama de componentes logicos, os componentes que gerenciam algum tipo
     * selecionado.
     */
    public void navegaComponentes() {
        if (getSelectionSize() <= 0)
            return;

        NoPadrao nodoPadrao = null;
        Vector vSemanticos = new Vector();
        Vector vParaHistorico = new Vector();

        for (int i = 0; i < getSelectionSize(); i++) {
            if (!(getItemFromSelection(i) instanceof LexicoTipoNegocio))
                continue;

            nodoPadrao = (NoPadrao) getItemFromSelection(i);
            vParaHistorico.addElement(nodoPadrao.getSemantic());

            Iterator itComponentes = Ambiente.getInstancia().getDominioSelecionado().pegaComponentes().iterator();
            while (itComponentes.hasNext()) {
                NoComponente componente = (NoComponente) itComponentes.next();

                // Duplicates are filtered the same way as for features, so a component that
                // manages two selected types is listed once.
                if (componente.getTiposGerenciados().contains(nodoPadrao.getSemantic()) && !vSemanticos.contains(componente))
                    vSemanticos.addElement(componente);
            }
        }

        navega(nodoPadrao, vSemanticos, vParaHistorico, 1209, 1203, "ComponentesLogicos");
    }

    /**
     * Passos comuns das navegacoes: historico e aprendizado do agente do dominio, montagem do
     * diagrama alvo (representacao idDiagrama, a partir dos diagramas que aceitam
     * categoriaNos), regras do agente e exibicao.
     */
    private void navega(NoPadrao nodoPadrao, Vector vSemanticos, Vector vParaHistorico,
            int idDiagrama, int categoriaNos, String itemAlvo) {
        Agente agente = Ambiente.getInstancia().getGerenteAgente().getAgenteDominio(
                Ambiente.getInstancia().getGerenteAgente().getDominioAtual(), null);

        // History is updated only when the agent has navigated before; vParaHistorico holds one
        // semantic element per selected business-type node.
        if (!agente.getUltimoVetorNavegado().isEmpty())
            agente.atualizaHistorico(vParaHistorico);

        // Learning runs before the empty check, so the agent gets the result even when nothing was
        // found; its filtered list is what the rules receive later.
        Vector vFiltrados = agente.aprende(vSemanticos);

        if (vSemanticos.isEmpty()) {
            JOptionPane.showMessageDialog(this,
                    "There is no diagram to navigate",
                    "Agent Dialog",
                    JOptionPane.INFORMATION_MESSAGE,
                    Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
            return;
        }

        // A missing representation or diagrammer ends navigation silently, unlike the empty case
        // above.
        RepresentacaoDiagrama rep = (RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(idDiagrama);
        if (rep == null)
            return;

        PainelDiagramador gerenciador = rep.getDiagramador();
        if (gerenciador == null)
            return;

        // Built with no semantic diagram; montaDiagrama is given the root's diagrams of category
        // categoriaNos together with vSemanticos.
        DiagramaPadrao diagrama = new DiagramaPadrao();
        montaDiagrama(diagrama,
                ((ModeloAbstrato) nodoPadrao.getSemantic()).pegaRaiz().pegaDiagramaCategoria(categoriaNos, new Vector()).elements(),
                vSemanticos);

        // A zero result from the rules discards the built diagram and leaves the target diagrammer
        // unchanged.
        if (agente.processaRegras(vFiltrados, "TiposNegocio", itemAlvo, diagrama, this) == 0)
            return;

        // The target diagrammer gets the diagram first; then the modeling environment records it
        // as the navigation representation under idDiagrama and the representation's name.
        gerenciador.setDiagram(diagrama);
        Ambiente.getInstancia().getAmbienteModelagem().setRepresentacaoNavegacao(
                idDiagrama, diagrama, rep.getNome());
    }
}
