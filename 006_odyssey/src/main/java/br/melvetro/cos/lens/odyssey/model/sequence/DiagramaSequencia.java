/*
 * Sequence diagram model that builds itself with a fixed title and type code, and registers with
 * the documentation manager when it has a parent. It accepts one lexical item type and reports as
 * implicit traces the classes linked to its object nodes.
 */
package br.melvetro.cos.lens.odyssey.model.sequence;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.Diagrama;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

public class DiagramaSequencia extends Diagrama {
    public DiagramaSequencia() {
        this(null);
    }

    public DiagramaSequencia(ModeloAbstrato padre) {
        super(padre, "Sequence Diagram", 501);

        // Only a diagram with a parent is registered and categorized, so instances made with the
        // no-argument constructor never reach the documentation manager.
        if (padre != null) {
            GerenteDocumentacao gd = GerenteDocumentacao.getInstancia();

            gd.addComponente(this);
            gd.associaComponenteCategoria(this, "Sequence Diagram");

        }
    }

    @Override
    public ModeloAbstrato instancia(ModeloAbstrato padre) {
        return new DiagramaSequencia(padre);
    }

    @Override
    public boolean podeInserirLexico(int tipo) {
        return tipo == 202;
    }

    @Override
    public Set<ModeloAbstrato> getImplicitTraces(){
        Set implicitTraces = new HashSet();
        Enumeration un = getDiagrama().getNodes();
        while (un.hasMoreElements()){
            // Every node's semantic object is cast to NoObjeto. Objects without a class are
            // skipped, and the set keeps one entry when several objects share a class.
            NoObjeto no = (NoObjeto)((NoPadrao)un.nextElement()).getSemantic();
            if (no.getClasse() != null) implicitTraces.add(no.getClasse());
        }
        return implicitTraces;
    }
}
