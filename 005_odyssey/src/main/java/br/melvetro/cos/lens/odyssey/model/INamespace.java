package br.melvetro.cos.lens.odyssey.model;

/**
 * A model element that controls which nodes are visible in its local scope, either its own nodes
 * or nodes imported or accessed from other namespaces. The boolean results report whether the
 * change was applied.
 */
public interface INamespace {
    /**
     * Verifica se o no esta acessivel no ambiente local
     */
    boolean isNoVisivel(Object no);

    /**
     * Verifica se o no com o nome esta acessivel no ambiente local
     */
    boolean isNoVisivel(String nome);

    /**
     * Retorna o array dos nos visiveis no ambiente local
     */
    Object[] getNosVisiveis();

    /**
     * Adiciona uma importacao de outro namespace, acessando os nos
     * exportados. Nesta situacao podemos acessar metodos e campos dessa
     * outra classe
     */
    boolean criaImportacao(Object no);

    /**
     * Adiciona um acesso a outro namespace
     */
    boolean criaAcesso(Object no);

    boolean removeImportado(Object objToRemove);

    boolean removeAcessado(Object objToRemove);

    /**
     * Importados and Acessados are kept as separate lists and are removed independently.
     */
    Object[] getImportados();

    Object[] getAcessados();
}
