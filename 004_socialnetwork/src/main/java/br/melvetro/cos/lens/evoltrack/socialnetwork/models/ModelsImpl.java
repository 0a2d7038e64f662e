/*
 * Process-wide singleton holding the social model package. The getter returns null until
 * setSocialModel is called, and each later call replaces the stored package.
 */
package br.melvetro.cos.lens.evoltrack.socialnetwork.models;

import org.eclipse.uml2.uml.Package;

public class ModelsImpl implements Models {
	private Package socialModel = null;
		
	private ModelsImpl() {
	}
	
	private static Models uniqueInstance;

	public static synchronized Models getInstance() {
	    if (uniqueInstance == null) {
	    	uniqueInstance = new ModelsImpl();
	    }
	    
		return uniqueInstance;
	}

	public Package getSocialModel() {
		return socialModel;
	}

	public void setSocialModel(Package socialModel) {
		this.socialModel = socialModel;
	}
}
