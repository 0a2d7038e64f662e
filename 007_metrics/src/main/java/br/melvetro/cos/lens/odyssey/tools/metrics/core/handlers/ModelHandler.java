/*
 * Stores a metric value for each Model in the extent: every Model found by refAllOfType is passed
 * to the visitor, and the returned integer is registered for it. direction is not used.
 */
package br.melvetro.cos.lens.odyssey.tools.metrics.core.handlers;

import br.melvetro.cos.lens.odyssey.tools.metrics.core.visitors.Visitor;
import br.melvetro.cos.lens.odyssey.tools.metrics.model.Entity;
import br.melvetro.cos.lens.odyssey.tools.metrics.model.Property;

import java.util.ArrayList;
import java.util.Iterator;

import org.omg.uml.UmlPackage;
import org.omg.uml.modelmanagement.Model;

/**
 * Handles: Model
 *
 */
public class ModelHandler extends Handler {

    public ModelHandler(Entity entity) {
        super(entity);
    }
    
    @Override
    public void process(Property property, Visitor visit, int direction, UmlPackage umlPackage) throws Exception {
        Iterator i = umlPackage.getModelManagement().getModel().refAllOfType().iterator();
        while (i.hasNext()) {
            Model model = (Model) i.next();
            // A fresh empty list goes to the visitor, but the three-argument register ignores it,
            // so no relative results are kept for models.
            register(model, property, visit.process(model, property, new ArrayList(), umlPackage));
        }
    }
}
