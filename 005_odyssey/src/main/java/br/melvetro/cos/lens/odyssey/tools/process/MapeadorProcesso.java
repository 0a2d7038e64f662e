package br.melvetro.cos.lens.odyssey.tools.process;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.process.LigFluxo;
import br.melvetro.cos.lens.odyssey.model.process.NoDecisao;
import br.melvetro.cos.lens.odyssey.model.process.NoProcesso;
import br.melvetro.cos.lens.odyssey.tools.diagram.ArestaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.DiagramaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Mapeia os elementos de um processo (nos lexicos dos diagramas e elementos semanticos) para os
 * identificadores que os representam em Prolog (n1, n2, ...) e gera os fatos que descrevem o
 * processo. Um elemento guarda seu identificador enquanto a base existir, de modo que os eventos
 * ja registrados continuam valendo quando o processo e mapeado de novo.
 */
public class MapeadorProcesso implements Serializable {

    /**
     * Keyed by identity, so two distinct elements that are equal still get separate ids.
     */
    private Map identificadores = new IdentityHashMap();

    private Map elementos = new HashMap();

    /**
     * Never reset or reused, so an id always names one element for the life of the base.
     */
    private long proximo = 1;

    /**
     * Retorna o identificador Prolog do elemento, ou null se ele nao faz parte do processo.
     */
    public String getMapeamento(Object elemento) {
        return (String) identificadores.get(elemento);
    }

    /**
     * Retorna o elemento do identificador, ou null.
     */
    public Object getElemento(String identificador) {
        return elementos.get(identificador);
    }

    private String mapeia(Object elemento) {
        String identificador = getMapeamento(elemento);
        if (identificador == null) {
            identificador = "n" + proximo++;
            identificadores.put(elemento, identificador);
            elementos.put(identificador, elemento);
        }
        return identificador;
    }

    /**
     * Gera os fatos raiz/1, no/3, semantico/2, fluxo/3 e papel/2 do processo raiz e dos processos
     * de seus diagramas (ver processo.pl).
     */
    public List geraFatos(NoProcesso raiz) {
        List fatos = new ArrayList();
        Map vistos = new IdentityHashMap();
        // Seeding vistos with raiz stops a diagram that contains the root's own element from
        // describing it again.
        vistos.put(raiz, raiz);
        fatos.add("raiz(" + mapeia(raiz) + ")");
        adicionaPapeis(raiz, raiz.getPapeis().toArray(), fatos);
        mapeiaProcesso(raiz, fatos, vistos);
        return fatos;
    }

    private void mapeiaProcesso(NoProcesso processo, List fatos, Map vistos) {
        String dono = mapeia(processo);
        DiagramaPadrao diagrama = processo.getDiagrama();
        Enumeration nos = diagrama.getNodes();
        while (nos.hasMoreElements()) {
            NoPadrao no = (NoPadrao) nos.nextElement();
            NoSemantico semantico = no.getSemantic();
            // A node whose type is null is not mapped, so flows that touch it get no fluxo fact.
            String tipo = getTipo(semantico.getIdentificador());
            if (tipo == null)
                continue;
            String lexico = mapeia(no);
            fatos.add("no(" + dono + ", " + lexico + ", " + tipo + ")");
            fatos.add("semantico(" + lexico + ", " + mapeia(semantico) + ")");
            // cada elemento semantico e descrito uma vez, mesmo que apareca em varios diagramas
            if (vistos.put(semantico, semantico) == null) {
                if (semantico instanceof NoProcesso) {
                    adicionaPapeis(semantico, ((NoProcesso) semantico).getPapeis().toArray(), fatos);
                    mapeiaProcesso((NoProcesso) semantico, fatos, vistos);
                } else if (semantico instanceof NoDecisao) {
                    adicionaPapeis(semantico, ((NoDecisao) semantico).getPapeis().toArray(), fatos);
                }
            }
        }
        // Edges are read after all nodes of this diagram are mapped; a flow is kept only when both
        // ends already have an id.
        Enumeration arestas = diagrama.getEdges();
        while (arestas.hasMoreElements()) {
            ArestaPadrao aresta = (ArestaPadrao) arestas.nextElement();
            String origem = getMapeamento(aresta.getSource());
            String destino = getMapeamento(aresta.getTarget());
            if (aresta.getSemantic() instanceof LigFluxo && origem != null && destino != null) {
                String valor = ((LigFluxo) aresta.getSemantic()).getValor();
                // A missing flow value becomes the empty atom ''.
                fatos.add("fluxo(" + origem + ", " + destino + ", " + atomo(valor == null ? "" : valor.trim()) + ")");
            }
        }
    }

    private void adicionaPapeis(Object elemento, Object[] papeis, List fatos) {
        for (int i = 0; i < papeis.length; i++) {
            // Null role entries are skipped.
            if (papeis[i] != null)
                fatos.add("papel(" + mapeia(elemento) + ", " + atomo(((ModeloAbstrato) papeis[i]).getNome()) + ")");
        }
    }

    /**
     * Tipo Prolog do no pelo identificador de seu elemento semantico; null para os que nao fazem
     * parte do fluxo.
     */
    private static String getTipo(int identificador) {
        switch (identificador) {
        case 801:
            return "processo";
        case 802:
            return "inicio";
        case 803:
            return "sincronismo";
        case 804:
            return "decisao";
        case 806:
            return "fim";
        default:
            // Any other identifier means the node is left out of the process facts.
            return null;
        }
    }

    /**
     * Escreve o texto como atomo Prolog entre aspas.
     */
    public static String atomo(String texto) {
        // Backslashes are doubled and single quotes repeated, e.g. a\b'c becomes 'a\\b''c'.
        return "'" + texto.replace("\\", "\\\\").replace("'", "''") + "'";
    }
}
