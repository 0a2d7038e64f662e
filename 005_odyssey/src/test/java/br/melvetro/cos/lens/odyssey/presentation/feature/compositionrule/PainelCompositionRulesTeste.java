/*
 * Builds inclusive and exclusive composition rules through the expression panel, then checks their
 * text, their registration with CompositionRuleManager and their evaluation. monta fills one side
 * of a rule: it picks a tab, sets two feature combo boxes, presses an operator button and accepts
 * the expression. The test creates three features and two rules in the group item, edits each
 * rule's antecedent and then its consequent, and finally calls Interpret on the antecedents with a
 * list of chosen features.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature.compositionrule;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.Dominio;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.compositionrule.CompositionRule;
import br.melvetro.cos.lens.odyssey.presentation.FabricaRepresentacoes;
import br.melvetro.cos.lens.odyssey.tools.application.CompositionRuleManager;

import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;

import org.junit.Test;

/**
 * Regras de composição criadas no grupo "Composition Rules" e montadas no painel de expressões.
 */
public class PainelCompositionRulesTeste {

	/** Monta a expressão no lado dado da regra (0 antecedente, 1 consequente) e a aceita. */
	private static void monta(final Container painel, final int lado, final Object esquerda, final Object direita,
			final String operador) throws Exception {
		// Side 0 is the antecedent and side 1 the consequent. The tab is selected before its
		// combos are set. On a non-editable combo, setSelectedItem leaves the selection unchanged
		// if the feature is not one of its items.
		AmbienteTeste.naEDT(() -> {
			JTabbedPane abas = AmbienteTeste.procura(painel, JTabbedPane.class);
			abas.setSelectedIndex(lado);
			Container aba = (Container) abas.getComponentAt(lado);
			AmbienteTeste.procura(aba, JComboBox.class, 0).setSelectedItem(esquerda);
			AmbienteTeste.procura(aba, JComboBox.class, 1).setSelectedItem(direita);
			// The operator button is found by its label. "Feature" and "Not" take a single
			// operand, so callers pass the same feature to both combos.
			AmbienteTeste.procura(aba, AbstractButton.class, operador).doClick();
			AmbienteTeste.procura(painel, AbstractButton.class, "Accept Expression").doClick();
			return null;
		});
	}

	@Test(timeout = 60000)
	public void criaRegrasInclusivaEExclusiva() throws Exception {
		AmbienteTeste.novaBase();
		Dominio dominio = AmbienteTeste.novoDominio();
		AmbienteTeste.modelaDominio(dominio);
		ModeloAbstrato vista = dominio.pegaModeloAbstrato(700);
		AmbienteTeste.seleciona(vista);
		AmbienteTeste.acao("Create a new Functional Feature");
		AmbienteTeste.acao("Create a new Functional Feature");
		AmbienteTeste.acao("Create a new Conceptual Feature");
		// Both functional features share type 702. Indexes 0 and 1 are taken as creation order,
		// and the names pix and boleto follow that order.
		FeatureBase pix = (FeatureBase) vista.pegaListaItens(702).get(0);
		FeatureBase boleto = (FeatureBase) vista.pegaListaItens(702).get(1);
		FeatureBase conta = (FeatureBase) vista.pegaModeloAbstrato(703);
		// The rules are created while the group is selected and are then read back from it by
		// type.
		ModeloAbstrato grupo = vista.pegaModeloAbstrato(719);
		AmbienteTeste.seleciona(grupo);
		AmbienteTeste.acao("Create a new Inclusive Rule");
		AmbienteTeste.acao("Create a new Exclusive Rule");

		CompositionRule inclusiva = (CompositionRule) grupo.pegaModeloAbstrato(721);
		AmbienteTeste.seleciona(inclusiva);
		Container painel = FabricaRepresentacoes.getInstancia().getRepresentacao(721).getPainelEdicaoAt(0);
		monta(painel, 0, pix, boleto, "Or");
		monta(painel, 1, conta, conta, "Feature");
		// The expected text has the form "(A OR B)", built from the features' toString.
		assertEquals("(" + pix + " OR " + boleto + ")", inclusiva.getAntecedente().toString());
		assertEquals(conta.toString(), inclusiva.getConsequente().toString());
		// a regra completa fica registrada para as features que cita
		assertTrue(CompositionRuleManager.getInstancia().getInclusiveCompositionRules(boleto).contains(inclusiva));
		assertTrue(CompositionRuleManager.getInstancia().getInclusiveCompositionRules(conta).contains(inclusiva));

		CompositionRule exclusiva = (CompositionRule) grupo.pegaModeloAbstrato(722);
		AmbienteTeste.seleciona(exclusiva);
		painel = FabricaRepresentacoes.getInstancia().getRepresentacao(722).getPainelEdicaoAt(0);
		monta(painel, 0, pix, conta, "And");
		monta(painel, 1, boleto, boleto, "Not");
		assertEquals("(" + pix + " AND " + conta + ")", exclusiva.getAntecedente().toString());
		// "Not" wraps its operand, giving "NOT (boleto)".
		assertEquals("NOT (" + boleto + ")", exclusiva.getConsequente().toString());
		assertTrue(CompositionRuleManager.getInstancia().getExclusiveCompositionRules(pix).contains(exclusiva));
		// as expressões se avaliam sobre as features escolhidas
		SerializableListModel escolhidas = new SerializableListModel();
		escolhidas.addElement(pix);
		assertTrue(inclusiva.getAntecedente().Interpret(escolhidas));
		assertFalse(exclusiva.getAntecedente().Interpret(escolhidas));
		escolhidas.addElement(conta);
		assertTrue(exclusiva.getAntecedente().Interpret(escolhidas));
	}
}
