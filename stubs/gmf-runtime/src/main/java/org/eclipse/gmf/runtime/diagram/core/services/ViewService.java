/*
 * Stand-in for a member of the GMF runtime, UML2 Tools class diagram editor or EMF Transaction
 * (none is served by a package registry for this Eclipse). Only what the SNView Diagram and Editor
 * classes call, written from their calls; it lets them build and save their diagram files.
 */
package org.eclipse.gmf.runtime.diagram.core.services;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.notation.Diagram;

/**
 * Creates notation views.
 */
public class ViewService {

	/**
	 * @param context the element the diagram shows
	 * @param kind the diagram kind, e.g. "UMLClass"
	 * @param hint the preference store of the diagram's settings
	 * @return a new diagram of that kind on the element
	 */
	public static Diagram createDiagram(EObject context, String kind, PreferencesHint hint) {
		Diagram diagram = new Diagram();
		diagram.setType(kind);
		diagram.setElement(context);
		// This stub ignores the hint, which GMF uses for a new diagram's settings.
		return diagram;
	}
}
