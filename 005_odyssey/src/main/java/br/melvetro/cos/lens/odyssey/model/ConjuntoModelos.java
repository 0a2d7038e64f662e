package br.melvetro.cos.lens.odyssey.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Root of a model tree that also acts as its Swing TreeModel, forwarding structure and content
 * changes to registered listeners.
 */
public abstract class ConjuntoModelos extends ModeloAbstrato implements
        TreeModel
{

    /**
     * Transient, so listeners are never serialized; readObject supplies an empty list.
     */
    private transient Vector assinantes = new Vector();

    // contrutor do modelo
    public ConjuntoModelos(String nome, int tipo)
    {
        super(null, nome, tipo);
    }

    // ################## METODOS DE SERIALIZACAO ############################
    private void readObject(ObjectInputStream in) throws IOException,
            ClassNotFoundException
    {
        in.defaultReadObject();
        // Needed because transient fields get no field initializer on deserialization, which would
        // leave this null.
        assinantes = new Vector();
    }

    // ################## METODOS DA INTERFACE TreeModel #########################

    // Retorna a raiz da árvore
    public Object getRoot()
    {
        return this;
    }

    // Retorna o filho de índice i do nó n.
    public Object getChild(Object n, int i)
    {
        // Every node handed in must implement TreeNode, otherwise the cast throws
        // ClassCastException.
        return ((TreeNode) n).getChildAt(i);
    }

    // Retorna a quantidade de filhos de n.
    public int getChildCount(Object n)
    {
        return ((TreeNode) n).getChildCount();
    }

    // Retorna verdadeiro se o nó passado for um no folha.
    public boolean isLeaf(Object n)
    {
        return ((TreeNode) n).isLeaf();
    }

    // Chamado para informar ao ambiente que o conteúdo do nó foi alterado
    public void valueForPathChanged(TreePath path, Object newValue)
    {
        // The new value is ignored; listeners are only told that content changed.
        avisaMudancaConteudo();
    }

    // Retorna o indice do nó filho, do nó pai passado.
    public int getIndexOfChild(Object n, Object n2)
    {
        // A null parent or child returns 0.
        if (n == null || n2 == null)
            return 0;
        return (((TreeNode) n).getIndex((TreeNode) n2));
    }

    // Adiciona o TreeModelListener como assinante  dessa classe.
    public void addTreeModelListener(TreeModelListener listener)
    {
        assinantes.addElement(listener);
    }

    // Remove o TreeModelListener como assinante  dessa classe.
    public void removeTreeModelListener(TreeModelListener listener)
    {
        assinantes.removeElement(listener);
    }

    // ######## METODOS DE COMUNICAÇÃO COM A INTERFACE GRÁFICA ##########

    // Avisa ao JTree que houve uma mudança estrutural na estrutura da árvore
    // a partir do nó recebido no parâmetro.
    @Override
    protected void avisaMudancaEstrutural(Object[] path)
    {
        int n = assinantes.size();

        // With no listeners, the path is not built and atualizaPath is not called.
        if (n > 0)
        {

            TreePath p = new TreePath(atualizaPath(path));
            // The event source is the last node of the updated path, so listeners reload from that
            // node downward.
            TreeModelEvent evt = new TreeModelEvent(p.getLastPathComponent(), p);

            for (int i = 0; i < n; i++)
            {
                TreeModelListener l = (TreeModelListener) assinantes.elementAt(i);
                l.treeStructureChanged(evt);
            }
        }
    }

    @Override
    protected void avisaMudancaConteudo()
    {
        int n = assinantes.size();

        // Content changes are always reported with the root as both source and path, whichever
        // node changed.
        TreeModelEvent evt = new TreeModelEvent(this, new TreePath(this));

        for (int i = 0; i < n; i++)
        {
            TreeModelListener l = (TreeModelListener) assinantes.elementAt(i);
            l.treeNodesChanged(evt);
        }
    }

    // ##################### METODOS ESPECIFICOS ###########################
    /**
     * Procura todos os atores em todos os diagramas do modelo de <i>Use Cases</i>.
     * 
     * @return todos os atores em todos os diagramas do modelo de <i>Use Cases</i>.
     */
    public Vector pegaAtores()
    {
        return pegaListaItens(Categoria.idAtor);
    }

    /**
     * Procura todas as classes nos diagramas do modelo de classes e de <i>Use
     * Cases</i>.
     * 
     * @return todas as classes nos diagramas do modelo de classes e de <i>Use
     *         Cases</i>.
     */
    public Vector pegaClasses()
    {
        return pegaListaItens(Categoria.idClasse);
    }

    /**
     * Procura todos os tipos de negócio do modelo.
     * 
     * @return todos os tipos de negócio do modelo.
     */
    public Vector pegaTipos()
    {
        return pegaListaItens(Categoria.idTipoNegocio);
    }

    /**
     * Procura todos os use cases nos diagramas do modelo de <i>Use Cases</i>.
     * 
     * @return todos os use cases nos diagramas do modelo de <i>Use Cases</i>.
     */
    public Vector pegaUseCases()
    {
        return pegaListaItens(Categoria.idUseCase);
    }

    /**
     * Procura todas as features do modelo, de todos os tipos.
     * 
     * @return todas as features do modelo.
     */
    public Vector pegaFeatures()
    {
        // Collects in fixed order: conceptual, entity and external first, then functional, then
        // the three technical kinds, then the context kinds and the Czarnecki and Gomaa kinds.
        Vector features = new Vector();

        // Features Entidades
        this.pegaListaItens(Categoria.idFeatureConceitual, features);
        this.pegaListaItens(Categoria.idFeatureEntidade, features);
        this.pegaListaItens(Categoria.idFeatureExterna, features);

        // Features Funcionais
        this.pegaListaItens(Categoria.idFeatureFuncional, features);

        // Features Tecnicas
        this.pegaListaItens(Categoria.idFeatureAmbienteOperacional, features);
        this.pegaListaItens(Categoria.idFeatureTecnologiaDominio, features);
        this.pegaListaItens(Categoria.idFeatureTecnicaImplementacional,
                features);

        // Features de contexto
        this.pegaListaItens(Categoria.idFeatureContexto, features);
        this.pegaListaItens(Categoria.idFeatureEntidadeContexto, features);

        // Features das notacoes de Czarnecki e de Gomaa
        for (int tipo = Categoria.idFeatureRoot; tipo <= Categoria.idFeatureCzarneckiGroup; tipo++)
            this.pegaListaItens(tipo, features);
        for (int tipo = Categoria.idFeatureComum; tipo <= Categoria.idFeatureGroupGomma; tipo++)
            this.pegaListaItens(tipo, features);

        return features;
    }

    /**
     * Procura todas as features determinadas pelo tipo.
     * 
     * @return todas as features determinas pelo tipo.
     */
    public Vector pegaFeatures(int tipo)
    {
        // Any identifier is accepted here, not only feature identifiers.
        Vector features = new Vector();

        this.pegaListaItens(tipo, features);

        return features;
    }

    /**
     * Procura todos os contextos nos diagramas do modelo de contextos.
     * 
     * @return todos os contextos nos diagramas do modelo de contextos.
     */
    public Vector pegaContextos()
    {
        return pegaListaItens(Categoria.idContexto);
    }

    /**
     * Procura todos os componentes nos diagramas do modelo de componentes.
     * 
     * @return todos os componentes nos diagramas do modelo de componentes.
     */
    public Vector pegaComponentes()
    {
        return pegaListaItens(Categoria.idComponente);
    }

    /**
     * Procura todos os pacotes do modelo.
     * 
     * @return todos os pacotes do modelo.
     */
    public Vector pegaPacotes()
    {
        return pegaListaItens(Categoria.idPacote);
    }

    /**
     * Procura todas as definições de contexto do modelo.
     * 
     * @return todas as definições de contexto do modelo.
     */
    public Vector pegaContextDefinitions()
    {
        return pegaListaItens(Categoria.idContextDefinition);
    }

    /**
     * Procura todas as regras de composição (requires e excludes) do modelo.
     * 
     * @return todas as regras de composição do modelo.
     */
    public Vector pegaCompositionRules()
    {
        Vector compositionRules = new Vector();

        this.pegaListaItens(Categoria.idRequiresRule, compositionRules);
        this.pegaListaItens(Categoria.idExcludesRule, compositionRules);

        return compositionRules;
    }

    /**
     * Procura todas as compositionRules determinadas pelo tipo.
     * 
     * @return todas as compositionRules determinas pelo tipo.
     */
    public Vector pegaCompositionRules(int tipo)
    {
        Vector compositionRules = new Vector();

        this.pegaListaItens(tipo, compositionRules);

        return compositionRules;
    }

    @Override
    public boolean podeRemover()
    {
        // The model set itself can never be removed.
        return false;
    }
}
