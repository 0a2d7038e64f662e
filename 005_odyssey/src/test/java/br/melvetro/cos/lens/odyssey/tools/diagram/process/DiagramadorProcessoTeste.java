/*
 * Creates a process, tool, artifact and role in the environment's process view, reached from the
 * Preferences menu, then switches the process to the composite kind and draws its decomposition.
 * Node and edge identifiers are checked in insertion order, and the diagram is then painted
 * offscreen.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.process;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.windows.WinAmbiente;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.presentation.generic.RepresentacaoDiagrama;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.awt.image.BufferedImage;

import javax.swing.JComboBox;

import org.junit.Test;

/**
 * Processo criado na visão de processos do ambiente (Preferences > Environment) e decomposto no
 * diagrama do seu painel.
 */
public class DiagramadorProcessoTeste {

	@Test(timeout = 60000)
	public void criaProcessoCompostoComSeuFluxo() throws Exception {
		// novaBase returns the main window, whose menus are driven here.
		WinAmbiente janela = AmbienteTeste.novaBase();
		AmbienteTeste.abreMenu(janela, "Preferences");
		AmbienteTeste.clicaMenu(janela, "Preferences", "Environment");
		ModeloAbstrato visao = Ambiente.getInstancia().getInfraEstrutura().pegaModeloAbstrato(800);
		AmbienteTeste.seleciona(visao);
		// Each create action gives a default name made of "New" and the item word, and the lookups
		// below rely on those names.
		for (String item : new String[] {"Process", "Tool", "Artifact", "Role"})
			AmbienteTeste.acao("Create a new " + item);
		assertNotNull(visao.pegaItem("NewTool"));
		assertNotNull(visao.pegaItem("NewArtifact"));
		assertNotNull(visao.pegaItem("NewRole"));
		ModeloAbstrato processo = visao.pegaItem("NewProcess");
		AmbienteTeste.seleciona(processo);
		// o tipo "Composite" mostra o diagrama da decomposição e as suas ações
		AmbienteTeste.naEDT(() -> {
			AmbienteTeste.procura(FabricaRepresentacoes.getInstancia().getRepresentacao(801).getPainelEdicaoAt(0),
					JComboBox.class).setSelectedItem("Composite");
			return null;
		});
		// The diagram editor is read only after the kind has been changed, from representation
		// 801.
		PainelDiagramador editor = ((RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(801)).getDiagramador();
		String[] acoes = {"Insert Start", "Insert Synchronization", "Insert Decision", "Insert Finish"};
		for (int i = 0; i < acoes.length; i++) {
			AmbienteTeste.acao(acoes[i]);
			// Each click is 150 pixels to the right of the last: x = 40, 190, 340 and 490.
			AmbienteTeste.arrasta(editor, 40 + 150 * i, 40, 40 + 150 * i, 40);
		}
		NoPadrao analise = AmbienteTeste.insere(editor, "Insert Process", "Analisar", 40, 250);
		// Node 0 is the start node inserted first, so the flow runs from the start to the new
		// process.
		AmbienteTeste.liga(editor, "Insert Flow", editor.getDiagram().getNodeAt(0), analise);
		// The four toolbar nodes come first in loop order, then the inserted process, whose
		// identifier 801 matches that of the outer process.
		int[] tipos = {802, 803, 804, 806, 801};
		for (int i = 0; i < tipos.length; i++)
			assertEquals(tipos[i], editor.getDiagram().getNodeAt(i).getSemantic().getIdentificador());
		// The process inserted in the diagram becomes a child of the composite process.
		assertSame(processo, analise.getSemantic().getPai());
		assertEquals(805, editor.getDiagram().getEdgeAt(0).getSemantic().getIdentificador());
		AmbienteTeste.naEDT(() -> {
			editor.paint(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB).getGraphics());
			return null;
		});
	}
}
