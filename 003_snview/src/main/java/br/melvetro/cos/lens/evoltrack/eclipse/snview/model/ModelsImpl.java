/*
 * Lazily created singleton that holds one social model package. The package is null until
 * setSocialModel is called, and every caller of getInstance sees the same value.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.model;

public class ModelsImpl implements Models {
	private org.eclipse.uml2.uml.Package socialModel = null;
	
	private static Models uniqueInstance;
	
	private ModelsImpl() {}
	
	public static synchronized Models getInstance() {
		if (uniqueInstance == null) {
			uniqueInstance = new ModelsImpl();
		}
		
		return uniqueInstance;
	}

	@Override
	public org.eclipse.uml2.uml.Package getSocialModel() {
		return socialModel;
	}

	@Override
	public void setSocialModel(org.eclipse.uml2.uml.Package model) {
		this.socialModel = model;
	}
}
