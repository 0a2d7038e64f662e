/*
 * Drives the modeling window through AmbienteTeste to build business types, associations and
 * inheritance in a business type diagram, and to edit a type and its attributes through its
 * editing tabs. Each test starts from a fresh base and domain set up by the @Before method, which
 * keeps the model under identifier 1100 in the vista field for the tests to query. Dialog answers
 * are prepared on a separate thread before the action that opens the dialog. That thread is joined
 * for at most five seconds before any assertion reads the model.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.business;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.business.Atributo;
import br.melvetro.cos.lens.odyssey.model.business.LigAssociacaoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.presentation.business.PainelAssociacaoTipoNegocio;
import br.melvetro.cos.lens.odyssey.presentation.business.PainelAtributosTipoNegocio;
import br.melvetro.cos.lens.odyssey.presentation.business.PainelEdicaoTipoNegocio;
import br.melvetro.cos.lens.odyssey.presentation.generic.RepresentacaoDiagrama;
import br.melvetro.cos.lens.odyssey.tools.diagram.ArestaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.awt.Container;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/**
 * Tipos de negócio na visão de negócio de um domínio aberto na janela de modelagem.
 */
public class DiagramadorTipoNegocioTeste {
	/**
	 * Set anew before each test. The tests read their created items back from its child lists,
	 * such as the one under identifier 1101.
	 */
	private ModeloAbstrato vista;

	@Before
	public void abreVisaoNegocio() throws Exception {
		AmbienteTeste.novaBase();
		Dominio dominio = AmbienteTeste.novoDominio();
		AmbienteTeste.modelaDominio(dominio);
		vista = dominio.pegaModeloAbstrato(1100);
		AmbienteTeste.seleciona(vista);
	}

	/** Insere um tipo de negócio pela barra de ferramentas, criando-o com o nome dado. */
	private NoPadrao insereTipo(PainelDiagramador editor, String nome, int x, int y) throws Exception {
		AmbienteTeste.acao("Insert Business Type");
		// The answering thread is obtained before the click that creates the type, so the name and
		// Ok are ready for the dialog that click brings up. join(5000) returns after five seconds
		// even if the thread is still running, and does not fail the test.
		Thread t = AmbienteTeste.responde(nome, "Ok");
		// A drag that starts and ends on the same point acts as a single click at (x, y).
		AmbienteTeste.arrasta(editor, x, y, x, y);
		t.join(5000);
		// The new node is expected to be appended last in the diagram, so the node returned is the
		// one just created.
		return editor.getDiagram().getNodeAt(editor.getDiagram().getNodesSize() - 1);
	}

	@Test(timeout = 30000)
	public void criaDiagramaComTiposAssociacaoEHeranca() throws Exception {
		AmbienteTeste.acao("Create a new Business Type Diagram");
		AmbienteTeste.seleciona(vista.pegaModeloAbstrato(1102));
		final PainelDiagramador editor = ((RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(1102)).getDiagramador();
		NoPadrao pedido = insereTipo(editor, "Order", 40, 40);
		NoPadrao item = insereTipo(editor, "Item", 300, 40);
		AmbienteTeste.acao("Insert Association");
		// Drags from inside Order, inserted at (40,40), to inside Item, inserted at (300,40), so
		// the association runs from Order to Item.
		AmbienteTeste.arrasta(editor, 60, 60, 320, 60);
		AmbienteTeste.acao("Insert Inheritance");
		// Drags the other way, starting in Item, so Item is the inheritance origin, as the
		// assertSame below checks.
		AmbienteTeste.arrasta(editor, 320, 90, 60, 90);
		assertEquals(2, vista.pegaListaItens(1101).size());
		assertEquals("Item", item.getSemantic().getNome());
		assertEquals(2, editor.getDiagram().getEdgesSize());
		// Both edges touch Order, one as origin and one as target, so Order holds two links.
		assertEquals(2, pedido.getSemantic().getLigacoes().size());
		// Edges are indexed in creation order: 0 is the association and 1 the inheritance.
		ArestaPadrao heranca = editor.getDiagram().getEdgeAt(1);
		assertEquals(102, heranca.getSemantic().getIdentificador());
		assertSame(item.getSemantic(), heranca.getSemantic().getOrigem());
		AmbienteTeste.naEDT(() -> {
			// Painting into an offscreen 800x600 image on the event thread runs the drawing code
			// of every node and edge without a visible screen.
			editor.paint(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB).getGraphics());
			return null;
		});

		// a associação recém-criada é editada sem aviso de multiplicidade inválida
		final ArestaPadrao aresta = editor.getDiagram().getEdgeAt(0);
		editor.addToSelection(aresta, true);
		// The filler sets the role text field and the combo box at index 2 of the association
		// panel. The assertions below expect these to become the origin role and the destination
		// multiplicity.
		Thread t = AmbienteTeste.preenche(dialogo -> {
			Container painel = AmbienteTeste.procura(dialogo, PainelAssociacaoTipoNegocio.class);
			AmbienteTeste.procura(painel, JTextField.class).setText("items");
			AmbienteTeste.procura(painel, JComboBox.class, 2).setSelectedItem("*");
		}, "Ok");
		AmbienteTeste.acao("Edit Item's Properties");
		t.join(5000);
		LigAssociacaoTipoNegocio associacao = (LigAssociacaoTipoNegocio) aresta.getSemantic();
		assertEquals("items", associacao.getPapelOrigem());
		// The origin multiplicity was not touched, so its value of 1 is the one the new
		// association already had.
		assertEquals("1", associacao.getMultiplicidadeOrigem());
		assertEquals("*", associacao.getMultiplicidadeDestino());
	}

