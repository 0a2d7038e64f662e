/*
 * Derives, for each use case, the alternative ordered lists of interface method calls that carry
 * out its steps' actions. Each action text is split into a name and an object. Generic actions
 * pick the interface methods matched to that pair. Values those methods, or a shown result, need
 * are traced backwards through getters whose return semantic matches, building a tree of
 * NodeParametro and NodeOperacao nodes that is flattened into call lists. Each alternative becomes
 * a NodeSequenciaChamadas carrying the knowledge gained so far, and the next action is expanded
 * under every alternative. Values are matched by semantic string, ignoring case.
 */
package br.melvetro.cos.lens.odyssey.tools.architecture.binder.agent;

import br.melvetro.cos.lens.odyssey.model.component.interfaze.MetodoInterface;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoTipoInterface;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.Parametro;
import br.melvetro.cos.lens.odyssey.model.usecase.NoUseCase;
import br.melvetro.cos.lens.odyssey.model.usecase.PassoCasoUso;
import br.melvetro.cos.lens.odyssey.tools.architecture.GeradorInterface;
import br.melvetro.cos.lens.odyssey.tools.architecture.GeradorInterfaceTypeBased;
import br.melvetro.cos.lens.odyssey.tools.architecture.GerenteArquitetura;
import br.melvetro.cos.lens.odyssey.tools.architecture.binder.RealizacaoCasoUso;

import java.util.Vector;

public class AgenteBinder
{
    /**
     * Marker put in an answer when a needed value could not be obtained; podaSequenciaChamadas
     * drops any sequence holding it as a String.
     */
    protected static final String CALL_FAILS = "FAIL";
    
    /**
     * True only when every parameter's semantic matches, ignoring case, some entry of the
     * knowledge list; returns false at the first one with no match. An empty parameter array gives
     * false because the flag starts false and the loop never runs, which is why getElemento checks
     * the length first.
     */
    protected static boolean subSet(Parametro[] parametros, Vector conhecimento)
    {
        boolean is_subset = false;

        for ( int i = 0; i < parametros.length; i++ )
        {
            for ( int j = 0; j < conhecimento.size(); j++ )
            {
                Parametro conhe = (Parametro) conhecimento.get(j);

                if ( parametros[i].getSemanticaParametro().equalsIgnoreCase(conhe. getSemanticaParametro()) )
                {
                    is_subset = true;
                    break;
                }
            }

            if ( !is_subset )
                return is_subset;

            // Reset between parameters so each must find its own match; on the last one the flag
            // is kept as the final answer.
            if ( i != parametros.length-1 )
                is_subset = false;
        }

        return is_subset;
    }

    /**
     * True as soon as any one parameter's semantic is already on the visited path, so a single
     * repeated value marks the whole method as looping back; an empty array gives false.
     */
    protected static boolean foiVisitado(Parametro[] parametros, Vector visitados)
    {
        for ( int i = 0; i < parametros.length; i++ )
        {
            for ( int j = 0; j < visitados.size(); j++ )
            {
                Parametro visitado = (Parametro) visitados.get(j);

                if ( parametros[i].getSemanticaParametro().equalsIgnoreCase(visitado.getSemanticaParametro()) )
                    return true;
            }
        }

        return false;
    }

    /**
     * Case-insensitive linear search for a semantic among Parametro entries; an empty list gives
     * false.
     */
    protected static boolean existeNoConhecimento(String semantica, Vector conhecimento)
    {
        for ( int i = 0; i < conhecimento.size(); i++ )
        {
            Parametro parametro = (Parametro) conhecimento.get(i);

            if ( parametro.getSemanticaParametro().equalsIgnoreCase(semantica) )
                return true;
        }

        return false;
    }

