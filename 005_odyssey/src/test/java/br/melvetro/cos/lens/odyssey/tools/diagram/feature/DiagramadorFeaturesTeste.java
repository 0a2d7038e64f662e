/*
 * Tests the feature view's diagrams through the GUI in the three notations: Odyssey-FEX, Czarnecki
 * and Gomma. Setup opens a fresh domain and selects its feature view; the tests then insert named
 * features and links with the insere and liga helpers and check the semantic identifiers of the
 * nodes and edges in insertion order. Other checks cover the subdiagrams filled from the main
 * diagram and the notation restored when a domain is reopened. Further tests follow navigation to
 * related features, use cases and business types, and the agent's priority ordering. Notation
 * changes go through a wizard that a helper thread clicks through.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.feature;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.NotationManager;
import br.melvetro.cos.lens.odyssey.model.generic.Diagrama;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.presentation.generic.RepresentacaoDiagrama;
import br.melvetro.cos.lens.odyssey.tools.agent.view.FrameQuest;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.awt.Color;
import java.awt.Container;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.Test;

/**
 * Diagramas de features da visão de features, nas três notações.
 */
public class DiagramadorFeaturesTeste {
	private Dominio dominio;
	private ModeloAbstrato vista;

	@Before
	public void abreVisaoFeatures() throws Exception {
		AmbienteTeste.novaBase();
		dominio = AmbienteTeste.novoDominio();
		AmbienteTeste.modelaDominio(dominio);
		vista = dominio.pegaModeloAbstrato(700);
		AmbienteTeste.seleciona(vista);
	}

