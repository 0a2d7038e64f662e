/*
 * Draws state diagrams in two owners, a logical component and a use case, through toolbar clicks
 * and drags, then checks where the states and transitions land in the model. Both tests use the
 * diagram editor taken from representation 401 in the @Before method. Each test selects its own
 * diagram model before drawing, and both helpers act on that editor.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.state;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.state.LigTransicao;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.presentation.generic.RepresentacaoDiagrama;
import br.melvetro.cos.lens.odyssey.presentation.state.PainelTransicao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.awt.Container;
import java.awt.image.BufferedImage;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/**
 * Diagramas de estados de um componente lógico e de um caso de uso.
 */
public class DiagramadorEstadosTeste {
	private Dominio dominio;
	/**
	 * Obtained from the representation before any diagram is opened. The tests draw on it after
	 * selecting a diagram model under 401.
	 */
	private PainelDiagramador editor;

	@Before
	public void abreDominio() throws Exception {
		AmbienteTeste.novaBase();
		dominio = AmbienteTeste.novoDominio();
		AmbienteTeste.modelaDominio(dominio);
		editor = ((RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(401)).getDiagramador();
	}

	/** Insere pela barra de ferramentas, com um clique em (x,y), o nó da ação dada. */
	private NoPadrao insere(String acao, int x, int y) throws Exception {
		// Unlike AmbienteTeste.insere, no dialog is answered here, so this fits node kinds created
		// without a name prompt.
		AmbienteTeste.acao(acao);
		AmbienteTeste.arrasta(editor, x, y, x, y);
		// The newest node is last, so this returns the node just placed.
		return editor.getDiagram().getNodeAt(editor.getDiagram().getNodesSize() - 1);
	}

	/** Liga os centros dos dois nós por uma transição. */
	private void transicao(NoPadrao de, NoPadrao para) throws Exception {
		AmbienteTeste.acao("Insert Transition");
		// Drags between the centers of the two bounding boxes; for example, a node with left 20
		// and right 100 gives x = 60.
		AmbienteTeste.arrasta(editor, (de.getLeft() + de.getRight()) / 2, (de.getTop() + de.getBottom()) / 2,
				(para.getLeft() + para.getRight()) / 2, (para.getTop() + para.getBottom()) / 2);
	}

	@Test(timeout = 30000)
	public void criaDiagramaComTodosOsEstadosETransicoes() throws Exception {
		ModeloAbstrato logico = dominio.pegaModeloAbstrato(1200).pegaModeloAbstrato(1201);
		AmbienteTeste.seleciona(logico);
		AmbienteTeste.acao("Create a new Logical Component");
		ModeloAbstrato componente = logico.pegaModeloAbstrato(1203);
		AmbienteTeste.seleciona(componente);
		AmbienteTeste.acao("Creates a new StateChart Diagram");
		AmbienteTeste.seleciona(componente.pegaModeloAbstrato(401));
		String[] acoes = {"Insert Initial State", "Insert State", "Insert Fork", "Insert State", "Insert Join", "Insert Final State"};
		NoPadrao[] nos = new NoPadrao[acoes.length];
		for (int i = 0; i < acoes.length; i++)
			nos[i] = insere(acoes[i], 20 + 130 * i, 40);
		// Starts at 1, so six nodes give five transitions, each from a node to the next.
		for (int i = 1; i < nos.length; i++)
			transicao(nos[i - 1], nos[i]);
		// 403 appears twice because two plain states were inserted.
		int[] tipos = {405, 403, 406, 403, 407, 404};
		for (int i = 0; i < tipos.length; i++)
			assertEquals(tipos[i], nos[i].getSemantic().getIdentificador());
		assertEquals(5, editor.getDiagram().getEdgesSize());
		// Transitions and states are listed under the logical model, not under the component: five
		// transitions and only the two plain states.
		assertEquals(5, logico.pegaListaItens(402).size());
		assertEquals(2, logico.pegaListaItens(403).size());

		// o estado e a transição editados pelo diálogo de propriedades
		editor.addToSelection(nos[1], true);
		Thread t = AmbienteTeste.preenche(dialogo -> AmbienteTeste.procura(dialogo, JTextField.class).setText("Open"), "Ok");
		AmbienteTeste.acao("Edit Item's Properties");
		t.join(5000);
		assertEquals("Open", nos[1].getSemantic().getNome());
		// Edge 1 is the second transition, from the first plain state to the fork.
		editor.addToSelection(editor.getDiagram().getEdgeAt(1), true);
		t = AmbienteTeste.preenche(dialogo -> {
			Container painel = AmbienteTeste.procura(dialogo, PainelTransicao.class);
			// The assertions tie this combo choice to the event, and the text field at index 2 to
			// the guard.
			AmbienteTeste.procura(painel, JComboBox.class).setSelectedItem("After");
			AmbienteTeste.procura(painel, JTextField.class, 2).setText("paid");
		}, "Ok");
		AmbienteTeste.acao("Edit Item's Properties");
		t.join(5000);
		LigTransicao transicao = (LigTransicao) editor.getDiagram().getEdgeAt(1).getSemantic();
		assertEquals("After", transicao.getEvento());
		assertEquals("paid", transicao.getGuarda());
		AmbienteTeste.naEDT(() -> {
			editor.paint(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB).getGraphics());
			return null;
		});
	}

	@Test(timeout = 30000)
	public void estadosDoDiagramaDeUmCasoDeUsoFicamNoCasoDeUso() throws Exception {
		ModeloAbstrato vista = dominio.pegaModeloAbstrato(200);
		AmbienteTeste.seleciona(vista);
		AmbienteTeste.acao("Create a new Use Case");
		ModeloAbstrato casoDeUso = vista.pegaModeloAbstrato(203);
		AmbienteTeste.seleciona(casoDeUso);
		AmbienteTeste.acao("Open State Diagram");
		AmbienteTeste.seleciona(casoDeUso.pegaModeloAbstrato(401));
		// The inner insere calls run first, left then right, so the transition goes from the state
		// at x=40 to the state at x=300.
		transicao(insere("Insert State", 40, 40), insere("Insert State", 300, 40));
		// Here both states and the transition are counted under the use case itself.
		assertEquals(2, casoDeUso.pegaListaItens(403).size());
		assertEquals(1, casoDeUso.pegaListaItens(402).size());
		assertEquals(1, editor.getDiagram().getEdgesSize());
	}
}
