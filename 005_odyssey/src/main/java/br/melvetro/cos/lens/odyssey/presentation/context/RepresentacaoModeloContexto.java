/*
 * Represents a context-model category that carries three actions: create a package, create a
 * context and open a context diagram. The constructor passes name and type to the superclass and
 * then builds and registers the actions through adicionaAcao, one after another in that order.
 */
package br.melvetro.cos.lens.odyssey.presentation.context;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;

import javax.swing.AbstractAction;

public class RepresentacaoModeloContexto extends RepresentacaoCategoria {
	public RepresentacaoModeloContexto(String nome, String tipo) {
		super(nome, tipo);
		criaAcoes();
	}

	private void criaAcoes() {
		// Each action gets a user-visible label and an icon looked up by relative path through the
		// shared Icone instance.
		AbstractAction acaoNovoPacote = new AcaoNovoPacote("Create a new Package",
																Icone.getInstancia().getIcone("icones/genericos/pacote.gif"));
		AbstractAction acaoNovoContexto = new AcaoNovoContexto("Create a new Context",
																   Icone.getInstancia().getIcone("icones/contexto/contexto.gif"));
		AbstractAction acaoAbrirDiagramaContexto
				= new AcaoAbrirDiagramaContexto("Open Context Diagram",
														 Icone.getInstancia().getIcone("icones/contexto/diagrama_contexto.gif"));
		adicionaAcao(acaoNovoPacote);
		adicionaAcao(acaoNovoContexto);
		adicionaAcao(acaoAbrirDiagramaContexto);
	}
}
