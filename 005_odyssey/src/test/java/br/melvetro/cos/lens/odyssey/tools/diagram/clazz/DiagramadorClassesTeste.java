/*
 * Opens a new class diagram for a fresh domain before each test, keeping its editor in a field.
 * Tests draw nodes and links through AmbienteTeste, run the editor's popup actions found by name,
 * and paint into an off-screen image. Rendering is exercised that way after changes to the model.
 * They also cover a serialization round trip of the domain, switching a class between class and
 * interface figures, navigation to related classes and use cases, and package access to public
 * classes only.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.clazz;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.FabricaSemanticos;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.generic.Diagrama;
import br.melvetro.cos.lens.odyssey.model.generic.No;
import br.melvetro.cos.lens.odyssey.model.generic.NoPacote;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.presentation.generic.RepresentacaoDiagrama;
import br.melvetro.cos.lens.odyssey.tools.diagram.DiagramaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;

import org.junit.Before;
import org.junit.Test;

/**
 * Diagrama de classes da visão estrutural de um domínio aberto na janela de modelagem.
 */
public class DiagramadorClassesTeste {
	private Dominio dominio;
	private ModeloAbstrato vista;
	private DiagramadorClasses editor;

	@Before
	public void abreDiagrama() throws Exception {
		AmbienteTeste.novaBase();
		dominio = AmbienteTeste.novoDominio();
		AmbienteTeste.modelaDominio(dominio);
		vista = dominio.pegaModeloAbstrato(300);
		AmbienteTeste.seleciona(vista);
		AmbienteTeste.acao("Create a new Class Diagram");
		AmbienteTeste.seleciona(vista.pegaModeloAbstrato(301));
		// The editor is taken from the representation registered under 301 after the new diagram
		// is selected. Later tests show that this editor follows whichever such diagram is
		// selected.
		editor = (DiagramadorClasses) ((RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(301)).getDiagramador();
	}

	/** Executa a ação de nome dado do menu popup do editor (ou de um submenu dele). */
	private void popup(final String nome) throws Exception {
		final Action acao = procura(editor.getMenu(), nome);
		// Passing the name as the message makes a missing menu item fail with that name. The found
		// action then runs on the event thread with a null event.
		assertNotNull(nome, acao);
		AmbienteTeste.naEDT(() -> { acao.actionPerformed(null); return null; });
	}

	/**
	 * Searches the menu tree depth first, checking each item's text before going into its
	 * sub-elements. The first item whose text matches gives its Action.
	 */
	private static Action procura(MenuElement menu, String nome) {
		for (MenuElement e : menu.getSubElements()) {
			if (e instanceof JMenuItem && nome.equals(((JMenuItem) e).getText()))
				return ((JMenuItem) e).getAction();
			Action achada = procura(e, nome);
			if (achada != null)
				return achada;
		}
		return null;
	}

	private void desenha() throws Exception {
		AmbienteTeste.naEDT(() -> {
			// Paints the whole editor into a 700 by 500 RGB image, so drawing errors surface
			// without a visible window.
			editor.paint(new BufferedImage(700, 500, BufferedImage.TYPE_INT_RGB).getGraphics());
			return null;
		});
	}

	@Test(timeout = 60000)
	public void insereClassesInterfaceECadaLigacao() throws Exception {
		NoPadrao conta = AmbienteTeste.insere(editor, "Insert Class", "Account", 40, 40);
		NoPadrao poupanca = AmbienteTeste.insere(editor, "Insert Class", "Savings", 350, 40);
		NoPadrao extrato = AmbienteTeste.insere(editor, "Insert new Interface Type", "Statement", 40, 300);
		AmbienteTeste.liga(editor, "Insert Association", conta, poupanca);
		AmbienteTeste.liga(editor, "Insert Inheritance", conta, poupanca);
		AmbienteTeste.liga(editor, "Insert Implementation", conta, extrato);
		AmbienteTeste.liga(editor, "Insert Dependency", poupanca, extrato);
		assertEquals(3, editor.getDiagram().getNodesSize());
		// Two class items, because the interface node is a different kind of item, as 652 shows.
		assertEquals(2, vista.pegaListaItens(302).size());
		assertEquals(1204, extrato.getSemantic().getIdentificador());
		// Edges keep insertion order, so the kinds expected here follow the liga calls:
		// association, inheritance, implementation, dependency.
		int[] ligacoes = {101, 102, 303, 104};
		for (int i = 0; i < ligacoes.length; i++)
			assertEquals(ligacoes[i], editor.getDiagram().getEdgeAt(i).getSemantic().getIdentificador());
		assertSame(extrato.getSemantic(), editor.getDiagram().getEdgeAt(2).getSemantic().getDestino());
		desenha();
		// o diagrama desenhado vai e volta com o domínio pela serialização
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The whole domain is written and read back in memory. After reading, the diagram still
		// has four edges, and the first edge's source is the same object as the first node, so
		// shared references survive.
		new ObjectOutputStream(bytes).writeObject(dominio);
		Dominio lido = (Dominio) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		DiagramaPadrao copia = ((Diagrama) lido.pegaModeloAbstrato(300).pegaModeloAbstrato(301)).getDiagrama();
		assertEquals(4, copia.getEdgesSize());
		assertSame(copia.getNodeAt(0), copia.getEdgeAt(0).getSource());

		// esconder e mostrar um tipo de ligação
		popup("Disable Associations");
		assertFalse(editor.isDrawHabilitado(101));
		desenha();
		popup("Enable Association");
		assertTrue(editor.isDrawHabilitado(101));
	}

	@Test(timeout = 60000)
	public void mudaRepresentacaoDeClasseInterface() throws Exception {
		NoPadrao no = AmbienteTeste.insere(editor, "Insert Class", "Printable", 40, 40);
		final ModeloAbstrato classe = (ModeloAbstrato) no.getSemantic();
		// com o estereótipo "Interface", dado no painel da classe, "Change Representation" alterna
		// entre a interface aberta e a figura de classe
		AmbienteTeste.seleciona(classe);
		AmbienteTeste.naEDT(() -> {
			((JComboBox) AmbienteTeste.campo(FabricaRepresentacoes.getInstancia().getRepresentacao(302).getPainelEdicaoAt(0),
					"Stereotype:")).setSelectedItem("Interface");
			return null;
		});
		AmbienteTeste.seleciona(vista.pegaModeloAbstrato(301));
		// The node is selected again before each popup, because the popup acts on the current
		// selection and the node object changes with each switch.
		editor.addToSelection(editor.getDiagram().getNodeAt(0), true);
		popup("Change Representation");
		// The figure is replaced while its semantic class object stays the same.
		assertTrue(editor.getDiagram().getNodeAt(0) instanceof LexicoInterface);
		assertSame(classe, editor.getDiagram().getNodeAt(0).getSemantic());
		editor.addToSelection(editor.getDiagram().getNodeAt(0), true);
		popup("Change Representation");
		// Compares the exact class, not instanceof, to prove the switch went all the way back to
		// the class figure.
		assertEquals(LexicoClasse.class, editor.getDiagram().getNodeAt(0).getClass());
		desenha();
	}

	@Test(timeout = 60000)
	public void navegaParaClassesECasosDeUsoRelacionados() throws Exception {
		NoPadrao conta = AmbienteTeste.insere(editor, "Insert Class", "Account", 40, 40);
		NoPadrao poupanca = AmbienteTeste.insere(editor, "Insert Class", "Savings", 350, 40);
		AmbienteTeste.insere(editor, "Insert Class", "Bank", 40, 300);
		AmbienteTeste.liga(editor, "Insert Association", conta, poupanca);
		// a classe aparece no diagrama de classes de um caso de uso
		ModeloAbstrato casos = dominio.pegaModeloAbstrato(200);
		AmbienteTeste.seleciona(casos);
		AmbienteTeste.acao("Create a new Use Case");
		ModeloAbstrato casoDeUso = casos.pegaModeloAbstrato(203);
		AmbienteTeste.seleciona(casoDeUso);
		AmbienteTeste.acao("Open Class Diagram");
		AmbienteTeste.seleciona(casoDeUso.pegaModeloAbstrato(301));
		// Account is dropped into the use case's class diagram, which the shared editor now shows,
		// so it holds one node.
		AmbienteTeste.solta(editor, (ModeloAbstrato) conta.getSemantic(), 40, 40);
		assertEquals(1, editor.getDiagram().getNodesSize());

		AmbienteTeste.seleciona(vista.pegaModeloAbstrato(301));
		AmbienteTeste.navega(editor, conta, "Show Related Classes");
		// Two nodes, Account and the linked Savings. Bank has no link to Account and is left out.
		assertEquals(2, editor.getDiagram().getNodesSize());
		assertTrue(editor.getDiagram().containsSemanticNode(poupanca.getSemantic()));

		AmbienteTeste.seleciona(vista.pegaModeloAbstrato(301));
		AmbienteTeste.navega(editor, conta, "Show Related Use Cases");
		// The use case editor comes from the representation registered under 201. It must be on
		// screen and hold the use case created above.
		PainelDiagramador casosDeUso = ((RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(201)).getDiagramador();
		assertTrue(casosDeUso.isShowing());
		assertTrue(casosDeUso.getDiagram().containsSemanticNode((NoSemantico) casoDeUso));
	}

	@Test(timeout = 60000)
	public void pacoteAcessaSoClassePublicaDeOutroPacote() throws Exception {
		AmbienteTeste.seleciona(vista);
		AmbienteTeste.acao("Create a new Package");
		AmbienteTeste.seleciona(vista);
		AmbienteTeste.acao("Create a new Package");
		// The packages are taken in creation order: the first one acts as the client and the
		// second as the server.
		NoPacote cliente = (NoPacote) vista.pegaListaItens(105).elementAt(0);
		NoPacote servidor = (NoPacote) vista.pegaListaItens(105).elementAt(1);
		No publica = (No) FabricaSemanticos.getInstancia().fabrica(302, "Account", servidor);
		No privada = (No) FabricaSemanticos.getInstancia().fabrica(302, "Ledger", servidor);
		servidor.insere(publica);
		servidor.insere(privada);
		privada.setVisibilidade(No.PRIVADO);
		// Access to the private class is refused and to the public one accepted. getAcessados then
		// holds only Account, so the refused call recorded nothing.
		assertFalse(cliente.criaAcesso(privada));
		assertTrue(cliente.criaAcesso(publica));
		assertArrayEquals(new Object[] {publica}, cliente.getAcessados());
	}
}
