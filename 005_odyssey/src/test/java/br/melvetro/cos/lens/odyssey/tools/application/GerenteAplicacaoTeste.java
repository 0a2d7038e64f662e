/*
 * Builds a sales domain straight through FabricaSemanticos and then drives the main window's New
 * Application wizard, inspecting the Aplicacao it yields. Besides being inserted in the model,
 * rules and definitions are also registered with the CompositionRuleManager and
 * ContextDefinitionManager singletons, state the wizard shares. abreAssistente starts a thread
 * that answers dialogs in a fixed order, opens the menu on another thread, and waits for the
 * wizard. marca then clicks feature check boxes as a mouse would, and avisos reads the broken-rule
 * list after each click.
 */
package br.melvetro.cos.lens.odyssey.tools.application;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.Aplicacao;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.FabricaSemanticos;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;
import br.melvetro.cos.lens.odyssey.model.component.logic.NoComponente;
import br.melvetro.cos.lens.odyssey.model.context.NoContexto;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.InclusiveCompositionRule;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.LiteralExpression;
import br.melvetro.cos.lens.odyssey.model.feature.context.definition.ContextDefinition;
import br.melvetro.cos.lens.odyssey.model.feature.context.operators.And;
import br.melvetro.cos.lens.odyssey.model.feature.context.operators.LiteralExpressionFeature;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;

import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.junit.Before;
import org.junit.Test;

/**
 * Instanciação de aplicações pelo menu File > New Application da janela principal, num domínio com
 * o contexto Vendas (features Pedido, obrigatória, Pagamento e Cliente, opcionais) e a regra de
 * composição "Pagamento requires Cliente".
 */
public class GerenteAplicacaoTeste {
	/**
	 * Set before each test by criaDominio. The helper feature() relies on it already being set.
	 */
	private Dominio dominio;

	/**
	 * Makes a feature of the given category through the factory with the model under 700 as its
	 * parent. It sets the mandatory flag and inserts the feature into that same model, so it
	 * appears among the domain's features.
	 */
	private FeatureBase feature(int categoria, String nome, boolean obrigatoria) {
		ModeloAbstrato modelo = dominio.pegaModeloAbstrato(700);
		FeatureBase feature = (FeatureBase) FabricaSemanticos.getInstancia().fabrica(categoria, nome, modelo);
		feature.setMandatory(obrigatoria);
		modelo.insere(feature);
		return feature;
	}

	@Before
	public void criaDominio() throws Exception {
		AmbienteTeste.novaBase();
		dominio = AmbienteTeste.novoDominio();
		// Pedido is the only mandatory feature. The wizard shows it already checked, which is why
		// one click at 488 raises the unchecked warning.
		FeatureBase pedido = feature(703, "Pedido", true);
		FeatureBase pagamento = feature(702, "Pagamento", false);
		FeatureBase cliente = feature(705, "Cliente", false);
		ModeloAbstrato regras = dominio.pegaModeloAbstrato(700).pegaModeloAbstrato(719);
		InclusiveCompositionRule regra = (InclusiveCompositionRule) FabricaSemanticos.getInstancia().fabrica(721, regras);
		regra.setAntecedente(new LiteralExpression(pagamento));
		regra.setConsequente(new LiteralExpression(cliente));
		regras.insere(regra);
		// Registering the rule with the manager, as well as inserting it at 423, gives the wizard
		// the rule reported as broken at 485.
		CompositionRuleManager.getInstancia().addRule(regra);
		ModeloAbstrato contextos = dominio.pegaModeloAbstrato(600);
		NoContexto vendas = (NoContexto) FabricaSemanticos.getInstancia().fabrica(601, "Vendas", contextos);
		// The Vendas context lists the three features, and the wizard builds its feature tree from
		// this list.
		vendas.setExFeatures(new SerializableListModel(Arrays.asList(pedido, pagamento, cliente).toArray()));
		contextos.insere(vendas);
	}