    /**
     * Expands the search for the value elemento needs: every method in metodos whose return
     * semantic equals that value becomes a NodeOperacao child, and each of its parameters that is
     * neither known nor already on this path becomes a NodeParametro expanded recursively. The
     * path check keeps the recursion finite, since each branch carries its own copy of the visited
     * list.
     */
    public static void getElemento
            (
              NodeParametro elemento,
              Vector conhecimento,
              Vector metodos
            )
    {
        boolean algum_nao_visitado = false;
        boolean algum_filho = false;
        boolean is_subset = false;

        for ( int i = 0; i < metodos.size(); i++ )
        {
            MetodoInterface metodo = (MetodoInterface) metodos.get(i);

            if ( !metodo.getSemanticaRetorno().equalsIgnoreCase(elemento.getParametro().getSemanticaParametro()) )
                continue;

            NodeOperacao filho = new NodeOperacao();
            filho.setOperacao ( metodo );

            // A method needing a value already on the path would loop back, so it is not expanded;
            // it is still added as a child below, with elemento marked failed (the closing checks
            // may reset this).
            if ( !foiVisitado(metodo.getParametros(), elemento.getNodesVisitados()) )
            {
                algum_nao_visitado = true;

                // A method with no parameters, or whose parameters are all known, can be called
                // directly and needs no sub-search.
                if ( metodo.getParametros().length > 0 && !subSet(metodo.getParametros(), conhecimento) )
                {
                    for ( int j = 0; j < metodo.getParametros().length; j++ )
                    {
                        NodeParametro novo_elemento = new NodeParametro();
                        novo_elemento.setParametro(metodo.getParametros()[j]);
                        filho.getNodesParametros().add(novo_elemento);

                        // Parameters already known or already on the path become leaves marked
                        // successful; only the rest are searched further.
                        if ( !existeNoConhecimento(novo_elemento.getParametro().getSemanticaParametro(), elemento.getNodesVisitados()) &&
                             !existeNoConhecimento(novo_elemento.getParametro().getSemanticaParametro(), conhecimento)
                        )
                        {
                            // The child gets a copy of this path plus its own value, so sibling
                            // branches never see each other's visits.
                            copia(elemento.getNodesVisitados(), novo_elemento.getNodesVisitados());
                            novo_elemento.getNodesVisitados().add(novo_elemento.getParametro());
                            getElemento ( novo_elemento, conhecimento, metodos );
                        }
                        else
                            novo_elemento.setSucesso(true);

                        algum_filho = true;
                    }
                }
                else
                    is_subset = true;
            }
            else
                // Algum parametro do metodo ja foi visitado
                elemento.setSucesso(false);

            elemento.getNodesOperacao().add(filho);
        }

        // With no usable matching method, the node succeeds only if its value is already known. If
        // usable methods existed but none needed a sub-search, success means at least one could be
        // called directly. Otherwise the flag keeps its default true or the false set for a
        // looping method.
        if ( !algum_nao_visitado )
            elemento.setSucesso(existeNoConhecimento(elemento.getParametro().getSemanticaParametro(), conhecimento));
        else if ( !algum_filho )
            elemento.setSucesso(is_subset);
    }

    /**
     * Collects the interface methods whose action and action parameter match the given pair,
     * ignoring case, in interface and method order; a method appearing in two interfaces is added
     * twice.
     */
    public static Vector getMetodosInterfacesPorAcao(String acao, String tipoAcao, Vector interfaces)
    {
        Vector cedidos = new Vector();

        // An update action is served by setter methods.
        if ( acao.equalsIgnoreCase(GerenteArquitetura.ACAO_UPDATE) )
            acao = GerenteArquitetura.ACAO_SETTER;

        for ( int j = 0; j < interfaces.size(); j++ )
        {
            NoTipoInterface interfaze = (NoTipoInterface) interfaces.get(j);

            for ( int k = 0; k < interfaze.getMetodos().length; k++ )
            {
                // A disconnect action also accepts connect methods on the same object whose name
                // does not start with add, a check that is case-sensitive.
                if ( interfaze.getMetodos()[k].getAcao().equalsIgnoreCase(acao) &&
                     interfaze.getMetodos()[k].getParametroAcao().equalsIgnoreCase(tipoAcao) )
                    cedidos.addElement(interfaze.getMetodos()[k]);
                else if ( interfaze.getMetodos()[k].getAcao().equalsIgnoreCase(GerenteArquitetura.ACAO_CONNECT) &&
                          acao.equalsIgnoreCase(GerenteArquitetura.ACAO_DISCONNECT) &&
                          interfaze.getMetodos()[k].getParametroAcao().equalsIgnoreCase(tipoAcao) &&
                          !interfaze.getMetodos()[k].getNome().startsWith("add")
                        )
                    cedidos.addElement(interfaze.getMetodos()[k]);
            }
        }

        return cedidos;
    }

