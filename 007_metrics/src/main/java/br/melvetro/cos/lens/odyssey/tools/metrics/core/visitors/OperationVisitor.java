/*
 * Counts UML operations for a metric by walking a model down through nested packages to each class
 * and adding a 0-or-1 verdict per operation. For each class, the operations of every ancestor
 * reached through generalizations are gathered first. The property's selected value then decides
 * what is counted: the number of inherited operations, own operations whose signature matches an
 * inherited one, own operations that match none, or own operations of a given visibility. Two
 * signatures match when they have the same name and the same multiset of parameter type names.
 */
package br.melvetro.cos.lens.odyssey.tools.metrics.core.visitors;

import br.melvetro.cos.lens.odyssey.tools.metrics.model.Property;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.omg.uml.UmlPackage;
import org.omg.uml.foundation.core.Generalization;
import org.omg.uml.foundation.core.ModelElement;
import org.omg.uml.foundation.core.Operation;
import org.omg.uml.foundation.core.Parameter;
import org.omg.uml.foundation.core.UmlClass;
import org.omg.uml.foundation.datatypes.VisibilityKind;
import org.omg.uml.modelmanagement.Model;

public class OperationVisitor extends Visitor {

	public OperationVisitor(Property property) {
		super(property);
	}

	/**
	 * Only packages and classes owned directly by the model are visited, and any other owned
	 * element adds nothing.
	 */
	public int process(Model jmiObject, Property property, Collection involvedElements, UmlPackage umlPackage) throws Exception {
		int counter = 0;
		Iterator it = jmiObject.getOwnedElement().iterator();
		while (it.hasNext()) {
			ModelElement element = (ModelElement) it.next();
			if (element instanceof org.omg.uml.modelmanagement.UmlPackage)
				counter += process((org.omg.uml.modelmanagement.UmlPackage) element, property, involvedElements, umlPackage);
			if (element instanceof UmlClass)
				counter += process((UmlClass) element, property, involvedElements, umlPackage);
		}
		return counter;
	}
	
	/**
	 * Same walk as at model level, but it recurses into subpackages so that classes at any depth
	 * contribute.
	 */
	public int process(org.omg.uml.modelmanagement.UmlPackage jmiObject, Property property, Collection involvedElements, UmlPackage umlPackage) throws Exception {
		int counter = 0;
		Iterator it = jmiObject.getOwnedElement().iterator();
		while (it.hasNext()) {
			ModelElement element = (ModelElement) it.next();
			if (element instanceof org.omg.uml.modelmanagement.UmlPackage)
				counter += process((org.omg.uml.modelmanagement.UmlPackage) element, property, involvedElements, umlPackage);
			if (element instanceof UmlClass)
				counter += process((UmlClass) element, property, involvedElements, umlPackage);
		}
		return counter;
	}

	public int process(UmlClass jmiObject, Property property, Collection involvedElements, UmlPackage umlPackage) throws Exception {
		int counter = 0;

		// This list is rebuilt for each class, and with several parents or a shared ancestor the
		// same operation can appear in it more than once.
		Collection<Operation> inheritsOperations = new ArrayList<Operation>();
    	Iterator it = jmiObject.getGeneralization().iterator(); 
    	while (it.hasNext()) {
    		Generalization gen = (Generalization) it.next();
    		setInheritsOperations((UmlClass) gen.getParent(), property, inheritsOperations);
    	}
		// With "inherit" selected, the result is the size of the ancestor list, duplicates
		// included, and the class's own operations are never examined.
		if (property.isValidValue("inherit"))
			return inheritsOperations.size();
    	
		it = jmiObject.getFeature().iterator();
		while (it.hasNext()) {
			ModelElement element = (ModelElement) it.next();
			if (element instanceof Operation)
				counter += process((Operation) element, property, inheritsOperations); 
		}
		return counter;
	}

	/**
	 * Works depth-first, adding a class's ancestors before the class's own operations. Each parent
	 * is cast to UmlClass, so a generalization whose parent is not a class throws
	 * ClassCastException.
	 */
	private void setInheritsOperations(UmlClass umlClass, Property property, Collection<Operation> inheritsOperations) {
		Iterator it = umlClass.getGeneralization().iterator(); 
    	while (it.hasNext()) {
    		Generalization gen = (Generalization) it.next();
    		setInheritsOperations((UmlClass) gen.getParent(), property, inheritsOperations);
    	}
		
		it = umlClass.getFeature().iterator();
		while (it.hasNext()) {
			ModelElement element = (ModelElement) it.next();
			if (element instanceof Operation)
				inheritsOperations.add((Operation)element);
		}
		
	}
	
	/**
	 * The tests run in order and the first hit returns 1. When "vk_none" is selected, every
	 * operation that reaches the visibility test is counted, whatever its visibility.
	 */
	private int process(Operation operation, Property property, Collection<Operation> inheritsOperations) {
		if (property.isValidValue("overwritten") && contains(operation, inheritsOperations))
			return 1;
		else if (property.isValidValue("added") && !contains(operation, inheritsOperations))
			return 1;
		else {
		    VisibilityKind vKind = operation.getVisibility();
		    if (property.isValidValue(vKind.toString()) || property.isValidValue("vk_none"))
		    	return 1;
		}
		return 0;
	}

	private boolean contains(Operation operation, Collection<Operation> inheritsOperations) {
		boolean exists = false;
		Iterator<Operation> itOperation = inheritsOperations.iterator();
		while (itOperation.hasNext()) {
			if (equals(operation, itOperation.next())) {
				exists = true;
				break;
			}
		}
		return exists;
	}

	/**
	 * Example: f(int, String) matches f(String, int), because each parameter type name of the
	 * second is removed once from the first's list. f(int, int) does not match f(int, String),
	 * because "String" cannot be removed. Since the counts are checked first, removing every name
	 * means the two multisets are equal.
	 */
	private boolean equals(Operation operation1, Operation operation2) {
		if (!operation1.getName().equals(operation2.getName()))
			return false;
		
		if (operation1.getParameter().size() != operation2.getParameter().size())
			return false;
		
		ArrayList<String> params = new ArrayList<String>();
		Iterator it = operation1.getParameter().iterator();
		while (it.hasNext())
			params.add(((Parameter) it.next()).getType().getName());
		it = operation2.getParameter().iterator();
		while (it.hasNext())
			if (!params.remove(((Parameter) it.next()).getType().getName()))
				return false;
		
		return true;
	}

}
