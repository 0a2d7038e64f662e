/*
 * Counts UML packages for a metric. At model level only packages owned directly by the model are
 * counted. At package level the count covers every nested package at any depth below the given
 * one, not the package itself. Class-level input is rejected with an exception.
 */
package br.melvetro.cos.lens.odyssey.tools.metrics.core.visitors;

import br.melvetro.cos.lens.odyssey.tools.metrics.model.Property;

import java.util.Collection;
import java.util.Iterator;

import org.omg.uml.UmlPackage;
import org.omg.uml.foundation.core.ModelElement;
import org.omg.uml.foundation.core.UmlClass;
import org.omg.uml.modelmanagement.Model;

public class PackageVisitor extends Visitor {

	public PackageVisitor(Property property) {
		super(property);
	}

	public int process(Model jmiObject, Property property, Collection involvedElements, UmlPackage umlPackage) throws Exception {
		int counter = 0;

		Iterator it = jmiObject.getOwnedElement().iterator();
		while (it.hasNext()) {
			ModelElement element = (ModelElement) it.next();
			if (element instanceof org.omg.uml.modelmanagement.UmlPackage)
				counter++;
		}
		return counter;
	}
	
	/**
	 * Example: package A holding B, where B holds C, gives 1 from B's own call for C plus 1 for B,
	 * so 2.
	 */
	public int process(org.omg.uml.modelmanagement.UmlPackage jmiObject, Property property, Collection involvedElements, UmlPackage umlPackage) throws Exception {
		int counter = 0;
		Iterator it = jmiObject.getOwnedElement().iterator();
		while (it.hasNext()) {
			ModelElement element = (ModelElement) it.next();
			if (element instanceof org.omg.uml.modelmanagement.UmlPackage)
				counter += process((org.omg.uml.modelmanagement.UmlPackage) element, property, involvedElements, umlPackage);
			if (element instanceof org.omg.uml.modelmanagement.UmlPackage)
				counter++;
		}
		return counter;
	}

	/**
	 * Every call with a class throws, so callers must not hand this visitor a class.
	 */
	public int process(UmlClass jmiObject, Property property, Collection involvedElements, UmlPackage umlPackage) throws Exception {
		throw new Exception("Caso não tratado");
	}
	
}
