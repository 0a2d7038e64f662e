/*
 * Before each case, opens a fresh class diagram through the modelling window, then works the
 * class-diagram editor with mouse drags, named actions and dialog answers. Dialog answers come
 * from helper threads that are started before the action opening the dialog and joined afterwards.
 * Because one editor serves every class diagram, setup turns the grid off so that positions set by
 * one case are not snapped by another's grid. Assertions read both the drawn nodes and edges and
 * the semantic elements behind them, which shows when an operation affects only the drawing and
 * when it also changes the model.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.Diagrama;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.presentation.generic.RepresentacaoDiagrama;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;

import org.junit.Before;
import org.junit.Test;

/**
 * Trabalhos comuns aos editores de diagrama, num diagrama de classes aberto pela janela de
 * modelagem.
 */
public class PainelDiagramadorTeste {
	private ModeloAbstrato vista;
	private Diagrama diagrama;
	private PainelDiagramador editor;

	@Before
	public void abreDiagrama() throws Exception {
		AmbienteTeste.novaBase();
		Dominio dominio = AmbienteTeste.novoDominio();
		AmbienteTeste.modelaDominio(dominio);
		// The view is selected first, so that the create action adds the diagram to it. The new
		// diagram is then read back from the view.
		vista = dominio.pegaModeloAbstrato(300);
		AmbienteTeste.seleciona(vista);
		AmbienteTeste.acao("Create a new Class Diagram");
		diagrama = (Diagrama) vista.pegaModeloAbstrato(301);
		AmbienteTeste.seleciona(diagrama);
		// The editor comes from the representation registered for this diagram kind, not from the
		// diagram itself.
		editor = ((RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(301)).getDiagramador();
		// o editor é um só para todos os diagramas de classes: a grade de outro teste não vale aqui
		editor.setGrid(false);
	}

	/**
	 * A drag ending where it starts acts as a click.
	 */
	private void arrasta(int x1, int y1, int x2, int y2) throws Exception {
		AmbienteTeste.arrasta(editor, x1, y1, x2, y2);
	}

	private NoPadrao insereClasse(String nome, int x, int y) throws Exception {
		// Inserts through the Insert Class action, with the given name and position.
		return AmbienteTeste.insere(editor, "Insert Class", nome, x, y);
	}

	/** Clica o item de texto dado do menu popup do editor (ou de um submenu dele). */
	private void popup(MenuElement menu, final String texto) throws Exception {
		// A depth-first walk over the popup's elements. Each item whose text matches is clicked,
		// and any element that does not match is searched recursively, so a matching item inside a
		// submenu is found too.
		for (final MenuElement item : menu.getSubElements()) {
			if (item instanceof JMenuItem && texto.equals(((JMenuItem) item).getText()))
				AmbienteTeste.naEDT(() -> { ((JMenuItem) item).doClick(0); return null; });
			else
				popup(item, texto);
		}
	}

	@Test(timeout = 60000)
	public void abreDiagramaSelecionado() throws Exception {
		// The editor shows the DiagramaPadrao held by the selected Diagrama.
		assertSame(diagrama.getDiagrama(), editor.getDiagram());
		assertTrue(editor.isShowing());
		assertNotNull(AmbienteTeste.procuraAcao("Print Diagram"));
		// a árvore de modelos mostra o item com o nome e o ícone da sua representação
		javax.swing.JTree arvore = AmbienteTeste.procura(Ambiente.getInstancia().getAmbienteModelagem().getWinModelagem(), javax.swing.JTree.class);
		// The tree's renderer is asked directly for the component it would paint for the diagram,
		// selected and as a leaf, so that component's text and icon can be compared.
		javax.swing.JLabel rotulo = (javax.swing.JLabel) arvore.getCellRenderer().getTreeCellRendererComponent(arvore, diagrama, true, false, true, 0, false);
		assertEquals(diagrama.getNome(), rotulo.getText());
		assertSame(FabricaRepresentacoes.getInstancia().getRepresentacao(301).getIcone(), rotulo.getIcon());
	}

	@Test(timeout = 60000)
	public void selecionaMoveERedimensionaComOMouse() throws Exception {
		NoPadrao a = insereClasse("A", 40, 40);
		NoPadrao b = insereClasse("B", 300, 40);
		AmbienteTeste.acao("Insert Association");
		// The association is drawn by dragging from inside A to inside B.
		arrasta(a.getLeft() + 20, a.getTop() + 20, b.getLeft() + 20, b.getTop() + 20);
		ArestaPadrao aresta = editor.getDiagram().getEdgeAt(0);
		// clique seleciona; área marcada seleciona tudo o que cobre
		arrasta(a.getLeft() + 10, a.getTop() + 10, a.getLeft() + 10, a.getTop() + 10);
		assertTrue(editor.isSelected(a));
		assertEquals(1, editor.getSelectionSize());
		// A marquee from 700,500 to 5,5 covers both nodes and the edge, which gives three selected
		// items.
		arrasta(700, 500, 5, 5);
		assertEquals(3, editor.getSelectionSize());
		// um clique no vazio desfaz a seleção; arrastar um nó o move, e a aresta o acompanha
		arrasta(700, 500, 690, 490);
		int esquerda = a.getLeft(), topo = a.getTop(), pontaY = aresta.getStartHandle().getY();
		// With the grid off, dragging inside A 100 pixels down moves it by exactly 100. The edge's
		// start, attached to A, moves by the same 100.
		arrasta(esquerda + 10, topo + 10, esquerda + 10, topo + 110);
		assertEquals(topo + 100, a.getTop());
		assertEquals(esquerda, a.getLeft());
		assertEquals(pontaY + 100, aresta.getStartHandle().getY());
		// a âncora do canto inferior direito redimensiona
		int largura = a.getRight() - a.getLeft();
		// Dragging the bottom-right corner 50 pixels right widens A by 50, so a width w becomes w
		// + 50.
		arrasta(a.getRight(), a.getBottom(), a.getRight() + 50, a.getBottom());
		assertEquals(largura + 50, a.getRight() - a.getLeft());
		// a ponta da aresta anda dentro do nó; o ponto de quebra sai da reta
		int mx = (aresta.getStartHandle().getX() + aresta.getEndHandle().getX()) / 2;
		int my = (aresta.getStartHandle().getY() + aresta.getEndHandle().getY()) / 2;
		arrasta(mx, my, mx, my);
		assertTrue(editor.isSelected(aresta));
		// The end handle is dragged inside B and stays there, with its x now at B's left plus 5.
		arrasta(aresta.getEndHandle().getX(), aresta.getEndHandle().getY(), b.getLeft() + 5, b.getTop() + 5);
		assertEquals(b.getLeft() + 5, aresta.getEndHandle().getX());
		mx = (aresta.getStartHandle().getX() + aresta.getEndHandle().getX()) / 2;
		my = (aresta.getStartHandle().getY() + aresta.getEndHandle().getY()) / 2;
		arrasta(mx, my, mx, my);
		// With the edge clicked at its new midpoint, a break point is added: start, break and end
		// make three handles.
		AmbienteTeste.acao("Insert BreakPoint");
		assertEquals(3, aresta.getHandlesSize());
		// Handle 1 is the break point. Moving it 80 pixels below the old midpoint bends the edge.
		arrasta(aresta.getHandleAt(1).getX(), aresta.getHandleAt(1).getY(), mx, my + 80);
		assertEquals(my + 80, aresta.getHandleAt(1).getY());
	}

	@Test(timeout = 60000)
	public void arrastaDaArvoreEApaga() throws Exception {
		NoPadrao a = insereClasse("A", 40, 40);
		NoPadrao b = insereClasse("B", 300, 40);
		AmbienteTeste.acao("Insert Association");
		arrasta(a.getLeft() + 20, a.getTop() + 20, b.getLeft() + 20, b.getTop() + 20);
		Object ligacao = editor.getDiagram().getEdgeAt(0).getSemantic();
		// apagar tira só a representação ("No": a ligação semântica fica)
		arrasta(700, 500, 5, 5);
		Thread t = AmbienteTeste.pressiona("No");
		AmbienteTeste.acao("Delete Selected Items");
		t.join(5000);
		assertEquals(0, editor.getDiagram().getNodesSize());
		assertEquals(0, editor.getDiagram().getEdgesSize());
		// The two classes are still in the view after their shapes are removed.
		assertEquals(2, vista.pegaListaItens(302).size());
		// soltar os elementos da árvore os traz de volta com a ligação que já tinham
		AmbienteTeste.solta(editor, (ModeloAbstrato) a.getSemantic(), 60, 200);
		AmbienteTeste.solta(editor, (ModeloAbstrato) b.getSemantic(), 300, 200);
		assertEquals(2, editor.getDiagram().getNodesSize());
		assertEquals(1, editor.getDiagram().getEdgesSize());
		assertSame(ligacao, editor.getDiagram().getEdgeAt(0).getSemantic());
		// apagar a aresta pergunta se a ligação semântica também sai
		ArestaPadrao aresta = editor.getDiagram().getEdgeAt(0);
		// Only the edge is selected. Yes also removes the link, which leaves A with no links.
		editor.addToSelection(aresta, true);
		t = AmbienteTeste.pressiona("Yes");
		AmbienteTeste.acao("Delete Selected Items");
		t.join(5000);
		assertEquals(0, editor.getDiagram().getEdgesSize());
		assertEquals(0, a.getSemantic().getLigacoes().size());
	}

	@Test(timeout = 60000)
	public void renomeiaEBuscaItem() throws Exception {
		insereClasse("A", 40, 40);
		NoPadrao b = insereClasse("B", 300, 40);
		Thread t = AmbienteTeste.responde("Classes", "OK");
		AmbienteTeste.acao("Rename Diagram");
		t.join(5000);
		assertEquals("Classes", diagrama.getNome());
		t = AmbienteTeste.responde("B", "OK");
		AmbienteTeste.acao("Find Item");
		t.join(5000);
		assertTrue(editor.isSelected(b));
		// Find with a name no item has takes one more OK. The thread must have finished after the
		// join, which shows every expected dialog was answered.
		t = AmbienteTeste.responde("C", "OK", "OK");
		AmbienteTeste.acao("Find Item");
		t.join(5000);
		assertFalse(t.isAlive());
	}

	@Test(timeout = 60000)
	public void exportaECopiaImagem() throws Exception {
		insereClasse("A", 40, 40);
		// createTempFile only reserves a unique name. The file is deleted so the save dialog
		// writes a new one at that path.
		File arquivo = File.createTempFile("diagrama", ".jpg");
		arquivo.delete();
		Thread t = AmbienteTeste.responde(arquivo.getPath(), "Save");
		AmbienteTeste.acao("Export Diagram...");
		t.join(5000);
		// The export covers the whole editor area, so the image width equals the editor width.
		assertEquals(editor.getWidth(), ImageIO.read(arquivo).getWidth());
		arquivo.delete();
		AmbienteTeste.acao("Copy Diagram to Clipboard");
		// Reads the image back from the system clipboard, and its height must match the editor's.
		Image copia = (Image) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.imageFlavor);
		assertEquals(editor.getHeight(), copia.getHeight(null));
	}

