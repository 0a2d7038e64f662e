/*
 * Use-case link with type code 206 whose name and stereotype are both "<<include>>".
 */
package br.melvetro.cos.lens.odyssey.model.usecase;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;

public class LigUses extends Ligacao
{

	/**
	 * Not final, so a reassignment affects the name and stereotype of links built afterwards.
	 */
	protected static String INCLUDES = "<<include>>";

	public LigUses()
	{
		this(null);
	}

	public LigUses(ModeloAbstrato pai)
	{
		super(pai,INCLUDES,206);
		setEsteriotipo(INCLUDES);
	}

	public ModeloAbstrato instancia(ModeloAbstrato pai)
	{
		return new LigUses(pai);
	}
}
