/*
 * Drives the use case diagram that the @Before method opens from the use case view of a fresh
 * domain. One test places actors and use cases and draws every kind of link, then checks
 * identifiers in creation order and where items are listed. The other builds related elements for
 * a use case and follows each navigation action from its node, checking which diagram or panel is
 * shown afterwards.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.usecase;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.presentation.generic.RepresentacaoDiagrama;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Test;

/**
 * Diagrama de casos de uso da visão de casos de uso de um domínio aberto na janela de modelagem.
 */
public class DiagramadorUseCasesTeste {
	private ModeloAbstrato vista;
	/**
	 * Set before each test to the diagram editor of representation 201, the editor that the
	 * navigation actions then reuse.
	 */
	private PainelDiagramador editor;

	@Before
	public void abreDiagrama() throws Exception {
		AmbienteTeste.novaBase();
		Dominio dominio = AmbienteTeste.novoDominio();
		AmbienteTeste.modelaDominio(dominio);
		vista = dominio.pegaModeloAbstrato(200);
		AmbienteTeste.seleciona(vista);
		AmbienteTeste.acao("Create a new Use Case Diagram");
		AmbienteTeste.seleciona(vista.pegaModeloAbstrato(201));
		editor = ((RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(201)).getDiagramador();
	}

	@Test(timeout = 60000)
	public void insereAtoresCasosDeUsoECadaLigacao() throws Exception {
		NoPadrao sacar = AmbienteTeste.insere(editor, "Insert Use Case", "Withdraw", 40, 40);
		NoPadrao saldo = AmbienteTeste.insere(editor, "Insert Use Case", "Balance", 300, 40);
		NoPadrao cliente = AmbienteTeste.insere(editor, "Insert Actor", "Client", 40, 300);
		NoPadrao gerente = AmbienteTeste.insere(editor, "Insert Actor", "Manager", 300, 300);
		// Seven links follow, each drawn from the first node given to the second.
		AmbienteTeste.liga(editor, "Insert Uses Connection", sacar, saldo);
		AmbienteTeste.liga(editor, "Insert Extends Connection", saldo, sacar);
		AmbienteTeste.liga(editor, "Insert Communication Link", cliente, sacar);
		AmbienteTeste.liga(editor, "Insert Inheritance", gerente, cliente);
		// a dependência entre casos de uso não vira regra de composição de features
		AmbienteTeste.liga(editor, "Insert Dependency", saldo, sacar);
		AmbienteTeste.liga(editor, "Insert Association Connection", gerente, saldo);
		AmbienteTeste.liga(editor, "Insert Agregation Connection", cliente, saldo);
		assertEquals(4, editor.getDiagram().getNodesSize());
		assertEquals(7, editor.getDiagram().getEdgesSize());
		assertEquals("Withdraw", sacar.getSemantic().getNome());
		// Two use cases are listed under 203 and two actors under 202.
		assertEquals(2, vista.pegaListaItens(203).size());
		assertEquals(2, vista.pegaListaItens(202).size());
		// Expected identifiers in drawing order: uses, extends, communication, inheritance,
		// dependency, association and aggregation.
		int[] ligacoes = {206, 205, 103, 102, 104, 208, 207};
		for (int i = 0; i < ligacoes.length; i++)
			assertEquals(ligacoes[i], editor.getDiagram().getEdgeAt(i).getSemantic().getIdentificador());
		// The dependency is kept as a single item under 104 in the view.
		assertEquals(1, vista.pegaListaItens(104).size());
		// Edge 3 is the inheritance, drawn from Manager to Client, so Manager is its origin.
		assertSame(gerente.getSemantic(), editor.getDiagram().getEdgeAt(3).getSemantic().getOrigem());
		AmbienteTeste.naEDT(() -> {
			editor.paint(new BufferedImage(600, 500, BufferedImage.TYPE_INT_RGB).getGraphics());
			return null;
		});
	}

	@Test(timeout = 60000)
	public void navegaParaElementosRelacionados() throws Exception {
		NoPadrao sacar = AmbienteTeste.insere(editor, "Insert Use Case", "Withdraw", 40, 40);
		NoPadrao saldo = AmbienteTeste.insere(editor, "Insert Use Case", "Balance", 300, 40);
		NoPadrao cliente = AmbienteTeste.insere(editor, "Insert Actor", "Client", 40, 300);
		// Deposit gets no link. The related-use-case diagram below is expected to hold three
		// nodes, not four.
		AmbienteTeste.insere(editor, "Insert Use Case", "Deposit", 300, 300);
		AmbienteTeste.liga(editor, "Insert Uses Connection", sacar, saldo);
		AmbienteTeste.liga(editor, "Insert Communication Link", cliente, sacar);
		ModeloAbstrato casoDeUso = (ModeloAbstrato) sacar.getSemantic();
		// descrição e diagrama de sequência criados pelas ações do caso de uso
		AmbienteTeste.seleciona(casoDeUso);
		AmbienteTeste.acao("Create new Case Description");
		AmbienteTeste.acao("Create new Sequence Diagram");
		AmbienteTeste.seleciona(casoDeUso.pegaModeloAbstrato(501));
		AmbienteTeste.acao("Insert Object");
		PainelDiagramador sequencia = ((RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(501)).getDiagramador();
		// A click at (40,100) in the sequence diagram places the object.
		AmbienteTeste.arrasta(sequencia, 40, 100, 40, 100);
		// Returns to the use case diagram so that the navigation starts from its editor.
		AmbienteTeste.seleciona(vista.pegaModeloAbstrato(201));

		AmbienteTeste.navega(editor, sacar, "Show Related Use Cases");
		// Navigation replaces the editor's diagram with another semantic model in place of the
		// view's diagram.
		assertNotSame(vista.pegaModeloAbstrato(201), editor.getDiagram().getSemantic());
		assertEquals(3, editor.getDiagram().getNodesSize());
		// o agente marca em vermelho o primeiro da sua ordem (regra UseCase1 da base: Detalhar)
		assertEquals(Color.red, editor.getDiagram().getNodeAt(0).getCorLinha());

		// Each navigation changes what is shown, so the use case diagram is selected again before
		// the next one.
		AmbienteTeste.seleciona(vista.pegaModeloAbstrato(201));
		AmbienteTeste.navega(editor, sacar, "Show Related Case Descriptions");
		assertTrue(FabricaRepresentacoes.getInstancia().getRepresentacao(204).getPainelEdicaoAt(0).isShowing());

		AmbienteTeste.seleciona(vista.pegaModeloAbstrato(201));
		AmbienteTeste.navega(editor, sacar, "Show Sequence Diagram");
		// The sequence diagram editor now shows the diagram created under the use case.
		assertSame(casoDeUso.pegaModeloAbstrato(501), sequencia.getDiagram().getSemantic());
		assertTrue(sequencia.isShowing());
	}
}