	@Test(timeout = 60000)
	public void gradeAlinhaOsNos() throws Exception {
		// A is placed at 43,61, off the grid. Once the grid is shown, it sits at 50,50.
		NoPadrao a = insereClasse("A", 43, 61);
		Thread t = AmbienteTeste.pressiona("Show Grid", "Ok");
		AmbienteTeste.acao("Grid Properties");
		t.join(5000);
		assertTrue(editor.isGrid());
		assertEquals(50, a.getLeft());
		assertEquals(50, a.getTop());
	}

	@Test(timeout = 60000)
	public void editaPropriedadesDoItem() throws Exception {
		NoPadrao a = insereClasse("A", 40, 40);
		// "Edit Diagram" volta do modo de inserção ao de edição: o clique só seleciona
		AmbienteTeste.acao("Insert Class");
		AmbienteTeste.acao("Edit Diagram");
		// A Cancel answer is kept ready in case the click opens a dialog. It is interrupted
		// afterwards, since the click is expected only to select.
		Thread t = AmbienteTeste.pressiona("Cancel");
		arrasta(a.getLeft() + 10, a.getTop() + 10, a.getLeft() + 10, a.getTop() + 10);
		t.interrupt();
		assertTrue(editor.isSelected(a));
		assertEquals(1, editor.getDiagram().getNodesSize());
		t = AmbienteTeste.responde("Cliente", "Ok");
		AmbienteTeste.acao("Edit Item's Properties");
		t.join(5000);
		assertEquals("Cliente", a.getSemantic().getNome());
	}

