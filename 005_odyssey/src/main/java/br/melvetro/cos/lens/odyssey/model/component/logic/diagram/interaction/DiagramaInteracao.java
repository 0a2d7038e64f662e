package br.melvetro.cos.lens.odyssey.model.component.logic.diagram.interaction;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.Diagrama;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

/**
 * Diagrama de interacao (codigo 1206) de um componente: objetos de interface e as mensagens
 * trocadas entre eles.
 */
public class DiagramaInteracao extends Diagrama {

    public DiagramaInteracao() {
        this(null);
    }

    public DiagramaInteracao(ModeloAbstrato pai) {
        // The title is fixed; unlike the nodes, this diagram takes no name argument.
        super(pai, "Interaction Diagram", 1206);
        if (pai != null) {
            GerenteDocumentacao mgr = GerenteDocumentacao.getInstancia();
            mgr.addComponente(this);
            mgr.associaComponenteCategoria(this, "Component Interaction Diagram");
        }
    }

    public ModeloAbstrato instancia(ModeloAbstrato pai) {
        return new DiagramaInteracao(pai);
    }

    /** Objetos de interface e mensagens. */
    public boolean podeInserirLexico(int tipo) {
        // 1208 is NoObjetoInterface and 1207 is LigMensagemInteracao; every other code is refused.
        return (tipo == 1208) || (tipo == 1207);
    }
}
