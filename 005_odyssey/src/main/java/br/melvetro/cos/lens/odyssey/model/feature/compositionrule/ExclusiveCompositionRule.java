/*
 * Exclusive variant of the composition rule. It has identifier 722, which the base class's clone
 * and equals map to this class, and toString places the word "excludes" between the two
 * expressions.
 */
package br.melvetro.cos.lens.odyssey.model.feature.compositionrule;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

/**
 * Regra de Composição Exclusiva
 */
public class ExclusiveCompositionRule extends CompositionRule {
	/**
	 * Interned constant returned by getType, so every exclusive rule yields the same String
	 * instance.
	 */
	private static final String type = "excludes".intern();

	public ExclusiveCompositionRule() {
		this(null, null);
	}

	/**
	 * Construtor
	 *
	 * @param pai Modelo Pai
	 * @param nome da Regra
	 */
	public ExclusiveCompositionRule(final ModeloAbstrato pai, final String nome) {
		super(pai, "X", 722);
	}

	/* (non-Javadoc)
	 * @see br.melvetro.cos.lens.odyssey.model.feature.compositionrule.CompositionRule#instancia(br.melvetro.cos.lens.odyssey.model.ModeloAbstrato)
	 */
	public ModeloAbstrato instancia(final ModeloAbstrato pai) {
		return new ExclusiveCompositionRule(pai, null);
	}

	/* (non-Javadoc)
	 * @see br.melvetro.cos.lens.odyssey.model.feature.compositionrule.CompositionRule#instancia(br.melvetro.cos.lens.odyssey.model.ModeloAbstrato, java.lang.String)
	 */
	public ModeloAbstrato instancia(final ModeloAbstrato pai, final String nome) {
		// Both instancia overloads build a fresh rule, which registers with the documentation
		// manager only when the given parent is non-null.
		return new ExclusiveCompositionRule(pai, nome);
	}

	/* (non-Javadoc)
	 * @see br.melvetro.cos.lens.odyssey.model.feature.compositionrule.CompositionRule#getType()
	 */
	public String getType() {
		return ExclusiveCompositionRule.type;
	}
}
