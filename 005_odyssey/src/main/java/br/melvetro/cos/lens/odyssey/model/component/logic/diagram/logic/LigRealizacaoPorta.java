/*
 * Link of kind 1214, from a component to a port type it realizes; the logical component diagram
 * accepts this kind. instancia builds a new one under the given parent.
 */
package br.melvetro.cos.lens.odyssey.model.component.logic.diagram.logic;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;

/**
 * Realizacao de um tipo de porta por um componente (codigo 1214).
 */
public class LigRealizacaoPorta extends Ligacao {

    public LigRealizacaoPorta() {
        this(null);
    }

    public LigRealizacaoPorta(ModeloAbstrato pai) {
        super(pai, "Port Realization", 1214);
    }

    public ModeloAbstrato instancia(ModeloAbstrato pai) {
        return new LigRealizacaoPorta(pai);
    }
}
