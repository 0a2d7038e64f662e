/*
 * Combines two sub-expressions with a logical OR. Interpret short-circuits, so the right side is
 * evaluated only when the left side is false. Element and single-expression queries concatenate
 * the results of both sides.
 */
package br.melvetro.cos.lens.odyssey.model.feature.context.operators;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;

import java.util.Collection;
import java.util.Map;

/**
 * This class represents a OR expression between two other expressions.
 */
public class Or extends Expression
{
	private Expression leftExp;
	private Expression rightExp;
	public Or(Expression leftExp,Expression rightExp)
	{
		super();
		this.leftExp = leftExp;
		this.rightExp = rightExp;
	}
	
	public String toString()
	{
		return "("+this.leftExp.toString()+" OR "+this.rightExp.toString()+")";
	}

	public Collection getElements()
	{
		// The collection returned by the left side is extended in place and returned. A feature
		// that appears on both sides is listed twice.
		Collection ret = leftExp.getElements();
		ret.addAll(rightExp.getElements());
		return ret;
	}
	
	public Collection getSingleExpressions()
	{
		Collection ret = leftExp.getSingleExpressions();
		ret.addAll(rightExp.getSingleExpressions());
		return ret;
	}

	public boolean Interpret(SerializableListModel Features, SerializableListModel Context)
	{
		return (this.leftExp.Interpret(Features, Context) || this.rightExp.Interpret(Features, Context));
	}

	public Expression clone(Map list)
	{
		// Both sides are remapped through the same map, so the clone is a separate tree that uses
		// the new features.
		return new Or(this.leftExp.clone(list),this.rightExp.clone(list));
	}
	
	public Expression updateSingleExpression(Expression exp, Expression newExp)
	{
		// Both sides are updated in place; this OR node is returned.
		leftExp.updateSingleExpression(exp, newExp);
		rightExp.updateSingleExpression(exp, newExp);
		return this;
	}
	
}
