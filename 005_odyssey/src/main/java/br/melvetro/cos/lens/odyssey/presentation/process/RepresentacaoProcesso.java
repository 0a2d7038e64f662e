package br.melvetro.cos.lens.odyssey.presentation.process;

import br.melvetro.cos.lens.odyssey.presentation.generic.RepresentacaoDiagrama;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

/**
 * Representação do processo: um diagrama (o fluxo interno do processo) cujas ações vêm do
 * diagramador de processos.
 */
public class RepresentacaoProcesso extends RepresentacaoDiagrama
{
 	public RepresentacaoProcesso(String nome, String nomeIcone, PainelDiagramador diagramador)
	{
	    super(nome, nomeIcone, diagramador);
	}
}