    /**
     * Gathers the getter methods of all interfaces; realizaCasosUso passes this list as the pool
     * the backward search may call to obtain values.
     */
    public static Vector extraiMetodosGet(Vector interfaces)
    {
        Vector cedidos = new Vector();

        for ( int i = 0; i < interfaces.size(); i++ )
        {
            NoTipoInterface interfaze = (NoTipoInterface) interfaces.get(i);

            for ( int j = 0; j < interfaze.getMetodos().length; j++ )
            {
                if ( interfaze.getMetodos()[j].getAcao().equalsIgnoreCase(GerenteArquitetura.ACAO_GETTER) )
                    cedidos.addElement(interfaze.getMetodos()[j]);
            }
        }

        return cedidos;
    }

    /**
     * Flattens the search tree under parametro into alternative call lists, each ordered with the
     * calls that supply a method's arguments before that method. For each operation the
     * alternatives of its parameters are combined by cartesian product and the operation appended:
     * first parameter [[g1],[g2]] and second [[h]] give [[g1,h,M],[g2,h,M]] for operation M.
     */
    public static void montaRespostas(NodeParametro parametro, Vector respostas)
    {
        for ( int i = 0; i < parametro.getNodesOperacao().size(); i++ )
        {
            NodeOperacao no_op = (NodeOperacao) parametro.getNodesOperacao().get(i);
            Vector resultado = new Vector();
            Vector temp = new Vector();

            for ( int j = 0; j < no_op.getNodesParametros().size(); j++ )
            {
                NodeParametro no_pa = (NodeParametro) no_op.getNodesParametros().get(j);
                // temp is reused per parameter; clearing it only empties the holder, because copia
                // and merge have already taken its inner lists.
                temp.clear();
                montaRespostas ( no_pa, temp );

                // A parameter that yields nothing, such as a successful leaf with no operations,
                // adds no factor to the product.
                if ( temp.size() > 0 )
                {
                    if ( resultado.size() == 0 )
                        copia ( temp, resultado );
                    else
                        merge ( resultado, temp );
                }
            }

            if ( resultado.size() == 0 )
            {
                Vector resposta = new Vector();
                resposta.add(no_op.getOperacao());
                // An operation with no sub-answers under a failed node is tagged with the marker
                // so pruning discards it.
                if ( !parametro.temSucesso() )
                    resposta.add(CALL_FAILS);
                respostas.add(resposta);
            }
            else
            {
                for ( int j = 0; j < resultado.size(); j++ )
                {
                    Vector resposta = (Vector) resultado.get(j);
                    resposta.add(no_op.getOperacao());
                }

                copia ( resultado, respostas );
            }
        }

        // A failed node with no operations still reports one failing answer, so a caller combining
        // it carries the marker along.
        if ( !parametro.temSucesso() && respostas.size() == 0 )
        {
            Vector resposta = new Vector();
            resposta.add(CALL_FAILS);
            respostas.add(resposta);
        }
    }

    public static void copia(Vector lista_de, Vector lista_para)
    {
        for ( int i = 0; i < lista_de.size(); i++ )
            lista_para.add(lista_de.get(i));
    }

    /**
     * Inserts all of lista_de at the front of lista_para keeping their order: walking backwards
     * and inserting at index 0 turns [A,B] before [C] into [A,B,C].
     */
    protected static void copiaAntes(Vector lista_de, Vector lista_para)
    {
        for ( int i = lista_de.size()-1; i >= 0; i-- )
            lista_para.insertElementAt(lista_de.get(i), 0);
    }

