/*
 * Category representation for context definitions that adds nothing of its own: the name and
 * description go straight to RepresentacaoCategoria.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature.context.definition;

import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;

public class RepresentacaoContextDefinition extends RepresentacaoCategoria {
	
	// --------------------------------------------------------------------------------------------
	// CONSTRUTORES
	// --------------------------------------------------------------------------------------------		
	public RepresentacaoContextDefinition(String nome, String descricao) {
		super(nome, descricao);
	}
}
