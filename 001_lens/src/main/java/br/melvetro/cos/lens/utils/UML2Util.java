package br.melvetro.cos.lens.utils;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Loads UML2 resources through one shared resource set.
 */
public abstract class UML2Util 
{
	/**
	 * Loading a URI already present returns the cached resource instead of rereading the file.
	 */
	private static final ResourceSet RESOURCE_SET = new ResourceSetImpl();

	/**
	 * Returns the first Package among the resource's root objects.
	 */
	public static Package load(URI uri)
	{
		// true loads the file the first time it is asked for. Later calls for the same URI return
		// the cached resource, so changes made to the file on disk afterwards are not read.
		Resource resource = RESOURCE_SET.getResource(uri, true);
		// Returns null when none of the root objects is a Package.
		return (Package) EcoreUtil.getObjectByType(resource.getContents(), UMLPackage.Literals.PACKAGE);
	}
}
