package br.melvetro.cos.lens.odyssey.presentation.generic;

import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import javax.swing.Action;

/**
 * Representação de uma categoria de diagrama: as ações vêm do diagramador que edita o diagrama
 * (barra de ferramentas e menu "Diagram").
 */
public class RepresentacaoDiagrama extends RepresentacaoCategoria {

	private PainelDiagramador diagramador;

	public RepresentacaoDiagrama(String nome, String nomeIcone, PainelDiagramador diagramador) {
		super(nome, nomeIcone);
		// getAcoes delegates to it on every call, so it must not be null.
		this.diagramador = diagramador;
	}

	/**
	 * Retorna as ações atuais do diagramador a cada chamada, de modo que acompanham as mudanças
	 * do seu conjunto de ações.
	 */
	public Action[] getAcoes() {
		return diagramador.getAcoes();
	}

	public PainelDiagramador getDiagramador() {
		return diagramador;
	}
}
