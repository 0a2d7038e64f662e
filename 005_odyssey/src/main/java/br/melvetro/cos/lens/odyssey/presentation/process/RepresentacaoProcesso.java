package br.melvetro.cos.lens.odyssey.presentation.process;

import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import javax.swing.Action;

/**
 * Category representation whose actions come from a diagrammer panel instead of a fixed list.
 */
public class RepresentacaoProcesso extends RepresentacaoCategoria
{
	private PainelDiagramador diagramador;
	
 	public RepresentacaoProcesso(String nome, String nomeIcone, PainelDiagramador diagramador)
	{
	    super(nome, nomeIcone);
	    this.diagramador = diagramador;
	}

	/**
	 * Returns the diagrammer's current actions on every call, so they follow changes to its action
	 * set.
	 */
	public Action[] getAcoes()
	{
		return diagramador.getAcoes();
	}

	public PainelDiagramador getDiagramador()
	{
		return diagramador;
	}
}
