/*
 * Stand-in for a member of the GMF runtime, UML2 Tools class diagram editor or EMF Transaction
 * (none is served by a package registry for this Eclipse). Only what the SNView Diagram and Editor
 * classes call, written from their calls; it lets them build and save their diagram files.
 */
package org.eclipse.emf.transaction;

import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * An editing domain over one resource set.
 */
public interface TransactionalEditingDomain {

	/**
	 * @return the resource set holding the domain's resources
	 */
	ResourceSet getResourceSet();
}
