/*
 * Counts the attributes, across all classes of a UML model, whose visibility the property accepts.
 * The model and package overloads recurse through owned packages and sum the per-class results.
 * The class overload scans each class's features, and the private attribute overload returns 1 or
 * 0 for each attribute. Nothing is added to involvedElements here.
 */
package br.melvetro.cos.lens.odyssey.tools.metrics.core.visitors;

import br.melvetro.cos.lens.odyssey.tools.metrics.model.Property;

import java.util.Collection;
import java.util.Iterator;

import org.omg.uml.UmlPackage;
import org.omg.uml.foundation.core.Attribute;
import org.omg.uml.foundation.core.ModelElement;
import org.omg.uml.foundation.core.UmlClass;
import org.omg.uml.foundation.datatypes.VisibilityKind;
import org.omg.uml.modelmanagement.Model;

public class AttributeVisitor extends Visitor{
	
	public AttributeVisitor (Property property) {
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
			
			if (element instanceof UmlClass){
				counter += this.process((UmlClass)element, property,involvedElements,umlPackage);
			}
		}
		return counter;
	}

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
		// Features can include operations as well as attributes, but only Attribute instances are
		// tested, so a class with two operations and three attributes can score at most 3.
		Iterator it = jmiObject.getFeature().iterator();
		while (it.hasNext()){
			ModelElement element = (ModelElement)it.next();
			
			if (element instanceof Attribute){
				counter += this.process((Attribute)element, property);
			}
		}
		return counter;
	}
	
	private int process (Attribute attribute, Property property){
		VisibilityKind vKind = attribute.getVisibility();
		
		// If vk_none is accepted, every attribute counts whatever its own visibility; otherwise
		// the string form of the visibility must be accepted, so two matching attributes out of
		// three give 2.
		if(property.isValidValue(vKind.toString()) || property.isValidValue("vk_none")){
			return 1;
		}
		
		return 0;
	}
	
	
}
