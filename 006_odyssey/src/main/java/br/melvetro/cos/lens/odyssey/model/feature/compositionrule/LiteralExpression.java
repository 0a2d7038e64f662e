/*
 * A leaf of a composition-rule expression that wraps one feature. It is met when that feature is
 * in the selected list. Cloning swaps the feature for its counterpart in a map from old to new
 * features.
 */
package br.melvetro.cos.lens.odyssey.model.feature.compositionrule;

import br.melvetro.cos.lens.odyssey.components.models.SerializableListModel;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class LiteralExpression extends Expression
{
	private FeatureBase expLiteral;
	public LiteralExpression(FeatureBase expLiteral)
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
	
	public Collection getFeatures()
	{
		Collection RetFeatures = new ArrayList();
		// The feature is added even when it is null, so the returned list always has exactly one
		// entry.
		RetFeatures.add(this.expLiteral);
		return RetFeatures;
		
	}
	
	public boolean Interpret(SerializableListModel Features)
	{
		if(Features.contains(this.expLiteral))
			return true;
		return false;	
	}
	
	public Expression clone(Map list)
	{
		// If the map has no entry for the feature, the clone holds null, and its toString then
		// returns an empty string.
		return new LiteralExpression((FeatureBase)list.get(this.expLiteral));
	}
		
}
