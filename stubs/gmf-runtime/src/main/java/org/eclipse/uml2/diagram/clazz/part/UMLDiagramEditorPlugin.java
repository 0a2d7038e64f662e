/*
 * Stand-in for a member of the GMF runtime, UML2 Tools class diagram editor or EMF Transaction
 * (none is served by a package registry for this Eclipse). Only what the SNView Diagram and Editor
 * classes call, written from their calls; it lets them build and save their diagram files.
 */
package org.eclipse.uml2.diagram.clazz.part;

import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;

/**
 * The class diagram editor plug-in's constants.
 */
public class UMLDiagramEditorPlugin {

	public static final String ID = "org.eclipse.uml2.diagram.clazz";

	public static final PreferencesHint DIAGRAM_PREFERENCES_HINT = new PreferencesHint(ID);
}
