/*
 * Counts the dependencies other than abstractions that touch each class in a UML model. The model
 * and package overloads recurse through owned packages and sum the per-class counts. For a class,
 * dependencies where it is the client and dependencies where it is the supplier are both counted.
 * The element at the other end of each one is added to the caller's involvedElements, which grows
 * across the whole walk.
 */
package br.melvetro.cos.lens.odyssey.tools.metrics.core.visitors;

import br.melvetro.cos.lens.odyssey.tools.metrics.model.Property;

import java.util.Collection;
import java.util.Iterator;

import org.omg.uml.UmlPackage;
import org.omg.uml.foundation.core.Abstraction;
import org.omg.uml.foundation.core.Dependency;
import org.omg.uml.foundation.core.ModelElement;
import org.omg.uml.foundation.core.UmlClass;
import org.omg.uml.modelmanagement.Model;

public class DependencyVisitor extends Visitor{
	
	public DependencyVisitor (Property property) {
		super(property);
	}
	
	
	public int process(Model jmiObject, Property property, Collection involvedElements,UmlPackage umlPackage) throws Exception {
		int counter=0;
		Iterator it = jmiObject.getOwnedElement().iterator();
		while (it.hasNext()){
			ModelElement element = (ModelElement)it.next();
			
			if (element instanceof org.omg.uml.modelmanagement.UmlPackage){
				counter += this.process((org.omg.uml.modelmanagement.UmlPackage)element, property,involvedElements,umlPackage);
			}
			
			// Only elements owned by the model or by a package are visited, so classes nested in
			// classes are not reached.
			if (element instanceof UmlClass){
				counter += this.process((UmlClass)element, property,involvedElements,umlPackage);
			}
		}
		return counter;
	}

	/**
	 * Sums the counts gathered from nested packages and from the classes this package contains.
	 */
	public int process(org.omg.uml.modelmanagement.UmlPackage jmiObject, Property property, Collection involvedElements,UmlPackage umlPackage) throws Exception{
		
		// Nested packages and contained classes are visited and their counts are summed
		int counter=0;
		Iterator it = jmiObject.getOwnedElement().iterator();
		while (it.hasNext()){
			ModelElement element = (ModelElement)it.next();
			
			if (element instanceof org.omg.uml.modelmanagement.UmlPackage){
				counter += this.process((org.omg.uml.modelmanagement.UmlPackage)element, property,involvedElements,umlPackage);
			}
			
			if (element instanceof UmlClass){
				counter += this.process((UmlClass)element, property,involvedElements,umlPackage);
			}
			
		}
		return counter;
	}

	public int process(UmlClass jmiObject, Property property, Collection involvedElements,UmlPackage umlPackage) throws Exception{
		int counter=0;
		
		Collection clientsLig = jmiObject.getClientDependency();
		Iterator it = clientsLig.iterator();
		while (it.hasNext()){
			ModelElement element = (ModelElement)it.next();
			// Abstraction is a kind of Dependency, so excluding it leaves exactly the dependencies
			// that AbstractionVisitor does not count; the two visitors split the same lists
			// between them.
			if(!(element instanceof Abstraction)){
				counter++;
				Iterator iterator = ((Dependency)element).getSupplier().iterator();
				// Only the first supplier of each dependency is recorded.
				involvedElements.add((ModelElement)iterator.next());
			}
		}
		
		// Supplier-side dependencies come from the core package's supplier association; a class
		// that depends on itself appears on both sides and adds 2.
		Collection suppliersLig = umlPackage.getCore().getASupplierSupplierDependency().getSupplierDependency(jmiObject);
		Iterator it1 = suppliersLig.iterator();
		while (it1.hasNext()){
			ModelElement element = (ModelElement)it1.next();
			if(!(element instanceof Abstraction)){
				counter++;
				Iterator iterator = ((Dependency)element).getClient().iterator();
				involvedElements.add((ModelElement)iterator.next());
			}
		}
		
		
		return counter;
	}
	
	

}
