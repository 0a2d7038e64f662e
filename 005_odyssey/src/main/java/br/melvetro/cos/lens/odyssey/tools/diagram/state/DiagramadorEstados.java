/*
 * Provides the state diagram editor panel: it adds six insertion actions to the generic diagram
 * panel, each shown in the popup and returned by getAcoes, and keeps one modelling agent per
 * insertable element. Each action is built with this panel, and each modoInsercao method switches
 * the panel's active actor to the matching agent through setActor. getAcoes depends on criaAcoes
 * having filled acoesEspecificas first.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.state;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.tools.diagram.AgenteModeloAresta;
import br.melvetro.cos.lens.odyssey.tools.diagram.AgenteModeloNo;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.util.Vector;

import javax.swing.Action;

/**
 * Diagramador de estados: insere estados (403), estados inicial (405) e final (404), fork (406),
 * join (407) e transicoes (402).
 */
public class DiagramadorEstados extends PainelDiagramador {

    /** Acoes criadas em criaAcoes, chamado pelo construtor da superclasse; sem inicializador. */
    private Action[] acoesEspecificas;

    /**
     * Each agent is created once with the panel and reused every time its mode is chosen; five are
     * AgenteModeloNo and the transition one is AgenteModeloAresta.
     */
    private AgenteModeloNo agenteEstado = new AgenteModeloNo(403);
    private AgenteModeloNo agenteEstadoInicial = new AgenteModeloNo(405);
    private AgenteModeloNo agenteEstadoFinal = new AgenteModeloNo(404);
    private AgenteModeloNo agenteFork = new AgenteModeloNo(406);
    private AgenteModeloNo agenteJoin = new AgenteModeloNo(407);
    private AgenteModeloAresta agenteTransicao = new AgenteModeloAresta(402);

    /** Acrescenta ao popup, depois das acoes genericas, as seis acoes de insercao. */
    public void criaAcoes() {
        // Generic actions go first, so the popup lists them before the separator and these six,
        // and getAcoes keeps the same order.
        super.criaAcoes();
        // Collects the actions in insertion order so they can be copied into acoesEspecificas once
        // all six are added.
        Vector v = new Vector();
        Icone icone = Icone.getInstancia();

        adicionaSeparadorPopup();
        adiciona(v, new AcaoInsereEstado("Insert State", icone.getIcone(Icone.ESTADO), this));
        adiciona(v, new AcaoInsereEstadoInicial("Insert Initial State", icone.getIcone(Icone.ESTADO_INICIAL), this));
        adiciona(v, new AcaoInsereEstadoFinal("Insert Final State", icone.getIcone(Icone.ESTADO_FINAL), this));
        adiciona(v, new AcaoInsereFork("Insert Fork", icone.getIcone(Icone.ESTADO_FORK), this));
        adiciona(v, new AcaoInsereJoin("Insert Join", icone.getIcone(Icone.ESTADO_JOIN), this));
        adiciona(v, new AcaoInsereTransicao("Insert Transition", icone.getIcone(Icone.LIG_TRANSICAO), this));

        // Sized from the Vector, here 6, so adding or removing an adiciona call needs no change
        // here.
        acoesEspecificas = new Action[v.size()];
        v.toArray(acoesEspecificas);
    }

    /**
     * Keeps the list and the popup in step: every action passed here appears in both, in the same
     * order.
     */
    private void adiciona(Vector acoes, Action acao) {
        acoes.addElement(acao);
        adicionaAcaoPopup(acao);
    }

    /** Acoes genericas seguidas das especificas deste diagramador. */
    public Action[] getAcoes() {
        // If criaAcoes has not run, acoesEspecificas is null and reading its length throws
        // NullPointerException. For example, 4 generic actions give an array of 10, with the
        // specific ones at indexes 4 to 9.
        Action[] a = super.getAcoes();
        Action[] resultado = new Action[a.length + acoesEspecificas.length];

        System.arraycopy(a, 0, resultado, 0, a.length);
        System.arraycopy(acoesEspecificas, 0, resultado, a.length, acoesEspecificas.length);

        return resultado;
    }

    /**
     * Each of the six modes only swaps the active actor; the same agent object is handed over on
     * every call.
     */
    public void modoInsercaoEstados() {
        setActor(agenteEstado);
    }

    public void modoInsercaoEstadoInicial() {
        setActor(agenteEstadoInicial);
    }

    public void modoInsercaoEstadoFinal() {
        setActor(agenteEstadoFinal);
    }

    public void modoInsercaoFork() {
        setActor(agenteFork);
    }

    public void modoInsercaoJoin() {
        setActor(agenteJoin);
    }

    public void modoInsercaoTransicao() {
        setActor(agenteTransicao);
    }
}
