/*
 * Builds a context diagram from a fresh domain. It first creates an entity feature under the model
 * with identifier 700, then inserts contexts and features into the diagram of model 602, links
 * them, and checks where each semantic item is stored. It then renames a context and fills its
 * example features through its editing panel. Last, it navigates from that context to the feature
 * diagram of representation 706.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.context;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.context.NoContexto;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.presentation.generic.RepresentacaoDiagrama;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.awt.Container;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * Diagrama de contexto da visão de contexto: contextos, feature de entidade, ligações, edição do
 * contexto e navegação para as suas features.
 */
public class DiagramadorContextoTeste {

	/**
	 * The 60-second timeout covers the many dialogs answered in this single test.
	 */
	@Test(timeout = 60000)
	public void insereContextosFeatureELigacoesENavega() throws Exception {
		AmbienteTeste.novaBase();
		Dominio dominio = AmbienteTeste.novoDominio();
		AmbienteTeste.modelaDominio(dominio);
		AmbienteTeste.seleciona(dominio.pegaModeloAbstrato(700));
		AmbienteTeste.acao("Create a new Entity Feature");
		// The feature created above is found as child 705 of model 700, and later chosen by its
		// name in the diagram.
		ModeloAbstrato feature = dominio.pegaModeloAbstrato(700).pegaModeloAbstrato(705);
		ModeloAbstrato vista = dominio.pegaModeloAbstrato(600);
		AmbienteTeste.seleciona(vista);
		AmbienteTeste.acao("Open Context Diagram");
		AmbienteTeste.seleciona(vista.pegaModeloAbstrato(602));
		final PainelDiagramador editor = ((RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(602)).getDiagramador();
		NoPadrao loja = AmbienteTeste.insere(editor, "Insert Context", "Store", 40, 40);
		NoPadrao web = AmbienteTeste.insere(editor, "Insert Context", "Web", 350, 40);
		// a feature de entidade existente é escolhida pelo nome no diálogo
		NoPadrao cliente = AmbienteTeste.insere(editor, "Insert Entity Feature", feature.getNome(), 40, 300);
		AmbienteTeste.liga(editor, "Insert Communication Link", loja, web);
		AmbienteTeste.liga(editor, "Insert Dependency", cliente, loja);
		assertEquals(3, editor.getDiagram().getNodesSize());
		assertSame(feature, cliente.getSemantic());
		// Only the two contexts are listed under 601; the existing entity feature placed in the
		// diagram is not added there.
		assertEquals(2, vista.pegaListaItens(601).size());
		// Edges are checked in creation order: the communication link first, then the dependency.
		assertEquals(103, editor.getDiagram().getEdgeAt(0).getSemantic().getIdentificador());
		assertEquals(104, editor.getDiagram().getEdgeAt(1).getSemantic().getIdentificador());
		// features novas, externa e de entidade, vão para a visão de features e para o diagrama
		NoPadrao banco = AmbienteTeste.insere(editor, "Insert External Feature", "Bank", 350, 300);
		NoPadrao pedido = AmbienteTeste.insere(editor, "Insert Entity Feature", "Order", 40, 450);
		assertEquals(5, editor.getDiagram().getNodesSize());
		// Features created from the context diagram get model 700 as their parent, not the context
		// view.
		assertSame(dominio.pegaModeloAbstrato(700), ((ModeloAbstrato) banco.getSemantic()).getPai());
		assertSame(dominio.pegaModeloAbstrato(700), ((ModeloAbstrato) pedido.getSemantic()).getPai());
		AmbienteTeste.naEDT(() -> {
			editor.paint(new BufferedImage(600, 500, BufferedImage.TYPE_INT_RGB).getGraphics());
			return null;
		});

		// o contexto ganha as features de exemplo no painel de edição
		final NoContexto contexto = (NoContexto) loja.getSemantic();
		AmbienteTeste.seleciona(contexto);
		final Container painel = FabricaRepresentacoes.getInstancia().getRepresentacao(601).getPainelEdicaoAt(0);
		// The answering thread is obtained before the Select Features click that opens the
		// selection dialog, and is joined only after that click returns.
		Thread t = AmbienteTeste.pressiona("Add All >>", "Ok");
		AmbienteTeste.naEDT(() -> {
			((JTextField) AmbienteTeste.campo(painel, "Name:")).setText("Shop");
			AmbienteTeste.procura(painel, AbstractButton.class, "Select Features").doClick();
			return null;
		});
		t.join(5000);
		// The name and features are read only after the selection has moved away from the context.
		AmbienteTeste.seleciona(vista.pegaModeloAbstrato(602));
		assertEquals("Shop", contexto.getNome());
		assertTrue(contexto.getExFeatures().contains(feature));

		// "Show Related Features" leva ao diagrama de features com elas
		editor.addToSelection(loja, true);
		// This thread is interrupted instead of joined, so the test does not wait on it once the
		// action returns.
		t = AmbienteTeste.pressiona("Yes");
		AmbienteTeste.acao("Show Related Features");
		t.interrupt();
		PainelDiagramador features = ((RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(706)).getDiagramador();
		assertTrue(features.isShowing());
		// The related diagram must hold the entity feature's node, which was added to the
		// context's example features.
		assertTrue(features.getDiagram().containsSemanticNode(cliente.getSemantic()));
	}
}
