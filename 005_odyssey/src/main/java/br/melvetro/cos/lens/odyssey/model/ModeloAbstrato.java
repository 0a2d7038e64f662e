package br.melvetro.cos.lens.odyssey.model;

import br.melvetro.cos.lens.odyssey.components.generic.TransferableTreeNode;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.utils.StringUtil;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.Documentavel;
import br.melvetro.cos.lens.odyssey.tools.notification.EventNotificationManager;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.tree.TreeNode;

/**
 * Defines the generic model attributes, which can be inherited by other
 * classes, and the tree structure formed by these models.
 */
public abstract class ModeloAbstrato extends TransferableTreeNode implements Serializable, Documentavel, Cloneable
{
    /**
     * Indica se já foi criado
     */
    boolean    criado       = false;
    /**
     * Indica se já foi alocado
     */
    boolean    alocado      = false;
    /**
     * Relaciona o dono a esse modelo abstrato, se for necessario
     */
    String     dono = "";
    /**
     * Identificador (categoria) do modelo
     */
    private int    identificador;

    /**
     * Nome do no
     */
    private String nome;

    /**
     * Descricao do item...
     */
    private String descricao;

    /**
     * Unlike esteriotipo and descricao, xor is not reset by the constructor and stays empty.
     */
    private String xor = "";
    private String esteriotipo;

    /**
     * Indica que este item foi salvo
     */
    private boolean saved = false;

    /**
     * Indica se o item é novo
     */
    private boolean novo;

    /**
     * Indica se o item foi modificado...
     */
    private boolean modificado;

    /**
     * Item "Pai" na estrutura de árvore -> esta acima deste item
     */
    private ModeloAbstrato pai;

    /**
     * Possiveis filhos a este item
     */
    private Vector  items;

    /**
     * Opcoes de rastreamento (traces) do item: para cada identificador de tipo
     * (Integer), a lista dos itens daquele tipo relacionados a este.
     */
    private HashMap traceOptions;

    /**
     * The name is trimmed, and a null name stays null. A new item starts as novo and not saved,
     * with an empty child list.
     */
    public ModeloAbstrato(final ModeloAbstrato pai, final String nome, final int ident)
    {
        this.nome = nome;
        
        if (this.nome != null)
            this.nome = this.nome.trim();

        descricao = new String("");
        esteriotipo = new String("");
        identificador = ident;
        this.pai = pai;
        items = new Vector();
        saved = false;
        novo = true;
    }

    /* ARQUIVO */

    /**
     * Seta se este item foi criado
     *
     * @param criado <code>true</code> if it was created <code>false</code> otherwise
     */
    public void setCriacao(final boolean criado)
    {
        this.criado = criado;
    }

    /**
     * Indica que o item ja foi criado...
     *
     * @return True se ja foi criado. Falso, caso contrario
     */
    public boolean foiCriado()
    {
        return criado;
    }

    /**
     *Pega o dono deste modeloAbstrato
     *
     * @return Dono do modelo abstrato
     */
    public String getDono()
    {
        return dono;
    }

    /**
     *Seta o dono deste modeloAbstrato
     *
     * @param dono Nome do dono
     */
    public void setDono(final String dono)
    {
        this.dono = dono;
    }

    /**
     * Indica se o item ja foi alocado...
     *
     * @return True se alocado. False, caso contrario
     */
    public boolean isAlocado()
    {
        return alocado;
    }

    /**
     * Seta se o item foi alocado...
     *
     * @param  alocado <code>true</code> if it is alocated <code>false</code> otherwise
     */
    public void setAlocado(final boolean alocado)
    {
        this.alocado = alocado;
    }

    /**
     * Seta o "pai" do modeloAbstrato.
     *
     * @param parent Pai a que o modeloAbstrato esta associado
     */
    public void setParent(final ModeloAbstrato parent)
    {
        pai = parent;
    }

    /**
     * Seta como true o atributo saved do modeloAbstrato, ou seja, o modelo foi salvo
     */
    public void setSaved()
    {
        saved = true;
    }

    /**
     * Indica que o item ja foi salvo...
     *
     * @return True se ja foi salvo. Falso, caso contrario
     */
    public boolean isSaved()
    {
        return saved;
    }

