/*
 * Carries tagged values and tag definitions across an import-export cycle. registerTags copies the
 * tag names and data values of an imported JMI element into maps keyed by the Odyssey object built
 * from it. restoreTags replays them onto the JMI element later written for that same Odyssey
 * object, reusing or creating TagDefinitions by name. The singleton holds this state between
 * separate read and write runs, so restoring yields tags only for objects registered earlier and
 * still reachable.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.xmi;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import org.omg.uml.UmlPackage;
import org.omg.uml.foundation.core.ModelElement;
import org.omg.uml.foundation.core.Namespace;
import org.omg.uml.foundation.core.TagDefinition;
import org.omg.uml.foundation.core.TaggedValue;

/**
 * Tagged values are a way of extending a model element.
 * They are name-value pairs that are associated with some element.
 * In the import-modify-export cycle these tagged values have to be preserved.
 * This class has methods for associating tagged values with a semantic element and recreating
 * tagged values in a JMI repository if a semantic element is exported.
 *
 */
public class TagController {

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static TagController instance = null;

    /**
     * Maps each Odyssey object to tag name to data values; the WeakHashMap drops an entry once its
     * Odyssey key is no longer strongly reachable, and keys match by equals.
     */
    private Map<Object, Map<String, Collection<String>>> taggedValuesByOdysseyObjects = new WeakHashMap<>();
    /**
     * Maps each Odyssey object to the names of the TagDefinitions that its imported element owned.
     */
    private Map<Object, Collection<String>> tagDefinitionsByOdysseyObjects = new WeakHashMap<>();

    private TagController() {
    }

    public static synchronized TagController getInstance() {
        if (instance == null) {
            instance = new TagController();
        }
        return instance;
    }

    /**
     * jmiObject must be a ModelElement, since this first cast is outside any try; data values go
     * into sets, so registering the same element twice adds nothing.
     */
    protected void registerTags(Object jmiObject, Object odysseyObject) {
        //stores which tagged values are associated with the odyssey object
        ModelElement modelElement = (ModelElement) jmiObject;
        Iterator iterator = modelElement.getTaggedValue().iterator();
        while (iterator.hasNext()) {
            TaggedValue taggedValue = (TaggedValue) iterator.next();
            Iterator dataValueIterator = taggedValue.getDataValue().iterator();
            while (dataValueIterator.hasNext()) {
                String dataValue = (String) dataValueIterator.next();
                getRegisteredDataValues(odysseyObject, taggedValue.getType().getName()).add(dataValue);
            }
        }

        // Only Namespace elements own other elements; for anything else this cast fails and the
        // whole step is skipped, and inside a namespace each owned element that is not a
        // TagDefinition is skipped on its own.
        try {
            //stores which tag definitions must be created when this odyssey element is exported
            Namespace namespace = (Namespace) jmiObject;
            iterator = namespace.getOwnedElement().iterator();
            while (iterator.hasNext()) {
                try {
                    TagDefinition tagDefinition = (TagDefinition) iterator.next();
                    getRegisteredTagDefinitions(odysseyObject).add(tagDefinition.getName());
                } catch (ClassCastException e) {
                }
            }
        } catch (ClassCastException e) {
        }
    }

    /**
     * Tag names are the only link to the repository, so a tag recorded under name N is attached to
     * whichever TagDefinition named N already exists in umlPackage, or to a new one created with
     * that name.
     */
    protected void restoreTags(UmlPackage umlPackage, Object jmiObject, Object odysseyObject) {
        //recreate tagged values
        Map<String, Collection<String>> registeredTaggedValues = getRegisteredTaggedValues(odysseyObject);
        Iterator<String> iterator = registeredTaggedValues.keySet().iterator();
        while (iterator.hasNext()) {
            String tagName = iterator.next();
            Iterator<String> dataValueIterator = registeredTaggedValues.get(tagName).iterator();
            while (dataValueIterator.hasNext()) {
                String dataValue = dataValueIterator.next();
                addTaggedValue(umlPackage, (ModelElement) jmiObject, getTagDefinition(umlPackage, tagName), dataValue);
            }
        }

        //recreate tag definitions
        iterator = getRegisteredTagDefinitions(odysseyObject).iterator();
        while (iterator.hasNext()) {
            String tagName = iterator.next();
            TagDefinition tagDefinition = getTagDefinition(umlPackage, tagName);
            // Moves the definition under the written element; jmiObject must be a Namespace
            // whenever definitions were registered for this Odyssey object.
            tagDefinition.setNamespace((Namespace) jmiObject);
        }

    }

