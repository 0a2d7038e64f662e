/*
 * Fork node in a state model, type code 406, with no state of its own.
 */
package br.melvetro.cos.lens.odyssey.model.state;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.No;

public class NoFork extends No
{
	public NoFork()
	{
		this(null);
	}

	public NoFork(ModeloAbstrato pai)
	{
		super(pai,"ForkState",406);
	}

	/**
	 * Builds a fresh fork under pai, ignoring the receiver's data.
	 */
	public ModeloAbstrato instancia(ModeloAbstrato pai)
	{
		return new NoFork(pai);
	}
}
