/*
 * Counts the interfaces in a UML model. The model and package overloads count the Interface
 * elements they directly own and add the counts of nested packages, covering the whole package
 * tree. The property and involvedElements are passed along but not used.
 */
package br.melvetro.cos.lens.odyssey.tools.metrics.core.visitors;

import br.melvetro.cos.lens.odyssey.tools.metrics.model.Property;

import java.util.Collection;
import java.util.Iterator;

import org.omg.uml.UmlPackage;
import org.omg.uml.foundation.core.Interface;
import org.omg.uml.foundation.core.ModelElement;
import org.omg.uml.foundation.core.UmlClass;
import org.omg.uml.modelmanagement.Model;

public class InterfaceVisitor extends Visitor{
	
	public InterfaceVisitor (Property property) {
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
			
			// A package that owns two interfaces and a nested package with one interface gives 2 +
			// 1 = 3.
			if (element instanceof Interface){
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
			
			if (element instanceof Interface){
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
