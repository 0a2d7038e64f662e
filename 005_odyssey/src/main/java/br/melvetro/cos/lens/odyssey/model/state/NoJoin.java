/*
 * Join node in a state model, type code 407, with no state of its own.
 */
package br.melvetro.cos.lens.odyssey.model.state;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.No;

public class NoJoin extends No
{
	public NoJoin()
	{
		this(null);
	}

	public NoJoin(ModeloAbstrato pai)
	{
		super(pai,"JoinState",407);
	}

	/**
	 * Builds a fresh join under pai, ignoring the receiver's data.
	 */
	public ModeloAbstrato instancia(ModeloAbstrato pai)
	{
		return new NoJoin(pai);
	}
}