    /**
     * Retorna sempre o proprio modelo abstrato
     *
     * @return O proprio ModeloAbstrato
     */
    public Object novoItem()
    {
        return this;
    }

    /**
     * Retorna um valor booleano indicando se o item é novo
     *
     * @return <code>true</code> if it is new <code>false</code> otherwise
     */
    public boolean getNovo()
    {
        return novo;
    }

    /**
     * Seta se o item é novo...
     *
     * @param novo <code>true</code> if it is new <code>false</code> otherwise
     */
    public void setNovo(final boolean novo)
    {
        this.novo = novo;
    }

    /* EDICAO */
    /**
     * Pega todos os itens abaixo deste ModeloAbstrato
     *
     * @return Todos os elementos abaixo do modeloAbstrato na estrutura de arvore
     */
    public Vector getItems()
    {
        return items;
    }

    /**
     * Seta todos os itens abaixo deste ModeloAbstrato
     *
     * @param items Vetor com todos os items
     */
    public void setItems(final Vector items)
    {
        this.items = items;
    }

    /**
     * Retorna o pai do ModeloAbstrato na estrutura de arvore
     *
     * @return O pai do modelo na estrutura
     */
    public ModeloAbstrato getPai()
    {
        return pai;
    }

    public void setPai(final ModeloAbstrato pai)
    {
        this.pai = pai;
    }

    /**
     * Indica que o modelo foi modificado
     *
     * @return True if it has been modified. False, otherwise
     */
    public boolean isModificado()
    {
        return modificado;
    }

    /**
     * Indica que o item foi modificado
     *
     * @param modificado <code>true</code> if it was modified <code>false</code> otherwise
     */
    public void setModificado(final boolean modificado)
    {
        this.modificado = modificado;
    }

    /**
     * Libera as referencias desta instancia.
     *
     * @see java.lang.Object#finalize()
     */
    @Override
    protected void finalize()
    {
        this.nome = null;
        this.items = null;
        this.pai = null;
    }

    /** Seta o nome do modelo. @param nome name */
    public void setNome(final String nome)
    {
        // A null name is ignored, but parents are still notified of a content change.
        if (nome != null)
            this.nome = new String(nome.trim());
        avisaMudancaConteudo();
    }

    /** Retorna o identificador do modelo. @return Retorna o identificador do modelo */
    public int getIdentificador()
    {
        return identificador;
    }

    /** Altera o identificador (categoria) do modelo. @param identificador novo identificador */
    public void setIdentificador(final int identificador)
    {
        this.identificador = identificador;
    }

    /* RASTREAMENTO */
    /**
     * Associa ao item a lista dos itens de um tipo relacionados a ele,
     * substituindo a lista anterior daquele tipo.
     *
     * @param tipo identificador do tipo dos itens relacionados
     * @param lista itens relacionados
     */
    public void addTraceOption(final int tipo, final SerializableListModel lista)
    {
        getAllTraces().put(Integer.valueOf(tipo), lista);
    }

    /**
     * Retorna a lista dos itens de um tipo relacionados a este item.
     *
     * @param tipo identificador do tipo dos itens relacionados
     * @return a lista, ou null se nao houver rastreamento daquele tipo
     */
    public SerializableListModel getTraceOption(final int tipo)
    {
        return (SerializableListModel) getAllTraces().get(Integer.valueOf(tipo));
    }

    /**
     * Retira o rastreamento dos itens de um tipo.
     *
     * @param tipo identificador do tipo dos itens relacionados
     */
    public void removeTraceOption(final int tipo)
    {
        getAllTraces().remove(Integer.valueOf(tipo));
    }

    /**
     * Retorna todos os rastreamentos do item: identificador do tipo (Integer)
     * para a lista (SerializableListModel) dos itens relacionados.
     *
     * @return mapa dos rastreamentos
     */
    public Map getAllTraces()
    {
        // Itens lidos de bases gravadas antes deste campo existir o recebem aqui.
        if (traceOptions == null)
            traceOptions = new HashMap();
        return traceOptions;
    }

