/*
 * Converts between Odyssey NoComponente objects and UML Component elements of the JMI package the
 * Mapper supplies. The Mapper first asks for an empty counterpart through createObjectForReading
 * or createObjectForWriting. It then calls read or write to copy the name and one stereotype onto
 * that counterpart. Stereotypes are written through writeStereotype, which looks up the
 * stereotypes already in the extent so that equal names share one element; InterfaceHandler calls
 * the same helper.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.component;

import br.melvetro.cos.lens.odyssey.model.component.logic.NoComponente;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.HandlerNotFoundException;

import java.util.Iterator;

import org.omg.uml.UmlPackage;
import org.omg.uml.foundation.core.Component;
import org.omg.uml.foundation.core.ModelElement;
import org.omg.uml.foundation.core.Stereotype;

/**
 * Maps an Odyssey logical component to a UML Component; the name and the first stereotype are
 * carried across in both directions.
 */
public class ComponentHandler implements Handler {

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#getHandledClasses()
     */
    public Class[] getHandledClasses() {
        // Pairs the Odyssey class with the UML metaclass; read and write cast to exactly these two
        // types, so any other object passed in fails with ClassCastException.
        return new Class[]{NoComponente.class, Component.class};
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#createObjectForReading(java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
     */
    public Object createObjectForReading(Object jmiObject, Mapper callback) {
        // The JMI element is not inspected; the Mapper builds the Odyssey object from the numeric
        // code alone, and read later casts the result to NoComponente.
        return callback.createOdysseyObject(1203);
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#createObjectForWriting(java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
     */
    public Object createObjectForWriting(Object odysseyObject, Mapper callback) {
        return ((UmlPackage) callback.getRefPackage()).getCore().getComponent().createComponent();
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#read(java.lang.Object, java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
     */
    public void read(Object jmiObject, Object odysseyObject, Mapper callback) throws HandlerNotFoundException {
        Component jmiComponent = (Component) jmiObject;
        NoComponente odysseyComponent = (NoComponente) odysseyObject;

        odysseyComponent.setNome(jmiComponent.getName());
        // Only the first stereotype is kept, as in ClassHandler.
        Iterator iterStereotype = jmiComponent.getStereotype().iterator();
        // With no stereotype the setter is not called, so the component keeps whatever stereotype
        // it was created with.
        if (iterStereotype.hasNext()) {
            odysseyComponent.setEsteriotipo(((Stereotype) iterStereotype.next()).getName());
        }
    }

    /**
     * @see br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler#write(java.lang.Object, java.lang.Object, br.melvetro.cos.lens.odyssey.tools.persistence.xmi.Mapper)
     */
    public void write(Object odysseyObject, Object jmiObject, Mapper callback) throws HandlerNotFoundException {
        NoComponente odysseyComponent = (NoComponente) odysseyObject;
        Component jmiComponent = (Component) jmiObject;

        jmiComponent.setName(odysseyComponent.getNome());
        writeStereotype(odysseyComponent.getEsteriotipo(), jmiComponent, callback);
    }

    /**
     * Links the element to the stereotype of that name, reusing one that exists in the package, as
     * ClassHandler does; an empty name links none.
     */
    static void writeStereotype(String stereotypeOdyssey, ModelElement jmiElement, Mapper callback) {
        // Null and the empty string both mean no stereotype; without this check an unnamed
        // stereotype would be searched for or created.
        if (stereotypeOdyssey == null || "".equals(stereotypeOdyssey)) {
            return;
        }
        Stereotype jmiStereotype = null;
        // Scans every Stereotype in the package extent, including ones made for other elements or
        // by other handlers, so a name used twice maps to one shared element.
        Iterator it = ((UmlPackage) callback.getRefPackage()).getCore().getStereotype().refAllOfClass().iterator();
        while (jmiStereotype == null && it.hasNext()) {
            Stereotype aStereotype = (Stereotype) it.next();
            if (stereotypeOdyssey.equals(aStereotype.getName())) {
                jmiStereotype = aStereotype;
            }
        }
        // No match means a new stereotype with only its name set; the next element with that name
        // then finds it in the scan above. For example, two components marked entity end up linked
        // to one Stereotype.
        if (jmiStereotype == null) {
            jmiStereotype = ((UmlPackage) callback.getRefPackage()).getCore().getStereotype().createStereotype();
            jmiStereotype.setName(stereotypeOdyssey);
        }
        jmiElement.getStereotype().add(jmiStereotype);
    }
}
