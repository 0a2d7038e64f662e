package br.melvetro.cos.lens.odyssey.model;

/**
 *  Interface para adição de categorias de modelagem à plataforma.
 */
public interface CategoriaAdicional
{
    /**
     * True if the identifier is a node kind this extension adds.
     */
    public boolean isNoAdicional(int tipo);

    /**
     * True if the identifier is a link kind this extension adds.
     */
    public boolean isLigacaoAdicional(int tipo);
}
