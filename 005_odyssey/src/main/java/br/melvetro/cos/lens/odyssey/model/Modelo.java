package br.melvetro.cos.lens.odyssey.model;

import br.melvetro.cos.lens.odyssey.model.generic.No;
import br.melvetro.cos.lens.odyssey.model.generic.NoPacote;

import java.util.Vector;

/**
 * Root model that keeps track of its visible nodes, of the packages it
 * imports and of the nodes it accesses directly.
 */
public abstract class Modelo extends ModeloAbstrato implements INamespace
{
    /**
     * Only NoPacote instances enter importados and only No instances enter acessados. Insertion
     * order is kept, and the same object may be added twice.
     */
    private Vector importados;
    private Vector acessados;

    /** Constroi um modelo com nome name */
    public Modelo(final ModeloAbstrato pai, final String name, final int identificador)
    {
        super(pai, name, identificador);

        importados          = new Vector();
        acessados           = new Vector();
    }

    /**
     * Verifica se a raiz pode ou nao ser removida.
     *
     * @return Sempre falso: a raiz nao pode ser removida
     */
    public boolean podeRemover()
    {
        return false;
    }

    /** Indica se um no está visivel para acesso por nome. */
    public boolean isNoVisivel(Object no)
    {
        // Matches by identity (==), not equals, so an equal but distinct object is not visible.
        Object[] nos = getNosVisiveis();
        for (int i = 0; i < nos.length; i++)
        {
            if (nos[i]==no)
                return true;
        }

        return false;
    }

    public boolean isNoVisivel(String noName)
    {
        // Every visible node must implement NoSemantico and have a non-null name, or the cast or
        // the equals call throws.
        Object[] nos = getNosVisiveis();
        for (int i = 0; i < nos.length; i++)
            if (((NoSemantico)nos[i]).getNome().equals(noName))
                return true;

        return false;
    }

    /** Retorna todos os nos visiveis do modelo: proprios, importados e acessados.*/
    public Object[] getNosVisiveis()
    {
        // Order is own No children, then visibility-0 children of each imported package, then
        // direct accesses. contains() drops repeats, so the first occurrence wins.
        Vector visible  = new Vector();

        for (ItemModelo item : (Vector<ItemModelo>)getItems())
        {
            if ((item instanceof No) && !visible.contains(item))
            {
                visible.addElement(item);
            }
        }

        // Trata os nos importados (apenas os de visibilidade 0).
        for (ItemModelo item : (Vector<ItemModelo>)importados)
        {
            for (ItemModelo item2 : (Vector<ItemModelo>)item.getItems())
            {
                if ((item2 instanceof No) &&
                    (((No)item2).getVisibilidade() == 0) && !visible.contains(item2))
                    visible.addElement(item2);
            }
        }

        // trata os nos acessados diretamente.
        for (Object item : acessados)
        {
            if (!visible.contains(item))
                visible.addElement(item);
        }

        return visible.toArray();
    }

    /** Importa um pacote do projeto.*/
    public boolean criaImportacao(final Object importable)
    {
        // Anything that is not a package is rejected with no change.
        if (!(importable instanceof NoPacote))
            return false;

        importados.addElement(importable);
        INamespace nss = (INamespace)importable;

        return true;
    }

    /** Acessa um item específico, mesmo que ele não esteja num pacote importado.*/
    public boolean criaAcesso(final Object acessado)
    {
        // Anything that is not a No is rejected with no change.
        if (!(acessado instanceof No))
            return false;

        this.acessados.addElement(acessado);
        Object nodes[] = {acessado};

        return true;
    }

    /**
     * Remove um dos pacotes importados pelo modelo.
     *
     * @param importable Pacote importado
     * @return Sempre true
     */
    public boolean removeImportado(final Object importable)
    {
        importados.removeElement(importable);

        return true;
    }

    /** Remove um dos itens acessados (pontualmente).*/
    public boolean removeAcessado(final Object acessado)
    {
        acessados.removeElement(acessado);

        return true;
    }

    /** Retorna um array com todos os pacotes importados.*/
    public Object[] getImportados()
    {
        return importados.toArray();
    }

    /** Retorna um array com todos os acessados (pontuais), descartando os que nao estao mais no pai.*/
    public Object[] getAcessados()
    {
        // Side effect: this prunes accessed nodes no longer listed under their parent. Each one
        // must be a ModeloAbstrato with a non-null parent.
        for (int i = 0; i < acessados.size(); i++)
        {
            ModeloAbstrato no = (ModeloAbstrato) acessados.elementAt(i);
            if (!no.getPai().getItems().contains(no))
            {
                acessados.removeElement(no);
                // Step back so the element shifted into slot i is also checked.
                i--;
            }
        }
        return acessados.toArray();
    }
}