	@Test(timeout = 60000)
	public void insereTextoDescritivoEPacote() throws Exception {
		AmbienteTeste.acao("Insert Descriptive Text");
		// Descriptive text is inserted by dragging out its box. The click that follows selects it
		// for property editing.
		arrasta(40, 40, 200, 120);
		NoPadrao texto = editor.getDiagram().getNodeAt(0);
		arrasta(50, 50, 50, 50);
		Thread t = AmbienteTeste.responde("Nota", "Ok");
		AmbienteTeste.acao("Edit Item's Properties");
		t.join(5000);
		assertEquals("Nota", ((br.melvetro.cos.lens.odyssey.tools.diagram.generic.TextoDescritivo) texto).getTexto());
		AmbienteTeste.acao("Insert Package");
		t = AmbienteTeste.responde("P", "Ok");
		// Inserting a package with a near-click drag asks for its name, and the package also
		// becomes an item of the view.
		arrasta(300, 40, 305, 45);
		t.join(5000);
		assertEquals(2, editor.getDiagram().getNodesSize());
		assertEquals("P", editor.getDiagram().getNodeAt(1).getSemantic().getNome());
		assertEquals(1, vista.pegaListaItens(105).size());
		// o texto, sem elemento semântico, não para a busca e é apagado como os outros nós
		editor.deselectAll();
		t = AmbienteTeste.responde("P", "OK");
		AmbienteTeste.acao("Find Item");
		t.join(5000);
		// Find passes over the text node, which has no semantic element, and selects P.
		assertTrue(editor.isSelected(editor.getDiagram().getNodeAt(1)));
		editor.addToSelection(texto, true);
		AmbienteTeste.acao("Delete Selected Items");
		assertEquals(1, editor.getDiagram().getNodesSize());
		assertEquals("P", editor.getDiagram().getNodeAt(0).getSemantic().getNome());
	}

