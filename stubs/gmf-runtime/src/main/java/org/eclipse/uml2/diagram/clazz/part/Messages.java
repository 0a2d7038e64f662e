/*
 * Stand-in for a member of the GMF runtime, UML2 Tools class diagram editor or EMF Transaction
 * (none is served by a package registry for this Eclipse). Only what the SNView Diagram and Editor
 * classes call, written from their calls; it lets them build and save their diagram files.
 */
package org.eclipse.uml2.diagram.clazz.part;

/**
 * Texts of the class diagram editor.
 */
public class Messages {

	public static String UMLNewDiagramFileWizard_InitDiagramCommand = "Initializing diagram contents";
}
