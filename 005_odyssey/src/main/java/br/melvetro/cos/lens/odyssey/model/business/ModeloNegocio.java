package br.melvetro.cos.lens.odyssey.model.business;

import br.melvetro.cos.lens.odyssey.model.ConjuntoModelos;
import br.melvetro.cos.lens.odyssey.model.Modelo;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

/**
 * Visao de negocio (codigo 1100) de um dominio ou aplicacao: guarda os tipos de negocio, seus
 * diagramas, pacotes e as ligacoes entre os tipos.
 */
public class ModeloNegocio extends Modelo {

    public ModeloNegocio() {
        this(null);
    }

    public ModeloNegocio(ConjuntoModelos raiz) {
        // Code 1100 identifies the business view; the types, diagrams and associations it holds
        // use 1101 to 1103.
        super(raiz, "Business View", 1100);
    }

    /**
     * O pai deve ser um ConjuntoModelos (dominio ou aplicacao) ou nulo.
     */
    public ModeloAbstrato instancia(ModeloAbstrato raiz) {
        // The cast throws ClassCastException for any other kind of parent; a null parent passes
        // it.
        return new ModeloNegocio((ConjuntoModelos) raiz);
    }

    /**
     * Pacotes, tipos e diagramas de tipos; tambem as associacoes (1103) e herancas (102) entre
     * tipos, que o editor e o mapeamento guardam no modelo ou em seus pacotes.
     */
    public boolean podeInserir(int tipo) {
        return (tipo == 105) ||
            (tipo == 1101) ||
            (tipo == 1102) ||
            (tipo == 1103) ||
            (tipo == 102);
    }
}
