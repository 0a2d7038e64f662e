/*
 * Stores a metric value for each model-management package in the extent, registering what the
 * visitor returns for it; direction is ignored.
 */
package br.melvetro.cos.lens.odyssey.tools.metrics.core.handlers;

import br.melvetro.cos.lens.odyssey.tools.metrics.core.visitors.Visitor;
import br.melvetro.cos.lens.odyssey.tools.metrics.model.Entity;
import br.melvetro.cos.lens.odyssey.tools.metrics.model.Property;

import java.util.ArrayList;
import java.util.Iterator;

import org.omg.uml.UmlPackage;

/**
 * Handles packages: UMLPackage
 *
 */
public class PackageHandler extends Handler {

    public PackageHandler(Entity entity) {
        super(entity);
    }
    
    @Override
    public void process(Property property, Visitor visit, int direction, UmlPackage umlPackage) throws Exception {
        Iterator i = umlPackage.getModelManagement().getUmlPackage().refAllOfType().iterator();
        while (i.hasNext()) {
            // Fully qualified because the parameter's UmlPackage is the outermost extent type, a
            // different type from the package being measured.
            org.omg.uml.modelmanagement.UmlPackage jmiPackage = (org.omg.uml.modelmanagement.UmlPackage) i.next();
            // The three-argument register is used, so whatever the visitor adds to the new list is
            // not recorded as relative results.
            register(jmiPackage, property, visit.process(jmiPackage, property, new ArrayList(), umlPackage));
        }
    }

}
