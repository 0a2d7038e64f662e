package br.melvetro.cos.lens.odyssey.model.feature.compositionrule;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;

import java.util.Collection;
import java.util.Map;

/**
 * Forma NOT(exp)
 */
public class Not extends Expression {
	/** Expressão da Regra */
	private Expression exp;

	/**
	 * Construtor
	 *     @pre true
	 *     @post true
	 *
	 * @param expressaoLogica expressão lógica
	 */
	public Not(final Expression expressaoLogica) {
		this.exp = expressaoLogica;
	}

	/**
	 * Retorna a expressão negada em forma de texto
	 *
	 * @return expressão
	 */
	public String toString() {
		// Only a single literal is wrapped in parentheses; compound expressions such as Xor
		// already supply their own.
		if (this.exp instanceof LiteralExpression) {
			return "NOT (" + this.exp.toString() + ")";
		}
		return "NOT " + this.exp.toString();
	}

	public Collection getFeatures() {
		// Returns the inner expression's collection itself, not a copy.
		return this.exp.getFeatures();
	}

	public boolean Interpret(final SerializableListModel features) {
		return !this.exp.Interpret(features);
	}

	public Expression clone(final Map envolvidos) {
		return new Not(this.exp.clone(envolvidos));
	}

}