	@Test(timeout = 60000)
	public void separaRepresentacaoDoDestino() throws Exception {
		NoPadrao a = insereClasse("A", 40, 40);
		NoPadrao b = insereClasse("B", 300, 40);
		AmbienteTeste.acao("Insert Association");
		arrasta(a.getLeft() + 20, a.getTop() + 20, b.getLeft() + 20, b.getTop() + 20);
		ArestaPadrao aresta = editor.getDiagram().getEdgeAt(0);
		// Half-way between A's right and B's left, at the height of the edge's start, the point
		// lies on the edge, so the click selects it.
		int mx = (a.getRight() + b.getLeft()) / 2;
		final int y = aresta.getStartHandle().getY();
		arrasta(mx, y, mx, y);
		// o popup abre no botão direito pressionado, o gatilho do X11
		AmbienteTeste.naEDT(() -> {
			// Press event with BUTTON3_DOWN_MASK, click count 1 and popupTrigger set to true, at
			// the edge point.
			editor.dispatchEvent(new java.awt.event.MouseEvent(editor, java.awt.event.MouseEvent.MOUSE_PRESSED, 0,
					java.awt.event.InputEvent.BUTTON3_DOWN_MASK, mx, y, 1, true, java.awt.event.MouseEvent.BUTTON3));
			return null;
		});
		assertTrue(editor.getMenu().isVisible());
		popup(editor.getMenu(), "Separate Target's Representation");
		// Separating the target gives the edge a new node for B's semantic element, so the diagram
		// has three nodes and the edge keeps its semantic link.
		assertEquals(3, editor.getDiagram().getNodesSize());
		NoPadrao novo = editor.getDiagram().getEdgeAt(0).getTarget();
		assertNotSame(b, novo);
		assertSame(b.getSemantic(), novo.getSemantic());
		assertSame(aresta.getSemantic(), editor.getDiagram().getEdgeAt(0).getSemantic());
	}

