/*
 * Stand-in for a member of the GMF runtime, UML2 Tools class diagram editor or EMF Transaction
 * (none is served by a package registry for this Eclipse). Only what the SNView Diagram and Editor
 * classes call, written from their calls; it lets them build and save their diagram files.
 */
package org.eclipse.uml2.diagram.clazz.part;

import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramGraphicalViewer;
import org.eclipse.ui.part.EditorPart;

/**
 * The class diagram editor, as its callers see it; no editor of this type is registered.
 */
public abstract class UMLDiagramEditor extends EditorPart {

	/**
	 * @return the viewer that draws the edited diagram
	 */
	public abstract IDiagramGraphicalViewer getDiagramGraphicalViewer();
}
