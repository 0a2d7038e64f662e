/*
 * Drives the modeling window end to end through AmbienteTeste and checks the model behind each
 * step. A class is created and dropped on a new class diagram, where an implementation link joins
 * it to a new interface type. A use case then gets a sequence diagram with two objects and a
 * message between them. Both are edited in their panels, and a self message is finally dragged
 * upward. Every acao call follows a seleciona of the element it acts on, and the number that
 * fetches a model also fetches its editor or edit panel through getRepresentacao.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.sequence;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.model.sequence.LigMensagem;
import br.melvetro.cos.lens.odyssey.model.sequence.NoObjeto;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.presentation.generic.RepresentacaoDiagrama;
import br.melvetro.cos.lens.odyssey.tools.diagram.ArestaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.awt.Container;
import java.awt.Point;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * Diagrama de sequência de um caso de uso: objetos, mensagem entre eles e sua edição.
 */
public class DiagramadorSequenciaTeste {

	@Test(timeout = 60000)
	public void insereObjetosEMensagemNoDiagramaDoCasoDeUso() throws Exception {
		AmbienteTeste.novaBase();
		Dominio dominio = AmbienteTeste.novoDominio();
		AmbienteTeste.modelaDominio(dominio);
		AmbienteTeste.seleciona(dominio.pegaModeloAbstrato(300));
		AmbienteTeste.acao("Create a new Class");
		NoClasse classe = (NoClasse) dominio.pegaModeloAbstrato(300).pegaModeloAbstrato(302);
		// a classe realiza um tipo de interface no diagrama de classes
		AmbienteTeste.seleciona(dominio.pegaModeloAbstrato(300));
		AmbienteTeste.acao("Create a new Class Diagram");
		AmbienteTeste.seleciona(dominio.pegaModeloAbstrato(300).pegaModeloAbstrato(301));
		PainelDiagramador classes = ((RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(301)).getDiagramador();
		// The existing class is dropped at (40, 40) and becomes node 0, the origin of the
		// implementation link inserted two lines below.
		AmbienteTeste.solta(classes, classe, 40, 40);
		NoPadrao tipo = AmbienteTeste.insere(classes, "Insert new Interface Type", "Conta", 300, 40);
		AmbienteTeste.liga(classes, "Insert Implementation", classes.getDiagram().getNodeAt(0), tipo);
		// The link is recorded on the class model itself: exactly one target under 303, not only
		// an edge drawn in the panel.
		assertEquals(1, classe.getNosDestino(303).size());
		ModeloAbstrato vista = dominio.pegaModeloAbstrato(200);
		AmbienteTeste.seleciona(vista);
		AmbienteTeste.acao("Create a new Use Case");
		ModeloAbstrato casoDeUso = vista.pegaModeloAbstrato(203);
		AmbienteTeste.seleciona(casoDeUso);
		AmbienteTeste.acao("Create new Sequence Diagram");
		AmbienteTeste.seleciona(casoDeUso.pegaModeloAbstrato(501));
		PainelDiagramador editor = ((RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(501)).getDiagramador();
		AmbienteTeste.acao("Insert Object");
		// A drag whose start and end are the same point acts as a click, so each object is placed
		// at that point: x 40 and x 300, both at y 100.
		AmbienteTeste.arrasta(editor, 40, 100, 40, 100);
		AmbienteTeste.acao("Insert Object");
		AmbienteTeste.arrasta(editor, 300, 100, 300, 100);
		// Node indexes follow insertion order, so node 0 is the left object and node 1 the right
		// one.
		NoPadrao origem = editor.getDiagram().getNodeAt(0), destino = editor.getDiagram().getNodeAt(1);
		AmbienteTeste.liga(editor, "Insert Object Message", origem, destino);
		// os objetos e a mensagem ficam no caso de uso, e as linhas de vida descem abaixo da mensagem
		assertEquals(2, casoDeUso.pegaListaItens(503).size());
		assertEquals(1, editor.getDiagram().getEdgesSize());
		LigMensagem mensagem = (LigMensagem) casoDeUso.pegaModeloAbstrato(502);
		assertSame(mensagem, editor.getDiagram().getEdgeAt(0).getSemantic());
		assertSame(destino.getSemantic(), mensagem.getDestino());
		// Although the object was placed at y 100, its top reads 40, so the editor aligns objects
		// to that top whatever the y of the click.
		assertEquals(40, origem.getTop());
		assertTrue(origem.getBottom() > editor.getDiagram().getEdgeAt(0).getEndHandle().getY());

		// objeto e mensagem são editados nos seus painéis; a mensagem lista os métodos da classe do destino
		final NoObjeto objeto = (NoObjeto) destino.getSemantic();
		AmbienteTeste.seleciona(objeto);
		final Container painelObjeto = FabricaRepresentacoes.getInstancia().getRepresentacao(503).getPainelEdicaoAt(0);
		// Fields are set inside naEDT so the Swing components change on the event dispatch thread;
		// the lambda returns null only because naEDT takes a task that returns a value.
		AmbienteTeste.naEDT(() -> {
			((JTextField) AmbienteTeste.campo(painelObjeto, "Name:")).setText("atm");
			((JComboBox) AmbienteTeste.campo(painelObjeto, "Base:")).setSelectedItem(classe);
			return null;
		});
		AmbienteTeste.seleciona(mensagem);
		final Container painelMensagem = FabricaRepresentacoes.getInstancia().getRepresentacao(502).getPainelEdicaoAt(0);
		// The message panel's name field is looked up by the label "Name: " with a trailing space,
		// unlike the object panel's "Name:".
		AmbienteTeste.naEDT(() -> {
			((JTextField) AmbienteTeste.campo(painelMensagem, "Name: ")).setText("withdraw");
			((JTextField) AmbienteTeste.campo(painelMensagem, "Guard:")).setText("balance > 0");
			return null;
		});
		// Selection moves off the message before anything is read, and the assertions below expect
		// the panel edits to have reached the model by then.
		AmbienteTeste.seleciona(casoDeUso);
		assertEquals("atm", objeto.getNome());
		assertSame(classe, objeto.getClasse());
		assertEquals("withdraw", mensagem.getNome());
		assertEquals("balance > 0", mensagem.getGuarda());

		// uma automensagem levada acima do limite de 50 px não se move, nem o seu laço
		AmbienteTeste.seleciona(casoDeUso.pegaModeloAbstrato(501));
		AmbienteTeste.liga(editor, "Insert Object Message", origem, origem);
		ArestaPadrao auto = editor.getDiagram().getEdgeAt(1);
		int y = auto.getHandleAt(1).getY();
		// The self message is moved by the distance from its start handle to the object's top. For
		// example, a start handle at y 150 gives a move of 40 - 150 = -110, taking it above the 50
		// px limit. The next line then checks that the loop handle kept its y.
		auto.moveBy(new Point(0, origem.getTop() - auto.getStartHandle().getY()));
		assertEquals(y, auto.getHandleAt(1).getY());
	}
}
