/*
 * Initial-state node in a state model, type code 405, with no state of its own.
 */
package br.melvetro.cos.lens.odyssey.model.state;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.No;

public class NoEstadoInicial extends No
{
	public NoEstadoInicial()
	{
		this(null);
	}

	public NoEstadoInicial(ModeloAbstrato pai)
	{
		super(pai,"InitialState",405);
	}

	/**
	 * Builds a fresh initial state under pai; the receiver's own data plays no part.
	 */
	public ModeloAbstrato instancia(ModeloAbstrato pai)
	{
		return new NoEstadoInicial(pai);
	}
}
