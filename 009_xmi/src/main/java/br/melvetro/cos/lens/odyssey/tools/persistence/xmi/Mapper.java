/*
 * Maps one model between JMI repository objects and Odyssey model objects in both directions. Each
 * element is delegated to the handler that HandlerController returns for its class, and each pair
 * is cached so an element is converted once per Mapper. Handlers receive the Mapper itself, so
 * they can map related elements.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.xmi;

import br.melvetro.cos.lens.odyssey.model.FabricaSemanticos;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.Handler;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.HandlerController;
import br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers.HandlerNotFoundException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.jmi.reflect.RefPackage;

import org.omg.uml.UmlPackage;
import org.omg.uml.foundation.core.Stereotype;

public class Mapper {

    /**
     * Keyed by JMI objects during reads and by Odyssey objects during writes; each value is the
     * counterpart built for that key.
     */
    private Map createdObjects = null;
    private RefPackage refPackage = null;

    public Mapper(RefPackage refPackage) {
        this.refPackage = refPackage;
        createdObjects = new HashMap();
    }

    public Object read(Object jmiObject) throws HandlerNotFoundException {
        Object odysseyObject = createdObjects.get(jmiObject);
        if (odysseyObject == null) {
            Handler handler = HandlerController.getInstance().getHandler(jmiObject.getClass());
            odysseyObject = handler.createObjectForReading(jmiObject, this);
            // Stored before handler.read fills the object, so if that call maps this same element
            // again it gets the object under construction instead of recursing.
            createdObjects.put(jmiObject, odysseyObject);
            handler.read(jmiObject, odysseyObject, this);
        }
        // Runs on every call, cache hit or not; repeated data values collapse because
        // TagController keeps them in sets.
        TagController.getInstance().registerTags(jmiObject, odysseyObject);
        return odysseyObject;
    }

    public Object write(Object odysseyObject) throws HandlerNotFoundException {
        Object jmiObject = createdObjects.get(odysseyObject);
        if (jmiObject == null) {
            Handler handler = HandlerController.getInstance().getHandler(odysseyObject.getClass());
            jmiObject = handler.createObjectForWriting(odysseyObject, this);
            createdObjects.put(odysseyObject, jmiObject);
            handler.write(odysseyObject, jmiObject, this);
            // Tags are restored only when the element is first created, and only for UML packages.
            if (refPackage instanceof UmlPackage) {
                TagController.getInstance().restoreTags((UmlPackage) refPackage, jmiObject, odysseyObject);
            }
        }
        return jmiObject;
    }

    public RefPackage getRefPackage() {
        return refPackage;
    }

    public Object createOdysseyObject(int category) {
        return FabricaSemanticos.getInstancia().fabrica(category, null);
    }

    /**
     * Returns false for an empty collection; each element must be a Stereotype or the cast fails.
     */
    public boolean hasStereotype(Collection stereotypes, String stereotypeName) {
        Iterator iterator = stereotypes.iterator();
        while (iterator.hasNext()) {
            Stereotype stereotype = (Stereotype)iterator.next();
            if (stereotype.getName().equals(stereotypeName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null until the key has been read or written through this Mapper.
     */
    public Object getObject(Object key) {
        return createdObjects.get(key);
    }

}
