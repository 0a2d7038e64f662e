/*
 * Stand-in for a member of the GMF runtime, UML2 Tools class diagram editor or EMF Transaction
 * (none is served by a package registry for this Eclipse). Only what the SNView Diagram and Editor
 * classes call, written from their calls; it lets them build and save their diagram files.
 */
package org.eclipse.gmf.runtime.notation;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * A diagram of a model element: its kind and the element it shows. Its EMF class is built at
 * class load in a package registered under the notation namespace, so it saves as XMI.
 */
public class Diagram extends DynamicEObjectImpl {

	private static final EAttribute TYPE = EcoreFactory.eINSTANCE.createEAttribute();
	private static final EReference ELEMENT = EcoreFactory.eINSTANCE.createEReference();
	/**
	 * Only type and element exist here; GMF's Diagram also has children, edges, styles and a
	 * measurement unit.
	 */
	private static final EClass DIAGRAM = EcoreFactory.eINSTANCE.createEClass();

	static {
		TYPE.setName("type");
		TYPE.setEType(EcorePackage.Literals.ESTRING);
		ELEMENT.setName("element");
		ELEMENT.setEType(EcorePackage.Literals.EOBJECT);
		DIAGRAM.setName("Diagram");
		DIAGRAM.getEStructuralFeatures().add(TYPE);
		DIAGRAM.getEStructuralFeatures().add(ELEMENT);
		EPackage notation = EcoreFactory.eINSTANCE.createEPackage();
		notation.setName("notation");
		notation.setNsPrefix("notation");
		notation.setNsURI("http://www.eclipse.org/gmf/runtime/1.0.2/notation");
		notation.getEClassifiers().add(DIAGRAM);
		EPackage.Registry.INSTANCE.put(notation.getNsURI(), notation);
	}

	public Diagram() {
		super(DIAGRAM);
	}

	public void setType(String type) {
		eSet(TYPE, type);
	}

	public void setElement(EObject element) {
		eSet(ELEMENT, element);
	}
}
