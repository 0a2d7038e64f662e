/*
 * Contract for the notation profiles: both overloads take a model and return one, and the second
 * also takes an extra string.
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

public interface PerfilNotation
{
	
	public ModeloAbstrato instancia(ModeloAbstrato modelo);
	public ModeloAbstrato instancia(ModeloAbstrato modelo, String informacao);

}
