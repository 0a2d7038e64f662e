/*
 * Exercises the logical components view through the GUI and checks the resulting model. Setup
 * creates a fresh base and domain, one interface type, one logical component and a logical
 * components diagram, and keeps the models in fields for the tests. Tests insert components and
 * interface relations on the diagram, drive the edit panels of interfaces, data structures,
 * components, ports and implementations, and check that values survive leaving a panel. Others
 * drop a component with a port, delete items, navigate to traced features and check data-structure
 * navigability. Swing work is done on the EDT through naEDT, and modal dialogs are answered by
 * helper threads started beforehand.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.component.logic;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.components.panels.DualListBox;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.FabricaSemanticos;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.MetodoInterface;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoEstruturaDadoInterface;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoTipoInterface;
import br.melvetro.cos.lens.odyssey.model.component.logic.NoComponente;
import br.melvetro.cos.lens.odyssey.model.component.logic.NoImplementacaoComponente;
import br.melvetro.cos.lens.odyssey.model.component.port.NoTipoPorta;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.presentation.generic.RepresentacaoDiagrama;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.awt.Container;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/**
 * Componentes lógicos, interfaces, portas, implementações e estruturas de dados na visão de
 * componentes de um domínio aberto na janela de modelagem.
 */
public class DiagramadorComponentesLogicosTeste {
	private Dominio dominio;
	private ModeloAbstrato logico, interfaces;
	private NoTipoInterface tipoInterface;

	/**
	 * Runs before every test, so each test starts with one interface type (child 1204 of
	 * interfaces), one component (child 1203 of logico) and the diagram that abreDiagrama opens.
	 */
	@Before
	public void criaInterfaceEComponentes() throws Exception {
		AmbienteTeste.novaBase();
		dominio = AmbienteTeste.novoDominio();
		AmbienteTeste.modelaDominio(dominio);
		interfaces = dominio.pegaModeloAbstrato(1200).pegaModeloAbstrato(1202);
		logico = dominio.pegaModeloAbstrato(1200).pegaModeloAbstrato(1201);
		AmbienteTeste.seleciona(interfaces);
		AmbienteTeste.acao("Create a new Interface Type");
		tipoInterface = (NoTipoInterface) interfaces.pegaModeloAbstrato(1204);
		AmbienteTeste.seleciona(logico);
		AmbienteTeste.acao("Create a new Logical Component");
		// This is issued right after the component action with no reselection; the diagram it
		// creates is later reached as child 1209 of logico.
		AmbienteTeste.acao("Create a new Logical Components Diagram");
	}

	/** Painel de edição de ordem i do tipo de elemento, com sua aba à mostra. */
	private Container painel(final int tipo, final int i) throws Exception {
		// The panel is fetched and shown on the EDT because it is a Swing component; mostraAba
		// brings its tab to the front so the edits made on it take effect.
		return AmbienteTeste.naEDT(() -> {
			Container painel = FabricaRepresentacoes.getInstancia().getRepresentacao(tipo).getPainelEdicaoAt(i);
			AmbienteTeste.mostraAba(painel);
			return painel;
		});
	}

	/** Passa para a lista da direita o primeiro item da lista da esquerda do seletor duplo. */
	private static void escolhePrimeiro(Container seletor) {
		// The first JList found in the selector is taken as the left list, and index 0 is its
		// first entry.
		AmbienteTeste.procura(seletor, JList.class).setSelectedIndex(0);
		AmbienteTeste.procura(seletor, AbstractButton.class, "Add >").doClick();
	}

