package br.melvetro.cos.lens.odyssey.components.panels;

/**
 * Ouvinte de um <code>VectorEditing</code>: cria, remove e troca os dados
 * dos itens da lista editada, à medida que a seleção da lista muda.
 */
public interface VectorEditingListener {

    /**
     * Cria um novo item para ser acrescentado à lista (botão "New").
     * @param vectorEditing lista que solicita o item
     * @return o novo item, ou null para não acrescentar nada
     */
    Object novoItem(VectorEditing vectorEditing);

    /**
     * Grava no item de índice dado os dados que estão sendo editados.
     * @param indice índice do item que deixa de ser o selecionado
     * @param vectorEditing lista editada
     */
    void capturaDados(int indice, VectorEditing vectorEditing);

    /**
     * Exibe para edição os dados do item de índice dado.
     * @param indice índice do item que passa a ser o selecionado
     * @param vectorEditing lista editada
     */
    void copiaDados(int indice, VectorEditing vectorEditing);

    /**
     * Limpa a área de edição (nenhum item selecionado).
     * @param vectorEditing lista editada
     */
    void limpaDados(VectorEditing vectorEditing);

    /**
     * Retira da lista o item de índice dado (botão "Remove"); a remoção
     * fica a cargo do ouvinte.
     * @param vectorEditing lista editada
     * @param indice índice do item removido
     */
    void removeItem(VectorEditing vectorEditing, int indice);
}
