/*
 * Access to the single social UML package shared by the transformer and the markers.
 */
package br.melvetro.cos.lens.evoltrack.socialnetwork.models;

import org.eclipse.uml2.uml.Package;

public interface Models {
	public Package getSocialModel();

	public void setSocialModel(Package socialModel);
}
