/*
 * Final-state node in a state model, type code 404, with no state of its own.
 */
package br.melvetro.cos.lens.odyssey.model.state;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.No;

public class NoEstadoFinal extends No
{
	public NoEstadoFinal()
	{
		this(null);
	}

	public NoEstadoFinal(ModeloAbstrato pai)
	{
		super(pai,"FinalState",404);
	}

	/**
	 * Builds a fresh final state under pai; the receiver's own data plays no part.
	 */
	public ModeloAbstrato instancia(ModeloAbstrato pai)
	{
		return new NoEstadoFinal(pai);
	}

}
