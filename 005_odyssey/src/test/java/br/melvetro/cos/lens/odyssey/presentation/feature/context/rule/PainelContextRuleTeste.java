/*
 * Drives the modelling GUI end to end through AmbienteTeste helpers, then checks the model objects
 * each step leaves behind. It opens a fresh base and domain, draws an entity, an information
 * feature and a functional feature, links the first two and makes the information boolean. It then
 * fills a context definition's expression editor and a context rule's antecedent and consequent
 * tabs. Each Swing change runs inside AmbienteTeste.naEDT, and the order matters because later
 * editors use objects made earlier: the association, the named definition and the Discount
 * feature.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature.context.rule;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeatureContexto;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.context.definition.ContextDefinition;
import br.melvetro.cos.lens.odyssey.model.feature.context.rule.ContextRule;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.presentation.feature.context.definition.PainelEdicaoExpressoesContextDefinition;
import br.melvetro.cos.lens.odyssey.presentation.generic.RepresentacaoDiagrama;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * Definição de contexto sobre uma informação de contexto e regra de contexto que a usa.
 */
public class PainelContextRuleTeste {

	@Test(timeout = 60000)
	public void criaDefinicaoERegraDeContexto() throws Exception {
		AmbienteTeste.novaBase();
		Dominio dominio = AmbienteTeste.novoDominio();
		AmbienteTeste.modelaDominio(dominio);
		ModeloAbstrato vista = dominio.pegaModeloAbstrato(700);
		AmbienteTeste.seleciona(vista);
		AmbienteTeste.acao("Create a new Features Diagram");
		AmbienteTeste.seleciona(vista.pegaModeloAbstrato(706));
		// The diagram editor is taken from the representation registered under 706 only after that
		// diagram is selected, so the inserts below land in the diagram just created.
		PainelDiagramador editor = ((RepresentacaoDiagrama) FabricaRepresentacoes.getInstancia().getRepresentacao(706)).getDiagramador();
		// a entidade de contexto tem a informação booleana "Vip"
		NoPadrao cliente = AmbienteTeste.insere(editor, "Insert Context Entity Feature", "Customer", 40, 40);
		NoPadrao vip = AmbienteTeste.insere(editor, "Insert Context Information Feature", "Vip", 300, 40);
		NoPadrao desconto = AmbienteTeste.insere(editor, "Insert Functional Feature", "Discount", 40, 300);
		// This association is what qualifies the information by its entity: the accepted
		// expression at 334 reads Customer.Vip, not Vip alone.
		AmbienteTeste.liga(editor, "Insert Association", cliente, vip);
		AmbienteTeste.seleciona((ModeloAbstrato) vip.getSemantic());
		final Container painelVip = FabricaRepresentacoes.getInstancia().getRepresentacao(724).getPainelEdicaoAt(0);
		AmbienteTeste.naEDT(() -> {
			((JComboBox) AmbienteTeste.campo(painelVip, "Base Type:")).setSelectedItem("boolean");
			return null;
		});

		ModeloAbstrato definicoes = vista.pegaModeloAbstrato(730);
		AmbienteTeste.seleciona(definicoes);
		AmbienteTeste.acao("Create a new Context Definition");
		ContextDefinition definicao = (ContextDefinition) definicoes.pegaModeloAbstrato(731);
		AmbienteTeste.seleciona(definicao);
		// Confirms the combo change reached the model, in the profile of Vip's semantic feature,
		// before the definition editor reads the type.
		assertEquals("boolean", ((NoFeatureContexto) ((FeatureBase) vip.getSemantic()).getPerfil()).getTipo());
		final Container painel = FabricaRepresentacoes.getInstancia().getRepresentacao(731).getPainelEdicaoAt(0);
		AmbienteTeste.naEDT(() -> {
			((JTextField) AmbienteTeste.campo(painel, "Name:")).setText("VipCustomer");
			// The second combo box gets "=" and the second text field gets "true". With the Vip
			// literal these form the comparison that the first Add puts into the expression.
			AmbienteTeste.procura(painel, JComboBox.class, 1).setSelectedItem("=");
			AmbienteTeste.procura(painel, JTextField.class, 1).setText("true");
			AmbienteTeste.procura(painel, AbstractButton.class, "Add").doClick();
			// o Add lógico com o operador ainda vazio não monta expressão
			JComboBox operador = AmbienteTeste.procura(painel, PainelEdicaoExpressoesContextDefinition.class).opLogCombo;
			// The Add button is searched inside the operator combo's parent, so this click hits
			// the logical Add and not the first Add of the whole panel.
			AmbienteTeste.procura(operador.getParent(), AbstractButton.class, "Add").doClick();
			AmbienteTeste.procura(painel, AbstractButton.class, "Accept Expression").doClick();
			return null;
		});
		// Only the one comparison shows up in parentheses, which confirms that the logical Add at
		// 330 added nothing.
		assertEquals("(Customer.Vip = true)", definicao.getExpression().toString());

		ModeloAbstrato regras = vista.pegaModeloAbstrato(732);
		AmbienteTeste.seleciona(regras);
		AmbienteTeste.acao("Create a new Context Rule");
		ContextRule regra = (ContextRule) regras.pegaModeloAbstrato(733);
		AmbienteTeste.seleciona(regra);
		assertEquals("VipCustomer", definicao.getNome());
		final Container painelRegra = FabricaRepresentacoes.getInstancia().getRepresentacao(733).getPainelEdicaoAt(0);
		AmbienteTeste.naEDT(() -> {
			JTabbedPane abas = AmbienteTeste.procura(painelRegra, JTabbedPane.class);
			// The Context button in the first tab, followed by Accept Expression, makes the
			// definition the antecedent. The check at 353 sees it by its name VipCustomer.
			AmbienteTeste.procura((Container) abas.getComponentAt(0), AbstractButton.class, "Context").doClick();
			AmbienteTeste.procura(painelRegra, AbstractButton.class, "Accept Expression").doClick();
			abas.setSelectedIndex(1);
			// The combo is filled with the semantic object of the Discount node, not its text, and
			// the Feature button turns that choice into the consequent.
			AmbienteTeste.procura((Container) abas.getComponentAt(1), JComboBox.class).setSelectedItem(desconto.getSemantic());
			AmbienteTeste.procura((Container) abas.getComponentAt(1), AbstractButton.class, "Feature").doClick();
			AmbienteTeste.procura(painelRegra, AbstractButton.class, "Accept Expression").doClick();
			return null;
		});
		assertEquals("VipCustomer", regra.getAntecedente().toString());
		assertEquals("Discount", regra.getConsequente().toString());
		// o antecedente vale quando a definição está entre os contextos escolhidos
		assertTrue(regra.getAntecedente().Interpret(new SerializableListModel(), new SerializableListModel(new Object[] {definicao})));
	}
}
