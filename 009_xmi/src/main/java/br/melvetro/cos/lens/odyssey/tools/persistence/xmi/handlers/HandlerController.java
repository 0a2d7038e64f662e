/*
 * Keeps one shared registry that maps model classes, from both the Odyssey side and the JMI UML
 * side, to the Handler that converts them. The constructor fills the map by asking each built-in
 * handler which classes it covers, so one handler instance sits under several keys. getHandler
 * resolves a runtime class first by exact key and then by the interfaces that class directly
 * declares. If nothing matches, it throws HandlerNotFoundException naming every class it tried.
 * Every caller gets the same registry through getInstance, so a handler added with register is
 * seen by all later lookups.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers;

import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.classe.AttributeHandler;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.classe.ClassHandler;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.classe.MethodHandler;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.classe.ParameterHandler;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.component.ComponentHandler;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.component.InterfaceHandler;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.general.AbstractionHandler;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.general.DependencyHandler;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.general.GeneralizationHandler;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.general.ModelHandler;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.general.PackageHandler;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.usecase.ActorHandler;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.usecase.ComunicationHandler;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.usecase.ExtendHandler;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.usecase.IncludeHandler;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.usecase.UseCaseHandler;

import java.util.HashMap;
import java.util.Map;

public class HandlerController {

    /**
     * Created lazily on the first getInstance call and reused from then on.
     */
    private static HandlerController instance = null;
    /**
     * Keyed by exact Class; a key registered twice keeps only the handler registered last.
     */
    private Map<Class,Handler> handlers = null;

    private HandlerController() {

        this.handlers = new HashMap<Class,Handler>();

        // register the default handlers
        this.register(new ModelHandler());
        this.register(new UseCaseHandler());
        this.register(new ActorHandler());
        this.register(new IncludeHandler());
        this.register(new ExtendHandler());
        this.register(new PackageHandler());
        this.register(new GeneralizationHandler());
        this.register(new ComunicationHandler());

        this.register(new ClassHandler());
        this.register(new InterfaceHandler());
        this.register(new AttributeHandler());
        this.register(new MethodHandler());
        this.register(new AbstractionHandler());
        this.register(new DependencyHandler());
        this.register(new ParameterHandler());

        this.register(new ComponentHandler());
    }

    /**
     * Synchronized to make it thread safe
     */
    public static synchronized HandlerController getInstance() {
        // Because the method is synchronized, two concurrent first callers cannot each build a
        // separate registry.
        if (instance == null) {
            instance = new HandlerController();
        }
        return instance;
    }

    /**
     * Each class the handler reports becomes its own key. If a class was already mapped, the new
     * handler replaces the old one, so the order of registration decides conflicts.
     */
    public void register(Handler handler) {
        Class[] classes = handler.getHandledClasses();
        for (int i = 0; i < classes.length; i++) {
            this.handlers.put(classes[i], handler);
        }
    }

    public Handler getHandler(Class clazz) throws HandlerNotFoundException {

        StringBuffer searchedClasses = new StringBuffer();
        // A runtime class that is not itself a key, such as a class implementing one of the
        // registered interfaces, misses here and falls through to the interface loop.
        Handler handler = this.handlers.get(clazz);
        searchedClasses.append(clazz.getName());
        Class interfa = null;
        // Only the interfaces clazz declares directly are tried, in getInterfaces order, and the
        // loop stops at the first hit; superclasses and superinterfaces are not searched. For
        // example, a class X implementing Serializable and Attribute tries X, then Serializable,
        // then Attribute, and returns the AttributeHandler.
        for (int i = 0; handler == null && i < clazz.getInterfaces().length; i++) {
            interfa = clazz.getInterfaces()[i];
            handler = this.handlers.get(interfa);
            searchedClasses.append(", " + interfa.getName());
        }

        // searchedClasses now holds the class name followed by each interface tried, so the
        // message shows exactly which keys were checked.
        if (handler == null) {
            throw new HandlerNotFoundException("No handler found for classes " + searchedClasses);
        }

        return handler;
    }

}
