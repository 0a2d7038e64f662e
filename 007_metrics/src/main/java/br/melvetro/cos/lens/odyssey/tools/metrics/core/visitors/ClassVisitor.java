/*
 * Counts the classes in a UML model. The model overload and the package overload each count the
 * UmlClass elements they directly own and add the count from each nested package, so the total
 * covers the whole package tree. The property and involvedElements are passed down but neither is
 * consulted or filled.
 */
package br.melvetro.cos.lens.odyssey.tools.metrics.core.visitors;

import br.melvetro.cos.lens.odyssey.tools.metrics.model.Property;

import java.util.Collection;
import java.util.Iterator;

import org.omg.uml.UmlPackage;
import org.omg.uml.foundation.core.ModelElement;
import org.omg.uml.foundation.core.UmlClass;
import org.omg.uml.modelmanagement.Model;

public class ClassVisitor extends Visitor{
	
	public ClassVisitor (Property property) {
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
			
			// A model that owns one class and a package holding two classes yields 1 + 2 = 3.
			if (element instanceof UmlClass){
				counter ++;
			}
		}
		return counter;
	}

	public int process(org.omg.uml.modelmanagement.UmlPackage jmiObject, Property property, Collection involvedElements,UmlPackage umlPackage) throws Exception{
		int counter=0;
		Iterator it = jmiObject.getOwnedElement().iterator();
		while (it.hasNext()){
			ModelElement element = (ModelElement)it.next();
			
			if (element instanceof org.omg.uml.modelmanagement.UmlPackage){
				counter += this.process((org.omg.uml.modelmanagement.UmlPackage)element, property,involvedElements,umlPackage);
			}
			
			if (element instanceof UmlClass){
				counter ++;
			}
		}
		return counter;
	}

	public int process(UmlClass jmiObject, Property property, Collection involvedElements,UmlPackage umlPackage) throws Exception{
		
		// A single class is not a supported entry point here, so the caller gets an exception
		// instead of a count.
		throw new Exception("Caso não tratado");
		
	}
	
	
	

}
