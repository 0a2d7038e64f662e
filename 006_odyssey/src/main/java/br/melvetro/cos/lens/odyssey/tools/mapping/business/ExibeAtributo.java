/*
 * Wraps a feature so a list or tree can show it as "new attribute of <name> Business Type" while
 * still handing back the feature itself.
 */
package br.melvetro.cos.lens.odyssey.tools.mapping.business;

import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;

public class ExibeAtributo
{
    private FeatureBase feature;
    
    public ExibeAtributo(FeatureBase feature)
    {
        this.feature = feature;
    }

    public FeatureBase getFeature()
    {
        return feature;
    }
     
    public String toString()
	{
		return "new attribute of " + feature.getNome() + " Business Type";
	}
    
}
