/*
 * Use-case link with type code 207 whose name and stereotype are both the "<<agregation>>" string.
 */
package br.melvetro.cos.lens.odyssey.model.usecase;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;

public class LigAgregation extends Ligacao
{

	/**
	 * Not final, so a reassignment would change the name and stereotype of later links.
	 */
	protected static String AGREGATION = "<<agregation>>";
	
	public LigAgregation()
	{
		this(null);
	}

	public LigAgregation(ModeloAbstrato pai)
	{
		super(pai,AGREGATION,207);
		setEsteriotipo(AGREGATION);
	}
	
	public ModeloAbstrato instancia(ModeloAbstrato pai)
	{
		return new LigAgregation(pai);
	}
}
