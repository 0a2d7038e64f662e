/*
 * Use-case view model (type code 200) hung under a ConjuntoModelos root, deciding through
 * podeInserir which element type codes the view may hold.
 */
package br.melvetro.cos.lens.odyssey.model.usecase;

import br.melvetro.cos.lens.odyssey.model.ConjuntoModelos;
import br.melvetro.cos.lens.odyssey.model.Modelo;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

public class ModeloUseCase extends Modelo
{
	
		public ModeloUseCase()
		{
			this(null);
		}
	
		public ModeloUseCase(ConjuntoModelos raiz)
		{
			super(raiz,"Use Case View",200);
		}
	
		public ModeloAbstrato instancia(ModeloAbstrato raiz)
		{
			// raiz must be a ConjuntoModelos or null, or the cast throws ClassCastException.
			return new ModeloUseCase((ConjuntoModelos) raiz);
		}
	
		// lexical type codes that may be placed in this view
		public boolean podeInserir(int tipo)
		{
			// Accepts the use-case diagram (201), actor (202) and the four link codes 205 to 208,
			// along with 102 to 105 and 203.
			return ((tipo == 105) ||
				(tipo == 202) ||
				(tipo == 201) ||
				(tipo == 203) ||
				(tipo == 205) ||
				(tipo == 206) ||
				(tipo == 103) ||
				(tipo == 102) ||
				(tipo == 104) ||
				(tipo == 207) ||
				(tipo == 208));
		}
}
