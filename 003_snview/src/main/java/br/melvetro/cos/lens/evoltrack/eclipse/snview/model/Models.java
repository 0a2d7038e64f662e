/*
 * Holds the social UML model shared across the plugin.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.model;

public interface Models {
	public org.eclipse.uml2.uml.Package getSocialModel();
	public void setSocialModel(org.eclipse.uml2.uml.Package model);
}
