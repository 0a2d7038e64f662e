package br.melvetro.cos.lens.odyssey.model.feature.compositionrule;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

/**
 * Regra de Composição Inclusiva
 */
public class InclusiveCompositionRule extends CompositionRule {
	private static final String type = "requires".intern();

	public InclusiveCompositionRule() {
		this(null, null);
	}

	/**
	 * Construtor
	 *
	 * @param pai Modelo Pai
	 * @param nome Nome da Regra
	 */
	public InclusiveCompositionRule(final ModeloAbstrato pai, final String nome) {
		// The nome argument is ignored; every rule gets the name "R" and identifier 721.
		super(pai, "R", 721);
	}

	/* (non-Javadoc)
	 * @see br.melvetro.cos.lens.odyssey.model.feature.compositionrule.CompositionRule#instancia(br.melvetro.cos.lens.odyssey.model.ModeloAbstrato)
	 */
	public ModeloAbstrato instancia(final ModeloAbstrato pai) {
		return new InclusiveCompositionRule(pai, null);
	}

	/* (non-Javadoc)
	 * @see br.melvetro.cos.lens.odyssey.model.feature.compositionrule.CompositionRule#getType()
	 */
	public String getType() {
		// Returns "requires", so a rule prints as "antecedent  requires  consequent".
		return InclusiveCompositionRule.type;
	}
}