	/** Clica a caixa de marcação da feature na árvore, como o mouse. */
	private void marca(final JTree arvore, final String feature) throws Exception {
		AmbienteTeste.naEDT(() -> {
			// Every visible row is scanned, and any row whose text ends with the name is clicked.
			// A name that is also the suffix of another row's text would toggle both rows.
			for (int i = 0; i < arvore.getRowCount(); i++) {
				TreePath caminho = arvore.getPathForRow(i);
				if (caminho.getLastPathComponent().toString().endsWith(feature)) {
					Rectangle celula = arvore.getPathBounds(caminho);
					// A press carrying BUTTON1_DOWN_MASK, then a release with no modifiers, both 5
					// pixels in from the cell's left edge at mid height, the point aimed at the
					// row's check box.
					for (int tipo : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED})
						arvore.dispatchEvent(new MouseEvent(arvore, tipo, System.currentTimeMillis(),
								tipo == MouseEvent.MOUSE_PRESSED ? InputEvent.BUTTON1_DOWN_MASK : 0,
								celula.x + 5, celula.y + celula.height / 2, 1, false, MouseEvent.BUTTON1));
				}
			}
			return null;
		});
	}

	/**
	 * Abre o assistente pelo menu File > New Application com o domínio selecionado e o leva, pela
	 * instanciação relativa ao contexto Vendas, ao painel de escolha das features.
	 */
	private Dialog abreAssistente() throws Exception {
		AmbienteTeste.selecionaNaArvore(Ambiente.getInstancia().getJanelaPrincipal(), dominio);
		// The answering thread starts before the menu is opened, so it is already waiting when the
		// first dialog appears. Its labels are clicked in the order listed and stop at the
		// feature-choice page.
		Thread respostas = AmbienteTeste.pressiona("Close", "Create a new application based on domain model.", "Next >>",
				"Next >>", "Add All >>", "Next >>", "Next >>");
		// The menu click runs on its own thread so this thread can wait on the answers. A failure
		// there is only printed, and the test then fails later in espera or an assertion.
		new Thread(() -> {
			try {
				AmbienteTeste.clicaMenu(Ambiente.getInstancia().getJanelaPrincipal(), "File", "New Application");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}).start();
		// The 30-second bound keeps a missing dialog from hanging past the test timeout. espera
		// then returns the wizard by its title.
		respostas.join(30000);
		return (Dialog) AmbienteTeste.espera("Application Instantiation Wizard");
	}

	/** Avisos da lista "Broken Rules" do painel de features. */
	private String avisos(JList lista) {
		String texto = "";
		// Each element of the list model is cast to JLabel, and its text is ended with a newline.
		// An empty list gives "", which is what the clean states assert.
		for (int i = 0; i < lista.getModel().getSize(); i++)
			texto += ((JLabel) lista.getModel().getElementAt(i)).getText() + "\n";
		return texto;
	}

	@Test(timeout = 60000)
	public void instanciaAplicacaoDoModeloDoDominio() throws Exception {
		// a aplicação feita do zero não traz as features do domínio
		assertTrue(AmbienteTeste.novaAplicacao(dominio).pegaFeatures().isEmpty());
		Dialog assistente = abreAssistente();
		JTree arvore = AmbienteTeste.procura(assistente, JTree.class);
		JList quebradas = AmbienteTeste.procura(assistente, JList.class);
		assertEquals("", avisos(quebradas));

		marca(arvore, "Pagamento");
		// The expected text keeps the double spaces around "requires" exactly as the message is
		// built.
		assertEquals("Broken composition rule: Pagamento  requires  Cliente\n", avisos(quebradas));
		marca(arvore, "Cliente");
		assertEquals("", avisos(quebradas));
		marca(arvore, "Pedido");
		assertEquals("Unchecked mandatory feature: Pedido\n", avisos(quebradas));
		// The second click re-checks Pedido, so the wizard goes on with all three features
		// checked.
		marca(arvore, "Pedido");

		AmbienteTeste.pressiona("Next >>", "Next >>", "Finish").join(10000);
		// Index 1 is used because novaAplicacao at 478 already added the first application of this
		// domain.
		Aplicacao aplicacao = (Aplicacao) dominio.getAplicacoes().elementAt(1);
		assertEquals(3, aplicacao.pegaFeatures().size());
		assertEquals(1, aplicacao.pegaCompositionRules().size());
		// The application holds copies of the features, not the domain's own objects.
		assertNotSame(dominio.pegaFeatures().get(0), aplicacao.pegaFeatures().get(0));
	}

	/**
	 * Com Pagamento e Terminal escolhidas, a regra "Pagamento requires Cliente" nomeia uma feature que
	 * não é copiada: ela fica fora da aplicação e o Finish segue até copiar o componente que a aba Trace
	 * liga a Pedido; Terminal, sem componente rastreado, não impede a oferta do pacote.
	 */
	@Test(timeout = 60000)
	public void regraComFeatureNaoEscolhidaNaoImpedeCopiaDosComponentes() throws Exception {
		// Pedido traces to the business type Venda and to the component Caixa. Estoque is a second
		// component with no trace, and Terminal joins Vendas with nothing traced.
		FeatureBase pedido = (FeatureBase) dominio.pegaModeloAbstrato(700).pegaItem("Pedido");
		ModeloAbstrato logico = dominio.pegaModeloAbstrato(1201);
		ModeloAbstrato pacote = (ModeloAbstrato) FabricaSemanticos.getInstancia().fabrica(105, "Loja", logico);
		logico.insere(pacote);
		((NoContexto) dominio.pegaModeloAbstrato(600).pegaItem("Vendas")).getExFeatures().addElement(feature(710, "Terminal", false));
		NoComponente caixa = (NoComponente) FabricaSemanticos.getInstancia().fabrica(1203, "Caixa", pacote);
		pacote.insere(caixa);
		pacote.insere(FabricaSemanticos.getInstancia().fabrica(1203, "Estoque", pacote));
		NoTipoNegocio venda = (NoTipoNegocio) FabricaSemanticos.getInstancia().fabrica(1101, "Venda", dominio.pegaModeloAbstrato(1100));
		caixa.addTipoGerenciado(venda);
		pedido.addTraceOption(1101, new SerializableListModel(new Object[] {venda}));
		pedido.addTraceOption(1203, new SerializableListModel(new Object[] {caixa}));

		JTree arvore = AmbienteTeste.procura(abreAssistente(), JTree.class);
		marca(arvore, "Pagamento");
		marca(arvore, "Terminal");
		AmbienteTeste.pressiona("Next >>", "Next >>", "Add All >>", "Finish").join(10000);
		// Index 0 is used because this test creates no application before the wizard.
		Aplicacao aplicacao = (Aplicacao) dominio.getAplicacoes().elementAt(0);
		// Three features: Pedido, still checked, plus Pagamento and Terminal. Cliente was never
		// checked, so the rule naming it is not copied, which leaves zero rules.
		assertEquals(3, aplicacao.pegaFeatures().size());
		assertEquals(0, aplicacao.pegaCompositionRules().size());
		// Only one component is copied, Caixa, the one traced from Pedido. Estoque stays behind.
		assertEquals(1, aplicacao.pegaModeloAbstrato(1201).pegaListaItens(1203).size());
	}

	/**
	 * Vip é informação de contexto de Vendedor e de Comprador, que recebe uma cópia dela (o inserido
	 * antes vem por último): na definição "Comprador.Vip AND Comprador.Idade" só Vip dá lugar à cópia.
	 */
	@Test(timeout = 60000)
	public void copiaDeFeatureDeContextoSoSubstituiAOriginalNasDefinicoes() throws Exception {
		FeatureBase comprador = feature(725, "Comprador", false);
		FeatureBase vendedor = feature(725, "Vendedor", false);
		FeatureBase vip = feature(724, "Vip", false);
		FeatureBase idade = feature(724, "Idade", false);
		ModeloAbstrato modelo = dominio.pegaModeloAbstrato(700);
		// Vip is associated with both Comprador and Vendedor, and Idade only with Comprador, so
		// only Vip has a second owner.
		FeatureBase[][] associacoes = {{comprador, vip}, {vendedor, vip}, {comprador, idade}};
		for (FeatureBase[] a : associacoes) {
			Ligacao ligacao = (Ligacao) FabricaSemanticos.getInstancia().fabrica(101, modelo);
			ligacao.setOrigem(a[0]);
			ligacao.setDestino(a[1]);
			modelo.insere(ligacao);
		}
		ModeloAbstrato definicoes = modelo.pegaModeloAbstrato(730);
		ContextDefinition definicao = (ContextDefinition) FabricaSemanticos.getInstancia().fabrica(731, definicoes);
		definicao.setExpression(new And(new LiteralExpressionFeature(vip, comprador), new LiteralExpressionFeature(idade, comprador)));
		definicoes.insere(definicao);
		// The definition is registered with the manager singleton as well, because
		// setContextFeatures works from the registered definitions.
		ContextDefinitionManager.getInstancia().addContextDefinition(definicao);

		AmbienteTeste.selecionaNaArvore(Ambiente.getInstancia().getJanelaPrincipal(), dominio);
		AmbienteTeste.naEDT(() -> {
			// The panel's setContextFeatures is called directly on the event thread, skipping the
			// wizard pages, with the domain selected in the main tree.
			new PainelSelContextFeatures(InstanciadorAplicacao.getInstancia()).setContextFeatures();
			return null;
		});
		// The literals come out in the order given to And: Vip first, then Idade.
		Object[] literais = definicao.getExpression().getSingleExpressions().toArray();
		assertNotSame(vip, ((LiteralExpressionFeature) literais[0]).getExpLiteral());
		assertSame(idade, ((LiteralExpressionFeature) literais[1]).getExpLiteral());
	}
}