    /**
     * Replaces resultado with every concatenation of one of its lists followed by one list of
     * temp, resultado-major, so 2 and 3 alternatives give 6. An empty temp would leave resultado
     * empty, so callers merge only non-empty lists.
     */
    public static void merge(Vector resultado, Vector temp)
    {
        Vector merge = new Vector();

        for ( int i = 0; i < resultado.size(); i++ )
        {
            Vector primeiro_resultado = (Vector) resultado.get(i);

            for ( int j = 0; j < temp.size(); j++ )
            {
                Vector primeiro_temp = (Vector) temp.get(j);
                merge.add(junta(primeiro_resultado, primeiro_temp));
            }
        }

        resultado.clear();
        copia(merge, resultado);
    }

    /**
     * Returns a new list with the first list's items then the second's; the inputs are not
     * changed.
     */
    protected static Vector junta(Vector primeiro_resultado, Vector primeiro_temp)
    {
        Vector result = new Vector();

        copia ( primeiro_resultado, result );

        for ( int i = 0; i < primeiro_temp.size(); i++)
            result.add(primeiro_temp.get(i));

        return result;
    }

    /**
     * Turns each method call in a sequence that has a non-blank return semantic into a known
     * Parametro with name, type and semantic taken from that return, so values produced by the
     * sequence become knowledge for later actions; String entries such as error texts are skipped.
     */
    public static Vector extraiConhecimentoAdquirido ( Vector sequencia )
    {
        Vector conhecimento = new Vector();

        for ( int i = 0; i < sequencia.size(); i++ )
        {
            if ( sequencia.get(i) instanceof MetodoInterface )
            {
                MetodoInterface metodo = (MetodoInterface) sequencia.get(i);

                if ( metodo.getSemanticaRetorno().trim().length() != 0 )
                {
                    Parametro param = new Parametro();
                    param.setNome(GeradorInterface.extraiNomeParametro(metodo.getSemanticaRetorno()));
                    param.setTipoParametro(metodo.getTipoRetorno());
                    param.setSemanticaParametro(metodo.getSemanticaRetorno());
                    conhecimento.add(param);
                }
            }
        }

        return conhecimento;
    }

    /**
     * Drops parameters whose semantic ends in .id, ignoring case, so the backward search does not
     * count those entries as already available.
     */
    protected static Vector extraiConhecimentoOriginal ( Vector conhecimento )
    {
        Vector original = new Vector();

        for ( int i = 0; i < conhecimento.size(); i++ )
        {
            Parametro param = (Parametro) conhecimento.get(i);
            if ( !param.getSemanticaParametro(). toLowerCase(). endsWith(".id") )
                original.add(param);
        }

        return original;
    }