	@Test(timeout = 60000)
	public void zoomENamespace() throws Exception {
		NoPadrao a = insereClasse("A", 40, 40);
		br.melvetro.cos.lens.odyssey.presentation.generic.PainelDiagramaGeral geral = AmbienteTeste.procura(
				Ambiente.getInstancia().getAmbienteModelagem().getWinModelagem(),
				br.melvetro.cos.lens.odyssey.presentation.generic.PainelDiagramaGeral.class);
		final JComboBox zoom = AmbienteTeste.procura(geral, JComboBox.class);
		final JCheckBox namespace = AmbienteTeste.procura(geral, JCheckBox.class);
		// Zoom at 50% and namespace turned on, both set on the EDT as user input would.
		AmbienteTeste.naEDT(() -> { zoom.setSelectedItem("50%"); namespace.doClick(0); return null; });
		assertEquals(50, editor.getDiagram().getZoom());
		// At 50% zoom, A, placed at 40, is drawn at 20.
		assertEquals(20, a.getLeft());
		assertTrue(a.isShowNamespace());
		// A class inserted afterwards takes the diagram's current zoom and namespace setting.
		NoPadrao b = insereClasse("B", 300, 40);
		assertEquals(50, b.getZoom());
		assertTrue(b.isShowNamespace());
		// o nome editado na aba de propriedades vale ao deixar o diagrama
		AmbienteTeste.procura(geral, javax.swing.JTextField.class).setText("Visão");
		AmbienteTeste.seleciona(vista);
		assertEquals("Visão", diagrama.getNome());
	}

	@Test(timeout = 60000)
	public void cadaDiagramaGuardaOProprioZoom() throws Exception {
		br.melvetro.cos.lens.odyssey.presentation.generic.PainelDiagramaGeral geral = AmbienteTeste.procura(
				Ambiente.getInstancia().getAmbienteModelagem().getWinModelagem(),
				br.melvetro.cos.lens.odyssey.presentation.generic.PainelDiagramaGeral.class);
		final JComboBox zoom = AmbienteTeste.procura(geral, JComboBox.class);
		final JCheckBox namespace = AmbienteTeste.procura(geral, JCheckBox.class);
		AmbienteTeste.naEDT(() -> { zoom.setSelectedItem("50%"); namespace.doClick(0); return null; });
		AmbienteTeste.seleciona(vista);
		AmbienteTeste.acao("Create a new Class Diagram");
		Diagrama outro = null;
		// The other diagram is the view's diagram that is not the one created in setup.
		for (int i = 0; i < vista.numeroItens(); i++)
			if (vista.pegaItem(i) instanceof Diagrama && vista.pegaItem(i) != diagrama)
				outro = (Diagrama) vista.pegaItem(i);
		// mostrar outro diagrama no painel não lhe passa o zoom do anterior, nem o contrário
		AmbienteTeste.seleciona(outro);
		// The second diagram keeps the defaults, 100% with namespace off.
		assertEquals(100, outro.getZoom());
		assertFalse(outro.isShowNamespace());
		AmbienteTeste.seleciona(diagrama);
		assertEquals(50, diagrama.getZoom());
		assertTrue(diagrama.isShowNamespace());
	}