	/**
	 * Selecting the diagram makes the shared 1209 representation show it before its diagrammer is
	 * returned.
	 */
	private PainelDiagramador abreDiagrama() throws Exception {
		AmbienteTeste.seleciona(logico.pegaModeloAbstrato(1209));
		return ((RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(1209)).getDiagramador();
	}

	@Test(timeout = 30000)
	public void insereComponentesRealizacaoEDependencia() throws Exception {
		// This second component, together with the two insertions below, yields the three items
		// under 1203 that are asserted later.
		AmbienteTeste.acao("Create a new Logical Component");
		final PainelDiagramador editor = abreDiagrama();
		for (String nome : new String[] {"NewLogicalComponent", "Sales"}) {
			AmbienteTeste.acao("Insert Logic Component");
			// The helper types the name into the prompt and presses Ok; it is started before the
			// click that opens the prompt.
			Thread t = AmbienteTeste.responde(nome, "Ok");
			// A zero-length drag acts as a click: "Sales" goes to (400,40) and the other to
			// (40,40), so they become nodes 1 and 0 in that order.
			AmbienteTeste.arrasta(editor, nome.equals("Sales") ? 400 : 40, 40, nome.equals("Sales") ? 400 : 40, 40);
			t.join(5000);
		}
		// Dropping the interface type at (220,300) adds its node as the third node, index 2.
		AmbienteTeste.solta(editor, tipoInterface, 220, 300);
		NoPadrao noInterface = editor.getDiagram().getNodeAt(2);
		// The point 20 pixels inside the interface node's top-left corner is used as the end of
		// both relation drags.
		int x = noInterface.getLeft() + 20, y = noInterface.getTop() + 20;
		AmbienteTeste.acao("Insert Interface Realization");
		// The drag starts at (60,60), inside node 0 placed at (40,40), so that component provides
		// the interface.
		AmbienteTeste.arrasta(editor, 60, 60, x, y);
		AmbienteTeste.acao("Insert Interface Dependency");
		// The drag starts at (420,60), inside the Sales node at (400,40), so Sales requires the
		// interface.
		AmbienteTeste.arrasta(editor, 420, 60, x, y);
		assertEquals(3, editor.getDiagram().getNodesSize());
		assertEquals(2, editor.getDiagram().getEdgesSize());
		assertEquals(3, logico.pegaListaItens(1203).size());
		NoComponente fornece = (NoComponente) editor.getDiagram().getNodeAt(0).getSemantic();
		NoComponente exige = (NoComponente) editor.getDiagram().getNodeAt(1).getSemantic();
		assertEquals("Sales", exige.getNome());
		assertTrue(fornece.getInterfacesFornecidas().contains(tipoInterface));
		assertTrue(exige.getInterfacesExigidas().contains(tipoInterface));
		// Each of the two relations is also recorded as one model item, one in the list under 1210
		// and one in the list under 1215.
		assertEquals(1, logico.pegaListaItens(1210).size());
		assertEquals(1, logico.pegaListaItens(1215).size());
		// The painting happens before the deletion, so it covers all three nodes and both edges.
		AmbienteTeste.naEDT(() -> {
			editor.paint(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB).getGraphics());
			return null;
		});
		// um texto descritivo no diagrama não impede apagar um componente
		AmbienteTeste.acao("Insert Descriptive Text");
		AmbienteTeste.arrasta(editor, 40, 450, 150, 500);
		// Node 1 is the Sales component, referred to as exige above.
		editor.addToSelection(editor.getDiagram().getNodeAt(1), true);
		AmbienteTeste.acao("Delete Selected Items");
		assertFalse(editor.getDiagram().containsSemanticNode(exige));
	}

