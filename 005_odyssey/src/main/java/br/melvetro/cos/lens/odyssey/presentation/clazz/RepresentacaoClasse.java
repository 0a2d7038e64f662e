package br.melvetro.cos.lens.odyssey.presentation.clazz;

import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;

/**
 * Tree representation of a single class; its edit panels are associated by
 * FabricaRepresentacoes.
 */
public class RepresentacaoClasse extends RepresentacaoCategoria
{
	public RepresentacaoClasse(String nomeModelo, String tipo)
	{
		// Adds no actions; both arguments go unchanged to RepresentacaoCategoria.
		super(nomeModelo, tipo);
	}
}