	/** Abre o diagrama no editor do seu tipo e o retorna. */
	private static PainelDiagramador abre(ModeloAbstrato diagrama) throws Exception {
		// The representation is found by the diagram's own identifier, so one helper serves every
		// diagram type; it must be selected first so that its editor shows it.
		AmbienteTeste.seleciona(diagrama);
		return ((RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(diagrama.getIdentificador())).getDiagramador();
	}

	/**
	 * The diagram is painted into a 700×500 image on the EDT; the only check is that painting
	 * finishes without an exception.
	 */
	private static void desenha(final PainelDiagramador editor) throws Exception {
		AmbienteTeste.naEDT(() -> {
			editor.paint(new BufferedImage(700, 500, BufferedImage.TYPE_INT_RGB).getGraphics());
			return null;
		});
	}

	/** Passa a visão de features para a notação dada pelo assistente ("Change to ..."). */
	private void mudaNotacao(String acao) throws Exception {
		// The three buttons are clicked in order through the wizard; the thread must be started
		// before the action that opens it.
		Thread t = AmbienteTeste.pressiona("Next >>", "Next >>", "Finish");
		AmbienteTeste.acao(acao);
		t.join(5000);
		// The view is reselected after the change so that the actions offered next belong to the
		// new notation.
		AmbienteTeste.seleciona(vista);
	}

	/**
	 * A 60 s timeout is used here because these tests perform many GUI steps.
	 */
	@Test(timeout = 60000)
	public void diagramaOdysseyFEXComSubdiagramas() throws Exception {
		AmbienteTeste.acao("Create a new Features Diagram");
		Diagrama diagrama = (Diagrama) vista.pegaModeloAbstrato(706);
		PainelDiagramador editor = abre(diagrama);
		AmbienteTeste.acao("Create a new Context Features Diagram");
		// insere runs the action, gives the name and places the node at the point; the returned
		// node is reused by liga below.
		NoPadrao conceitual = AmbienteTeste.insere(editor, "Insert Conceptual Feature", "Account", 40, 40);
		NoPadrao funcional = AmbienteTeste.insere(editor, "Insert Functional Feature", "Transfer", 300, 40);
		NoPadrao entidade = AmbienteTeste.insere(editor, "Insert Entity Feature", "Client", 40, 200);
		NoPadrao ambiente = AmbienteTeste.insere(editor, "Insert Operating Environment Feature", "Linux", 300, 200);
		NoPadrao tecnologia = AmbienteTeste.insere(editor, "Insert Domain Technology Feature", "Cipher", 40, 360);
		NoPadrao tecnica = AmbienteTeste.insere(editor, "Insert Implementation Technique Feature", "AES", 300, 360);
		AmbienteTeste.insere(editor, "Insert Context Information Feature", "Vip", 560, 40);
		AmbienteTeste.insere(editor, "Insert Context Entity Feature", "Customer", 560, 200);
		NoPadrao pagamento = AmbienteTeste.insere(editor, "Insert Functional Feature", "Payment", 560, 360);
		AmbienteTeste.liga(editor, "Insert Association", conceitual, funcional);
		AmbienteTeste.liga(editor, "Insert Inheritance", pagamento, funcional);
		AmbienteTeste.liga(editor, "Insert Dependency", funcional, pagamento);
		AmbienteTeste.liga(editor, "Insert Communication Link", entidade, funcional);
		AmbienteTeste.liga(editor, "Insert Implemented By", tecnologia, tecnica);
		AmbienteTeste.liga(editor, "Insert Alternative", ambiente, tecnica);
		desenha(editor);
		assertEquals(9, editor.getDiagram().getNodesSize());
		// Node order follows insertion order: Transfer and Payment both carry 702, at positions 1
		// and 8.
		int[] tipos = {703, 702, 705, 710, 711, 712, 724, 725, 702};
		for (int i = 0; i < tipos.length; i++)
			assertEquals(tipos[i], editor.getDiagram().getNodeAt(i).getSemantic().getIdentificador());
		// Edge order follows the order of the liga calls above.
		int[] ligacoes = {101, 102, 104, 716, 717, 718};
		for (int i = 0; i < ligacoes.length; i++)
			assertEquals(ligacoes[i], editor.getDiagram().getEdgeAt(i).getSemantic().getIdentificador());
		// a dependência entre features vira regra de composição inclusiva
		assertEquals(1, vista.pegaModeloAbstrato(719).pegaListaItens(721).size());
		// a alternativa faz da origem um ponto de variação
		assertEquals(FeatureBase.PONTO_VARIACAO, ((FeatureBase) ambiente.getSemantic()).getTipoVariabilidade());

		// cada subdiagrama recebe as features do seu tipo e as ligações entre elas
		int[][] subdiagramas = {{707, 2, 2}, {708, 1, 0}, {713, 1, 0}, {714, 1, 0}, {715, 1, 0}, {726, 2, 0}};
		for (int[] s : subdiagramas) {
			Diagrama sub = (Diagrama) diagrama.pegaModeloAbstrato(s[0]);
			// The message names the subdiagram, so a failure shows which one is wrong.
			assertEquals("nós de " + s[0], s[1], sub.getDiagrama().getNodesSize());
			assertEquals("ligações de " + s[0], s[2], sub.getDiagrama().getEdgesSize());
		}
		desenha(abre(diagrama.pegaModeloAbstrato(707)));
	}

	@Test(timeout = 60000)
	public void diagramaCzarnecki() throws Exception {
		mudaNotacao("Change to Czarnecki");
		// After the wizard, the global notation manager reports Czarnecki as the current notation.
		assertEquals(NotationManager.CZARNECKI, NotationManager.getInstancia().getCurrentNotation());
		AmbienteTeste.acao("Create a new Features Diagram");
		// In this notation the new features diagram is found as child 744 of the view, not as 706.
		PainelDiagramador editor = abre(vista.pegaModeloAbstrato(744));
		NoPadrao raiz = AmbienteTeste.insere(editor, "Insert Root Feature", "Car", 250, 30);
		NoPadrao solitaria = AmbienteTeste.insere(editor, "Insert Solitary Feature", "Engine", 40, 200);
		NoPadrao grupo = AmbienteTeste.insere(editor, "Insert Czarnecki Group Feature", "Gear", 450, 200);
		NoPadrao agrupada = AmbienteTeste.insere(editor, "Insert Grouped Feature", "Manual", 350, 380);
		AmbienteTeste.liga(editor, "Insert Connection between features", raiz, solitaria);
		AmbienteTeste.liga(editor, "Insert Connection between features", raiz, grupo);
		AmbienteTeste.liga(editor, "Insert Connection of feature group", grupo, agrupada);
		AmbienteTeste.liga(editor, "Insert Feature Diagram Reference", solitaria, agrupada);
		desenha(editor);
		// The group is the third node inserted but has 743, and the grouped feature has 742.
		int[] tipos = {740, 741, 743, 742};
		for (int i = 0; i < tipos.length; i++)
			assertEquals(tipos[i], editor.getDiagram().getNodeAt(i).getSemantic().getIdentificador());
		// Only the group connection yields 718; the feature connections and the diagram reference
		// all yield 101.
		int[] ligacoes = {101, 101, 718, 101};
		for (int i = 0; i < ligacoes.length; i++)
			assertEquals(ligacoes[i], editor.getDiagram().getEdgeAt(i).getSemantic().getIdentificador());
		// The four features give one item each in lists 740 to 743, and the diagram adds one item
		// under 744, for a total of 5.
		assertEquals(5, vista.pegaListaItens(740).size() + vista.pegaListaItens(741).size()
				+ vista.pegaListaItens(742).size() + vista.pegaListaItens(743).size() + vista.pegaListaItens(744).size());
		// a expansão de uma feature é um diagrama da notação corrente
		AmbienteTeste.seleciona((ModeloAbstrato) raiz.getSemantic());
		AmbienteTeste.acao("Create new Expantion Description");
		// The expansion is opened as child 744 of the root feature, the same type as the
		// notation's own diagram.
		abre(((ModeloAbstrato) raiz.getSemantic()).pegaModeloAbstrato(744));
	}

	@Test(timeout = 60000)
	public void diagramaGomaa() throws Exception {
		mudaNotacao("Change to Gomma");
		assertEquals(NotationManager.GOMMA, NotationManager.getInstancia().getCurrentNotation());
		AmbienteTeste.acao("Create a new Features Diagram");
		// In the Gomma notation the diagram is found as child 756.
		PainelDiagramador editor = abre(vista.pegaModeloAbstrato(756));
		NoPadrao comum = AmbienteTeste.insere(editor, "Insert Common Feature", "Car", 250, 30);
		NoPadrao opcional = AmbienteTeste.insere(editor, "Insert Optional Feature", "Radio", 40, 200);
		NoPadrao grupo = AmbienteTeste.insere(editor, "Insert Gomma Group Feature", "Gear", 450, 200);
		NoPadrao alternativa = AmbienteTeste.insere(editor, "Insert Alternative Feature", "Manual", 350, 380);
		NoPadrao padrao = AmbienteTeste.insere(editor, "Insert Default Feature", "Automatic", 560, 380);
		NoPadrao parametrizada = AmbienteTeste.insere(editor, "Insert Parameterized Feature", "Volume", 40, 380);
		AmbienteTeste.liga(editor, "Insert Requires Conncetion", opcional, comum);
		AmbienteTeste.liga(editor, "Insert Mutually Includes", parametrizada, opcional);
		AmbienteTeste.liga(editor, "Insert Connection of feature group", grupo, alternativa);
		AmbienteTeste.liga(editor, "Insert Connection of feature group", grupo, padrao);
		desenha(editor);
		// The group, the third node inserted, has 755, and the default and parameterized features
		// have 753 and 754.
		int[] tipos = {750, 751, 755, 752, 753, 754};
		for (int i = 0; i < tipos.length; i++)
			assertEquals(tipos[i], editor.getDiagram().getNodeAt(i).getSemantic().getIdentificador());
		int[] ligacoes = {104, 104, 718, 718};
		for (int i = 0; i < ligacoes.length; i++)
			assertEquals(ligacoes[i], editor.getDiagram().getEdgeAt(i).getSemantic().getIdentificador());
		// The group connection makes the group the variation point of the default feature.
		assertSame(grupo.getSemantic(), ((FeatureBase) padrao.getSemantic()).getVariationPoint());
		// a feature padrão, inserida com nome, não é obrigatória
		assertFalse(((FeatureBase) padrao.getSemantic()).isMandatory());
	}

	@Test(timeout = 60000)
	public void reabreDominioNaNotacaoDoSeuDiagrama() throws Exception {
		mudaNotacao("Change to Gomma");
		AmbienteTeste.acao("Create a new Features Diagram");
		// outro domínio, sem features nem diagramas, abre em Odyssey-FEX
		AmbienteTeste.modelaDominio(AmbienteTeste.novoDominio());
		// The second domain has no diagrams, so opening it falls back to Odyssey-FEX.
		assertEquals(NotationManager.ODYSSEY_FEX, NotationManager.getInstancia().getCurrentNotation());
		// o primeiro, só com o diagrama de Gomaa, volta nessa notação
		AmbienteTeste.modelaDominio(dominio);
		// Reopening the first domain restores Gomma from the diagram it holds.
		assertEquals(NotationManager.GOMMA, NotationManager.getInstancia().getCurrentNotation());
		AmbienteTeste.seleciona(vista);
		// The action is only looked up after the view is reselected, and it must exist in the
		// restored notation.
		assertNotNull(AmbienteTeste.procuraAcao("Create a new Common Feature"));
	}

	@Test(timeout = 60000)
	public void navegaParaFeaturesCasosDeUsoETiposRelacionados() throws Exception {
		AmbienteTeste.seleciona(dominio.pegaModeloAbstrato(200));
		AmbienteTeste.acao("Create a new Use Case");
		// The use case is created through the GUI under 200 and read back as its child 203, to be
		// compared with the navigation result later.
		final ModeloAbstrato casoDeUso = dominio.pegaModeloAbstrato(200).pegaModeloAbstrato(203);
		AmbienteTeste.seleciona(vista);
		AmbienteTeste.acao("Create a new Features Diagram");
		ModeloAbstrato diagrama = vista.pegaModeloAbstrato(706);
		PainelDiagramador editor = abre(diagrama);
		NoPadrao transferir = AmbienteTeste.insere(editor, "Insert Functional Feature", "Transfer", 40, 40);
		NoPadrao conta = AmbienteTeste.insere(editor, "Insert Conceptual Feature", "Account", 300, 40);
		AmbienteTeste.insere(editor, "Insert Conceptual Feature", "Bank", 40, 300);
		AmbienteTeste.liga(editor, "Insert Association", transferir, conta);
		AmbienteTeste.seleciona(dominio.pegaModeloAbstrato(1100));
		AmbienteTeste.acao("Create a new Business Type");
		ModeloAbstrato tipo = dominio.pegaModeloAbstrato(1100).pegaModeloAbstrato(1101);
		// The Transfer feature is traced to all "UseCase" items and Account to all "TipoNegocio"
		// items, the targets of the two navigations further down.
		rastreia(transferir, "UseCase");
		rastreia(conta, "TipoNegocio");

		// The diagram is reopened before each navigation because navigating can change what the
		// editors show.
		editor = abre(diagrama);
		AmbienteTeste.navega(editor, transferir, "Show Related Features");
		// Only Transfer and Account remain, since Bank has no association with Transfer.
		assertEquals(2, editor.getDiagram().getNodesSize());
		assertTrue(editor.getDiagram().containsSemanticNode(conta.getSemantic()));

		editor = abre(diagrama);
		AmbienteTeste.navega(editor, transferir, "Show Related Use Cases");
		PainelDiagramador casos = ((RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(201)).getDiagramador();
		// The use case navigation must bring up the 201 editor, not just fill it.
		assertTrue(casos.isShowing());
		assertTrue(casos.getDiagram().containsSemanticNode((NoSemantico) casoDeUso));

		editor = abre(diagrama);
		AmbienteTeste.navega(editor, conta, "Show Related Business Types");
		PainelDiagramador tipos = ((RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(1102)).getDiagramador();
		assertTrue(tipos.getDiagram().containsSemanticNode((NoSemantico) tipo));
	}

	/** Rastreia, pela aba Trace, a feature do nó a todos os itens do tipo dado do domínio. */
	private static void rastreia(NoPadrao no, final String tipo) throws Exception {
		AmbienteTeste.seleciona((ModeloAbstrato) no.getSemantic());
		// Edit panel index 1 of the feature's representation is the Trace tab, which must be in
		// front before its button is clicked.
		final Container rastro = FabricaRepresentacoes.getInstancia()
				.getRepresentacao(((ModeloAbstrato) no.getSemantic()).getIdentificador()).getPainelEdicaoAt(1);
		AmbienteTeste.mostraAba(rastro);
		// The helper picks the type in the combo, moves every item with "Add All >>" and presses
		// Ok; it waits for the window opened by "Select Model Itens".
		Thread t = AmbienteTeste.preenche(janela -> {
			AmbienteTeste.procura(janela, JComboBox.class).setSelectedItem(tipo);
			AmbienteTeste.procura(janela, AbstractButton.class, "Add All >>").doClick();
		}, "Ok");
		// The click runs on the EDT and returns once the window is closed, after which the join
		// waits at most 5 s for the helper.
		AmbienteTeste.naEDT(() -> { AmbienteTeste.procura(rastro, AbstractButton.class, "Select Model Itens").doClick(); return null; });
		t.join(5000);
	}

	/**
	 * Primeiro acesso a outro domínio com experiência alta e a palavra-chave "Bank": o agente põe
	 * a feature Bank à frente dos alvos da navegação ("Priority: 1", em vermelho).
	 */
	@Test(timeout = 60000)
	public void agenteOrdenaOsAlvosPelasPalavrasChave() throws Exception {
		Dominio outro = AmbienteTeste.novoDominio();
		// The callback answers the questionnaire shown when the domain is first opened:
		// familiarity "High", and a first table row with "Bank" and "Neutral".
		AmbienteTeste.modelaDominio(outro, questionario -> {
			((FrameQuest) questionario).chGrauFamiliaridade.setSelectedItem("High");
			AmbienteTeste.procura(questionario, JTable.class).setValueAt("Bank", 0, 0);
			AmbienteTeste.procura(questionario, JTable.class).setValueAt("Neutral", 0, 1);
		});
		AmbienteTeste.seleciona(outro.pegaModeloAbstrato(700));
		AmbienteTeste.acao("Create a new Features Diagram");
		PainelDiagramador editor = abre(outro.pegaModeloAbstrato(706));
		NoPadrao transferir = AmbienteTeste.insere(editor, "Insert Functional Feature", "Transfer", 40, 40);
		NoPadrao conta = AmbienteTeste.insere(editor, "Insert Conceptual Feature", "Account", 300, 40);
		NoPadrao banco = AmbienteTeste.insere(editor, "Insert Conceptual Feature", "Bank", 40, 300);
		AmbienteTeste.liga(editor, "Insert Association", transferir, conta);
		AmbienteTeste.liga(editor, "Insert Association", transferir, banco);
		AmbienteTeste.navega(editor, transferir, "Show Related Features");
		// firstElement takes the first node shown for the Bank feature after the navigation.
		NoPadrao primeiro = (NoPadrao) editor.getDiagram().getNodeFromSemantic(banco.getSemantic()).firstElement();
		assertEquals("Priority: 1", primeiro.getEstereotipo());
		assertEquals(Color.red, primeiro.getCorTexto());
		// Account, the other association target, gets the next priority, 2.
		assertEquals("Priority: 2", ((NoPadrao) editor.getDiagram().getNodeFromSemantic(conta.getSemantic()).firstElement()).getEstereotipo());
	}
}