    /**
     * Retorna os itens rastreados implicitamente por este item (por exemplo,
     * os elementos desenhados em um diagrama); por padrao, nenhum.
     *
     * @return conjunto dos itens rastreados implicitamente
     */
    public Set<ModeloAbstrato> getImplicitTraces()
    {
        return new HashSet<ModeloAbstrato>();
    }

    /* CHAMADAS RECURSIVAS */
    /**
     * Retorna a raiz referente a este modeloAbstrato
     *
     * @return modeloAbstrato model root
     */
    public ModeloAbstrato pegaRaiz()
    {
        ModeloAbstrato raiz = this;
        // Goes through getParent, which returns pai, so the root is the first node without a
        // parent.
        while (raiz.getParent() != null)
            raiz = (ModeloAbstrato) raiz.getParent();

        return raiz;
    }

    /**
     * Retorna o número de itens abaixo deste
     *
     * @return O número de itens abaixo deste
     */
    public int numeroItens()
    {
        return items.size();
    }

    /**
     * Indica qual o item abaixo deste modelo
     *
     * @param it Indice do item
     *
     * @return O item requerido
     */
    public ModeloAbstrato pegaItem(final int it)
    {
        return (ModeloAbstrato) items.elementAt(it);
    }

    /**
     * Pega uma lista de itens abaixo do modelo, de acordo com o seu identificador
     *
     * @param identificador ID do modelo
     *
     * @return Vetor com os itens listados
     */
    public Vector pegaListaItens(final int identificador)
    {
        Vector v = new Vector();
        return pegaListaItens(identificador, v);
    }

    /**
     * Pega uma lista de itens abaixo do modelo, de acordo com o seu identificador
     *
     * @param identificador ID do modelo
     * @param items Vetor
     *
     * @return Vetor com todos os itens abaixo
     */
    public Vector pegaListaItens(final int identificador, final Vector items)
    {
        // Pre-order: this node is appended before its descendants, into the caller's vector.
        if (this.identificador == identificador)
            items.addElement(this);

        for (int i = 0; i < this.items.size(); i++)
        {
            ((ModeloAbstrato) this.items.elementAt(i)).pegaListaItens(identificador, items);
        }
        return items;
    }

    /**
     * Pega o modelo abstrato que contem, abaixo de sua estrutura, o modelo
     * abstrato com um dado identificador
     *
     * @param identificador ID do modelo
     *
     * @return ModeloAbstrato model root
     */
    public ModeloAbstrato pegaModeloAbstrato(final int identificador)
    {
        int tam = numeroItens();

        // Depth-first. Children are tried in index order and the first match is returned. Null
        // means none matched.
        if (getIdentificador() == identificador)
        {
            return this;
        }

        ModeloAbstrato aux = null;
        for (int i = 0; i < tam; i++)
        {
            aux = pegaItem(i).pegaModeloAbstrato(identificador);

            //Termina a pesquisa
            if (aux != null)
                break;
        }

        return aux;
    }

    public Vector getTodosNos()
    {
        Vector nos = new Vector();
        return getTodosNos(nos);
    }

    private Vector getTodosNos(final Vector nos)
    {
        // Recurses into every child but collects only NoSemantico ones. The starting node itself
        // is never included.
        for (ModeloAbstrato item : (Vector<ModeloAbstrato>)getItems())
        {
            if (item instanceof NoSemantico)
                nos.addElement(item);

            item.getTodosNos(nos);
        }

        return nos;
    }
    
    public Vector pegaDiagramaCategoria(final int categoria, final Vector lista)
    {
        // Same pre-order walk as pegaListaItens, filtered by podeInserirLexico.
        if (this.podeInserirLexico(categoria))
            lista.addElement(this);

        for (int i = 0; i < items.size(); i++)
        {
            ((ModeloAbstrato) items.elementAt(i)).pegaDiagramaCategoria(categoria, lista);
        }
        return lista;
    }
    
    /**
     * Verifica se é possível inserir um ModeloAbstrato no ModelAbstrato atual
     * -> Operação default / será tratada de acordo com o modelo
     *
     * @param categoria -> Categoria do ModeloAbstrato a ser inserido
     *
     * @return <code>true</code> if following can be inserted <code>false</code> otherwise
     */
     
