/*
 * Keeps one shared catalogue of UML element kinds (entities) and the kinds of child elements each
 * can be measured against (properties). It also holds a list of metrics that is read from and
 * written to a serialized file. The constructor registers all properties first, so each entity can
 * look its own properties up by UML interface class. Metrics are matched by name: insert replaces
 * a metric with the same name, delete removes it, and both mark the list as unsaved. getAll reads
 * the file on first use, and save writes only when something changed since the last write.
 */
package br.melvetro.cos.lens.odyssey.tools.metrics;

import br.melvetro.cos.lens.odyssey.tools.metrics.model.Entity;
import br.melvetro.cos.lens.odyssey.tools.metrics.model.Metric;
import br.melvetro.cos.lens.odyssey.tools.metrics.model.Property;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Database 
 * <p>Holds the model element definitions and the set of metrics.
 * <p>Elements and properties has defined along initialization.
 * <p>Metrics will be manipulated by other actions.
 */
public class Database {


	/**
	 * The path is relative, so it resolves against the process working directory; save creates the
	 * parent folder if it is missing.
	 */
	private static final String DBFILE = "resource/metrics.dat";
	
	/**
	 * Starts empty, so getAll still returns a usable list when no file exists. open replaces this
	 * reference with the deserialized list.
	 */
	private List<Metric> metrics = new ArrayList<Metric>();
	
	/**
	 * Set only after a file was actually read. If the file is missing or reading fails it stays
	 * false, and every later getAll tries open again.
	 */
	private boolean opened = false;
	/**
	 * Starts false, so the first save always writes, even if nothing was inserted; insert and
	 * delete reset it.
	 */
	private boolean saved = false;
	/**
	 * Keyed by the element's UML interface class, e.g. UmlClass.class maps to the "Class" entity.
	 */
	private HashMap<Class, Entity> entities = null;
    private HashMap<Class, Property> properties = null;

    /**
     * singleton manipulation
     */
    private static Database instance = null;
    
    /**
     * Creates the instance lazily under the class lock, so concurrent first calls still share one
     * catalogue and one metric list.
     */
    public static synchronized Database getInstance() {
        if (instance == null) {
            instance = new Database();
        }
        return instance;
    }

    /**
     * constructor
     * <p>Defines class->entities, class->properties
     */
    private Database() {

    	entities = new HashMap();
    	properties = new HashMap();
    	
    	/* Entidades do Modelo - possiveis classes para propriedade */
    	Property property;
   		
    	
    	/**
    	 * Properties
    	 */
    	
    	// Package
    	property = new Property("Package", org.omg.uml.modelmanagement.UmlPackage.class);
    	   property.addValidValue("All","All");
        register(property);
        
    	// Interface	
    	property = new Property("Interface", org.omg.uml.foundation.core.Interface.class);
    	   property.addValidValue("All","All");
        register(property);
        
        // Dependency (Used)
    	property = new Property("Dependency", org.omg.uml.foundation.core.Dependency.class);
    	   property.addValidValue("All","All");
        register(property);
        
    	// Implementation (Implements)	
    	property = new Property("Implementation", org.omg.uml.foundation.core.Abstraction.class);   	
    	   property.addValidValue("All","All");
        register(property);	
        
    	// Class	
    	property = new Property("Class", org.omg.uml.foundation.core.UmlClass.class);
           property.addValidValue("All","All");
        register(property);
        
    	// Attribute	
    	property = new Property("Attribute", org.omg.uml.foundation.core.Attribute.class);
    	   property.addValidValue("vk_none","All");
           property.addValidValue("vk_public","public");
           property.addValidValue("vk_private","private");
           property.addValidValue("vk_protected","protected");
        register(property);	

    	// Operation 	
    	property = new Property("Operation", org.omg.uml.foundation.core.Operation.class);
    	   property.addValidValue("vk_none","All");
    	   property.addValidValue("added","new");
    	   property.addValidValue("overwritten","overwritten");
    	   property.addValidValue("inherit","inherited");
           property.addValidValue("vk_public","public");
           property.addValidValue("vk_private","private");
           property.addValidValue("vk_protected","protected");
        register(property);

    	// Association 
    	property = new Property("Association", org.omg.uml.foundation.core.UmlAssociation.class);
           property.addValidValue("ak_all","All");
           property.addValidValue("ak_none","plan");
           property.addValidValue("ak_aggregate","aggregation");
           property.addValidValue("ak_composite","composition");
        register(property);	 

    	// Generalization	
    	property = new Property("Generalização", org.omg.uml.foundation.core.Generalization.class);
           // Unlike the other properties, this one has no catch-all entry; only the two keys below
           // are offered.
           property.addValidValue("gk_parent","Parent");
           property.addValidValue("gk_child","Child");
        register(property);	


        /**
         * Entities
         */
        Entity entity;
        
        // Class
        entity = new Entity("Class", org.omg.uml.foundation.core.UmlClass.class, 0);
           // getProperty works here only because every class used below was registered as a
           // property above; an unregistered class would add null to the entity.
           entity.addProperty(getProperty(org.omg.uml.foundation.core.Attribute.class));	
           entity.addProperty(getProperty(org.omg.uml.foundation.core.Operation.class));
           entity.addProperty(getProperty(org.omg.uml.foundation.core.UmlAssociation.class));
           entity.addProperty(getProperty(org.omg.uml.foundation.core.Generalization.class));
           entity.addProperty(getProperty(org.omg.uml.foundation.core.Dependency.class));
           entity.addProperty(getProperty(org.omg.uml.foundation.core.Abstraction.class));
        // register also registers each of the entity's properties again. Because the first
        // registration wins, the instances created above are kept.
        register(entity);

        // Package
        entity = new Entity("Package", org.omg.uml.modelmanagement.UmlPackage.class, 1);
           entity.addProperty(getProperty(org.omg.uml.modelmanagement.UmlPackage.class));
           entity.addProperty(getProperty(org.omg.uml.foundation.core.Interface.class));
           entity.addProperty(getProperty(org.omg.uml.foundation.core.Dependency.class));
           entity.addProperty(getProperty(org.omg.uml.foundation.core.UmlClass.class));
        register(entity);
        	
    	// Model
        entity = new Entity("Model", org.omg.uml.modelmanagement.Model.class, 2);
           entity.addProperty(getProperty(org.omg.uml.modelmanagement.UmlPackage.class));
           entity.addProperty(getProperty(org.omg.uml.foundation.core.Interface.class));
           entity.addProperty(getProperty(org.omg.uml.foundation.core.UmlClass.class));
           entity.addProperty(getProperty(org.omg.uml.foundation.core.Attribute.class));	
           entity.addProperty(getProperty(org.omg.uml.foundation.core.Operation.class));
           entity.addProperty(getProperty(org.omg.uml.foundation.core.UmlAssociation.class));
           entity.addProperty(getProperty(org.omg.uml.foundation.core.Generalization.class));
           entity.addProperty(getProperty(org.omg.uml.foundation.core.Dependency.class));
           entity.addProperty(getProperty(org.omg.uml.foundation.core.Abstraction.class));
        register(entity);
        
    }
    
