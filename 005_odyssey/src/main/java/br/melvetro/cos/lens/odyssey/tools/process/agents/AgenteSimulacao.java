/*
 * Simulates a process diagram on a background thread, drawing decision outcomes from a seeded
 * Random and collecting error messages in a sorted set, then opens JanelaSimulacao on the Swing
 * thread with the outcome. simula starts the run; simulaProcesso walks a diagram node by node and
 * calls itself for each subprocess node (801), so nested processes share one clock, one Random and
 * one error set. A run that passes the wall-clock limit or goes deeper than 100 levels ends with
 * TRY, and selecaoJanela then reruns with 5 more seconds.
 */
package br.melvetro.cos.lens.odyssey.tools.process.agents;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.process.LigFluxo;
import br.melvetro.cos.lens.odyssey.model.process.NoDecisao;
import br.melvetro.cos.lens.odyssey.model.process.NoProcesso;
import br.melvetro.cos.lens.odyssey.tools.diagram.ArestaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.DiagramaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.SwingUtilities;

/**
 * Agente de simulacao: percorre o fluxo de um processo em tempo simulado (cada processo primitivo
 * leva seu tempo de simulacao, cada decisao escolhe uma saida conforme as probabilidades das
 * ligacoes, os sincronismos esperam todas as entradas), anota os erros que encontra e mostra o
 * resultado. Uma simulacao que nao chega ao fim em 5 segundos pode continuar por mais 5.
 */
public class AgenteSimulacao {

    private NoProcesso processo;

    /**
     * Semente fixa: simular de novo com mais tempo repete o mesmo percurso e vai alem dele.
     */
    private long semente = new Random().nextLong();

    /**
     * Wall-clock budget for one run; it grows by 5 on each TRY and is never reset, so the third
     * attempt gets 15 seconds.
     */
    private int segundos = 5;

    /**
     * A simulacao passou do tempo (laco ou recursao sem fim).
     */
    private static class TempoEsgotado extends Exception {
    }

    public AgenteSimulacao(NoProcesso processo) {
        this.processo = processo;
    }

