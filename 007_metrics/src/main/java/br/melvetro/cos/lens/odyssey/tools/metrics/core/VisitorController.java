/*
 * Holds one shared table from a UML metaclass to the Visitor that computes a metric for elements
 * of that metaclass. The first getInstance call creates nine visitors, for packages, classes,
 * attributes, operations, associations, dependencies, interfaces, abstractions and
 * generalizations. Each visitor is built around the Property that Database returns for its
 * metaclass. Callers then fetch the visitor whose class matches a given Property.
 */
package br.melvetro.cos.lens.odyssey.tools.metrics.core;

import br.melvetro.cos.lens.odyssey.tools.metrics.Database;
import br.melvetro.cos.lens.odyssey.tools.metrics.core.visitors.AbstractionVisitor;
import br.melvetro.cos.lens.odyssey.tools.metrics.core.visitors.AssociationVisitor;
import br.melvetro.cos.lens.odyssey.tools.metrics.core.visitors.AttributeVisitor;
import br.melvetro.cos.lens.odyssey.tools.metrics.core.visitors.ClassVisitor;
import br.melvetro.cos.lens.odyssey.tools.metrics.core.visitors.DependencyVisitor;
import br.melvetro.cos.lens.odyssey.tools.metrics.core.visitors.GeneralizationVisitor;
import br.melvetro.cos.lens.odyssey.tools.metrics.core.visitors.InterfaceVisitor;
import br.melvetro.cos.lens.odyssey.tools.metrics.core.visitors.OperationVisitor;
import br.melvetro.cos.lens.odyssey.tools.metrics.core.visitors.PackageVisitor;
import br.melvetro.cos.lens.odyssey.tools.metrics.core.visitors.Visitor;
import br.melvetro.cos.lens.odyssey.tools.metrics.model.Property;

import java.util.HashMap;

import org.omg.uml.foundation.core.Abstraction;
import org.omg.uml.foundation.core.Attribute;
import org.omg.uml.foundation.core.Dependency;
import org.omg.uml.foundation.core.Generalization;
import org.omg.uml.foundation.core.Interface;
import org.omg.uml.foundation.core.Operation;
import org.omg.uml.foundation.core.UmlAssociation;
import org.omg.uml.foundation.core.UmlClass;
import org.omg.uml.modelmanagement.UmlPackage;

public class VisitorController {

    /**
     * Assigned only inside the synchronized getInstance, so one controller is created. Database
     * must be usable by that first call because the constructor queries it nine times.
     */
    private static VisitorController instance = null;
    
    /**
     * Maps the Class each visitor reports through getVisitorClass to that visitor; filled only in
     * the constructor.
     */
    private HashMap<Class, Visitor> visitors = null;
    
    private VisitorController() {
        this.visitors = new HashMap<Class, Visitor>();
        
        register(new PackageVisitor(Database.getInstance().getProperty(UmlPackage.class)));
        register(new ClassVisitor(Database.getInstance().getProperty(UmlClass.class)));
        register(new AttributeVisitor(Database.getInstance().getProperty(Attribute.class)));
        register(new OperationVisitor(Database.getInstance().getProperty(Operation.class)));
        register(new AssociationVisitor(Database.getInstance().getProperty(UmlAssociation.class)));
        register(new DependencyVisitor(Database.getInstance().getProperty(Dependency.class)));
        register(new InterfaceVisitor(Database.getInstance().getProperty(Interface.class)));
        register(new AbstractionVisitor(Database.getInstance().getProperty(Abstraction.class)));
        register(new GeneralizationVisitor(Database.getInstance().getProperty(Generalization.class)));
    }
    
    public static synchronized VisitorController getInstance() {
        if (instance == null) {
            instance = new VisitorController();
        }
        return instance;
    }
    
    private void register(Visitor visitor) {
        // HashMap.put lets a later visitor that reports the same Class replace an earlier one, so
        // constructor order decides which one is kept.
        this.visitors.put(visitor.getVisitorClass(), visitor);
    }
    
    public Visitor getVisitor(Property property) throws Exception {
        // Matched by exact Class equality against property.getClazz(); a property whose class is
        // not among the nine keys gets no visitor.
        Visitor visitor = (Visitor) this.visitors.get((Class) property.getClazz());
        if (visitor == null) {
            // The method declares the broader Exception, so callers must handle Exception even
            // though VisitorNotFoundException is the only one thrown here.
            throw new VisitorNotFoundException("Visitor not found to " + property.getName());
        }
        
        return visitor;
    }
   
}
