/*
 * Base type for metric visitors. Each wraps the Property that describes it, exposes that
 * property's name and class, and must return an int count at model, package and class level.
 */
package br.melvetro.cos.lens.odyssey.tools.metrics.core.visitors;

import br.melvetro.cos.lens.odyssey.tools.metrics.model.Property;

import java.util.Collection;

import org.omg.uml.UmlPackage;
import org.omg.uml.foundation.core.UmlClass;
import org.omg.uml.modelmanagement.Model;

public abstract class Visitor {
	
	/**
	 * Only getName and getVisitorClass read this field, because the process methods receive their
	 * own property argument.
	 */
	private Property property;
	
	public Visitor(Property property) {
		this.property = property;
	}
	
	public String getName() {
		return property.getName();
	}

	@SuppressWarnings("rawtypes")
	public Class getVisitorClass() {
		return property.getClazz();
	}

	@SuppressWarnings("rawtypes")
	public abstract int process(Model jmiObject, Property property, Collection involvedElements, UmlPackage umlPackage) throws Exception;
	
	@SuppressWarnings("rawtypes")
	public abstract int process(org.omg.uml.modelmanagement.UmlPackage jmiObject, Property property, Collection involvedElements, UmlPackage umlPackage) throws Exception;

	@SuppressWarnings("rawtypes")
	public abstract int process(UmlClass jmiObject, Property property, Collection involvedElements, UmlPackage umlPackage) throws Exception;

}
