package br.melvetro.cos.lens.odyssey.model;

/**
 * Represents a navigation entry, holding a name, its data and an id.
 */
class Navegacao
{
    private String nome;
    private int id;
    private Object dados;

    public Navegacao(String nome, Object dados, int id)
    {
        this.nome = nome;
        this.dados = dados;
        this.id = id;
    }

    public String getNome()
    {
        return nome;
    }

    public int getId()
    {
        return id;
    }

    public Object getDados()
    {
        return dados;
    }

    /**
     * Lists and trees show the name.
     */
    public String toString()
    {
        return nome;
    }
}