    /**
     * Entity registration / selection
     */
    
    private void register(Entity entity) {
        // Registering a second entity for the same class replaces the first, whereas properties
        // keep their first registration.
        entities.put(entity.getClazz(), entity);
        // include properties
        Iterator iter = entity.getProperties().iterator();
        while (iter.hasNext()) {
            Property property = (Property) iter.next();
            register(property);
        }
    }
    
    private void register(Property property) {
        // A later Property for an already known class is ignored, so getProperty keeps returning
        // the instance built in the constructor.
        if (!properties.containsKey(property.getClazz())) {
            properties.put(property.getClazz(), property);
        }
    }
    
    /**
     * Returns null for a class that is not an entity, e.g. Attribute.class, which is registered
     * only as a property.
     */
    public Entity getEntity(Class clazz) {
        return (Entity) entities.get(clazz);
    }

    public Collection<Entity> getEntities() {
        return entities.values();
    }
    
    public Property getProperty(Class clazz) {
        return (Property) properties.get(clazz);
    }

    public Collection<Property> getProperties(Entity entity) {
        // Looks the entity up again by its class, so it returns the registered entity's
        // properties. An argument whose class has no registered entity throws
        // NullPointerException.
        return ((Entity) entities.get(entity.getClazz())).getProperties();
    }
    
    
    /**
     *  metric maintenance
     */
    
    public void insert(Metric metric) {
    	
    	// Works as an upsert by name. With metrics "A" and "B" stored, inserting another "B"
    	// overwrites index 1 and the size stays 2; inserting "C" appends it at index 2.
    	int indice = get(metric);
    	if(indice >= 0){
    		metrics.set(indice, metric);
    	}
    	else{
    		metrics.add(metric);
    	}
    	saved = false;	
    }

    public void delete(Metric metric) {
    	
    	// Deleting a name that is not present changes nothing but still clears the saved flag, so
    	// the next save rewrites the file.
    	int indice = get(metric);
    	if(indice >= 0){
    		metrics.remove(indice);
    	}
    	saved = false;	
    }
    
    private int get(Metric metric) {
    	
    	// Linear scan that returns the first name match. The list holds at most one entry per name
    	// as long as it is changed only through insert.
    	for (int i = 0; i < metrics.size(); i++){
    		if(((Metric)metrics.get(i)).getName().equals(metric.getName()) ){
    			return i;
    		}
    	}
    	return -1;
    }


    /**
     * persistence
     */
    
    public void open() {
    	try {
        	
			File __file = new File(DBFILE);
	        // A missing file is not an error: the current in-memory list stays and opened stays
	        // false.
	        if (__file.exists()) {

				// read metrics
		    	ObjectInputStream __in = new ObjectInputStream(new FileInputStream(__file));
		    	metrics = (List) __in.readObject();
		    	__in.close();		
	            opened = true;
			}
        	
		} catch (Exception ex) {
			// Any failure, such as a corrupt file or a missing serialized class, is printed and
			// swallowed, leaving the current list in place.
			ex.printStackTrace();
		}
    }
    
    public void save() {
    	if(!saved){
	    	try {
				
	    		// write metrics via serializable, creating the folder on the first save
		    	new File(DBFILE).getParentFile().mkdirs();
		    	ObjectOutputStream __out = new ObjectOutputStream(new FileOutputStream(new File(DBFILE)));
		        __out.writeObject(metrics);
		        __out.flush();
		        __out.close();		
	            // Set only after the stream closed without error, so a failed write leaves saved
	            // false and a later save retries.
	            saved = true;
				
			} catch (Exception ex) {
				ex.printStackTrace();
			}
    	}
    }

    
    /**
     * 
     * @return Collection
     */
    
    public Collection<Metric> getAll() {
    	// The first call loads the file. The live list is returned, so callers see later inserts
    	// and deletes through the same reference.
    	if(!opened){
    		open();
    	}
    	return metrics;
    }
    
}
