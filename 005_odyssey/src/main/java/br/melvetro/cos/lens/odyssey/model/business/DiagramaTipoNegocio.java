package br.melvetro.cos.lens.odyssey.model.business;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.Diagrama;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

/**
 * Diagrama de tipos de negocio (codigo 1102): tipos, suas associacoes, heranca e pacotes.
 */
public class DiagramaTipoNegocio extends Diagrama {

    public DiagramaTipoNegocio() {
        this(null);
    }

    public DiagramaTipoNegocio(ModeloAbstrato pai) {
        super(pai, "Business Type Diagram", 1102);
        // Only diagrams with a parent are registered, so instances from the no-argument
        // constructor stay out of the documentation manager.
        if (pai != null) {
            GerenteDocumentacao mgr = GerenteDocumentacao.getInstancia();
            mgr.addComponente(this);
            mgr.associaComponenteCategoria(this, "Business Type Diagram");
        }
    }

    public ModeloAbstrato instancia(ModeloAbstrato pai) {
        return new DiagramaTipoNegocio(pai);
    }

    /** Tipos de negocio, associacoes entre tipos, heranca e pacotes. */
    public boolean podeInserirLexico(int tipo) {
        // 1101 business type, 1103 type association, 102 inheritance, 105 package.
        return (tipo == 1101) ||
            (tipo == 1103) ||
            (tipo == 102) ||
            (tipo == 105);
    }
}
