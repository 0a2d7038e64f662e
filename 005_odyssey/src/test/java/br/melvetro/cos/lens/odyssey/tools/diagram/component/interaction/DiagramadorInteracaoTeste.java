/*
 * Drives the modelling window through the AmbienteTeste helpers to build an interaction diagram,
 * then checks the model objects the GUI actions produced. The single test sets up a fresh base and
 * domain, adds an interface type with one method, and adds a logical component that holds an
 * interaction diagram. It then inserts two objects and a message with simulated drags, and edits
 * the target object and the message through property dialogs. Each dialog is answered by a helper
 * thread that is started before the action that opens the dialog and joined after it. The test
 * ends by painting the editor into an offscreen image.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.component.interaction;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.MetodoInterface;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoTipoInterface;
import br.melvetro.cos.lens.odyssey.model.component.logic.diagram.interaction.LigMensagemInteracao;
import br.melvetro.cos.lens.odyssey.model.component.logic.diagram.interaction.NoObjetoInterface;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.presentation.generic.RepresentacaoDiagrama;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.awt.image.BufferedImage;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * Diagrama de interação de um componente lógico: objetos de interface e mensagens.
 */
public class DiagramadorInteracaoTeste {

	/**
	 * The 30 s timeout makes a dialog that nobody answers fail the test instead of hanging the
	 * run.
	 */
	@Test(timeout = 30000)
	public void criaDiagramaComObjetosEMensagem() throws Exception {
		AmbienteTeste.novaBase();
		Dominio dominio = AmbienteTeste.novoDominio();
		AmbienteTeste.modelaDominio(dominio);
		ModeloAbstrato interfaces = dominio.pegaModeloAbstrato(1200).pegaModeloAbstrato(1202);
		ModeloAbstrato logico = dominio.pegaModeloAbstrato(1200).pegaModeloAbstrato(1201);
		AmbienteTeste.seleciona(interfaces);
		AmbienteTeste.acao("Create a new Interface Type");
		// The action creates the interface type without returning it, so it is read back from the
		// model by its identifier.
		NoTipoInterface tipoInterface = (NoTipoInterface) interfaces.pegaModeloAbstrato(1204);
		MetodoInterface metodo = new MetodoInterface(tipoInterface);
		metodo.setNome("placeOrder");
		// The method is added straight to the model, not through the GUI, so that the first combo
		// entry of the message dialog later resolves to it, as the assertSame after that dialog
		// checks.
		tipoInterface.addMetodo(metodo);
		AmbienteTeste.seleciona(logico);
		AmbienteTeste.acao("Create a new Logical Component");
		ModeloAbstrato componente = logico.pegaModeloAbstrato(1203);
		AmbienteTeste.seleciona(componente);
		AmbienteTeste.acao("Creates a new Interaction Diagram");
		AmbienteTeste.seleciona(componente.pegaModeloAbstrato(1206));
		// The diagram must be selected first: the shared representation for 1206 then shows it,
		// and its diagrammer is the editor driven below.
		final PainelDiagramador editor = ((RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(1206)).getDiagramador();

		// objetos criados direto pelo clique, sem diálogo; a mensagem vai de uma linha de vida à outra
		AmbienteTeste.acao("Insert Object");
		// A drag whose start and end points are the same acts as a click at (40,40); the second
		// object at x=300 keeps the two apart, so node indices 0 and 1 follow insertion order.
		AmbienteTeste.arrasta(editor, 40, 40, 40, 40);
		AmbienteTeste.acao("Insert Object");
		AmbienteTeste.arrasta(editor, 300, 40, 300, 40);
		NoPadrao origem = editor.getDiagram().getNodeAt(0), destino = editor.getDiagram().getNodeAt(1);
		// Both objects were placed at the same top y, so a height 20 pixels above the source
		// node's bottom lies on both lifelines; for example, a bottom of 200 gives y = 180.
		int y = origem.getBottom() - 20;
		AmbienteTeste.acao("Insert Message");
		// Each x is the horizontal centre of a node; for example, left 40 and right 140 give 90.
		AmbienteTeste.arrasta(editor, (origem.getLeft() + origem.getRight()) / 2, y, (destino.getLeft() + destino.getRight()) / 2, y);
		assertEquals(2, logico.pegaListaItens(1208).size());
		assertEquals(1, editor.getDiagram().getEdgesSize());
		LigMensagemInteracao mensagem = (LigMensagemInteracao) editor.getDiagram().getEdgeAt(0).getSemantic();
		// This checks that the direction of the drag sets the message's destination.
		assertSame(destino.getSemantic(), mensagem.getDestino());

		// o objeto de destino passa a ser da interface; a mensagem chama um método dela
		editor.addToSelection(destino, true);
		// The thread waits for the dialog, selects combo index 0 and presses Ok; it must exist
		// before the action opens the dialog, and join waits at most 5 s for it.
		Thread t = AmbienteTeste.preenche(dialogo -> AmbienteTeste.procura(dialogo, JComboBox.class).setSelectedIndex(0), "Ok");
		AmbienteTeste.acao("Edit Item's Properties");
		t.join(5000);
		assertSame(tipoInterface, ((NoObjetoInterface) destino.getSemantic()).getInterface());
		editor.addToSelection(editor.getDiagram().getEdgeAt(0), true);
		t = AmbienteTeste.preenche(dialogo -> {
			AmbienteTeste.procura(dialogo, JComboBox.class).setSelectedIndex(0);
			// The third text field (index 2) is the one whose text becomes the guard, as the
			// assertion on getGuarda shows.
			AmbienteTeste.procura(dialogo, JTextField.class, 2).setText("qty > 0");
		}, "Ok");
		AmbienteTeste.acao("Edit Item's Properties");
		t.join(5000);
		assertSame(metodo, mensagem.getMetodo());
		// Choosing a method also sets the message name to the method's name.
		assertEquals("placeOrder", mensagem.getNome());
		assertEquals("qty > 0", mensagem.getGuarda());
		// reabrir a mensagem e confirmar sem mudar nada mantém o nome dela
		mensagem.setNome("order");
		// This time the helper only presses Ok without filling anything.
		t = AmbienteTeste.pressiona("Ok");
		AmbienteTeste.acao("Edit Item's Properties");
		t.join(5000);
		assertEquals("order", mensagem.getNome());
		// Painting runs on the EDT through naEDT, whose lambda must return a value, hence the
		// null; it only has to finish without throwing once the nodes and edge exist.
		AmbienteTeste.naEDT(() -> {
			editor.paint(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB).getGraphics());
			return null;
		});
	}
}