	@Test(timeout = 30000)
	public void editaTipoEAtributos() throws Exception {
		AmbienteTeste.acao("Create a new Business Type");
		// Exactly one type exists after the create action, so it is at index 0.
		NoTipoNegocio tipo = (NoTipoNegocio) vista.pegaListaItens(1101).get(0);
		AmbienteTeste.seleciona(tipo);
		final Container geral = (Container) FabricaRepresentacoes.getInstancia().getRepresentacao(1101).getPainelEdicaoAt(0);
		final Container atributos = (Container) FabricaRepresentacoes.getInstancia().getRepresentacao(1101).getPainelEdicaoAt(1);
		// Guards the tab order the steps below rely on: tab 0 is the general panel and tab 1 the
		// attributes panel.
		assertTrue(geral instanceof PainelEdicaoTipoNegocio && atributos instanceof PainelAtributosTipoNegocio);
		// The field changes run on the event thread because they touch live Swing components.
		AmbienteTeste.naEDT(() -> {
			AmbienteTeste.procura(geral, JTextField.class).setText("Customer");
			AmbienteTeste.procura(geral, JComboBox.class).setSelectedIndex(2);
			AmbienteTeste.mostraAba(atributos);
			AmbienteTeste.procura(atributos, AbstractButton.class, "New").doClick();
			AmbienteTeste.procura(atributos, JTextField.class).setText("cpf");
			AmbienteTeste.procura(atributos, JCheckBox.class).setSelected(true);
			return null;
		});
		// deixar o tipo grava as abas
		AmbienteTeste.seleciona(vista);
		// The plural was never typed. The test expects "Customers" to follow from the name
		// "Customer", and the variability to equal index 2 chosen in the combo box.
		assertEquals("Customer", tipo.getNome());
		assertEquals("Customers", tipo.getPlural());
		assertEquals(2, tipo.getTipoVariabilidade());
		Atributo[] lidos = tipo.getAtributos();
		assertEquals(1, lidos.length);
		assertEquals("cpf", lidos[0].getNome());
		assertTrue(lidos[0].isChave());
	}

	/** Edita a associação pelo diálogo de propriedades, cujo painel é o mesmo para todas. */
	private void editaAssociacao(PainelDiagramador editor, ArestaPadrao aresta, AmbienteTeste.Preenchimento preenchimento) throws Exception {
		// The edge becomes the only selection, so the properties action opens the dialog for this
		// edge.
		editor.addToSelection(aresta, true);
		Thread t = AmbienteTeste.preenche(preenchimento, "Ok");
		AmbienteTeste.acao("Edit Item's Properties");
		t.join(5000);
	}

	/** Uma agregação aberta depois de uma associação "Classify" mostra e grava os próprios valores. */
	@Test(timeout = 30000)
	public void associacaoAbertaAposClassificadora() throws Exception {
		AmbienteTeste.acao("Create a new Business Type Diagram");
		AmbienteTeste.seleciona(vista.pegaModeloAbstrato(1102));
		final PainelDiagramador editor = ((RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(1102)).getDiagramador();
		insereTipo(editor, "Order", 40, 40);
		insereTipo(editor, "Item", 300, 40);
		AmbienteTeste.acao("Insert Association");
		AmbienteTeste.arrasta(editor, 60, 60, 320, 60);
		AmbienteTeste.acao("Insert Association");
		AmbienteTeste.arrasta(editor, 60, 80, 320, 80);
		// Index 0 is the first association drawn, at y=60, and index 1 the second, at y=80.
		ArestaPadrao agregacao = editor.getDiagram().getEdgeAt(0);
		ArestaPadrao classificadora = editor.getDiagram().getEdgeAt(1);
		editaAssociacao(editor, agregacao, dialogo -> {
			Container painel = AmbienteTeste.procura(dialogo, PainelAssociacaoTipoNegocio.class);
			AmbienteTeste.procura(painel, JComboBox.class, 1).setSelectedIndex(1);
			AmbienteTeste.procura(painel, JComboBox.class, 0).setSelectedItem("*");
		});
		// Clicks the check box at index 3 of the panel, which the assertion below ties to the
		// classifying flag.
		editaAssociacao(editor, classificadora, dialogo -> AmbienteTeste.procura(
				AmbienteTeste.procura(dialogo, PainelAssociacaoTipoNegocio.class), JCheckBox.class, 3).doClick());
		assertTrue(((LigAssociacaoTipoNegocio) classificadora.getSemantic()).isClassificadora());
		// An empty filler just presses Ok, which writes back whatever the dialog shows. The values
		// asserted below survive only if the dialog loaded this edge's own values and not those
		// left by the classifying edge.
		editaAssociacao(editor, agregacao, dialogo -> { });
		LigAssociacaoTipoNegocio associacao = (LigAssociacaoTipoNegocio) agregacao.getSemantic();
		// Combo 1 set to index 1 gave origin type 1, and combo 0 set to "*" gave the origin
		// multiplicity.
		assertEquals(1, associacao.getTipoOrigem());
		assertEquals("*", associacao.getMultiplicidadeOrigem());
	}
}