   public boolean podeInserirLexico(final int categoria){
       return false;
   }

    /**
     * Pega o item abaixo de este ModeloAbstrato com o nome atribuido...
     *
     * @param nomeItem ModeloAbstrato name
     *
     * @return Item requerido
     */
    public ModeloAbstrato pegaItem(final String nomeItem)
    {
        // nome must be non-null here. Children are searched from the last index down, so with
        // duplicate names the highest index wins.
        if (nome.equals(nomeItem))
            return this;

        ModeloAbstrato aux = null;
        for (int i = items.size() - 1; i >= 0; i--)
        {
            aux = ((ModeloAbstrato) items.elementAt(i)).pegaItem(nomeItem);

            //Termina a pesquisa
            if (aux != null)
                break;
        }

        return aux;
    }

    /**
     * Pega o modelo, nesta estrutura, que aceita itens de uma determinada categoria
     *
     * @param categoria Categoria do produto
     *
     * @return ModeloAbstrato modelo categoria
     */
    public ModeloAbstrato pegaModeloCategoria(final int categoria)
    {
        int tam = numeroItens();

        // Only Modelo instances qualify, even if another subclass accepts the category.
        if (podeInserir(categoria) && (this instanceof Modelo))
        {
            return this;
        }

        ModeloAbstrato aux = null;
        for (int i = 0; i < tam; i++)
        {
            aux = pegaItem(i).pegaModeloCategoria(categoria);

            //Termina a pesquisa
            if (aux != null)
                break;
        }

        return aux;
    }

    /**
     * Verifica se é possível inserir um ModeloAbstrato no ModelAbstrato atual
     * -> Operação default / será tratada de acordo com o modelo
     *
     * @param categoria -> Categoria do ModeloAbstrato a ser inserido
     *
     * @return <code>true</code> if following can be inserted <code>false</code> otherwise
     */
    public boolean podeInserir(final int categoria)
    {
        return false;
    }

    /**
     * Inseri um ModeloAbstrato no ModelAbstrato atual
     * -> Deve ser chamado após a primeira verificação feita pelo "podeInserir"
     *
     * @param no ModeloAbstrato a ser inserido
     *
     * @return <code>true</code> if following can be inserted <code>false</code> otherwise
     */
    public boolean insere(final Object no)
    {
        boolean inseriu  = false;
        ModeloAbstrato mod = (ModeloAbstrato) no;
        int noId  = mod.getIdentificador();
        // The category must have a registered representation, since rep is used without a null
        // check.
        RepresentacaoCategoria rep = FabricaRepresentacoes.getInstancia().
                getRepresentacao(noId);

        boolean visivel = rep.isVisivel();
        boolean achou = false;
        int tam = numeroItens();
        if (podeInserir(noId))
        {
            // A visible item goes just before the first sibling of its category, so categories
            // stay grouped. If there is none, it goes at the front. Example: [A1, B1, A2] plus A3
            // gives [A3, A1, B1, A2].
            if (visivel)
            {
                // Se for um item que possa ser acessado na arvore, procura a posicao de melhor encaixe...
                for (int i = 0; i < tam; i++)
                {
                    ModeloAbstrato item = pegaItem(i);

                    if (item.getIdentificador()==noId)
                    {
                        achou = true;
                        items.insertElementAt(mod, i);

                        break;
                    }
                }
                if (!achou)
                {
                    items.insertElementAt(mod, 0);
                }
            }
            else
            {
                // Items hidden from the tree are appended at the end.
                items.addElement(mod);
            }

            // pai anterior do nó, caso ele já existisse em outro pai.
            ModeloAbstrato modAnt = mod.getPai();
            // The previous parent's item list is not touched here, so a move also needs a remove
            // there.
            mod.setPai(this);

            //Atualiza a estrutura da arvore de representacao deste item...
            avisaMudancaEstrutural(null);

            // The creation event fires only after the tree and its observers are updated.
            EventNotificationManager.getInstance().createEvent(mod);
            inseriu = true;
        }
        return inseriu;
    }

