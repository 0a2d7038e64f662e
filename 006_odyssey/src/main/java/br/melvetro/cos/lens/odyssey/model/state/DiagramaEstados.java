/*
 * State diagram model that builds itself with a fixed title and type code, and registers with the
 * documentation manager when it has a parent. It contributes no implicit traces.
 */
package br.melvetro.cos.lens.odyssey.model.state;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.Diagrama;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

import java.util.HashSet;
import java.util.Set;

public class DiagramaEstados extends Diagrama {
    public DiagramaEstados() {
        this(null);
    }

    public DiagramaEstados(ModeloAbstrato padre) {
        super(padre, "State Diagram", 401);

        // Only a diagram with a parent is registered and categorized; instances from the
        // no-argument constructor are left out.
        if (padre != null) {
            GerenteDocumentacao gd = GerenteDocumentacao.getInstancia();

            gd.addComponente(this);
            gd.associaComponenteCategoria(this, "State Diagram");

        }
    }

    @Override
    public ModeloAbstrato instancia(ModeloAbstrato padre) {
        return new DiagramaEstados(padre);
    }

    /**
     * Estados (simples, inicial, final, fork e join) e transicoes, os itens que o editor de
     * estados insere.
     */
    @Override
    public boolean podeInserirLexico(int tipo) {
        // Inclusive range, so six type codes pass: 402 through 407.
        return tipo >= 402 && tipo <= 407;
    }

    @Override
    public Set<ModeloAbstrato> getImplicitTraces(){
        // A fresh empty set on every call.
        return new HashSet<ModeloAbstrato>();
    }

}
