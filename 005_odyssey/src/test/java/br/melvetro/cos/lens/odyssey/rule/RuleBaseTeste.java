package br.melvetro.cos.lens.odyssey.rule;

import static org.junit.Assert.*;

import br.melvetro.cos.lens.odyssey.rule.model.Clause;
import br.melvetro.cos.lens.odyssey.rule.model.Condition;
import br.melvetro.cos.lens.odyssey.rule.model.Rule;
import br.melvetro.cos.lens.odyssey.rule.model.RuleVariable;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

/**
 * Encadeamento para frente da base de regras e a inferência sobre a base que RuleInit monta.
 */
public class RuleBaseTeste {

	/**
	 * RuleBase and RuleInit take raw Vectors, so the items are wrapped in one without a type
	 * argument.
	 */
	private static Vector vetor(Object... itens) {
		return new Vector(Arrays.asList(itens));
	}

	@Test(timeout = 60000)
	public void encadeamentoParaFrente() {
		RuleBase rb = new RuleBase("teste");
		// The base gets its own empty lists, so only the three rules added below take part in the
		// chaining.
		rb.variableList = new Hashtable();
		rb.ruleList = new Vector();
		RuleVariable a = new RuleVariable("A"), b = new RuleVariable("B"), c = new RuleVariable("C");
		Condition igual = new Condition("igual", "="), maior = new Condition("maior", ">"), menor = new Condition("menor", "<");
		// a regra listada primeiro só dispara depois da segunda, que dá valor a B
		rb.ruleList.add(new Rule(rb, vetor(new Clause(b, igual, "2", "B=2")), new Clause(c, igual, "3", "C=3"), "R2"));
		rb.ruleList.add(new Rule(rb, vetor(new Clause(a, menor, "10", "A<10")), new Clause(b, igual, "2", "B=2"), "R1"));
		// A = 9 e A > 9 nunca valem juntos
		rb.ruleList.add(new Rule(rb, vetor(new Clause(a, igual, "9", "A=9"), new Clause(a, maior, "9", "A>9")),
				new Clause(c, igual, "0", "C=0"), "R3"));
		// Only A gets a value here; B and C can get theirs only from rule conclusions.
		a.setValue("9");
		// The result lists conclusion values in firing order: R1 gives "2" for B, then R2 can give
		// "3" for C. R3 never fires.
		assertEquals(Arrays.asList("2", "3"), rb.forwardChain());
		assertEquals("3", c.getValue());
		// A second pass fires nothing, because rules that have already fired do not fire again.
		assertEquals(0, rb.forwardChain().size());
	}

	@Test(timeout = 60000)
	public void inferenciaDaBaseDoAgente() {
		RuleInit ri = new RuleInit();
		Vector nomes = vetor("Familiaridade", "Diagrama", "ItemModelo", "Objetivo");
		assertEquals(Arrays.asList("Detalhar"), ri.inferencia(nomes, vetor("0", "Contexto", "Feature", "0")));
		// cada chamada parte de variáveis limpas e regras não disparadas
		assertEquals(Arrays.asList("Detalhar"), ri.inferencia(nomes, vetor("0", "Contexto", "Feature", "0")));
		// A Diagrama value of "Estados" satisfies no rule, so the result is empty rather than
		// null.
		assertEquals(0, ri.inferencia(nomes, vetor("0", "Estados", "Feature", "0")).size());
		Vector novas = vetor("Familiaridade", "AcessosUsuario", "NumFeatures");
		assertEquals(Arrays.asList("0"), ri.inferencia(novas, vetor("0", "5", "20")));
		// With 5 accesses, raising the features from 20 to 30 still leaves familiarity at "0".
		assertEquals(Arrays.asList("0"), ri.inferencia(novas, vetor("0", "5", "30")));
		// de 10 a 19 acessos e de 30 a 59 features, a familiaridade média passa a alta
		assertEquals(Arrays.asList("2"), ri.inferencia(novas, vetor("1", "15", "45")));
	}
}
