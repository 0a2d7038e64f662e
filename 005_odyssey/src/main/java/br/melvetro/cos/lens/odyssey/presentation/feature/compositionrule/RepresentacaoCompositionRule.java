/*
 * Composition rule category that only forwards its name and description to the base category
 * constructor.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature.compositionrule;

import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;

public class RepresentacaoCompositionRule extends RepresentacaoCategoria {

	public RepresentacaoCompositionRule(String nome, String descricao) {
		super(nome,descricao);
	}
		
}
