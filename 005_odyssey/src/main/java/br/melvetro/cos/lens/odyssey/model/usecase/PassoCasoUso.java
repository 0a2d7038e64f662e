package br.melvetro.cos.lens.odyssey.model.usecase;

import java.io.Serializable;

/**
 * Passo da descricao de um caso de uso: nome, descricao e a lista de acoes do passo.
 * Cada acao e um texto na forma "Acao(Objeto)", lido pelo gerente de arquitetura e
 * pelo agente binder.
 */
public class PassoCasoUso implements Serializable
{
	private String nome;
	private String descricao;
	private String acoes[];

	/**
	 * Cria um passo sem nome, sem descricao e sem acoes.
	 */
	public PassoCasoUso()
	{
		// Fields start empty, not null, so a new step shows as an empty name and has no actions.
		nome = "";
		descricao = "";
		acoes = new String[0];
	}

	public String getNome()
	{
		return nome;
	}

	public void setNome(String nome)
	{
		this.nome = nome;
	}

	public String getDescricao()
	{
		return descricao;
	}

	public void setDescricao(String descricao)
	{
		this.descricao = descricao;
	}

	/**
	 * Retorna as acoes do passo, nunca nulo enquanto o setter nao receber null.
	 * @return acoes do passo
	 */
	public String[] getAcoes()
	{
		return acoes;
	}

	public void setAcoes(String acoes[])
	{
		// Stored as given, not copied; the "Acao(Objeto)" form is not checked here.
		this.acoes = acoes;
	}

	/**
	 * Mostra o passo pelo seu nome nas listas.
	 */
	public String toString()
	{
		// Returns null if setNome was given null.
		return nome;
	}
}
