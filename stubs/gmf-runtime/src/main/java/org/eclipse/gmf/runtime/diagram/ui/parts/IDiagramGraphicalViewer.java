/*
 * Stand-in for a member of the GMF runtime, UML2 Tools class diagram editor or EMF Transaction
 * (none is served by a package registry for this Eclipse). Only what the SNView Diagram and Editor
 * classes call, written from their calls; it lets them build and save their diagram files.
 */
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.swt.widgets.Control;

/**
 * The viewer that draws a diagram.
 */
public interface IDiagramGraphicalViewer {

	/**
	 * @return the SWT control the diagram is drawn on
	 */
	Control getControl();
}
