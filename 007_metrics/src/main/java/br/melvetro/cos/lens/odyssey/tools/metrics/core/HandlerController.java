/*
 * Keeps one shared registry from a UML metaclass to the Handler that stores metric results for it.
 * The first getInstance call builds three handlers, for Model, model-management UmlPackage and
 * UmlClass, each given its Entity from Database. Callers then look up handlers by Entity, or wipe
 * all stored results at once.
 */
package br.melvetro.cos.lens.odyssey.tools.metrics.core;

import br.melvetro.cos.lens.odyssey.tools.metrics.Database;
import br.melvetro.cos.lens.odyssey.tools.metrics.core.handlers.ClassHandler;
import br.melvetro.cos.lens.odyssey.tools.metrics.core.handlers.Handler;
import br.melvetro.cos.lens.odyssey.tools.metrics.core.handlers.ModelHandler;
import br.melvetro.cos.lens.odyssey.tools.metrics.core.handlers.PackageHandler;
import br.melvetro.cos.lens.odyssey.tools.metrics.model.Entity;

import java.util.HashMap;
import java.util.Iterator;

import org.omg.uml.foundation.core.UmlClass;
import org.omg.uml.modelmanagement.Model;
import org.omg.uml.modelmanagement.UmlPackage;

public class HandlerController {

    /**
     * Created lazily; getInstance is synchronized, so concurrent first calls still build one
     * controller.
     */
    private static HandlerController instance = null;
    
    private HashMap<Class, Handler> handlers = null;
    
    private HandlerController() {
        handlers = new HashMap<Class, Handler>();
        
        register(new ModelHandler(Database.getInstance().getEntity(Model.class)));
        register(new PackageHandler(Database.getInstance().getEntity(UmlPackage.class)));
        register(new ClassHandler(Database.getInstance().getEntity(UmlClass.class)));
    }
    
    public static synchronized HandlerController getInstance() {
        if (instance == null) {
            instance = new HandlerController();
        }
        return instance;
    }
    
    private void register(Handler handler) {
        // Keyed by the Class of the handler's Entity; a second handler with an equal Class would
        // replace the first.
        handlers.put(handler.getHandlerClass(), handler);
    }
    
    public Handler getHandler(Entity entity) throws HandlerNotFoundException {
        // The match is by exact Class equality, so an Entity of any other class ends in
        // HandlerNotFoundException.
        Handler handler = (Handler) this.handlers.get(entity.getClazz());
        if (handler == null) {
            throw new HandlerNotFoundException("Handler to entity " + entity.getName() + "(" + entity.getClazz() + ") not found!");
        }
        return handler;
    }
    
    public void clearResults(){
        // Empties both the plain and relative results of each handler before a new run.
        Iterator i = this.handlers.keySet().iterator();
        while (i.hasNext()) {
            this.handlers.get(i.next()).clearResult();
        }
    }
}
