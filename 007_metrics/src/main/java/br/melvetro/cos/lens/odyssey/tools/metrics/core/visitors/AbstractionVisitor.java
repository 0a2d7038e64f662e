/*
 * Counts the abstraction links that touch each class in a UML model. Processing the model walks
 * its owned elements, recursing into packages and handing each class to the class-level overload,
 * and the counts are summed upward. For a class, abstractions where it is the client and
 * abstractions where it is the supplier are both counted. The element on the far side of each one
 * is added to involvedElements, which the caller supplies and which accumulates across the whole
 * walk.
 */
package br.melvetro.cos.lens.odyssey.tools.metrics.core.visitors;

import br.melvetro.cos.lens.odyssey.tools.metrics.model.Property;

import java.util.Collection;
import java.util.Iterator;

import org.omg.uml.UmlPackage;
import org.omg.uml.foundation.core.Abstraction;
import org.omg.uml.foundation.core.ModelElement;
import org.omg.uml.foundation.core.UmlClass;
import org.omg.uml.modelmanagement.Model;

public class AbstractionVisitor extends Visitor{
	
	public AbstractionVisitor (Property property) {
		super(property);
	}
	
	
	public int process(Model jmiObject, Property property, Collection involvedElements, UmlPackage umlPackage) throws Exception{
		int counter=0;
		Iterator it = jmiObject.getOwnedElement().iterator();
		while (it.hasNext()){
			ModelElement element = (ModelElement)it.next();
			
			if (element instanceof org.omg.uml.modelmanagement.UmlPackage){
				counter += this.process((org.omg.uml.modelmanagement.UmlPackage)element, property,involvedElements,umlPackage);
			}
			
			// Only elements owned by the model or by a package are visited, so classes nested
			// inside classes are never reached by this walk.
			if (element instanceof UmlClass){
				counter += this.process((UmlClass)element, property,involvedElements,umlPackage);
			}
		}
		return counter;
	}

	/**
	 * Classes inside this package are counted, and nested packages are descended into, as in
	 * the other visitors.
	 */
	public int process(org.omg.uml.modelmanagement.UmlPackage jmiObject, Property property, Collection involvedElements, UmlPackage umlPackage) throws Exception{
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

	public int process(UmlClass jmiObject, Property property, Collection involvedElements, UmlPackage umlPackage) throws Exception{
		int counter=0;
		
		// These are the dependencies where this class is the client; only Abstraction instances
		// are counted, and other dependency kinds are skipped.
		Collection clientsLig = jmiObject.getClientDependency();
		Iterator it = clientsLig.iterator();
		while (it.hasNext()){
			ModelElement element = (ModelElement)it.next();
			if(element instanceof Abstraction){
				counter++;
				Iterator iterator = ((Abstraction)element).getSupplier().iterator();
				// Only the first supplier of each abstraction is recorded.
				involvedElements.add((ModelElement)iterator.next());
			}
		}
		
		// Dependencies where this class is the supplier come from the core package's supplier
		// association; an abstraction from a class to itself appears on both sides and adds 2.
		Collection suppliersLig = umlPackage.getCore().getASupplierSupplierDependency().getSupplierDependency(jmiObject);
		Iterator it1 = suppliersLig.iterator();
		while (it1.hasNext()){
			ModelElement element = (ModelElement)it1.next();
			if(element instanceof Abstraction){
				counter++;
				Iterator iterator = ((Abstraction)element).getClient().iterator();
				involvedElements.add((ModelElement)iterator.next());
			}
		}
		
		
		return counter;
	}
	
	
	

}
