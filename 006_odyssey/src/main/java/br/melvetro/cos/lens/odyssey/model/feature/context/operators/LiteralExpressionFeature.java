/*
 * A leaf of a context expression tree that names one feature, optionally qualified by an owning
 * entity feature. It is met when the feature is among the selected features or contexts. During
 * configuration it records the feature in the add list of the shared ExpressionContext, so an
 * enclosing Not can later move it to the remove list. Cloning remaps both features through an
 * old-to-new map.
 */
package br.melvetro.cos.lens.odyssey.model.feature.context.operators;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Vector;

public class LiteralExpressionFeature extends Expression
{
	private FeatureBase expLiteral;
	private FeatureBase expLiteralEntity;
	public LiteralExpressionFeature(FeatureBase expLiteral)
	{
		super();
		this.expLiteral = expLiteral;
	}
	
	public LiteralExpressionFeature(FeatureBase expLiteral, FeatureBase expLiteralEntity)
	{
		super();
		this.expLiteral = expLiteral;
		this.expLiteralEntity = expLiteralEntity;
	}
	
	public String toString()
	{	
		// With an entity set, the name is qualified. For example, entity Device and feature
		// Battery print as Device.Battery.
		if(expLiteralEntity != null)
			return this.expLiteralEntity.getNome() + "." + this.expLiteral.getNome();
		if(expLiteral != null)
			return this.expLiteral.getNome();
		return "";
	}
	
	public Collection getElements()
	{
		Collection RetFeatures = new ArrayList();
		RetFeatures.add(this.expLiteral);
		return RetFeatures;
		
	}
		
	public Collection getSingleExpressions()
	{
		Collection RetFeatures = new ArrayList();
		RetFeatures.add(this);
		return RetFeatures;
	}
	
	public Expression updateSingleExpression(Expression exp, Expression newExp)
	{
		if (this.equals(exp))
			this.setExpLiteral(((LiteralExpressionFeature)newExp).getExpLiteral());
		return this;
	}	
	
	public boolean Interpret(SerializableListModel Features, SerializableListModel Context)
	{
		if (Features.contains(this.expLiteral) || Context.contains(this.expLiteral))
				return true;
		return false;	
	}
	
	public Vector  InterpretConfiguration(ExpressionContext c)
	{
		Vector ret = new Vector();
		// The feature goes into the add list and is also returned. An enclosing Not walks the
		// returned vector to find which features to flip between the lists.
		c.getAddFeatures().add(this.expLiteral);
		ret.add(this.expLiteral);
		return ret;	
	}
	
	public Expression clone(Map list)
	{
		// The feature is remapped. The entity is remapped when the map holds it, else it is kept
		// as is.
		FeatureBase entity = this.expLiteralEntity;
		if (entity != null && list.get(entity) != null)
			entity = (FeatureBase)list.get(entity);
		return new LiteralExpressionFeature((FeatureBase)list.get(this.expLiteral), entity);
	}

	public FeatureBase getExpLiteral()
	{
		return expLiteral;
	}

	public void setExpLiteral(FeatureBase expLiteral)
	{
		this.expLiteral = expLiteral;
	}

	public FeatureBase getExpLiteralEntity()
	{
		return expLiteralEntity;
	}

	public void setExpLiteralEntity(FeatureBase expLiteralEntity)
	{
		this.expLiteralEntity = expLiteralEntity;
	}
	
	
}
