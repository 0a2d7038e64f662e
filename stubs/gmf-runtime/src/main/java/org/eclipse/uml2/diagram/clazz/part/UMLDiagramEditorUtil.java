/*
 * Stand-in for a member of the GMF runtime, UML2 Tools class diagram editor or EMF Transaction
 * (none is served by a package registry for this Eclipse). Only what the SNView Diagram and Editor
 * classes call, written from their calls; it lets them build and save their diagram files.
 */
package org.eclipse.uml2.diagram.clazz.part;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * Helpers of the class diagram editor for diagram files.
 */
public class UMLDiagramEditorUtil {

	/**
	 * Sets UTF-8 on the file; a file that does not exist yet is left as is.
	 */
	public static void setCharset(IFile file) {
		if (file == null) {
			return;
		}
		// A failure is dropped silently here, while the generated GMF editor logs it.
		try {
			file.setCharset("UTF-8", null);
		} catch (CoreException e) {
			// The charset only applies to files that exist.
		}
	}

	/**
	 * @return the options diagram resources are saved with: UTF-8, written only when changed
	 */
	public static Map<Object, Object> getSaveOptions() {
		Map<Object, Object> saveOptions = new HashMap<Object, Object>();
		saveOptions.put(XMLResource.OPTION_ENCODING, "UTF-8");
		saveOptions.put(Resource.OPTION_SAVE_ONLY_IF_CHANGED, Resource.OPTION_SAVE_ONLY_IF_CHANGED_MEMORY_BUFFER);
		return saveOptions;
	}
}
