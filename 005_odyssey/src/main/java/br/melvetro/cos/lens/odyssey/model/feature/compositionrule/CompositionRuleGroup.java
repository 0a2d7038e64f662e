package br.melvetro.cos.lens.odyssey.model.feature.compositionrule;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.No;

/**
 * Grupo de Regras de Composição
 */
public class CompositionRuleGroup extends No {
	/**
	 * Construtor
	 */
	public CompositionRuleGroup() {
		this(null);
	}

	/**
	 * Construtor
	 *
	 * @param pai Modelo Pai
	 */
	public CompositionRuleGroup(final ModeloAbstrato pai) {
		// Identifier 719, with a fixed name of "Composition Rules".
		super(pai, "Composition Rules", 719);
	}

	/* (non-Javadoc)
	 * @see br.melvetro.cos.lens.odyssey.model.ModeloAbstrato#instancia(br.melvetro.cos.lens.odyssey.model.ModeloAbstrato)
	 */
	public ModeloAbstrato instancia(final ModeloAbstrato pai) {
		return new CompositionRuleGroup(pai);
	}

	/* (non-Javadoc)
	 * @see br.melvetro.cos.lens.odyssey.model.generic.No#podeInserir(int)
	 */
	public boolean podeInserir(final int id) {
		// Accepts only children with identifier 722, 721 or 720.
		return id == 722 || id == 721 || id == 720;
	}
}
