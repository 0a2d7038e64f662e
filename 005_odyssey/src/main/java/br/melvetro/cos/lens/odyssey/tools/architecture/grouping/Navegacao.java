package br.melvetro.cos.lens.odyssey.tools.architecture.grouping;

import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;

import java.io.Serializable;

/**
 * Navegação para com outro tipo de negócio
 *
 */
public class Navegacao implements Serializable
{
	private NoTipoNegocio tipoNegocioNavegavel;
	private String multiplicidade;
	
	/**
	 * Construtor
	 *
	 * @param tipoNegocioNavegavel
	 * @param multiplicidade
	 */
	public Navegacao(NoTipoNegocio tipoNegocioNavegavel, String multiplicidade)
	{
		// This null assignment is overwritten immediately by the next line.
		this.tipoNegocioNavegavel = null;
		this.tipoNegocioNavegavel = tipoNegocioNavegavel;
		this.multiplicidade = multiplicidade;
	}
	
	/**
	 * @return the tipoNegocioNavegavel
	 */
	public NoTipoNegocio getTipoNegocioNavegavel()
	{
		return this.tipoNegocioNavegavel;
	}
	
	/**
	 * @return the multiplicidade
	 */
	public String getMultiplicidade()
	{
		return this.multiplicidade;
	}
}