    /**
     * Appends to nodes one NodeSequenciaChamadas per alternative way of performing a single
     * action; each node's knowledge is the incoming knowledge plus what its sequence produces.
     */
    public static void geraNodesAcao
            (
              String tipoAcao,
              String semanticaAcao,
              Vector conhecimento,
              Vector primeiraAcao,
              Vector metodos,
              Vector interfaces,
              Vector nodes
            )
    {
        // Entering a value calls nothing: one node with an empty sequence makes the entered
        // semantic known.
        if ( tipoAcao.equalsIgnoreCase(GerenteArquitetura.ACAO_ENTER) )
        {
            Parametro retorno = new Parametro();
            retorno.setNome(GeradorInterface.extraiNomeParametro(semanticaAcao));
            retorno.setSemanticaParametro(semanticaAcao);

            Vector sequencias = new Vector();

            NodeSequenciaChamadas no = new NodeSequenciaChamadas();
            Vector lista_conhecimento = new Vector();
            copia(conhecimento, lista_conhecimento);
            lista_conhecimento.add(retorno);
            no.setListaConhecimento(lista_conhecimento);
            no.setSequencia(sequencias);
            nodes.add(no);
        }
        else
        {
            // Showing a value needs a way to obtain it, with the output method from
            // criaMetodoSaida placed first in each sequence.
            if ( tipoAcao.equalsIgnoreCase(GerenteArquitetura.ACAO_SHOW) )
            {
                Parametro retorno = new Parametro();
                retorno.setNome(GeradorInterface.extraiNomeParametro(semanticaAcao));
                retorno.setSemanticaParametro(semanticaAcao);

                Vector sequencias = new Vector();

                geraSequencias(retorno, conhecimento, primeiraAcao, metodos, sequencias);

                // Tenho algo na mao
                if ( sequencias.size() == 0 && existeNoConhecimento(retorno.getSemanticaParametro(), conhecimento) )
                    sequencias.add(new Vector());

                MetodoInterface mtd_saida = GeradorInterfaceTypeBased.criaMetodoSaida(semanticaAcao);
                for ( int i = 0; i < sequencias.size(); i++ )
                {
                    Vector sequencia = (Vector) sequencias.get(i);
                    sequencia.insertElementAt(mtd_saida, 0);
                }

                geraNodesSequencias(sequencias, conhecimento, nodes);
            }
            else
            {
                // Ha os componentes que possuem o metodo

                Vector sequencias = new Vector();
                Vector combinacoes = new Vector();

                boolean foi_gerado = false;
                // Any other action is served by the interface methods matched to it; each
                // candidate is tried in turn and all its alternatives are kept.
                Vector interfaces_disponiveis = getMetodosInterfacesPorAcao(tipoAcao, semanticaAcao, interfaces);
                for ( int i = 0; i < interfaces_disponiveis.size(); i++ )
                {
                    foi_gerado = true;

                    MetodoInterface metodo = (MetodoInterface) interfaces_disponiveis.get(i);

                    // combinacoes is reused per method; its earlier inner lists are already held
                    // by sequencias, so clearing it loses nothing.
                    combinacoes.clear();

                    for ( int j = 0; j < metodo.getParametros().length; j++)
                    {
                        Parametro parametro = new Parametro();
                        parametro.setNome(GeradorInterface.extraiNomeParametro(metodo.getParametros()[j].getSemanticaParametro()));
                        parametro.setSemanticaParametro(metodo.getParametros()[j].getSemanticaParametro());

                        Vector outras_sequencias = new Vector();

                        // Sequences that obtain this parameter: none when it is already known, and
                        // one error entry when it cannot be obtained.
                        geraSequencias(parametro, conhecimento, primeiraAcao, metodos, outras_sequencias);

                        // Parameters are combined by cartesian product; a parameter with no
                        // sequences leaves the combinations as they are.
                        if ( combinacoes.size() == 0 )
                            copia(outras_sequencias, combinacoes);
                        else
                        {
                            if ( outras_sequencias.size() > 0 )
                                merge (combinacoes, outras_sequencias);
                        }
                    }

                    // Caso especial: metodo sem parametro
                    if ( combinacoes.size() == 0 )
                    {
                        Vector sequencia = new Vector();
                        sequencia.add(metodo);
                        combinacoes.add(sequencia);
                    }
                    else
                    {
                        // Each combination ends with the matched method, after the calls that
                        // supply its arguments.
                        for ( int j = 0; j < combinacoes.size(); j++ )
                        {
                            Vector sequencia = (Vector) combinacoes.get(j);
                            sequencia.add(metodo);
                        }
                    }

                    // The method built by criaMetodoAcao from the action and the method's return
                    // semantic goes to the front of every combination.
                    MetodoInterface mtd_acao =
                            GeradorInterfaceTypeBased.criaMetodoAcao(tipoAcao, semanticaAcao, metodo.getSemanticaRetorno());
                    for ( int j = 0; j < combinacoes.size(); j++ )
                    {
                        Vector sequencia = (Vector) combinacoes.get(j);
                        sequencia.insertElementAt(mtd_acao, 0);
                    }

                    copia ( combinacoes, sequencias );
                }

                // With no matching method, one sequence holding an error text keeps the failure
                // visible in the result.
                if ( !foi_gerado )
                {
                    Vector sequencia = new Vector();
                    sequencia.add("<< ERROR >> Could not find any method that satisfies the " +
                            tipoAcao + "(" + semanticaAcao + ") action.");
                    sequencias.add(sequencia);
                }

                geraNodesSequencias(sequencias, conhecimento, nodes);
            }
        }
    }

