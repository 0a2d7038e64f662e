/*
 * Use-case link with type code 205 whose name and stereotype are both "<<extends>>".
 */
package br.melvetro.cos.lens.odyssey.model.usecase;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;

public class LigExtends extends Ligacao
{

	/**
	 * Not final, so a reassignment affects the name and stereotype of links built afterwards.
	 */
	protected static String EXTENDS = "<<extends>>";
	
	public LigExtends()
	{
		this(null);
	}

	public LigExtends(ModeloAbstrato pai)
	{
		super(pai,EXTENDS,205);
		setEsteriotipo(EXTENDS);
	}
	
	public ModeloAbstrato instancia(ModeloAbstrato pai)
	{
		return new LigExtends(pai);
	}
}
