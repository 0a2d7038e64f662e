package br.melvetro.cos.lens.odyssey.model.feature.compositionrule;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;

import java.util.Collection;
import java.util.Map;

/**
 * Forma (exp1 XOR exp2)
 */
public class Xor extends Expression {
	/** Expressão Lógica: Escopo Esquerdo */
	private Expression leftExp;

	/** Expressão Lógica: Escopo Direito */
	private Expression rightExp;

	/**
	 * Construtor
	 *     @pre true
	 *     @post true
	 *
	 * @param leftExp expressão lógica à esquerda
	 * @param rightExp expressão lógica à direita
	 */
	public Xor(final Expression leftExp, final Expression rightExp) {
		this.leftExp = leftExp;
		this.rightExp = rightExp;
	}

	/**
	 * Retorna a expressão em forma de texto
	 *
	 * @return expressão
	 */
	public String toString() {
		return "(" + this.leftExp.toString() + " XOR " + this.rightExp.toString() + ")";
	}

	public Collection getFeatures() {
		// Adds to the collection returned by the left side, so if that side hands back a stored
		// collection it is changed in place.
		final Collection features = this.leftExp.getFeatures();
		features.addAll(this.rightExp.getFeatures());
		return features;
	}

	public boolean Interpret(final SerializableListModel features) {
		// True when exactly one side holds; both sides are always evaluated.
		return this.leftExp.Interpret(features) ^ this.rightExp.Interpret(features);
	}

	public Expression clone(final Map envolvidos) {
		return new Xor(this.leftExp.clone(envolvidos), this.rightExp.clone(envolvidos));
	}

}