    /**
     * Simula em segundo plano e abre a janela com o resultado.
     */
    public void simula() {
        Thread simulacao = new Thread(new Runnable() {
            public void run() {
                // A TreeSet keeps the messages sorted and drops duplicates, such as the same
                // missing-role error hit on every pass through a loop.
                final Set erros = new TreeSet();
                int situacao = JanelaSimulacao.OK;
                try {
                    // A new Random from the same seed replays the earlier draws, so a longer run
                    // repeats the earlier path before going further.
                    simulaProcesso(processo, 0, new Random(semente), System.currentTimeMillis() + segundos * 1000L,
                            erros, 0);
                } catch (TempoEsgotado e) {
                    situacao = JanelaSimulacao.TRY;
                }
                final int resultado = situacao;
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        new JanelaSimulacao(AgenteSimulacao.this, processo, resultado, erros).setVisible(true);
                    }
                });
            }
        }, "Process simulation");
        // As a daemon, a run that is still going does not keep the JVM alive on exit.
        simulacao.setDaemon(true);
        simulacao.start();
    }

    /**
     * TRY simula de novo com mais 5 segundos; todas as opcoes fecham a janela.
     */
    void selecaoJanela(int codigo, JanelaSimulacao janela) {
        janela.dispose();
        // The window is disposed before the rerun, so at most one result window comes from this
        // agent at a time.
        if (codigo == JanelaSimulacao.TRY) {
            segundos += 5;
            simula();
        }
    }

    /**
     * Simula o processo a partir do instante inicio e retorna o instante em que ele termina.
     */
    private double simulaProcesso(NoProcesso p, double inicio, Random sorteio, long limite, Set erros, int nivel)
            throws TempoEsgotado {
        // Depth guard: a process that contains itself would otherwise recurse until the stack
        // overflows.
        if (nivel > 100)
            throw new TempoEsgotado();
        DiagramaPadrao diagrama = p.getDiagrama();
        // A diagram with no nodes is a primitive process: it takes only its own simulation time,
        // for example 3 when started at 10 gives 13.
        if (diagrama.getNodesSize() == 0) {
            if (p.getPapeis().isEmpty())
                erros.add("The process '" + p.getNome() + "' has no role.");
            return inicio + p.getTempoSimulacao();
        }
        // saidas lists each node's outgoing edges; origens lists each node's distinct source
        // nodes, which is the number of arrivals a synchronism waits for.
        Map saidas = new IdentityHashMap();
        Map origens = new IdentityHashMap();
        Enumeration arestas = diagrama.getEdges();
        while (arestas.hasMoreElements()) {
            ArestaPadrao aresta = (ArestaPadrao) arestas.nextElement();
            lista(saidas, aresta.getSource()).add(aresta);
            if (!lista(origens, aresta.getTarget()).contains(aresta.getSource()))
                lista(origens, aresta.getTarget()).add(aresta.getSource());
        }
        ListaSimulacao simulandos = new ListaSimulacao();
        Enumeration nos = diagrama.getNodes();
        while (nos.hasMoreElements()) {
            NoPadrao no = (NoPadrao) nos.nextElement();
            if (no.getSemantic().getIdentificador() == 802)
                simulandos.put(inicio, null, no);
        }
        // No start node (802) was queued, so the loop below does not run and the finish error is
        // also added.
        if (simulandos.getTempo() == Double.POSITIVE_INFINITY)
            erros.add("The process '" + p.getNome() + "' has no start.");
        Map chegadas = new IdentityHashMap();
        double tempo = inicio;
        // The loop ends when getTempo reports positive infinity, which this code treats as nothing
        // left to simulate.
        while (simulandos.getTempo() != Double.POSITIVE_INFINITY) {
            if (System.currentTimeMillis() > limite)
                throw new TempoEsgotado();
            tempo = simulandos.getTempo();
            NoPadrao no = simulandos.pop();
            NoSemantico semantico = no.getSemantic();
            List aSeguir = lista(saidas, no);
            // Finish (806) is tested before the outgoing-flow check, so a finish node needs no
            // outgoing flow, and the first finish reached ends this process.
            if (semantico.getIdentificador() == 806)
                return tempo;
            if (aSeguir.isEmpty())
                erros.add("'" + semantico.getNome() + "' in the process '" + p.getNome() + "' has no outgoing flow.");
            switch (semantico.getIdentificador()) {
            case 801:
                // The subprocess is simulated from the current time, and its successors are queued
                // at the end time it returns.
                segue(simulandos, simulaProcesso((NoProcesso) semantico, tempo, sorteio, limite, erros, nivel + 1), no,
                        aSeguir);
                break;
            case 804:
                NoDecisao decisao = (NoDecisao) semantico;
                if (decisao.getPapeis().isEmpty())
                    erros.add("The decision '" + decisao.getPergunta() + "' in the process '" + p.getNome() + "' has no role.");
                ArestaPadrao escolhida = escolhe(aSeguir, sorteio, decisao, p, erros);
                // escolhe returns null only when the decision has no outgoing flow; that path then
                // stops here.
                if (escolhida != null)
                    simulandos.put(tempo + decisao.getTempoSimulacao(), no, escolhida.getTarget());
                break;
            case 803:
                List chegou = lista(chegadas, no);
                // getAnterior is read right after pop, so it names the node that sent this
                // arrival; each source counts once.
                if (!chegou.contains(simulandos.getAnterior()))
                    chegou.add(simulandos.getAnterior());
                // With two distinct sources, the first arrival only records itself; the second
                // clears the list and releases the outgoing flows, so the node can synchronize
                // again later.
                if (chegou.size() >= lista(origens, no).size()) {
                    chegou.clear();
                    segue(simulandos, tempo, no, aSeguir);
                }
                break;
            default:
                segue(simulandos, tempo, no, aSeguir);
            }
        }
        // Reached when the queue empties without a finish node; tempo is the time of the last node
        // handled.
        erros.add("The process '" + p.getNome() + "' does not reach its finish.");
        return tempo;
    }

    private static void segue(ListaSimulacao simulandos, double tempo, NoPadrao no, List arestas) {
        for (int i = 0; i < arestas.size(); i++)
            simulandos.put(tempo, no, ((ArestaPadrao) arestas.get(i)).getTarget());
    }

    /**
     * Sorteia a saida da decisao pelas probabilidades das ligacoes, que devem somar 100%.
     */
    private static ArestaPadrao escolhe(List arestas, Random sorteio, NoDecisao decisao, NoProcesso p, Set erros) {
        double soma = 0;
        for (int i = 0; i < arestas.size(); i++)
            soma += probabilidade((ArestaPadrao) arestas.get(i));
        // The tolerance absorbs rounding in fractional probabilities such as 33.3 + 33.3 + 33.4.
        if (!arestas.isEmpty() && Math.abs(soma - 100) > 0.001)
            erros.add("The flows leaving the decision '" + decisao.getPergunta() + "' in the process '" + p.getNome() + "' add up to " + soma
                    + "% instead of 100%.");
        // The draw scales by the actual sum, so flows of 30 and 70 with nextDouble 0.45 give 45;
        // 45 - 30 = 15, then 15 - 70 < 0 picks the second flow.
        double sorteado = sorteio.nextDouble() * soma;
        for (int i = 0; i < arestas.size(); i++) {
            sorteado -= probabilidade((ArestaPadrao) arestas.get(i));
            if (sorteado < 0)
                return (ArestaPadrao) arestas.get(i);
        }
        // If every probability is 0, the draw stays 0 and never goes below it, so the last flow is
        // taken.
        return arestas.isEmpty() ? null : (ArestaPadrao) arestas.get(arestas.size() - 1);
    }

    private static double probabilidade(ArestaPadrao aresta) {
        // An edge that is not a LigFluxo gets weight 0 and is never drawn unless it is the last
        // fallback.
        return aresta.getSemantic() instanceof LigFluxo ? ((LigFluxo) aresta.getSemantic()).getProbabilidadeSelecao() : 0;
    }

    /**
     * Returns the list stored under the key, first storing an empty one, so callers can add to it
     * directly.
     */
    private static List lista(Map mapa, Object chave) {
        List lista = (List) mapa.get(chave);
        if (lista == null) {
            lista = new ArrayList();
            mapa.put(chave, lista);
        }
        return lista;
    }
}