    /**
     * Fills sequencias with the call lists that obtain parametro using the given methods. The
     * search starts from the non-id knowledge plus primeiraAcao; if the value is already there,
     * sequencias is left empty.
     */
    protected static void geraSequencias
            (
              Parametro parametro,
              Vector conhecimento,
              Vector primeiraAcao,
              Vector metodos,
              Vector sequencias
            )
    {
        sequencias.clear();

        Vector conhecimento_original = extraiConhecimentoOriginal(conhecimento);
        copia (primeiraAcao, conhecimento_original);

        NodeParametro no = new NodeParametro();
        no.setParametro(parametro);
        // The root value starts the visited path, so no method needing it is expanded below.
        no.getNodesVisitados().add(parametro);

        if ( !existeNoConhecimento(parametro.getSemanticaParametro(), conhecimento_original) )
        {
            getElemento(no, conhecimento_original, metodos);

            Vector respostas = new Vector();
            montaRespostas(no, respostas);

            for ( int i = 0; i < respostas.size(); i++ )
            {
                Vector sequencia = (Vector) respostas.get(i);

                // Answers carrying the failure marker are dropped; the rest keep only the first
                // call of each repeated method.
                if ( podaSequenciaChamadas(sequencia) )
                    sequencias.add(sequencia);
            }

            // Nao achei coisa nenhuma
            if ( sequencias.size() == 0 )
            {
                // If every answer failed, one sequence with an error text is returned so the
                // caller still gets an entry.
                Vector sequencia = new Vector();
                sequencia.add("<< ERROR >> FAIL while searching for " + parametro.getSemanticaParametro());
                sequencias.add(sequencia);
            }
        }
    }

    /**
     * Wraps each sequence in a node whose knowledge is a copy of conhecimento followed by the
     * values the sequence produces; an empty list adds no nodes.
     */
    protected static void geraNodesSequencias(Vector sequencias, Vector conhecimento, Vector nodes)
    {
        NodeSequenciaChamadas no = null;
        if ( sequencias.size() > 0 )
        {
            for ( int j = 0; j < sequencias.size(); j++ )
            {
                Vector sequencia = (Vector) sequencias.get(j);

                no = new NodeSequenciaChamadas();

                Vector lista_conhecimento = new Vector();
                copia(conhecimento, lista_conhecimento);

                copia(extraiConhecimentoAdquirido(sequencia), lista_conhecimento);

                no.setListaConhecimento(lista_conhecimento);
                no.setSequencia(sequencia);

                nodes.add(no);
            }
        }
    }

    /**
     * Returns the text before the first '(', so show(X) gives show; text without '(' makes
     * substring throw StringIndexOutOfBoundsException.
     */
    public static String extraiNomeAcao(String phraseAcao)
    {
        return phraseAcao.substring(0, phraseAcao.indexOf('('));
    }

    /**
     * Returns the text after '(' up to the first comma or, with none, up to ')': connect(A,B)
     * gives A and show(X) gives X.
     */
    public static String extraiParametroAcao(String phraseAcao)
    {
        int p1 = phraseAcao.indexOf('(');
        int p2 = phraseAcao.indexOf(')');
        int v1 = phraseAcao.indexOf(',');

        if ( v1 != -1 )
            return phraseAcao.substring(p1+1,v1);
        else
            return phraseAcao.substring(p1+1,p2);
    }

