/*
 * Base for the per-metaclass stores of metric results. A subclass's process walks the model and
 * calls register with an integer value for each element. register files the value under a key
 * built from the element's name and namespace, and can also count how often other elements were
 * involved. registered and getRegisteredValue read values back, and clearResult empties both
 * stores between runs.
 */
package br.melvetro.cos.lens.odyssey.tools.metrics.core.handlers;

import br.melvetro.cos.lens.odyssey.tools.metrics.core.visitors.Visitor;
import br.melvetro.cos.lens.odyssey.tools.metrics.model.Entity;
import br.melvetro.cos.lens.odyssey.tools.metrics.model.Property;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.omg.uml.UmlPackage;
import org.omg.uml.foundation.core.ModelElement;

/**
 * Abstract class for handling results.
 * 
 * Stocks results in a local hashtable: <result> = | <entity.property>,
 * <value> |
 * 
 */
public abstract class Handler {

    /**
     * Element key, then property key, to value; a later register for the same pair overwrites the
     * value.
     */
    private Map<String, Map<String, Integer>> results;
    /**
     * Element key, then involved-element key, then property key, to the number of times that
     * element appeared in involvedElements.
     */
    private Map<String, Map<String, Map<String, Integer>>> relativeResults;    
    private Entity entity;
    
    public Handler(Entity entity) {
        this.entity = entity;
        this.results = new HashMap<String, Map<String, Integer>>();
        this.relativeResults = new HashMap<String, Map<String, Map<String, Integer>>>();
    }
    
    public Class getHandlerClass() {
        return this.entity.getClazz();
    }        
    
    /**
     * Only the immediate namespace name is prefixed. Class Order in namespace sales gives
     * "sales.Order", so equally named elements in equally named namespaces share one key.
     */
    private String genKey(ModelElement modelElement) {
        String key = modelElement.getName();
        if (modelElement.getNamespace() != null) {
            key = modelElement.getNamespace().getName() + "." + key;
        }
        return key;
    }
    
    public void register(ModelElement jmiEntity, Property property, int result) {
        // Passes null, so no relative results are recorded.
        register(jmiEntity, property, result, null);
    }    
    
    public void register(ModelElement jmiEntity, Property property, int result, Collection involvedElements) {
        String entity = genKey(jmiEntity);
        if (!this.results.containsKey(entity)) {
            this.results.put(entity, new HashMap<String, Integer>());
        }
        
        // String.valueOf turns whatever getKey returns into the key, in the same form that
        // registered and getRegisteredValue use.
        String propertyKey = String.valueOf(property.getKey());
        this.results.get(entity).put(propertyKey, result);
        
        // A null collection skips relative results; an empty one still creates an empty map for
        // the element.
        if (involvedElements != null) {
            if (! this.relativeResults.containsKey(entity)) {
                this.relativeResults.put(entity, new HashMap<String, Map<String, Integer>>());
            }
            
            Iterator elements = involvedElements.iterator();
            while (elements.hasNext()) {
                ModelElement element = (ModelElement) elements.next();
                
                String relative = genKey(element);
                if (! this.relativeResults.get(entity).containsKey(relative)) {
                    this.relativeResults.get(entity).put(relative, new HashMap<String, Integer>());
                }
                
                // Counts occurrences. involvedElements [A, A, B] for one property gives A=2 and
                // B=1, and a later register with [A] raises A to 3, because counts are never reset
                // here.
                Integer value = 1;
                if (this.relativeResults.get(entity).get(relative).containsKey(propertyKey)) {
                    value += this.relativeResults.get(entity).get(relative).get(propertyKey);
                }
                
                this.relativeResults.get(entity).get(relative).put(propertyKey, value);
            }
        }
    }
    
    public boolean registered(ModelElement jmiEntity, Property property) {
        String key = genKey(jmiEntity);
        String propKey = String.valueOf(property.getKey());
        return (this.results.containsKey(key))?this.results.get(key).containsKey(propKey):false;
    }
    
    public int getRegisteredValue(ModelElement jmiEntity, Property property) {
        String propKey = String.valueOf(property.getKey());
        // Precondition: registered must be true for this pair. Otherwise the inner map or the
        // value is null and the call throws.
        return ((Integer)this.results.get(genKey(jmiEntity)).get(propKey)).intValue();
    }
    
    abstract public void process(Property property, Visitor visit, int direction, UmlPackage umlPackage) throws Exception;

    public void clearResult() {
        this.results.clear();
        this.relativeResults.clear();
    }
    
    /**
     * Returns the live map, so changes by the caller or by later register calls show through.
     */
    public Map<String, Map<String, Integer>> getResults() {
        return this.results;
    }
    
    public Map<String, Map<String, Map<String, Integer>>> getRelativeResults() {
        return this.relativeResults;
    }
}
