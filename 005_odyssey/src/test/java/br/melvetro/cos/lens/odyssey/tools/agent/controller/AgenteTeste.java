package br.melvetro.cos.lens.odyssey.tools.agent.controller;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.presentation.generic.RepresentacaoDiagrama;
import br.melvetro.cos.lens.odyssey.tools.diagram.DiagramaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.awt.Color;

import org.junit.Test;

/**
 * Recomendações do agente na navegação entre diagramas: as regras da base disparam e marcam o
 * elemento recomendado.
 */
public class AgenteTeste {

	@Test(timeout = 60000)
	public void navegacaoDisparaRegras() throws Exception {
		AmbienteTeste.novaBase();
		Dominio dominio = AmbienteTeste.novoDominio();
		// o questionário respondido com o padrão: objetivo 0, familiaridade baixa (0)
		AmbienteTeste.modelaDominio(dominio);
		ModeloAbstrato vista = dominio.pegaModeloAbstrato(200);
		AmbienteTeste.seleciona(vista);
		AmbienteTeste.acao("Create a new Use Case Diagram");
		AmbienteTeste.seleciona(vista.pegaModeloAbstrato(201));
		final PainelDiagramador editor = ((RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(201)).getDiagramador();
		AmbienteTeste.acao("Insert Use Case");
		Thread t = AmbienteTeste.responde("Sale", "Ok");
		AmbienteTeste.arrasta(editor, 40, 40, 40, 40);
		t.join(5000);
		final NoPadrao caso = editor.getDiagram().getNodeAt(0);
		AmbienteTeste.naEDT(() -> {
			editor.addToSelection(caso, true);
			return null;
		});
		AmbienteTeste.acao("Show Related Use Cases");
		// regra UseCase1 (objetivo 0, familiaridade 0, UseCases, UseCase): Detalhar
		DiagramaPadrao navegacao = editor.getDiagram();
		assertNotSame(caso, navegacao.getNodeAt(0));
		assertSame(caso.getSemantic(), navegacao.getNodeAt(0).getSemantic());
		assertEquals(Color.red, navegacao.getNodeAt(0).getCorLinha());
	}
}
