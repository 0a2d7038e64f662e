/*
 * Stand-in for a member of the GMF runtime, UML2 Tools class diagram editor or EMF Transaction
 * (none is served by a package registry for this Eclipse). Only what the SNView Diagram and Editor
 * classes call, written from their calls; it lets them build and save their diagram files.
 */
package org.eclipse.gmf.runtime.diagram.core.preferences;

/**
 * Names the preference store a new diagram takes its settings from.
 */
public class PreferencesHint {

	private final String id;

	/**
	 * @param id the id of the preference store
	 */
	public PreferencesHint(String id) {
		this.id = id;
	}
}
