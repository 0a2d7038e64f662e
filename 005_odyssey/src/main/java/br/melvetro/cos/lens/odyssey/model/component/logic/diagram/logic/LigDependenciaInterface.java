package br.melvetro.cos.lens.odyssey.model.component.logic.diagram.logic;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;

/**
 * Dependencia de um componente ou porta a um tipo de interface (a interface exigida) (codigo 1215).
 */
public class LigDependenciaInterface extends Ligacao {

    public LigDependenciaInterface() {
        this(null);
    }

    public LigDependenciaInterface(ModeloAbstrato pai) {
        // Code 1215 is the code NoComponente and NoTipoPorta pass when linking a required
        // interface.
        super(pai, "Interface Dependency", 1215);
    }

    public ModeloAbstrato instancia(ModeloAbstrato pai) {
        return new LigDependenciaInterface(pai);
    }
}
