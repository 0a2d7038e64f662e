/*
 * Wraps a NoFeature so it can sit in a JTree. The tree shows its toString text, which names the
 * feature as the owner of a new business type attribute.
 */
package br.melvetro.cos.lens.odyssey.tools.mapping.usecase;

import br.melvetro.cos.lens.odyssey.model.feature.NoFeature;

public class ExibeAtributo  {

	private NoFeature feature;

	//--------------------------------------------------------------------------  
	//construtores
	//--------------------------------------------------------------------------  
	public ExibeAtributo(NoFeature feature) {
		super();
		this.feature = feature;
	}

	public NoFeature getFeature() {
		return this.feature;
	}

	//--------------------------------------------------------------------------
	//  string utilizada para apresentaçao na JTree
	//--------------------------------------------------------------------------

	@Override
	public String toString() {
		// Reads the feature's name on every call, so the label always shows the current name.
		return "new attribute of " + feature.getNome() + 
			" Business Type";
	}



}
