package br.melvetro.cos.lens.odyssey.components.panels;

/**
 * Ouvinte do duplo clique em um item de um <code>VectorEditing</code>.
 */
public interface VectorEditingSelectionListener {

    /**
     * Abre a edição do item selecionado na lista.
     */
    void editaItemSelecionado();
}
