/*
 * Computes a metric for every UmlClass in a model extent and stores it through Handler.register.
 * The direction argument picks the strategy: 1 sums the visitor's value over the class and all its
 * ancestors, and 2 sums it over the class and all its descendants. Any other number uses the class
 * alone. Elements the visitor collects along the way are recorded as relative results for that
 * class.
 */
package br.melvetro.cos.lens.odyssey.tools.metrics.core.handlers;

import br.melvetro.cos.lens.odyssey.tools.metrics.core.visitors.Visitor;
import br.melvetro.cos.lens.odyssey.tools.metrics.model.Entity;
import br.melvetro.cos.lens.odyssey.tools.metrics.model.Property;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.omg.uml.UmlPackage;
import org.omg.uml.foundation.core.Generalization;
import org.omg.uml.foundation.core.UmlClass;

/**
 * Handles classes.
 *
 */
public class ClassHandler extends Handler {

    public ClassHandler(Entity entity) {
        super(entity);
    }
    
    /**
     * This method controls what type of visitor will be used. 1 = Top Down, 2
     * = Bottom Up
     */
    @Override
    public void process(Property property, Visitor visit, int direction, UmlPackage umlPackage) throws Exception {
        // refAllOfType yields every instance of UmlClass and of its subtypes in the extent.
        Iterator i = umlPackage.getCore().getUmlClass().refAllOfType().iterator();
        while (i.hasNext()) {
            
            //Gets the UMLClass and processes it
            UmlClass umlClass = (UmlClass) i.next();
            process(direction, umlClass, property, visit, umlPackage);
        }
    }
    
    private void process(int direction, UmlClass umlClass, Property property, Visitor visit, UmlPackage umlPackage) throws Exception {
        //Calculates the visitor value
        Collection involvedElements = new ArrayList();
        int value = 0;  
        
        switch (direction) {
            case 1: value = processTopDown(umlClass, property, visit, involvedElements, umlPackage); break;
            case 2: value = processBottomUp(umlClass, property, visit, involvedElements, umlPackage); break;
            default: value = visit.process(umlClass, property, involvedElements, umlPackage); break;                
        }
        
        //Sets the visitor result
        register(umlClass, property, value, involvedElements);        		
    }

    private int processBottomUp(UmlClass umlClass, Property property, Visitor visit, Collection involvedElements, UmlPackage umlPackage) throws Exception {
        int counter = 0;
        
		// Finds the Generalizations in which umlClass is the parent, that is, its direct
		// subclasses; a child that is not a UmlClass makes the cast throw.
		Collection specializations = umlPackage.getCore().getAParentSpecialization().getSpecialization(umlClass);
		Iterator it = specializations.iterator();
		
		while (it.hasNext()) {
			Generalization gen = (Generalization) it.next();
			counter += processBottomUp(((UmlClass) gen.getChild()), property, visit, involvedElements, umlPackage);
		}
		
		// Post-order: descendants are summed first. With A the parent of B and B the parent of C,
		// and the visitor giving 1, 2 and 4, bottom-up from A yields 7. A class reached through
		// two parents is counted once on each path.
		counter += visit.process(umlClass,property, involvedElements, umlPackage);
		
		return counter;
	}  
    
    private int processTopDown(UmlClass umlClass, Property property, Visitor visit, Collection involvedElements, UmlPackage umlPackage) throws Exception {
        int counter = 0;
        
        // getGeneralization lists the links in which umlClass is the child, so the recursion
        // climbs to each parent. From C in the same chain the total is 1+2+4 = 7.
        Iterator it = umlClass.getGeneralization().iterator();
		while (it.hasNext()) {
			Generalization gen = (Generalization) it.next();
			counter += processTopDown(((UmlClass) gen.getParent()), property, visit, involvedElements, umlPackage);
		}
		
		counter += visit.process(umlClass,property, involvedElements, umlPackage);
		
		return counter;
    }
}
