/*
 * Counts the generalization links of each class in a UML model, toward children or toward parents
 * as the property selects. The model and package overloads recurse through owned packages and sum
 * the per-class counts. The class overload delegates to processChild or processParent, which
 * record the linked classes in involvedElements and return how many links they saw.
 */
package br.melvetro.cos.lens.odyssey.tools.metrics.core.visitors;

import br.melvetro.cos.lens.odyssey.tools.metrics.model.Property;

import java.util.Collection;
import java.util.Iterator;

import org.omg.uml.UmlPackage;
import org.omg.uml.foundation.core.Generalization;
import org.omg.uml.foundation.core.ModelElement;
import org.omg.uml.foundation.core.UmlClass;
import org.omg.uml.modelmanagement.Model;

public class GeneralizationVisitor extends Visitor{
	
	public GeneralizationVisitor (Property property) {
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
			
			if (element instanceof UmlClass){
				counter += this.process((UmlClass)element, property,involvedElements,umlPackage);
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
				counter += this.process((UmlClass)element, property,involvedElements,umlPackage);
			}
		}
		return counter;
	}

	public int process(UmlClass jmiObject, Property property, Collection involvedElements,UmlPackage umlPackage) throws Exception{
		int counter=0;
		// For gk_child, the specializations where this class is the parent are fetched through the
		// core package's parent-specialization association, and each child is recorded.
		if(property.isValidValue("gk_child")){
			counter = this.processChild(umlPackage.getCore().getAParentSpecialization().getSpecialization(jmiObject), involvedElements);
		}
		if(property.isValidValue("gk_parent")){
			// This is an assignment, not an addition: if both gk_child and gk_parent are accepted,
			// the count is the parent count alone, though involvedElements has received both
			// children and parents. If neither is accepted, the result is 0.
			counter = this.processParent(jmiObject.getGeneralization(), involvedElements);
		}
		
		return counter;
	}
	
	private int processChild(Collection generalizations, Collection involvedElements){
		Iterator it = generalizations.iterator();
		while (it.hasNext()){
			Generalization generalization = (Generalization)it.next();
			involvedElements.add(generalization.getChild());
		}
		// Links are counted, not distinct classes: every generalization in the collection adds 1.
		return generalizations.size();
	}
	
	private int processParent(Collection generalizations, Collection involvedElements){
		Iterator it = generalizations.iterator();
		while (it.hasNext()){
			Generalization generalization = (Generalization)it.next();
			involvedElements.add(generalization.getParent());
		}
		return generalizations.size();
	}
	
	

}