    /**
     * Verifica se esse modelo pode ser removido
     * -> Reescrito pelo modelo apropriado, de acordo com o caso
     *
     * @return <code>true</code> if can be removed <code>false</code> otherwise
     */
    public boolean podeRemover()
    {
        return true;
    }

    /**
     * Remove este ModeloAbstrato do modelo / Ou alguns de seus atributos
     *
     * @param no Objeto a ser removido (ou alterado para ser removido)
     *
     * @return <code>true</code> if removed <code>false</code> otherwise
     */
    public boolean remove(final Object no)
    {
        // Removes the first element equal to no and notifies only if one was found. The removed
        // node keeps its pai.
        if (items.removeElement(no))
        {
            avisaMudancaEstrutural(null);
            return true;
        }
        return false;
    }
    
    /**
     * Remove as referencias a um modelo abstrato especifico em toda a
     * estrutura abaixo deste modelo.
     *
     * @param no ModeloAbstrato a ser removido (ou alterado para ser removido)
     *
     * @return <code>true</code> if removed <code>false</code> otherwise
     */
    public boolean removeReferencias(final ModeloAbstrato no)
    {
        boolean removeu = true;
        
        // Descendants are cleaned first, then the direct child.
        for (int i = 0; i < items.size(); i++)    // Remove as referencias do item.
            removeu &= ((ModeloAbstrato) items.elementAt(i)).removeReferencias(no);        
                
        // A direct removal returns true even if a descendant returned false. With no children and
        // no match the result is true.
        if (items.removeElement(no))
        {
            avisaMudancaEstrutural(null);

            EventNotificationManager.getInstance().destroyEvent(no);
            return true;
        }        
        
        return removeu;
    }

    /**
     * Cria um caminho (path) apropriado para o ModeloAbstrato, nas
     * chamadas para o método de mudança da estrutura de árvore.
     *
     * @param nodes Caminho atual, ou null
     *
     * @return novo caminho, iniciando por este modelo
     */
    protected Object[] atualizaPath(final Object[] nodes)
    {
        // Prepends this node. Example: at B with nodes [C] the result is [B, C].
        Object novaPath[];

        if (nodes == null)
        {
            novaPath = new Object[1];
            novaPath[0] = this;
        }
        else
        {
            novaPath = new Object[nodes.length + 1];
            novaPath[0] = this;

            for (int i = 0; i < nodes.length; i++)
                novaPath[i+1] = nodes[i];
        }

        return novaPath;
    }

    /**
     * Método chamado para os observadores: informa que houve mudança na
     * estrutura de árvore do modelo
     *
     * @param nodes Caminho dos nos alterados ate este modelo
     */
    protected void avisaMudancaEstrutural(final Object[] nodes)
    {
        // Each level prepends itself and passes the path up. For C under B under the root, the
        // root receives [B, C], without itself.
        if (this.pai != null)
        {
            pai.avisaMudancaEstrutural(atualizaPath(nodes));
        }
    }

    /** Método chamado para os observadores: informa que houve mudança no
     *	conteudo do modelo.
     */
    protected void avisaMudancaConteudo()
    {
        // Propagates to the top without a path.
        if (this.pai != null)
        {
            pai.avisaMudancaConteudo();
        }
    }

    /**
     * Metodo principal citado pelas JTrees para representar o ModeloAbstrato --> Retorna o nome do ModeloAbstrato
     *
     * @return Nome do modelo
     *
     * @see javax.swing.JTree
     */
    @Override
    public String toString()
    {
        return nome;
    }

    /** Comando de instanciacao; retorna null por padrao.
     *  @param target Objeto alvo para instanciacao
     *  @return Objeto instanciado */
    public ModeloAbstrato instancia(final ModeloAbstrato target)
    {
        return null;
    }

    /** Comando de instanciacao a partir de um ModeloAbstrato; retorna null por padrao.
     *  @param mammy ModeloAbstrato de origem
     *  @param name Nome do atributo */
    public ModeloAbstrato instancia(final ModeloAbstrato mammy,
                                    final String name)
    {
        return null;
    }

    /**
     * Retorna o texto do Agente
     */
    public String getTextoAgente()
    {
        return "";
    }

