package br.melvetro.cos.lens.odyssey.model.feature.compositionrule;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.feature.NoFeature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * Literal da String de Composição de Regra
 */
public class LiteralExpression extends Expression {
	/** Literal de uma Expressão Lógica **/
	private NoFeature expLiteral;

	/**
	 * Construtor
	 *     @pre true
	 *     @post true
	 *
	 * @param literal - Feature Model Node
	 */
	public LiteralExpression(final NoFeature literal) {
		this.expLiteral = literal;
	}

	/**
	 * Retorna o Nome da Feature
	 *
	 * @return nome
	 */
	public String toString() {
		if (this.expLiteral != null) {
			return this.expLiteral.getNome();
		}
		// A null feature prints as an empty string.
		return "";
	}

	public Collection getFeatures() {
		final Collection features = new ArrayList();
		// A null literal still adds a null element, so the list always has exactly one entry.
		features.add(this.expLiteral);
		return features;
	}

	public boolean Interpret(final SerializableListModel features) {
		// Matches by the list's contains, so the result depends on how the features compare as
		// equal.
		if (features.contains(this.expLiteral)) {
			return true;
		}

		return false;
	}

	public Expression clone(final Map envolvidos) {
		// Features missing from envolvidos yield a literal holding null.
		return new LiteralExpression((NoFeature) envolvidos.get(this.expLiteral));
	}
}