	@Test(timeout = 60000)
	public void navegaEntreDiagramas() throws Exception {
		NoPadrao a = insereClasse("A", 40, 40);
		arrasta(a.getLeft() + 10, a.getTop() + 10, a.getLeft() + 10, a.getTop() + 10);
		// With A selected, Show Related Classes replaces the shown diagram and clears the
		// selection.
		AmbienteTeste.acao("Show Related Classes");
		DiagramaPadrao relacionadas = editor.getDiagram();
		assertEquals(0, editor.getSelectionSize());
		assertNotSame(diagrama.getDiagrama(), relacionadas);
		AmbienteTeste.acao("Go Backward");
		assertSame(diagrama.getDiagrama(), editor.getDiagram());
		// At the start of the history, Go Backward is disabled.
		assertFalse(AmbienteTeste.procuraAcao("Go Backward").isEnabled());
		AmbienteTeste.acao("Go Forward");
		assertSame(relacionadas, editor.getDiagram());
		AmbienteTeste.acao("Go Home");
		assertSame(diagrama.getDiagrama(), editor.getDiagram());
		// After Go Home, Go Forward is disabled.
		assertFalse(AmbienteTeste.procuraAcao("Go Forward").isEnabled());
		Thread t = AmbienteTeste.pressiona("Ok");
		// The navigation map is closed with Ok and leaves the shown diagram unchanged.
		AmbienteTeste.acao("Show Navigation Map");
		t.join(5000);
		assertSame(diagrama.getDiagrama(), editor.getDiagram());
	}

	@Test(timeout = 60000)
	public void configuraPaginaEImprime() throws Exception {
		insereClasse("A", 40, 40);
		// sem serviço de impressão os diálogos do Java só avisam "No print service found."
		Thread t = AmbienteTeste.pressiona("OK");
		AmbienteTeste.acao("Page Config");
		t.join(5000);
		// A finished thread shows that the dialog appeared and was answered.
		assertFalse(t.isAlive());
		t = AmbienteTeste.pressiona("OK");
		AmbienteTeste.acao("Print Diagram");
		t.join(5000);
		assertFalse(t.isAlive());
		// o diagramador reparte o desenho em páginas quando impresso num serviço de arquivo
		java.io.ByteArrayOutputStream saida = new java.io.ByteArrayOutputStream();
		java.awt.print.PrinterJob trabalho = java.awt.print.PrinterJob.getPrinterJob();
		// A PostScript stream service writes into memory, so no printer is needed. Index 0 takes
		// the first factory found.
		trabalho.setPrintService(javax.print.StreamPrintServiceFactory.lookupStreamPrintServiceFactories(null,
				"application/postscript")[0].getPrintService(saida));
		java.awt.print.PageFormat pagina = trabalho.defaultPage();
		trabalho.setPrintable(editor, pagina);
		trabalho.print();
		// Expected pages are columns times rows, each the ceiling of editor size over imageable
		// page size. For example, 1000 by 700 on 468 by 648 gives 3 × 2 = 6.
		int paginas = (int) (Math.ceil(editor.getWidth() / pagina.getImageableWidth())
				* Math.ceil(editor.getHeight() / pagina.getImageableHeight()));
		// Counts the %%Page: markers in the PostScript output. The split yields one more piece
		// than there are markers.
		assertEquals(paginas, saida.toString("ISO-8859-1").split("%%Page: ").length - 1);
	}
}
