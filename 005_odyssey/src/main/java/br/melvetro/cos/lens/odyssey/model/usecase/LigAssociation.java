/*
 * Use-case link with type code 208 whose name and stereotype are both the "<<association>>"
 * string.
 */
package br.melvetro.cos.lens.odyssey.model.usecase;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;

public class LigAssociation extends Ligacao
{

	/**
	 * Not final, so a reassignment would change the name and stereotype of later links.
	 */
	protected static String ASSOCIATION = "<<association>>";
	
	public LigAssociation()
	{
		this(null);
	}

	public LigAssociation(ModeloAbstrato pai)
	{
		super(pai,ASSOCIATION,208);
		setEsteriotipo(ASSOCIATION);
	}
	
	public ModeloAbstrato instancia(ModeloAbstrato pai)
	{
		return new LigAssociation(pai);
	}
}
