package br.melvetro.cos.lens.odyssey.tools.process;

import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.process.NoDecisao;
import br.melvetro.cos.lens.odyssey.model.process.NoProcesso;
import br.melvetro.cos.lens.odyssey.model.user.Usuario;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.inference.MaquinaInferencia;
import br.melvetro.cos.lens.odyssey.tools.inference.Resposta;
import br.melvetro.cos.lens.odyssey.tools.inference.Respostas;
import br.melvetro.cos.lens.odyssey.tools.inference.Termo;
import br.melvetro.cos.lens.odyssey.tools.process.agents.Decisao;
import br.melvetro.cos.lens.odyssey.tools.process.agents.Processo;
import gnu.prolog.io.ParseException;
import gnu.prolog.vm.PrologException;
import JIP.engine.JIPClause;
import JIP.engine.JIPClausesEnumeration;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Vector;

/**
 * Base de conhecimento do processo instanciado para um conjunto de modelos. Roda na maquina de
 * inferencia as regras de processo.pl sobre os fatos que o mapeador gera do processo raiz e sobre
 * as clausulas guardadas (usuarios dos papeis e eventos de execucao). A maquina nao e salva: ela
 * e refeita a partir do processo e das clausulas guardadas.
 */
public class BaseConhecimento implements Serializable {

    /**
     * Kept with the base; every rebuild regenerates the process facts from this node as it is at
     * that moment.
     */
    private NoProcesso raiz;

    /**
     * Saved with the base so each element keeps its n-identifier across rebuilds, and the stored
     * events keep pointing at the same elements.
     */
    private MapeadorProcesso mapeador = new MapeadorProcesso();

    /**
     * The only lasting copy of role users and execution events, because the engine itself is not
     * saved and is rebuilt from this store.
     */
    private BaseClausulas clausulas = new BaseClausulas();

    /**
     * Quando o agente de acompanhamento deve aparecer de novo (indice das opcoes de sua janela).
     */
    private int opcaoAparecimento = 0;

    private transient MaquinaBase prolog = null;

    /**
     * Cache for getPapeis. Only atualizaBase clears it, so queries for roles reuse the first
     * result until the base is rebuilt.
     */
    private transient List papeis = null;

    public BaseConhecimento(NoProcesso raiz) {
        this.raiz = raiz;
    }

    /**
     * Maquina de inferencia que guarda na base as clausulas acrescentadas ou retiradas depois de
     * carregadas as regras e os fatos do processo.
     */
    private class MaquinaBase extends MaquinaInferencia {

        /**
         * Off while the rules, facts and stored clauses are loaded, so loading never copies them
         * into the store again.
         */
        private boolean guarda = false;

        /**
         * Once guarda is on, a clause the store refuses is not given to the engine either, which
         * keeps engine and store in step.
         */
        public void addTermo(String termo) throws ParseException, PrologException {
            if (!guarda || clausulas.addClause(new JIPClause(termo)))
                super.addTermo(termo);
        }

        public void removeTermo(String termo) throws ParseException, PrologException {
            // The engine is changed first; if it throws, the store is left untouched.
            super.removeTermo(termo);
            if (guarda)
                clausulas.removeClause(new JIPClause(termo));
        }
    }

    /**
     * Retorna a maquina de inferencia da base, montada na primeira chamada: regras, fatos do
     * processo como ele esta, clausulas guardadas, e o estado refeito a partir dos eventos.
     */
    public MaquinaInferencia getProlog() {
        // The engine is built on the first call only. Later calls return the same engine until
        // atualizaBase drops it.
        if (prolog == null) {
            MaquinaBase maquina = new MaquinaBase();
            try {
                // Order matters: the rules come first, then the facts generated from raiz, then
                // the stored clauses, which refer to identifiers from those facts.
                Iterator regras = leRegras().iterator();
                while (regras.hasNext())
                    maquina.addTermo((String) regras.next());
                Iterator fatos = mapeador.geraFatos(raiz).iterator();
                while (fatos.hasNext())
                    maquina.addTermo((String) fatos.next());
                JIPClausesEnumeration guardadas = clausulas.clauses();
                while (guardadas.hasMoreElements())
                    maquina.addTermo(guardadas.nextClause().toString());
                // From here on, every clause added or removed is also written to the store.
                maquina.guarda = true;
                // Rebuilds the execution state from the stored events, since only the events are
                // kept and not the state derived from them.
                maquina.getRespostaBooleana("reinicia");
            } catch (Exception e) {
                throw new IllegalStateException("Process knowledge base: " + e.getMessage(), e);
            }
            // Set only after a full load, so a failure leaves prolog null and the next call tries
            // the whole load again.
            prolog = maquina;
        }
        return prolog;
    }

