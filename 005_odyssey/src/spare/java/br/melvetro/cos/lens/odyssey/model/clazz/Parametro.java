package br.melvetro.cos.lens.odyssey.model.clazz;

import java.io.Serializable;

/**
 * Classe que representa um parametro de um método.
 */
public class Parametro implements Serializable, Cloneable
{    
    // Indica se o parâmetro está salvo.
    private boolean novo;
    private boolean saved;
    private String nome;
    private String descricao;
    private String tipo;
    private static final int REFERENCIA = 0;
    private static final int VALOR = 1;
    private int passagem;
 
	/**
	 * Construtor padrão.
	 */
	public Parametro()
	{
		// Default passing mode is REFERENCIA with type "Integer"; descricao stays null.
		this.passagem = REFERENCIA;
		this.tipo = new String("Integer");
		this.nome = new String("New_Parameter");
	    this.novo = true;
	}
    
	/**
	 * Construtor de inicializacao.
	 */
	public Parametro(int passagem, String tipo, String nome)
	{
		this.passagem = passagem;
		this.tipo = tipo;
		this.nome = nome;
		this.novo = true;
	}

	/**
	 * Retorna verdadeiro se o parametro está gravado no repositorio.
	 * @return
	 */
	public boolean isSaved()
	{
		return this.saved;
	}
	
	/**
	 * Seta a propriedade do parametro. 
	 */
	public void setSaved()
	{
		this.saved = true;
	}
	
	/**
	 * Retorna o nome do parametro.
	 */
	public String getNome()
	{
		return this.nome;
	}

	/**
	 * Seta o nome do parametro.
	 */
	public void setNome(String nome)
	{
		this.nome = nome;
	}

	/**
	 * Pega o tipo do parametro.
	 */
	public String getTipo()
	{
		return this.tipo;
	}

	/**
	 * Muda o tipo do parametro.
	 */
	public void setTipo(String tipo)
	{
		this.tipo = tipo;
	}

	/**
	 * Pega o tipo de passagem.
	 */
	public int getPassagem()
	{
		return this.passagem;
	}

	/**
	 * Modifica o tipo de passagem.
	 */
	public void setPassagem(int passagem)
	{
		this.passagem = passagem;
	}

	/**
	 * Retorna a descricao do parametro.
	 */
	public String getDescricao()
	{
		return this.descricao;
	}

	/**
	 * Seta a descricao do parametro.
	 */
	public void setDescricao(String descricao)
	{
		this.descricao = descricao;
	}
	
	/**
	 * Redefine o método toString.
	 */
	public String toString()
	{
		return tipo + ":" + nome;
	}

	/**
	 * Método executado pelo Garbage Collector.
	 */
	protected void finalize()
	{
	}

	/**
	 * Sobrecarrega o método equals().
	 */
	public boolean equals(Parametro obj)
	{
		// This overloads rather than overrides equals(Object), so collections and Arrays.equals do
		// not call it. It throws when obj, its type or its name is null, and description is
		// ignored.
		return obj.getPassagem() == this.passagem && obj.getTipo().equals(this.tipo)
			&& obj.getNome().equals(this.nome);
	}
	
	/**
     * Faz uma cópia do objeto.
     */
	public Object clone() throws CloneNotSupportedException
	{
		// Strings are immutable, so the shallow copy is enough; saved and descricao come from
		// super.clone.
		Parametro clone = (Parametro)super.clone();
		clone.setPassagem(this.passagem);
		clone.setTipo(this.tipo);
		clone.setNome(this.nome);
		return clone;
	}
}
