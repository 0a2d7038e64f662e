/*
 * A model element that groups the properties measured for it and carries an ordering value.
 */
package br.melvetro.cos.lens.odyssey.tools.metrics.model;

import java.util.ArrayList;
import java.util.Collection;

public class Entity extends Element {

	private static final long serialVersionUID = 1L;
	
	private Collection<Property> properties = new ArrayList<Property>();
    /**
     * Stays 0 when the two-argument constructor is used.
     */
    private int order;
	
	public Entity(String name, @SuppressWarnings("rawtypes") Class clazz) {
		super(name, clazz);
	}
	
	public Entity(String name, @SuppressWarnings("rawtypes") Class clazz, int order) {
		super(name, clazz);
		this.order = order;
	}
	
	/**
	 * Replaces the list reference itself, so later addProperty calls add to the caller's
	 * collection.
	 */
	public void setProperties(Collection<Property> properties) {
		this.properties = properties;
	}
	
	public Collection<Property> getProperties() {
		return properties;
	}
	
	public void addProperty(Property property) {
		properties.add(property);
	}

	@Override
	public String toString() {
		return getName();
	}

	public int getOrder() {
		return order;
	}

}
