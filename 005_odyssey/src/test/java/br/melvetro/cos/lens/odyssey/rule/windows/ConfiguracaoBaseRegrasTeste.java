/*
 * Drives the Rule Base Configuration dialog through its tabs to add a variable with a value, a
 * condition, a clause and a rule, then checks that the agent's RuleInit infers with the edited
 * base. The menu click runs on its own thread, which is joined only after Ok is pressed. While it
 * runs, the dialog is found by its title, each panel is worked in turn, and objects are read back
 * from the same RuleBase the dialog edits. The order variables, conditions, clauses, rule matters,
 * because the clause selects a variable and a condition that must already exist.
 */
package br.melvetro.cos.lens.odyssey.rule.windows;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.AmbienteTeste;
import br.melvetro.cos.lens.odyssey.components.panels.VectorEditing;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.windows.WinAmbiente;
import br.melvetro.cos.lens.odyssey.rule.RuleBase;
import br.melvetro.cos.lens.odyssey.rule.RuleInit;
import br.melvetro.cos.lens.odyssey.rule.model.Condition;

import java.awt.Container;
import java.awt.Window;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JList;

import org.junit.Test;

/**
 * Preferences > Rule Base Configuration: variáveis, condições, cláusulas e regras editadas nas
 * abas da janela valem para a inferência do agente.
 */
public class ConfiguracaoBaseRegrasTeste {

	/** Cria um item pelo botão New da lista, respondendo o nome pedido. */
	private void novo(final VectorEditing lista, String nome) throws Exception {
		// The answering thread is started before the click, because New opens the name prompt that
		// the thread answers. join waits at most five seconds.
		Thread t = AmbienteTeste.responde(nome, "OK");
		AmbienteTeste.naEDT(() -> {
			AmbienteTeste.mostraAba(lista);
			AmbienteTeste.procura(lista, AbstractButton.class, "New").doClick();
			return null;
		});
		t.join(5000);
	}

	/** Seleciona o item na lista, como o clique do usuário. */
	private void seleciona(Container lista, final Object item) throws Exception {
		// The JList is looked up outside the EDT, and only the selection change runs on it, as a
		// user click would.
		final JList jlista = AmbienteTeste.procura(lista, JList.class);
		AmbienteTeste.naEDT(() -> {
			jlista.setSelectedValue(item, true);
			return null;
		});
	}

	@Test(timeout = 60000)
	public void editaBaseDeRegras() throws Exception {
		final WinAmbiente janela = AmbienteTeste.novaBase();
		AmbienteTeste.abreMenu(janela, "Preferences");
		Thread menu = new Thread(() -> {
			try {
				AmbienteTeste.clicaMenu(janela, "Preferences", "Rule Base Configuration");
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		menu.start();
		Window dialogo = AmbienteTeste.espera("RuleBase's Configuration");
		// RuleInit and RuleBase come from the running environment, so the assertions read the very
		// objects that the dialog edits.
		RuleInit ri = Ambiente.getInstancia().getGerenteAgente().getRuleInit();
		RuleBase rb = ri.getRuleBase();

		PainelVariable variaveis = AmbienteTeste.procura(dialogo, PainelVariable.class);
		novo(variaveis.vectorEditing1, "Perfil");
		novo(variaveis.vectorEditing2, "alto");

		PainelCondition condicoes = AmbienteTeste.procura(dialogo, PainelCondition.class);
		novo(condicoes.vectorEditing1, "eq");
		condicoes.condSimbolo.setText("=");
		// deixar a condição grava o símbolo
		seleciona(condicoes.vectorEditing1, rb.getConditionList().get("igual"));
		// The new condition is read back by the name given through New.
		Condition eq = (Condition) rb.getConditionList().get("eq");

		PainelClause clausulas = AmbienteTeste.procura(dialogo, PainelClause.class);
		novo(clausulas.vectorEditing0, "PerfilAlto");
		seleciona(clausulas.vectorEditing1, rb.getVariableList().get("Perfil"));
		seleciona(clausulas.vectorEditing3, eq);
		// The value is selected last. "alto" is the value created on the variable tab for Perfil.
		seleciona(clausulas.vectorEditing2, "alto");

		PainelRule regras = AmbienteTeste.procura(dialogo, PainelRule.class);
		novo(regras.vectorEditing0, "R1");
		// The antecedent is the clause just created, read back as the clause list's current
		// selection and moved across the dual list box with Add >.
		seleciona(regras.dualListBox1, clausulas.vectorEditing0.pegaItem(clausulas.vectorEditing0.pegaSelecionado()));
		AmbienteTeste.naEDT(() -> {
			AmbienteTeste.procura(regras.dualListBox1, AbstractButton.class, "Add >").doClick();
			return null;
		});
		// consequente: a cláusula "Detalhar" da base (Acao = Detalhar)
		for (Object clausula : rb.getClauseList())
			if ("Detalhar".equals(clausula.toString()))
				seleciona(regras.vectorEditing1, clausula);
		// Ok is pressed from a helper thread, and closing the dialog lets the menu thread finish.
		// interrupt stops the helper if it is still waiting.
		Thread ok = AmbienteTeste.pressiona("Ok");
		menu.join(10000);
		ok.interrupt();

		// This is the symbol stored when the selection moved off "eq".
		assertEquals("=", eq.getSymbol());
		// With Perfil set to alto, R1's antecedent holds, so its consequent yields Detalhar as the
		// single inferred value.
		assertEquals(Arrays.asList("Detalhar"), ri.inferencia(new Vector(Arrays.asList("Perfil")), new Vector(Arrays.asList("alto"))));
	}
}
