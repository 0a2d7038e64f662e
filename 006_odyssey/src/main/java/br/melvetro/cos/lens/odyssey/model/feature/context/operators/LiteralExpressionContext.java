/*
 * A leaf of a context expression tree that refers to one ContextDefinition. Its only element is
 * that definition, and its only single expression is itself. It tests whether the definition is in
 * the selected lists, and it swaps in a new definition when updateSingleExpression matches it.
 */
package br.melvetro.cos.lens.odyssey.model.feature.context.operators;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.feature.context.definition.ContextDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class LiteralExpressionContext extends Expression
{
	private ContextDefinition expLiteral;
	public LiteralExpressionContext(ContextDefinition expLiteral)
	{
		super();
		this.expLiteral = expLiteral;
	}
	
	public String toString()
	{	
		if(expLiteral!=null)
			return this.expLiteral.getNome();
		return "";
	}
	
	public Collection getElements()
	{
		Collection RetFeatures = new ArrayList();
		// The definition is added even when it is null, so And or Or nodes that collect elements
		// get one entry for each leaf.
		RetFeatures.add(this.expLiteral);
		return RetFeatures;
		
	}
		
	public Collection getSingleExpressions()
	{
		Collection RetFeatures = new ArrayList();
		RetFeatures.add(this);
		return RetFeatures;
	}
	
	public boolean Interpret(SerializableListModel Features, SerializableListModel Context)
	{
		// The definition counts as met when it is among the selected features or the selected
		// contexts.
		if(Features.contains(this.expLiteral) || Context.contains(this.expLiteral))
			return true;
		return false;	
	}
	
	public Expression clone(Map list)
	{
		// The definition is looked up in the map. A missing key gives null, which toString shows
		// as an empty string.
		return new LiteralExpressionContext((ContextDefinition)list.get(this.expLiteral));
	}

	
	public Expression updateSingleExpression(Expression exp, Expression newExp)
	{
		// equals is not overridden here, so only this same instance matches. newExp must be a
		// LiteralExpressionContext, or the cast throws.
		if (this.equals(exp))
			this.setExpLiteral(((LiteralExpressionContext)newExp).getExpLiteral());
		return this;
	}

	public ContextDefinition getExpLiteral()
	{
		return expLiteral;
	}

	public void setExpLiteral(ContextDefinition expLiteral)
	{
		this.expLiteral = expLiteral;
	}

	
}