    public String getNome()
    {
        return nome;
    }

    public String getDescricao()
    {
        return descricao;
    }

    public String getXor()
    {
        return xor;
    }

    public void setXor(final String xor)
    {
        this.xor = xor;
    }

    public void setDescricao(final String descricao)
    {
        if (descricao == null)
            this.descricao = "";
        else
            this.descricao = descricao;
    }

    public String getEsteriotipo()
    {
        return esteriotipo;
    }

    public void setEsteriotipo(final String esteriotipo)
    {
        this.esteriotipo = esteriotipo;
    }

    /**
     * Pega as ligacoes de um tipo abaixo deste modelo.
     *
     * @param tipo identificador do tipo das ligacoes
     * @return Vetor com as ligacoes daquele tipo
     */
    public Vector pegaLigacoes(final int tipo)
    {
        Vector ligacoes = new Vector();
        Vector todas = pegaLigacoes();
        for (int i = 0; i < todas.size(); i++)
        {
            if (((ModeloAbstrato) todas.elementAt(i)).getIdentificador() == tipo)
                ligacoes.addElement(todas.elementAt(i));
        }
        return ligacoes;
    }

    public Vector pegaLigacoes()
    {
        Vector ligacoes = new Vector();
        for (int i=0; i < numeroItens(); i++)
        {
            Vector ligsAux = pegaItem(i).pegaLigacoes();
            for(int k=0; k < ligsAux.size(); k++)
                ligacoes.addElement(ligsAux.elementAt(k));
        }

        return ligacoes;
    }

    /** Busca um nó descendente a este nó.
     * @param name Caminho explicitando o objeto desejado.
     * @return Objeto desejado ou nulo caso não o encontre.
     */
    public ModeloAbstrato buscaDescendente(final String name)
    {
        // The path is dot-separated, e.g. "pkg.Classe". Empty tokens from repeated dots are
        // skipped by StringTokenizer.
        if (name == null)
            return null;

        if (name.length() == 0)
            return this;

        StringTokenizer st = new StringTokenizer(name, ".");
        ModeloAbstrato no = this;
        Vector nomes = new Vector();
        while (st.hasMoreElements())
        {
            nomes.addElement(st.nextToken());
        }

        for (int i = 0; i < nomes.size(); i++)
        {
            boolean achou = false;
            // The loop does not stop on a match, so among same-named siblings the last one is
            // followed.
            for (int j = 0; j < no.getItems().size(); j++)
            {
                ModeloAbstrato atual = (ModeloAbstrato) no.getItems().elementAt(j);
                if (((String) nomes.elementAt(i)).equals(atual.getNome()))
                {
                    no = atual;
                    achou = true;
                }
            }
            if (!achou)
                return null;
        }

        return no;
    }

    /** Retorna o FQN (fully qualified name=nome qualificado completo).*/
    public String getNomeCompleto()
    {
        // Example: X in package p inside model M, both namespaces, gives "M.p.X".
        String nomeCompleto = getNamespaceToString();
        if (!nomeCompleto.equals(""))
            return nomeCompleto + "." + getNome();
        else
            return getNome();
    }

    /** Retorna o namespace do modelo em formato de string. */
    public String getNamespaceToString()
    {
        if (this.pai == null)
        return "";

        String nss = new String("");

        ModeloAbstrato pai = getPai();

        // The chain stops at the first parent that is not an INamespace, which yields "".
        if ((pai instanceof INamespace) &&
            (pai != null))
        {
            nss = pai.getNamespaceToString();
            if (!nss.equals(""))
                return nss + "." + pai.getNome();
            else
                return pai.getNome();
        }
        else return "";
    }

    /**
     * Return the nested item at the given index of this node.
     *
     * @param childIndex Index of child
     *
     * @return new TreeNode
     */
    public TreeNode getChildAt(final int childIndex)
    {
        // items is null only after finalize has run.
        if (items == null)
            throw new ArrayIndexOutOfBoundsException("node has no children");

        return (TreeNode)items.elementAt(childIndex);
    }

