package br.melvetro.cos.lens.odyssey.model.feature.context.operators;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Vector;

/**
 * This class represents a Expression of a Context.
 */
public abstract class Expression implements Serializable
{
	/**
	 * Overrides the toString method and returns a string representation of this expression.
	 * 
	 * @return the string version.
	 */
	public abstract String toString();

	/**
	 * Interprets this expression on a collection of selected features and contexts.
	 * 
	 * @param Features
	 *            the collection of selected features.
	 * @param Contexts
	 *            the collection of selected contexts.
	 * @return <code>true</code> if the expression is accomplished <code>false</code> otherwise.
	 */
	public abstract boolean Interpret(SerializableListModel Features, SerializableListModel Contexts);

	/**
	 * Interpret this expression.
	 * 
	 * @param c
	 *            the Expression Context.
	 * @return the vector.
	 */
	public Vector InterpretConfiguration(ExpressionContext c)
	{
		// Default result is null, not an empty vector. Operands placed under And or Not must
		// override this, because those pass the result to addAll, which does not accept null.
		return null;
	}

	/**
	 * Gets a collection of the elements of this expression.
	 * 
	 * @return a collection of the elements of this expression.
	 */
	public abstract Collection getElements();

	/**
	 * Gets a collection of the single expressions of this expression.
	 * 
	 * @return a collection of the single expressions of this expression
	 */
	public abstract Collection getSingleExpressions();

	/**
	 * Updates the single expression, substituting an expression for another in the current expression.
	 * 
	 * @param exp
	 *            the current single expression.
	 * @param newExp
	 *            the new expression.
	 * @return the updated expression.
	 */
	public abstract Expression updateSingleExpression(Expression exp, Expression newExp);

	/**
	 * Returns a deep copy of the content.
	 * 
	 * @param list
	 *            the list model.
	 * @return a clone of this object.
	 */
	public abstract Expression clone(Map list);
}
