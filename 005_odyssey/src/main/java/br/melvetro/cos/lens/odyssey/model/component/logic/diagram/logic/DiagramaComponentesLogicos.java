/*
 * Defines the logical component diagram, identifier 1209, one of the diagram kinds a logical
 * component may hold. It decides which element kinds may be drawn on it, and registers itself with
 * the documentation manager only when it has an owner.
 */
package br.melvetro.cos.lens.odyssey.model.component.logic.diagram.logic;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.Diagrama;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

/**
 * Diagrama de componentes logicos (codigo 1209): componentes, portas, tipos de interface e as
 * ligacoes de realizacao e dependencia entre eles.
 */
public class DiagramaComponentesLogicos extends Diagrama {

    public DiagramaComponentesLogicos() {
        this(null);
    }

    public DiagramaComponentesLogicos(ModeloAbstrato pai) {
        super(pai, "Logical Component Diagram", 1209);
        // With a null parent, as from the no-argument constructor, nothing is registered.
        if (pai != null) {
            GerenteDocumentacao mgr = GerenteDocumentacao.getInstancia();
            mgr.addComponente(this);
            mgr.associaComponenteCategoria(this, "Component Diagram");
        }
    }

    public ModeloAbstrato instancia(ModeloAbstrato pai) {
        return new DiagramaComponentesLogicos(pai);
    }

    /**
     * Accepts components (1203), port types (1213), interface realization (1210) and dependency
     * (1215) links, port realization links (1214), and also 1204 and 105.
     */
    public boolean podeInserirLexico(int tipo) {
        return (tipo == 1203) ||
            (tipo == 1204) ||
            (tipo == 1213) ||
            (tipo == 1210) ||
            (tipo == 1214) ||
            (tipo == 1215) ||
            (tipo == 105);
    }
}
