/*
 * Negates one sub-expression. Interpret inverts the operand's result. InterpretConfiguration flips
 * each feature the operand returns between the add and remove lists of the ExpressionContext, so
 * two nested Not nodes cancel out. Element queries, cloning and updates pass straight through to
 * the operand.
 */
package br.melvetro.cos.lens.odyssey.model.feature.context.operators;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * This class represents a Not operator.
 */
public class Not extends Expression
{
	private Expression exp;
	public Not(Expression exp)
	{
		this.exp = exp;
	}
	
	public String toString()
	{
		// A literal operand gets parentheses, as in NOT (A). And and Or print their own
		// parentheses, which gives NOT (A AND B).
		if (exp instanceof LiteralExpressionFeature || exp instanceof LiteralExpressionContext)
			return "NOT (" + exp.toString() + ")";
		return "NOT " + exp.toString();
	}

	public Collection getElements()
	{
		return this.exp.getElements();
	}
	
	public Collection getSingleExpressions()
	{
		return this.exp.getSingleExpressions();
	}

	public boolean Interpret(SerializableListModel Features, SerializableListModel Context)
	{
		return !this.exp.Interpret(Features, Context);	
	}
	
	public Vector  InterpretConfiguration(ExpressionContext c)
	{
		Vector ret = new Vector();
		ret.addAll(exp.InterpretConfiguration(c));
		
		// Swap each feature between the add and remove lists
		Iterator iter = ret.iterator();
		while (iter.hasNext())
		{
			FeatureBase current = (FeatureBase)iter.next();
			// For example, feature A sitting in the add list moves to the remove list, and a
			// second enclosing Not moves it back. A feature in neither list stays where it is.
			if (c.getAddFeatures().contains(current))
			{
				c.getAddFeatures().remove(current);
				c.getRemoveFeatures().add(current);
			}
			else
				if (c.getRemoveFeatures().contains(current))
				{
					c.getRemoveFeatures().remove(current);
					c.getAddFeatures().add(current);
				}
		}
		return ret;	
	}
	
	public Expression clone(Map list)
	{
		return new Not(this.exp.clone(list));
	}

	public Expression updateSingleExpression(Expression exp, Expression newExp)
	{
		// Delegates to the operand and returns this Not.
		this.exp.updateSingleExpression(exp, newExp);
		return this;
	}
	
	
}