    /**
     * Le as regras de processo.pl: clausulas terminadas por ponto, comentarios com %.
     */
    private static List leRegras() throws IOException {
        BufferedReader leitor = new BufferedReader(new InputStreamReader(
                BaseConhecimento.class.getResourceAsStream("processo.pl"), "UTF-8"));
        StringBuffer texto = new StringBuffer();
        String linha;
        while ((linha = leitor.readLine()) != null) {
            int comentario = linha.indexOf('%');
            // Text after % is dropped. A newline is always appended, so the final period in the
            // file is still followed by whitespace.
            texto.append(comentario < 0 ? linha : linha.substring(0, comentario)).append('\n');
        }
        leitor.close();
        List regras = new ArrayList();
        // A clause ends at a period followed by whitespace. For example, "a(1). b(2).\n" gives
        // "a(1)" and "b(2)"; a period inside 0.5 does not split.
        String[] partes = texto.toString().split("\\.\\s");
        for (int i = 0; i < partes.length; i++) {
            if (partes[i].trim().length() > 0)
                regras.add(partes[i].trim());
        }
        return regras;
    }

    /**
     * Refaz a base a partir do processo raiz como ele esta agora (o processo pode ter mudado desde
     * a instanciacao); as clausulas guardadas continuam valendo.
     */
    public void atualizaBase() {
        // The mapper and the stored clauses are kept, so events recorded before the rebuild still
        // refer to the same elements.
        prolog = null;
        papeis = null;
        getProlog();
    }

    public MapeadorProcesso getMapeador() {
        return mapeador;
    }

    public NoProcesso getRaiz() {
        return raiz;
    }

    /**
     * Retorna o nome do processo raiz, pelo qual a infra-estrutura o encontra.
     */
    public String getProcessoRaiz() {
        return raiz.getNome();
    }

    public int getOpcaoAparecimento() {
        return opcaoAparecimento;
    }

    public void setOpcaoAparecimento(int opcaoAparecimento) {
        this.opcaoAparecimento = opcaoAparecimento;
    }

    /**
     * Retorna um Papel para cada papel envolvido no processo, ja com os usuarios associados a ele.
     */
    public List getPapeis() {
        if (papeis == null) {
            papeis = new ArrayList();
            Iterator nomes = valores("papel(S, P)", "P").iterator();
            // Each element is cast to Usuario and matched by login against the usuario/2 answers
            // for the role.
            Vector usuarios = Ambiente.getInstancia().getInfraEstrutura().pegaListaItens(901);
            while (nomes.hasNext()) {
                String nome = (String) nomes.next();
                Papel papel = new Papel(nome);
                // The role name is quoted with atomo, so names with quotes or spaces still make a
                // valid query.
                List logins = valores("usuario(U, " + MapeadorProcesso.atomo(nome) + ")", "U");
                for (int i = 0; i < usuarios.size(); i++) {
                    if (logins.contains(((Usuario) usuarios.elementAt(i)).getLogin()))
                        papel.getUsuarios().addElement(usuarios.elementAt(i));
                }
                papeis.add(papel);
            }
        }
        return papeis;
    }

