package br.melvetro.cos.lens.odyssey.model.component.logic.diagram.logic;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;

/**
 * Realizacao de um tipo de interface por um componente ou porta (a interface fornecida) (codigo 1210).
 */
public class LigRealizacaoInterface extends Ligacao {

    public LigRealizacaoInterface() {
        this(null);
    }

    public LigRealizacaoInterface(ModeloAbstrato pai) {
        // Code 1210 is the code NoComponente and NoTipoPorta pass when linking a provided
        // interface.
        super(pai, "Interface Realization", 1210);
    }

    public ModeloAbstrato instancia(ModeloAbstrato pai) {
        return new LigRealizacaoInterface(pai);
    }
}
