/*
 * Represents a context-rule category, passing its name and description unchanged to the
 * RepresentacaoCategoria constructor.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature.context.rule;

import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;

public class RepresentacaoContextRule extends RepresentacaoCategoria {
        
    public RepresentacaoContextRule(String nome, String descricao) {

        super(nome, descricao);
    }
}
