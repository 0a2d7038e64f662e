/*
 * Wraps a feature node so that its toString labels it as a new attribute of that feature's
 * Business Type.
 */
package br.melvetro.cos.lens.odyssey.tools.mapping.business;

import br.melvetro.cos.lens.odyssey.model.feature.NoFeature;

public class ExibeAtributo
{
	private NoFeature feature;

	public ExibeAtributo(NoFeature feature) {this.feature = feature;}

	public NoFeature getFeature() {return feature;}
	
	public String toString() {return "new attribute of " + this.feature.getNome() + " Business Type";}
}