    /**
     * It returns the visible count index into JTree, considering the nodes that
     * are already visible.
     */
    public int getChildCount()
    {
        // Counts only children whose category is visible. getChildAt and getIndex index the full
        // list, hidden items included.
        int count = 0;

        for (int i = 0; i < items.size(); i++)
        {
            ModeloAbstrato item = (ModeloAbstrato) items.elementAt(i);
            RepresentacaoCategoria rep = FabricaRepresentacoes.getInstancia().
                    getRepresentacao(item.getIdentificador());

            if ( (rep != null) && rep.isVisivel())
                count++;
        }
        return count;
    }

    /**
     * Returns the parent TreeNode of the receiver.
     *
     * @return new TreeNode
     */
    public TreeNode getParent()
    {
        return pai;
    }

    /**
     * Returns the index of node in the receivers children. If the receiver
     * does not contain node, -1 will be returned.
     *
     * @param node ModeloAbstrato
     *
     * @return new int index
     */
    public int getIndex(final TreeNode node)
    {
        if (node == null)
            throw new IllegalArgumentException("argument is null");

        return items.indexOf(node);
    }


    /**
     * Returns true if the receiver is allowed to have children.
     *
     * @return <code>true</code> if leaf <code>false</code> otherwise
     */
    public boolean getAllowsChildren()
    {
        // ItemModelo nodes may not have children.
        return !((this instanceof ItemModelo));
    }

    /**
     * Returns true if the receiver is a leaf.
     *
     * @return <code>true</code> if leaf <code>false</code> otherwise
     */
    public boolean isLeaf()
    {
        return (getChildCount() == 0);
    }

    /**
     * Returns the children of the reciever as an Enumeration
     *
     * @return Enumeration
     */
    public Enumeration children()
    {
        Vector visibleChildren = new Vector();
        for (int i = 0; i < items.size(); i++)
        {
            ModeloAbstrato item = (ModeloAbstrato) items.elementAt(i);
            RepresentacaoCategoria rep = FabricaRepresentacoes.getInstancia().
                    getRepresentacao(item.getIdentificador());
            if ( (rep != null) && rep.isVisivel())
                visibleChildren.addElement(item);
        }

        return visibleChildren.elements();
    }

    public Object clone() throws CloneNotSupportedException
    {
        try
        {
            // Cloning copies the child vector shallowly, so children are shared, and clones the
            // whole parent chain up to the root.
            ModeloAbstrato newAbs = (ModeloAbstrato) super.clone();

            newAbs.criado = criado;
            newAbs.alocado = alocado;
            newAbs.dono = dono;
            newAbs.identificador = identificador;
            newAbs.nome = nome;
            newAbs.descricao = descricao;
            newAbs.esteriotipo = esteriotipo;
            newAbs.saved = saved;
            newAbs.novo = novo;
            newAbs.modificado = modificado;
            newAbs.pai = pai != null ? (ModeloAbstrato)pai.clone() : null;
            newAbs.items = items != null ? (Vector)items.clone() : null;
            newAbs.traceOptions = traceOptions != null ? (HashMap)traceOptions.clone() : null;

            return newAbs;
        }
        catch (RuntimeException e)
        {
            throw new CloneNotSupportedException(e.getMessage());
        }
    }

    public boolean igual(final Object object)
    {
        // The argument must be a ModeloAbstrato. Compares flags, text fields and the parent chain
        // recursively, but not children or xor.
        ModeloAbstrato outro = (ModeloAbstrato)object;

        return
            outro.criado == criado &&
            outro.isAlocado() == isAlocado() &&
            StringUtil.equals(outro.getDono(), getDono()) &&
            outro.getIdentificador() == getIdentificador() &&
            StringUtil.equals(outro.getNome(), getNome()) &&
            StringUtil.equals(outro.getDescricao(), getDescricao()) &&
            StringUtil.equals(outro.getEsteriotipo(), getEsteriotipo()) &&
            outro.isSaved() == isSaved() &&
            outro.getNovo() == getNovo() &&
            outro.isModificado() == isModificado() &&
            (
                (outro.getPai() == null && getPai() == null) ||
                (outro.getPai() != null && getPai() != null && outro.getPai().igual(getPai()))
            );
    }
}
