/*
 * Contract for formula tree nodes: evaluate to an int from a map of named values, and list the
 * properties involved.
 */
package br.melvetro.cos.lens.odyssey.tools.metrics.core.interpreters;

import br.melvetro.cos.lens.odyssey.tools.metrics.model.Property;

import java.util.Collection;
import java.util.Map;

public interface Formula {

public int calculate(Map<String, Integer> result);
	
	public Collection<Property> getRelatedProperties();
	
	public String toString();
	
}
