/*
 * Base class for model elements. The constructor makes the element's name unique among its
 * parent's items, and two lookups climb the parent chain to find the enclosing model or domain and
 * the nearest namespace. Cloning and igual defer to the superclass.
 */
package br.melvetro.cos.lens.odyssey.model;

/**
 * Item de um conjunto de Modelos, apresenta operacoes e atributos comuns aos
 * elementos de modelos.
 */
public abstract class ItemModelo extends ModeloAbstrato implements Cloneable {
    public ItemModelo(ModeloAbstrato pai, String nome, int tipo) {
        super(pai, nome, tipo);
        verificarNome(pai, nome);
    }

    public ModeloAbstrato getModeloPai() {
        ModeloAbstrato pai = getPai();
        // The climb starts at the direct parent and stops at the first Modelo or Dominio. It
        // returns null if the chain runs out first, and also when the element has no parent.
        while (!((pai instanceof Modelo) || (pai instanceof Dominio))) {
            if (pai == null)
                break;
            pai = pai.getPai();
        }
        return pai;
    }

    /**
     * Retorna o nodo mais abaixo que permite importacao de nossa classe
     */
    public INamespace getNameSpace() {
        ModeloAbstrato pai = getPai();
        // The climb returns the nearest ancestor that implements INamespace, or null when no
        // ancestor does.
        while (!(pai instanceof INamespace)) {
            if (pai == null)
                break;
            pai = pai.getPai();
        }
        if (pai == null)
            return null;
        return (INamespace) pai;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean igual(Object outro) {
        return (super.igual(outro));
    }

    /**
     * A numeric suffix is appended until the parent has no item with that name. Example: the
     * parent already holds "A" and "A_1". "A" is taken, so the name becomes "A_1" and i becomes 2;
     * "A_1" is taken, so it becomes "A_2" and i becomes 3; "A_2" is free, so the element is named
     * "A_2". With a null parent, setNome is not called here.
     */
    private void verificarNome(ModeloAbstrato pai, String nome) {
        if (pai != null) {
            String novoNome = nome;
            int i = 1;
            while (pai.pegaItem(novoNome) != null) {
                novoNome = nome + "_" + i++;
            }
            if (i != 1) {
                setNome(novoNome);
            }
            else {
                setNome(nome);
            }
        }
    }
}
