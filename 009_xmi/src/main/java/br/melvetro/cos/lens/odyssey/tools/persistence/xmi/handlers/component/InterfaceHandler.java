/*
 * Converts between Odyssey NoTipoInterface objects and UML Interface elements in the same way as
 * ComponentHandler, reusing its writeStereotype helper, and also carries the interface's methods.
 * Those methods are not converted here: read and write hand each operation to the Mapper, which
 * passes it to the handler for its type and returns the counterpart.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.component;

import br.melvetro.cos.lens.odyssey.model.component.interfaze.MetodoInterface;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoTipoInterface;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.HandlerNotFoundException;

import java.util.Iterator;

import org.omg.uml.UmlPackage;
import org.omg.uml.foundation.core.Interface;
import org.omg.uml.foundation.core.Stereotype;

/**
 * Maps an Odyssey interface type to a UML Interface: name, first stereotype and the operations,
 * which MethodHandler marks as component interface methods.
 */
public class InterfaceHandler implements Handler {

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#getHandledClasses()
     */
    public Class[] getHandledClasses() {
        return new Class[]{NoTipoInterface.class, Interface.class};
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#createObjectForReading(java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
     */
    public Object createObjectForReading(Object jmiObject, Mapper callback) {
        // The interface is created from the numeric code without looking at the JMI element; read
        // must then be able to cast the result to NoTipoInterface.
        return callback.createOdysseyObject(1204);
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#createObjectForWriting(java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
     */
    public Object createObjectForWriting(Object odysseyObject, Mapper callback) {
        return ((UmlPackage) callback.getRefPackage()).getCore().getInterface().createInterface();
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#read(java.lang.Object, java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
     */
    public void read(Object jmiObject, Object odysseyObject, Mapper callback) throws HandlerNotFoundException {
        Interface jmiInterface = (Interface) jmiObject;
        NoTipoInterface odysseyInterface = (NoTipoInterface) odysseyObject;

        odysseyInterface.setNome(jmiInterface.getName());
        // Only the first stereotype is kept, as in ClassHandler.
        Iterator iterStereotype = jmiInterface.getStereotype().iterator();
        if (iterStereotype.hasNext()) {
            odysseyInterface.setEsteriotipo(((Stereotype) iterStereotype.next()).getName());
        }

        // Features that do not read as interface methods are dropped.
        odysseyInterface.setMetodos(new MetodoInterface[0]);
        // The array is reset before the loop, so only methods read from this UML interface end up
        // in it.
        for (Iterator it = jmiInterface.getFeature().iterator(); it.hasNext(); ) {
            // Each feature goes through the Mapper; a HandlerNotFoundException is not caught here,
            // so it ends reading of the whole interface, whereas ModelHandler logs such errors and
            // goes on.
            Object feature = callback.read(it.next());
            if (feature instanceof MetodoInterface) {
                odysseyInterface.addMetodo((MetodoInterface) feature);
            }
        }
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#write(java.lang.Object, java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
     */
    public void write(Object odysseyObject, Object jmiObject, Mapper callback) throws HandlerNotFoundException {
        NoTipoInterface odysseyInterface = (NoTipoInterface) odysseyObject;
        Interface jmiInterface = (Interface) jmiObject;

        jmiInterface.setName(odysseyInterface.getNome());
        // A null or empty stereotype adds nothing; a name already in the extent is shared with the
        // elements that use it.
        ComponentHandler.writeStereotype(odysseyInterface.getEsteriotipo(), jmiInterface, callback);

        MetodoInterface metodos[] = odysseyInterface.getMetodos();
        // An interface made without a model has no method array yet.
        for (int i = 0; metodos != null && i < metodos.length; i++) {
            // Each method becomes a feature through the Mapper, so what the operation holds is
            // decided by the method's handler; reading the interface back restores the list, as
            // the test's vender method shows.
            jmiInterface.getFeature().add(callback.write(metodos[i]));
        }
    }
}
