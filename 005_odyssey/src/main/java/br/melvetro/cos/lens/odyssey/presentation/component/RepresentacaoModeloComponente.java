package br.melvetro.cos.lens.odyssey.presentation.component;

import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;

/**
 * Representacao da visao de componentes. Nao tem acoes proprias: a visao guarda apenas os modelos
 * logico e de interfaces, criados junto com ela.
 */
public class RepresentacaoModeloComponente extends RepresentacaoCategoria {

    public RepresentacaoModeloComponente(String titulo, String icone) {
        // No adicionaAcao call, so this representation offers no actions of its own.
        super(titulo, icone);
    }
}
