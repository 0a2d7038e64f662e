/*
 * Counts, for each class in a UML model, the associations it takes part in whose aggregation kinds
 * the property accepts. The model and package overloads recurse through packages. The class
 * overload asks the private end overload for 0 or 1 per end, and each counted end adds the
 * opposite participant to involvedElements.
 */
package br.melvetro.cos.lens.odyssey.tools.metrics.core.visitors;

import br.melvetro.cos.lens.odyssey.tools.metrics.model.Property;

import java.util.Collection;
import java.util.Iterator;

import org.omg.uml.UmlPackage;
import org.omg.uml.foundation.core.AssociationEnd;
import org.omg.uml.foundation.core.ModelElement;
import org.omg.uml.foundation.core.UmlClass;
import org.omg.uml.foundation.datatypes.AggregationKind;
import org.omg.uml.modelmanagement.Model;

public class AssociationVisitor extends Visitor{
	
	public AssociationVisitor (Property property) {
		super(property);
	}
	
	
	public int process(Model jmiObject, Property property, Collection involvedElements, UmlPackage umlPackage) throws Exception {
		int counter=0;
		Iterator it = jmiObject.getOwnedElement().iterator();
		while (it.hasNext()){
			ModelElement element = (ModelElement)it.next();
			
			if (element instanceof org.omg.uml.modelmanagement.UmlPackage){
				counter += this.process((org.omg.uml.modelmanagement.UmlPackage)element, property,involvedElements, umlPackage);
			}
			
			if (element instanceof UmlClass){
				counter += this.process((UmlClass)element, property,involvedElements, umlPackage);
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
				counter += this.process((org.omg.uml.modelmanagement.UmlPackage)element, property,involvedElements, umlPackage);
			}
			
			if (element instanceof UmlClass){
				counter += this.process((UmlClass)element, property,involvedElements, umlPackage);
			}
		}
		return counter;
	}

	public int process(UmlClass jmiObject, Property property, Collection involvedElements, UmlPackage umlPackage) throws Exception{
		int counter=0;
		// These are the ends whose participant is this class; each end is judged on its own, so
		// the class count is the number of accepted ends.
		Collection ends = umlPackage.getCore().getAParticipantAssociation().getAssociation(jmiObject);
		Iterator it = ends.iterator();
		while(it.hasNext()){
			AssociationEnd end = (AssociationEnd)it.next();
			counter += this.process(end, property,involvedElements);
		}
		return counter;
	}
	
	private int process (AssociationEnd assocEnd, Property property,Collection involvedElements){
		Iterator it = assocEnd.getAssociation().getConnection().iterator();
		// Only the first two connection ends are read, and any further ends of an n-ary
		// association are ignored.
		AssociationEnd end1 = (AssociationEnd)it.next();
		AssociationEnd end2 = (AssociationEnd)it.next();
		
		AssociationEnd other=null;
		// The far end is end1 unless assocEnd is end1 itself, in which case it is end2.
		if(!assocEnd.equals(end1)){
			other= end1;
		}
		else{
			other= end2;
		}
		
		other.getParticipant().getName();
		
		
		AggregationKind kind1 = end1.getAggregation();
		AggregationKind kind2 = end2.getAggregation();
		
		
		
		
		// The association is counted when the string forms of both ends' kinds are accepted.
		if((property.isValidValue(kind1.toString())) &&	(property.isValidValue(kind2.toString()))){
			involvedElements.add(other.getParticipant());
			return 1; // agregação e composição
		}
		
		// This is reached when at most one end's kind is accepted. If neither kind is accepted, or
		// the property accepts ak_none, the association counts only when ak_all is accepted. So
		// with one kind accepted and ak_none also accepted, the result is 0 unless ak_all is
		// accepted.
		if(!((property.isValidValue(kind1.toString())) || 
				(property.isValidValue(kind2.toString()))) || property.isValidValue("ak_none")){
			if(property.isValidValue("ak_all")){
				involvedElements.add(other.getParticipant());
				return 1; // agregação ou composição ou associação
			}
			return 0;
		}
		
		// Exactly one end's kind is accepted and ak_none is not: for example, the property accepts
		// kind K, end1 has K and end2 does not, so the result is 1.
		involvedElements.add(other.getParticipant());
		return 1; // agregação ou composição
		
	}
	

}
