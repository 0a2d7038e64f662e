/*
 * Stand-in for a member of the GMF runtime, UML2 Tools class diagram editor or EMF Transaction
 * (none is served by a package registry for this Eclipse). Only what the SNView Diagram and Editor
 * classes call, written from their calls; it lets them build and save their diagram files.
 */
package org.eclipse.gmf.runtime.emf.core;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * Creates editing domains.
 */
public class GMFEditingDomainFactory {

	public static final GMFEditingDomainFactory INSTANCE = new GMFEditingDomainFactory();

	/**
	 * @return a new editing domain over a new resource set
	 */
	public TransactionalEditingDomain createEditingDomain() {
		// A plain resource set, with no command stack or transactions, unlike EMF Transaction.
		final ResourceSet resourceSet = new ResourceSetImpl();
		return new TransactionalEditingDomain() {
			public ResourceSet getResourceSet() {
				return resourceSet;
			}
		};
	}
}