    /**
     * Creates and stores an empty set on first use, so callers can add to the result directly.
     */
    private Collection<String> getRegisteredTagDefinitions(Object odysseyObject) {
        Collection<String> tagDefinitions = tagDefinitionsByOdysseyObjects.get(odysseyObject);
        if (tagDefinitions == null) {
            tagDefinitions = new HashSet<>();
            tagDefinitionsByOdysseyObjects.put(odysseyObject, tagDefinitions);
        }
        return tagDefinitions;
    }

    /**
     * Never returns null: an empty map is created and stored on first use, which also adds an
     * entry for objects that have no tags.
     */
    public Map<String, Collection<String>> getRegisteredTaggedValues(Object odysseyObject) {
        Map<String, Collection<String>> taggedValues = taggedValuesByOdysseyObjects.get(odysseyObject);
        if (taggedValues == null) {
            taggedValues = new HashMap<>();
            taggedValuesByOdysseyObjects.put(odysseyObject, taggedValues);
        }
        return taggedValues;
    }

    /**
     * Works like getRegisteredTaggedValues one level deeper: the set for tagName is created on
     * demand and kept in the map.
     */
    public Collection<String> getRegisteredDataValues(Object odysseyObject, String tagName) {
        Map<String, Collection<String>> taggedValues = getRegisteredTaggedValues(odysseyObject);
        Collection<String> dataValues = taggedValues.get(tagName);
        if (dataValues == null) {
            dataValues = new HashSet<>();
            taggedValues.put(tagName, dataValues);
        }
        return dataValues;
    }

    /**
     * Scans every TagDefinition in the package extent in turn, and the first one with an equal
     * name wins; when none matches, a new definition with that name is created in the extent.
     */
    private TagDefinition getTagDefinition(UmlPackage umlPackage, String name) {
        Iterator iterator = umlPackage.getCore().getTagDefinition().refAllOfClass().iterator();
        while (iterator.hasNext()) {
            TagDefinition tagDefinition = (TagDefinition) iterator.next();
            if (tagDefinition.getName().equals(name)) {
                return tagDefinition;
            }
        }
        TagDefinition tagDefinition = umlPackage.getCore().getTagDefinition().createTagDefinition();
        tagDefinition.setName(name);
        return tagDefinition;
    }

    /**
     * Keeps one TaggedValue per tag definition on each element: it matches by the MOF id of the
     * definition and appends new data values to an existing TaggedValue instead of adding a second
     * one.
     */
    private void addTaggedValue(UmlPackage umlPackage, ModelElement modelElement, TagDefinition tagDefinition, String dataValue) {
        //get existing tagged value for this model element
        TaggedValue taggedValue = null;
        Iterator iterator = modelElement.getTaggedValue().iterator();
        while (iterator.hasNext()) {
            TaggedValue existingTaggedValue = (TaggedValue) iterator.next();
            if (tagDefinition.refMofId().equals(existingTaggedValue.getType().refMofId())) {
                taggedValue = existingTaggedValue;
                break;
            }
        }
        //if not exists => create
        if (taggedValue == null) {
            taggedValue = umlPackage.getCore().getTaggedValue().createTaggedValue();
            taggedValue.setType(tagDefinition);
            taggedValue.setModelElement(modelElement);
        }
        //add data value
        taggedValue.getDataValue().add(dataValue);
    }
    
}
