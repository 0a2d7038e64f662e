/*
 * Category representation for the class model. The constructor passes the title and description to
 * RepresentacaoCategoria, and criaAcoes then builds four actions, each with a label and an icon
 * fetched by path from the Icone singleton. They are registered through adicionaAcao in this
 * order: package, class, class diagram, then mapping classes from features.
 */
package br.melvetro.cos.lens.odyssey.presentation.clazz;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;

public class RepresentacaoModeloClasse extends RepresentacaoCategoria {

	public RepresentacaoModeloClasse(String titulo, String descricao) {
		super(titulo, descricao);
		criaAcoes();
	}

	/**
	 * It is called from the constructor after super, so adicionaAcao runs on an already built
	 * superclass.
	 */
	private void criaAcoes() {
		/* Add Actions for New Objects here */

		AcaoNovoPacote novoPacote = new AcaoNovoPacote(
				"Create a new Package", Icone
						.getInstancia()
						.getIcone("icones/genericos/pacote.gif"));

		AcaoNovaClasse novaClasse = new AcaoNovaClasse(
				"Create a new Class", Icone
						.getInstancia()
						.getIcone("icones/classe/classe.gif"));

		AcaoAbrirDiagramaClasse diagVisual = new AcaoAbrirDiagramaClasse(
				"Create a new Class Diagram", Icone
						.getInstancia()
						.getIcone("icones/classe/diagrama_classe.gif"));

		AcaoMapeamentoClasses atualizaClasses = new AcaoMapeamentoClasses(
				"Map Classes from Features", Icone
						.getInstancia()
						.getIcone("icones/genericos/map.gif"));

		this.adicionaAcao(novoPacote);
		this.adicionaAcao(novaClasse);
		this.adicionaAcao(diagVisual);
		this.adicionaAcao(atualizaClasses);
	}
}
