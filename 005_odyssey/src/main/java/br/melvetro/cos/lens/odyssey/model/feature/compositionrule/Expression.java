package br.melvetro.cos.lens.odyssey.model.feature.compositionrule;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/**
 * Objetos dessa classe vão representar cada item
 * de uma String de Expressão Lógica
 */
public abstract class Expression implements Serializable {
	/**
	 * retornar uma String que represente todas as
	 * features envolvidas na expressão lógica
	 *
	 * @return tudo
	 */
	public abstract String toString();

	/**
	 * verificar se uma expressão é valida
	 *
	 * @param features lista de features
	 * @return true or false
	 */
	public abstract boolean Interpret(SerializableListModel features);

	/**
	 * retorna uma Coleção com os objetos que estão
	 * envolvidos dentro da Regra de Composição
	 *
	 * @return lista de feats
	 */
	public abstract Collection getFeatures();

	/**
	 * Retorna um clone da expressão
	 *
	 * @param envolvidos mapa das features originais para as features do clone
	 * @return expressão
	 */
	public abstract Expression clone(Map envolvidos);
}