    /**
     * Expands the remaining actions of a use case depth-first from step i, action j, hanging each
     * alternative for the current action under no and recursing into it with that alternative's
     * knowledge. The tree branches once per alternative of every action, so leaf counts multiply
     * along the steps.
     */
    public static void processaCasoUso
            (
              NoUseCase casoUso,
              Vector conhecimento,
              Vector primeiraAcao,
              Vector metodos,
              Vector interfaces,
              NodeSequenciaChamadas no,
              int i,
              int j
            )
    {
        if ( i > casoUso.getPassos().length-1 )
            return;

        PassoCasoUso passo = casoUso.getPassos()[i];

        // Steps without actions are skipped, restarting the action index at zero.
        while ( passo.getAcoes().length == 0 )
        {
            j = 0;
            i++;

            // Sanity check
            if ( i > casoUso.getPassos().length-1 )
                return;

            passo = casoUso.getPassos()[i];
        }

        String acao = extraiNomeAcao ( passo.getAcoes()[j] );
        String objeto = extraiParametroAcao ( passo.getAcoes()[j] );

        Vector nodes = new Vector();
        geraNodesAcao(acao, objeto, conhecimento, primeiraAcao, metodos, interfaces, nodes);

        // Proxima acao (possivel)
        j++;
        // The cursor moves before recursion: past the last action of a step it goes to the first
        // action of the next step, and the bound check at the top ends the walk.
        if ( j > passo.getAcoes().length-1 )
        {
            j = 0;
            i++;
        }

        for ( int a = 0; a < nodes.size(); a++ )
        {
            NodeSequenciaChamadas proximo = (NodeSequenciaChamadas) nodes.get(a);

            // The Parametro that buscaRetornoMetodoProcesso finds for the sequence, when not null,
            // is added to a per-branch copy of primeiraAcao so sibling branches do not share it.
            Parametro retorno = GeradorInterfaceTypeBased.buscaRetornoMetodoProcesso(proximo.getSequencia());

            Vector prox_primeira_acao = new Vector();
            copia(primeiraAcao, prox_primeira_acao);
            if ( retorno != null )
                prox_primeira_acao.add(retorno);

            no.getProximasChamadas().add(proximo);

            processaCasoUso ( casoUso, proximo.getListaConhecimento(), prox_primeira_acao, metodos, interfaces, proximo, i, j);
        }
    }

    /**
     * Returns false if the sequence holds the failure marker as a String; otherwise removes in
     * place later occurrences of the same method object, compared by identity, and returns true.
     * For example [g,h,g,M] becomes [g,h,M], keeping the earliest call.
     */
    protected static boolean podaSequenciaChamadas(Vector sequencia)
    {
        for ( int i = 0; i < sequencia.size(); i++ )
        {
            if ( sequencia.get(i).toString().equals(CALL_FAILS) && sequencia.get(i) instanceof String )
                return false;

            if ( sequencia.get(i) instanceof MetodoInterface )
            {
                MetodoInterface metodo = (MetodoInterface) sequencia.get(i);

                for ( int j = i+1; j < sequencia.size(); )
                {
                    if ( metodo == sequencia.get(j) )
                        sequencia.remove(j);
                    else
                        j++;
                }
            }
        }

        return true;
    }

    /**
     * Flattens the call tree below no_chamada into one full sequence per leaf, each being the
     * node's own sequence followed by the sequences down one path: root [A] with leaf children [B]
     * and [C] gives [A,B] and [A,C]. Leaf sequences are fresh copies, so prefixing them leaves the
     * nodes unchanged.
     */
    public static void montaSequenciasCasoUso(NodeSequenciaChamadas no_chamada, Vector resultado)
    {
        for ( int i = 0; i < no_chamada.getProximasChamadas().size(); i++ )
        {
            NodeSequenciaChamadas proximo = (NodeSequenciaChamadas) no_chamada.getProximasChamadas().get(i);

            Vector combinacoes = new Vector();
            Vector temp = new Vector();

            montaSequenciasCasoUso(proximo, temp);

            if ( temp.size() > 0 )
            {
                if ( combinacoes.size() == 0 )
                    copia(temp, combinacoes);
                else
                    merge(combinacoes, temp);
            }

            if ( combinacoes.size() == 0 )
            {
                Vector sequencia_chamada = new Vector();
                copia ( no_chamada.getSequencia(), sequencia_chamada );
                resultado.add(sequencia_chamada);
            }
            else
            {
                for ( int j = 0; j < combinacoes.size(); j++ )
                {
                    Vector sequencia = (Vector) combinacoes.get(j);
                    copiaAntes(no_chamada.getSequencia(), sequencia);
                }

                copia(combinacoes, resultado);
            }
        }

        // A leaf contributes a copy of its own sequence.
        if ( no_chamada.getProximasChamadas().size() == 0 )
        {
            Vector sequencia_chamada = new Vector();
            copia ( no_chamada.getSequencia(), sequencia_chamada );
            resultado.add(sequencia_chamada);
        }
    }