    /**
     * Troca as associacoes de usuarios guardadas pelas dos papeis (getPapeis), como a instanciacao
     * os deixou.
     */
    public void atualizaUsuarios() {
        // Goes through the engine with guarda on, so each usuario clause is removed from the store
        // as well.
        MaquinaInferencia maquina = getProlog();
        Iterator guardadas = clausulas.getClausulas();
        try {
            while (guardadas.hasNext()) {
                String clausula = guardadas.next().toString();
                if (clausula.startsWith("usuario("))
                    maquina.removeTermo(clausula);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
        // The new associations come from the cached roles, so they reflect getPapeis as last
        // computed.
        for (int i = 0; i < getPapeis().size(); i++)
            maquina.addClausulas(((Papel) getPapeis().get(i)).getProlog().iterator());
    }

    /**
     * Comeca a execucao do processo raiz, se ela ainda nao foi registrada.
     */
    public void iniciaExecucao() {
        // The start event is recorded at most once; calling this again on a started base changes
        // nothing.
        if (!consultaBooleana("evento(T, inicio)"))
            registraEvento("inicio");
    }

    /**
     * Registra um evento de execucao (inicio, finaliza(Ctx, L) ou decide(Ctx, L, Resposta)) no
     * instante atual e o aplica ao estado do processo.
     */
    public void registraEvento(String evento) {
        try {
            // Timestamp in whole seconds, e.g. 123456789 ms gives 123456. Events in the same
            // second share a timestamp.
            getProlog().addTermo("evento(" + System.currentTimeMillis() / 1000 + ", " + evento + ")");
            // The event is stored before it is applied, so retrocede and reinicia can replay it
            // later.
            getProlog().getRespostaBooleana("aplica(" + evento + ")");
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * Desfaz a execucao registrada depois do instante dado (segundos desde 1970): retira os
     * eventos posteriores e refaz o estado a partir dos que ficam.
     */
    public void retrocede(long tempo) {
        MaquinaInferencia maquina = getProlog();
        Iterator guardadas = clausulas.getClausulas();
        try {
            while (guardadas.hasNext()) {
                String clausula = guardadas.next().toString();
                // "evento(" is 7 characters, so for "evento(1234, inicio)" the substring up to the
                // first comma is "1234". Only events strictly later than tempo are removed.
                if (clausula.startsWith("evento(")
                        && Long.parseLong(clausula.substring(7, clausula.indexOf(',')).trim()) > tempo)
                    maquina.removeTermo(clausula);
            }
            // The state is rebuilt from the events that remain, in place of undoing the removed
            // ones one by one.
            maquina.getRespostaBooleana("reinicia");
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * Processos primitivos em execucao pelos quais o usuario responde, como agents.Processo.
     */
    public List getProcessosExecucao(String login) {
        List processos = new ArrayList();
        Respostas respostas = consulta("tarefa(" + MapeadorProcesso.atomo(login) + ", Ctx, L)");
        for (int i = 0; i < respostas.getNumeroRespostas(); i++) {
            String id = valor(respostas.getResposta(i), "L");
            NoPadrao no = (NoPadrao) mapeador.getElemento(id);
            // L is an id like "n12". Processo keeps only the number 12, and AgenteAcompanhamento
            // puts the "n" back when it registers finaliza.
            processos.add(new Processo(Long.parseLong(id.substring(1)), valor(respostas.getResposta(i), "Ctx"),
                    (NoProcesso) no.getSemantic()));
        }
        return processos;
    }

    /**
     * Decisoes por tomar pelas quais o usuario responde, com suas respostas possiveis.
     */
    public List getDecisoesPendentes(String login) {
        List decisoes = new ArrayList();
        Respostas respostas = consulta("decisao_pendente(" + MapeadorProcesso.atomo(login) + ", Ctx, L)");
        for (int i = 0; i < respostas.getNumeroRespostas(); i++) {
            String id = valor(respostas.getResposta(i), "L");
            NoPadrao no = (NoPadrao) mapeador.getElemento(id);
            List opcoes = new ArrayList();
            // Only the first answer of respostas/2 is used; its list holds the options shown for
            // the decision.
            Termo[] elementos = consulta("respostas(" + id + ", Rs)").getResposta(0).getVariavel(0).getValor()
                    .toLista().getElementos();
            for (int j = 0; j < elementos.length; j++)
                opcoes.add(elementos[j].toString());
            decisoes.add(new Decisao(valor(respostas.getResposta(i), "Ctx"), id, (NoDecisao) no.getSemantic(), opcoes));
        }
        return decisoes;
    }

    /**
     * Cores com que o elemento e desenhado, uma por estado em que ele esta no processo (ver
     * cores_elemento em processo.pl). objetivo diz se o elemento faz parte do processo, por
     * exemplo processo(n5); caminho e o caminho de diagramas ate o diagrama exibido (nos lexicos
     * de processo). Um elemento fora do processo tem uma so cor, cinza claro.
     */
    public List getCoresElemento(String objetivo, String elemento, List caminho) throws ParseException,
            PrologException {
        List cores = new ArrayList();
        // A null element short-circuits, so objetivo is not queried at all.
        if (elemento == null || !getProlog().getRespostaBooleana(objetivo)) {
            cores.add(Color.lightGray);
            return cores;
        }
        // Builds a Prolog list of the path ids, e.g. "[n3,n7]". Path entries with no id are
        // skipped, so an unmapped path gives "[]".
        StringBuffer contexto = new StringBuffer("[");
        for (int i = 0; caminho != null && i < caminho.size(); i++) {
            String id = mapeador.getMapeamento(caminho.get(i));
            if (id != null)
                contexto.append(contexto.length() > 1 ? "," : "").append(id);
        }
        contexto.append("]");
        Termo[] elementos = getProlog().getResposta("cores_elemento(" + elemento + ", " + contexto + ", Cores)")
                .getVariavel(0).getValor().toLista().getElementos();
        for (int i = 0; i < elementos.length; i++) {
            Termo[] rgb = elementos[i].toPredicado().getArgumentos();
            // Each color is a term with three integer arguments for red, green and blue;
            // java.awt.Color rejects values outside 0 to 255.
            cores.add(new Color(Integer.parseInt(rgb[0].toString()), Integer.parseInt(rgb[1].toString()),
                    Integer.parseInt(rgb[2].toString())));
        }
        return cores;
    }

    /**
     * Valores distintos que a variavel toma nas respostas do objetivo, em ordem.
     */
    private List valores(String objetivo, String variavel) {
        // Keeps the first occurrence of each value, in answer order.
        LinkedHashSet valores = new LinkedHashSet();
        Respostas respostas = consulta(objetivo);
        for (int i = 0; i < respostas.getNumeroRespostas(); i++)
            valores.add(valor(respostas.getResposta(i), variavel));
        return new ArrayList(valores);
    }

    private static String valor(Resposta resposta, String variavel) {
        for (int i = 0; i < resposta.getNumeroVariaveis(); i++) {
            if (resposta.getVariavel(i).getNome().equals(variavel))
                return resposta.getVariavel(i).getValor().toString();
        }
        // Null when the answer does not bind the variable.
        return null;
    }

    /**
     * As consultas sao montadas aqui mesmo, de modo que um erro nelas e falha do programa.
     */
    private Respostas consulta(String objetivo) {
        try {
            return getProlog().getRespostas(objetivo);
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    private boolean consultaBooleana(String objetivo) {
        // True when the goal has at least one answer.
        return consulta(objetivo).getNumeroRespostas() > 0;
    }
}