	@Test(timeout = 30000)
	public void criaEEditaPortaImplementacaoMetodosEEstrutura() throws Exception {
		// métodos da interface, com um parâmetro dado no diálogo "Edit Parameter"
		AmbienteTeste.seleciona(tipoInterface);
		// The data structure is created under the selected interface type; it is read back further
		// down as child 1205.
		AmbienteTeste.acao("Create a new Data Structure");
		// Panel index 1 of the interface type is the one that holds the methods list and its
		// buttons.
		final Container metodos = painel(1204, 1);
		AmbienteTeste.naEDT(() -> {
			AmbienteTeste.procura(metodos, AbstractButton.class, "New").doClick();
			AmbienteTeste.procura(metodos, JTextField.class).setText("placeOrder");
			return null;
		});
		// The helper fills the parameter name in the dialog opened by "Add" and presses Ok; it
		// must already be waiting when the click runs.
		Thread t = AmbienteTeste.preenche(dialogo -> AmbienteTeste.procura(dialogo, JTextField.class).setText("quantity"), "Ok");
		AmbienteTeste.naEDT(() -> {
			// When doClick on the EDT opens the modal dialog, it does not return until the helper
			// thread has closed that dialog.
			AmbienteTeste.procura(metodos, AbstractButton.class, "Add").doClick();
			return null;
		});
		t.join(5000);
		// estrutura de dados: o campo em edição é gravado ao deixar a estrutura
		NoEstruturaDadoInterface estrutura = (NoEstruturaDadoInterface) tipoInterface.pegaModeloAbstrato(1205);
		AmbienteTeste.seleciona(estrutura);
		final Container campos = painel(1205, 0);
		AmbienteTeste.naEDT(() -> {
			AmbienteTeste.procura(campos, AbstractButton.class, "New").doClick();
			// The second text field (index 1) of the fields panel receives the field name.
			AmbienteTeste.procura(campos, JTextField.class, 1).setText("total");
			return null;
		});
		// componente fornece a interface; porta e implementação pelo popup do componente
		NoComponente componente = (NoComponente) logico.pegaModeloAbstrato(1203);
		// Leaving the structure here is what stores "total", so the assertions on the structure
		// must come after this selection.
		AmbienteTeste.seleciona(componente);
		MetodoInterface metodo = tipoInterface.getMetodos()[0];
		assertEquals("placeOrder", metodo.getNome());
		assertEquals("quantity", metodo.getParametros()[0].getNome());
		assertEquals("total", estrutura.getOutrosCampos()[0].getNome());
		// Panel 0 of the component holds the dual list; moving its first entry makes the component
		// provide the interface, which accounts for the single item under 1210.
		final Container componentes = painel(1203, 0);
		AmbienteTeste.naEDT(() -> {
			escolhePrimeiro(AmbienteTeste.procura(componentes, DualListBox.class));
			return null;
		});
		// Both actions act on the currently selected component; the port and the implementation
		// are then read back as children 1213 and 1211.
		AmbienteTeste.acao("Creates a new Port");
		AmbienteTeste.acao("Creates a new Component Implementation");
		NoTipoPorta porta = (NoTipoPorta) componente.pegaModeloAbstrato(1213);
		NoImplementacaoComponente implementacao = (NoImplementacaoComponente) componente.pegaModeloAbstrato(1211);
		AmbienteTeste.seleciona(porta);
		assertEquals(1, logico.pegaListaItens(1210).size());
		assertEquals(1, logico.pegaListaItens(1214).size());
		// Panel index 1 of the port holds the second DualListBox (index 1), whose first entry
		// becomes a required interface of the port.
		final Container portas = painel(1213, 1);
		AmbienteTeste.naEDT(() -> {
			escolhePrimeiro(AmbienteTeste.procura(portas, DualListBox.class, 1));
			return null;
		});
		// Selecting the implementation leaves the port panel, which records the required interface
		// that is asserted next.
		AmbienteTeste.seleciona(implementacao);
		assertTrue(porta.getInterfacesExigidas().contains(tipoInterface));
		assertEquals(1, logico.pegaListaItens(1215).size());
		final Container dados = painel(1211, 0);
		AmbienteTeste.naEDT(() -> {
			// The language chosen here is only written to the model when the panel is left, which
			// the selection of the component below does.
			AmbienteTeste.procura(dados, JComboBox.class).setSelectedItem("C#");
			return null;
		});
		AmbienteTeste.seleciona(componente);
		assertEquals("C#", implementacao.getLinguagem());
	}

	/** Deixar a implementação do componente grava de volta a tecnologia que ela já tinha. */
	@Test(timeout = 30000)
	public void implementacaoMantemTecnologiaAoSerEditada() throws Exception {
		NoComponente componente = (NoComponente) logico.pegaModeloAbstrato(1203);
		AmbienteTeste.seleciona(componente);
		AmbienteTeste.acao("Creates a new Component Implementation");
		NoImplementacaoComponente implementacao = (NoImplementacaoComponente) componente.pegaModeloAbstrato(1211);
		// The component is selected again so that no implementation panel is open while the
		// technology is set directly in the model.
		AmbienteTeste.seleciona(componente);
		implementacao.setTecnologia("EJB");
		// Opening and then leaving the implementation panel makes it write its fields back; the
		// panel must load "EJB" first, or it would overwrite it.
		AmbienteTeste.seleciona(implementacao);
		AmbienteTeste.seleciona(componente);
		assertEquals("EJB", implementacao.getTecnologia());
	}

