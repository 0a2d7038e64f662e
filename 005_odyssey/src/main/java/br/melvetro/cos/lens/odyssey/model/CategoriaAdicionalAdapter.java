package br.melvetro.cos.lens.odyssey.model;

/**
 * Classe Adapter da interface de adição de categorias de modelagem à
 * plataforma.
 */
public class CategoriaAdicionalAdapter extends Categoria implements
        CategoriaAdicional
{
    /**
     * Both defaults answer false, so subclasses override only the kind they add.
     */
    public boolean isNoAdicional(int tipo)
    {
        return false;
    }

    public boolean isLigacaoAdicional(int tipo)
    {
        return false;
    }
}