    /**
     * Builds a RealizacaoCasoUso for each use case with at least one action, holding every full
     * call sequence found for it; use cases with no action get none. Getter methods of all
     * interfaces form the search pool, and each use case starts with empty knowledge.
     */
    public static Vector realizaCasosUso(Vector casosUso, Vector interfaces)
    {
        Vector getters = extraiMetodosGet(interfaces);
        Vector conhecimento = new Vector();

        Vector realizacoes = new Vector();

        for ( int i = 0; i < casosUso.size(); i++ )
        {
            NoUseCase casoUso = (NoUseCase) casosUso.get(i);

            // The knowledge vector is reused per use case; nodes keep their own copies, so
            // clearing it does not touch earlier results.
            conhecimento.clear();

            Vector sequencias = new Vector();

            // Caso so uso possui algum passo
            if ( casoUso.getPassos().length > 0 )
            {
                PassoCasoUso passo = null;

                int i_passo = 0;
                int i_acao = 0;

                // After this loop passo is the first step with actions and i_passo its index, or
                // passo is null when no step has any.
                for ( i_passo = 0; i_passo < casoUso.getPassos().length; i_passo++ )
                {
                    passo = casoUso.getPassos()[i_passo];

                    // Pega o primeiro passo com uma acao
                    if ( passo.getAcoes().length == 0 )
                        passo = null;
                    else
                        break;
                }

                // Achou um passo compativel
                if ( passo != null )
                {
                    String acao = extraiNomeAcao(passo.getAcoes()[i_acao]);
                    String objeto = extraiParametroAcao(passo.getAcoes()[i_acao]);

                    Vector nodes = new Vector();

                    Vector primeiraAcao = new Vector();
                    geraNodesAcao(acao, objeto, conhecimento, primeiraAcao, getters, interfaces, nodes);

                    // Avanca para proxima acao (possivel)
                    i_acao++;
                    // The cursor moves to the next action before the rest is expanded, as in
                    // processaCasoUso.
                    if ( i_acao > passo.getAcoes().length-1 )
                    {
                        i_acao = 0;
                        i_passo++;
                    }

                    // Gera filhos de sucesso/fracasso
                    for ( int j = 0; j < nodes.size(); j++ )
                    {
                        NodeSequenciaChamadas no = (NodeSequenciaChamadas) nodes.get(j);

                        Parametro retorno = GeradorInterfaceTypeBased.buscaRetornoMetodoProcesso(no.getSequencia());
                        Vector prox_primeira_acao = new Vector();
                        copia(primeiraAcao, prox_primeira_acao);
                        if ( retorno != null )
                            prox_primeira_acao.add(retorno);

                        // Each first-action alternative is expanded and flattened on its own,
                        // since these nodes have no common root.
                        processaCasoUso(casoUso,
                                        no.getListaConhecimento(),
                                        prox_primeira_acao,
                                        getters, interfaces, no,
                                        i_passo, i_acao);

                        Vector sequencia_chamada = new Vector();
                        montaSequenciasCasoUso(no, sequencia_chamada);
                        copia(sequencia_chamada, sequencias);
                    }

                    RealizacaoCasoUso realizacao = new RealizacaoCasoUso();
                    realizacao.setCasoUso(casoUso);
                    realizacao.setSequencias(sequencias);

                    realizacoes.add(realizacao);
                }
            }
        }

        return realizacoes;
    }
}
