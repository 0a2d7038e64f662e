/*
 * Groups context definitions under one model node named "Context Definitions" with type code 730.
 * instancia creates a fresh group under a given parent.
 */
package br.melvetro.cos.lens.odyssey.model.feature.context.definition;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.No;

public class ContextDefinitionGroup extends No 
{

	
	public ContextDefinitionGroup()
	{
		// The no-argument form builds a group that has no parent.
		this(null);
	}
	
	public ContextDefinitionGroup(ModeloAbstrato pai)
	{
		super(pai,"Context Definitions",730);
	}
	
	public ModeloAbstrato instancia(ModeloAbstrato pai)
	{
		return new ContextDefinitionGroup(pai);
	}
	
	// Only context definitions (type 731) may be inserted
	public boolean podeInserir(int tipo)
	{
		return tipo == 731;
	}
}