	@Test(timeout = 30000)
	public void soltarComponenteTrazPortasEInterfacesEApagarSoltaOsNos() throws Exception {
		NoComponente componente = (NoComponente) logico.pegaModeloAbstrato(1203);
		// The interface is made provided directly in the model, so dropping the component also
		// brings the interface node and its realization edge.
		componente.addInterfaceFornecida(tipoInterface);
		AmbienteTeste.seleciona(componente);
		AmbienteTeste.acao("Creates a new Port");
		NoTipoPorta porta = (NoTipoPorta) componente.pegaModeloAbstrato(1213);
		PainelDiagramador editor = abreDiagrama();
		AmbienteTeste.solta(editor, componente, 40, 40);
		// componente, porta (presa ao nó do componente) e interface, ligados pela realização da porta e da interface
		assertEquals(3, editor.getDiagram().getNodesSize());
		assertEquals(2, editor.getDiagram().getEdgesSize());
		NoPadrao noComponente = editor.getDiagram().getNodeAt(0);
		// firstElement takes the first diagram node that shows the port; it is cast to the
		// port-node class to read which component node it is attached to.
		LexicoTipoPorta noPorta = (LexicoTipoPorta) editor.getDiagram().getNodeFromSemantic(porta).firstElement();
		assertSame(noComponente, noPorta.getComponente());
		// apagar o nó do componente solta a porta dele; apagar a porta do modelo tira o seu nó
		editor.addToSelection(noComponente, true);
		AmbienteTeste.acao("Delete Selected Items");
		// The port node stays in the diagram after the component node is deleted, but it is no
		// longer attached to any component.
		assertNull(noPorta.getComponente());
		AmbienteTeste.seleciona(porta);
		// The helper answers "Yes" to the confirmation that the Delete action shows.
		Thread t = AmbienteTeste.pressiona("Yes");
		AmbienteTeste.acao("Delete");
		t.join(5000);
		assertNull(componente.pegaModeloAbstrato(1213));
		// Removing the port from the model also removes its node from the open diagram.
		assertFalse(editor.getDiagram().containsSemanticNode(porta));
	}

	/**
	 * "Show Related Features" no componente passa pelas features sem rastro para componentes e
	 * mostra a feature rastreada a ele.
	 */
	@Test(timeout = 30000)
	public void navegaParaFeaturesRastreadasAoComponente() throws Exception {
		NoComponente componente = (NoComponente) logico.pegaModeloAbstrato(1203);
		ModeloAbstrato features = dominio.pegaModeloAbstrato(700);
		// Both features are created by the factory with 702 under the view 700 and must be
		// inserted explicitly; only "Sale" gets a trace.
		FeatureBase login = (FeatureBase) FabricaSemanticos.getInstancia().fabrica(702, "Login", features);
		FeatureBase venda = (FeatureBase) FabricaSemanticos.getInstancia().fabrica(702, "Sale", features);
		features.insere(login);
		features.insere(venda);
		// The trace is keyed by 1203 and lists the component, which is what lets the navigation
		// find "Sale" from the component.
		venda.addTraceOption(1203, new SerializableListModel(new Object[] {componente}));
		PainelDiagramador editor = abreDiagrama();
		AmbienteTeste.solta(editor, componente, 40, 40);
		AmbienteTeste.navega(editor, editor.getDiagram().getNodeAt(0), "Show Related Features");
		// The navigation opens its result in the editor of representation 706, which is read here.
		PainelDiagramador alvo = ((RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(706)).getDiagramador();
		assertTrue(alvo.getDiagram().containsSemanticNode(venda));
		assertFalse(alvo.getDiagram().containsSemanticNode(login));
	}

	/** Uma estrutura de dados é navegável para o tipo de negócio de uma navegação dada a ela, e só para ele. */
	@Test(timeout = 30000)
	public void estruturaNavegaParaTipoDeNegocioDaNavegacao() throws Exception {
		AmbienteTeste.seleciona(tipoInterface);
		AmbienteTeste.acao("Create a new Data Structure");
		NoEstruturaDadoInterface estrutura = (NoEstruturaDadoInterface) tipoInterface.pegaModeloAbstrato(1205);
		// The business type is only built by the factory, not inserted; the navigation refers to
		// it directly.
		NoTipoNegocio venda = (NoTipoNegocio) FabricaSemanticos.getInstancia().fabrica(1101, "Sale", dominio.pegaModeloAbstrato(1100));
		estrutura.addNavegacao(venda, "*");
		assertTrue(estrutura.isNavegavel(venda));
		// A new, unrelated business type is not navigable, so the check is on the specific object
		// given to addNavegacao.
		assertFalse(estrutura.isNavegavel(new NoTipoNegocio()));
	}

	/** Abrir e deixar um componente no seu painel não apaga a descrição dele. */
	@Test(timeout = 30000)
	public void editarComponenteMantemDescricao() throws Exception {
		NoComponente componente = (NoComponente) logico.pegaModeloAbstrato(1203);
		// The description is set before the panel is opened; the select-then-leave sequence below
		// must load it and write it back unchanged.
		componente.setDescricao("Handles the orders");
		AmbienteTeste.seleciona(componente);
		AmbienteTeste.seleciona(logico);
		assertEquals("Handles the orders", componente.getDescricao());
	}
}
