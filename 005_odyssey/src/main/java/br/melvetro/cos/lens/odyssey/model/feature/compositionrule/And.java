package br.melvetro.cos.lens.odyssey.model.feature.compositionrule;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;

import java.util.Collection;
import java.util.Map;

/**
 * Forma (exp1 AND exp2)
 */
public class And extends Expression {
	/** Expressão Lógica: Escopo Esquerdo */
	private Expression leftExp;

	/** Expressão Lógica: Escopo Direito */
	private Expression rightExp;

	/**
	 * Construtor
	 *
	 * @param leftExp expressão lógica à esquerda
	 * @param rightExp expressão lógica à direita
	 */
	public And(final Expression leftExp, final Expression rightExp) {
		this.leftExp = leftExp;
		this.rightExp = rightExp;
	}

	/**
	 * Retorna a expressão em forma de texto
	 *
	 * @return expressão
	 */
	public String toString() {
		// Rendered with outer parentheses at every level, so nested expressions keep their
		// grouping in the text.
		return "(" + this.leftExp.toString() + " AND " + this.rightExp.toString() + ")";
	}

	public Collection getFeatures() {
		// The right side's features are added into the collection the left side returns; no new
		// collection is made here.
		final Collection features = this.leftExp.getFeatures();
		features.addAll(this.rightExp.getFeatures());
		return features;
	}

	/**
	 * Verdadeira quando ambos os lados valem.
	 */
	public boolean Interpret(final SerializableListModel features) {
		// The && short-circuits: when the left side is false, the right side is never interpreted.
		return this.leftExp.Interpret(features) && this.rightExp.Interpret(features);
	}

	public Expression clone(final Map envolvidos) {
		// Both sides are cloned with the same map, so the copy keeps the shape (exp1 AND exp2).
		return new And(this.leftExp.clone(envolvidos), this.rightExp.clone(envolvidos));
	}

}
