/*
 * Reads and writes UML tagged values on model elements through the UmlPackage API. The lookup
 * matches on the tag definition's name and then on the data values. The writer reuses an existing
 * tag definition with that name or creates one, then adds a fresh tagged value to the element.
 */
package br.melvetro.cos.lens.odyssey.tools.persistence.xmi.utils;

import java.util.Iterator;

import org.omg.uml.UmlPackage;
import org.omg.uml.foundation.core.ModelElement;
import org.omg.uml.foundation.core.TagDefinition;
import org.omg.uml.foundation.core.TaggedValue;

public class TagValueUtil {
    public static boolean hasTaggedValue(ModelElement element, String tagName, String value){
        for (Iterator it = element.getTaggedValue().iterator(); it.hasNext();) {
            TaggedValue tag = (TaggedValue)it.next();
            // Tagged values without a tag definition are skipped; tagName must be non-null.
            if(tag.getType() != null && tagName.equals(tag.getType().getName())){
                for (Iterator itValues = tag.getDataValue().iterator(); itValues.hasNext();) {
                    // Each data value is cast to String, so a non-String entry throws
                    // ClassCastException.
                    if(((String)itValues.next()).equals(value)){
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    public static void putTaggedValue(ModelElement modelElement, UmlPackage umlPackage, String tagName, String value){
        Iterator i = umlPackage.getCore().getTagDefinition().refAllOfClass().iterator();
        TagDefinition tagDefinition = null;
        // The loop never breaks, so if several definitions share the name, the last one iterated
        // wins.
        while(i.hasNext()){
            TagDefinition tagDefinitionTemp = (TagDefinition)i.next();
            if(tagName.equals(tagDefinitionTemp.getName())){
                tagDefinition = tagDefinitionTemp;
            }
        }
        
        if(tagDefinition == null){
            tagDefinition = umlPackage.getCore().getTagDefinition().createTagDefinition();
            tagDefinition.setName(tagName);
        }
        
        // A new tagged value is created on every call, so repeated calls leave one tagged value
        // per call.
        TaggedValue taggedValue = umlPackage.getCore().getTaggedValue().createTaggedValue();
        taggedValue.getDataValue().add(value);
        taggedValue.setType(tagDefinition);
        taggedValue.setModelElement(modelElement);
    }
}
