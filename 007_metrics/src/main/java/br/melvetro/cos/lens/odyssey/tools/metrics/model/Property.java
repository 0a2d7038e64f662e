/*
 * A countable property of a metric, made of a weight, a map from selectable names to values, and
 * the value currently selected, which visitors test with isValidValue. As a Formula it turns a
 * result map keyed by its numeric key into a weighted count.
 */
package br.melvetro.cos.lens.odyssey.tools.metrics.model;

import br.melvetro.cos.lens.odyssey.tools.metrics.core.interpreters.Formula;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class Property extends Element implements Formula {

	private static final long serialVersionUID = 1L;
	
	private int weight;
	private String validName;
	private String validValue;
	/**
	 * Maps names to values, while addValidValue takes its arguments in the reverse order, value
	 * first and name second.
	 */
	private Map<String, String> validValues;
	private int key;
	private String label;
	
	@SuppressWarnings("rawtypes")
	public Property(String name, Class clazz) {
		this(name, clazz, 1);
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Property(String name, Class clazz, int weight) {
		this(name, clazz, weight, new HashMap());
	}
	
	@SuppressWarnings("rawtypes")
	public Property(String name, Class clazz, int weight, Map<String, String> validValues) {
		super(name, clazz);
		label = name;
		this.weight = weight;
		this.validValues = validValues;
		validName = "";
		validValue = "";
	}
	
	public void setWeight(int weight) {
		this.weight = weight;
	}

	public int getWeight() {
		return weight;
	}
	
	public void addValidValue(String value, String name) {
		validValues.put(name, value);
	}
	
	public Collection<String> getValidValues() {
		return validValues.values();
	}
	
	public Collection<String> getValidNames() {
		return validValues.keySet();
	}
	
	public String getValidValue() {
		return validValue;
	}
	
	public String getValidName() {
		return validName;
	}
	
	/**
	 * A name that is not in the map sets validValue to null, after which isValidValue throws
	 * NullPointerException.
	 */
	public void setValidName(String name) {
		validName = name;
		validValue = validValues.get(name);
	}
	
	public boolean isValidValue(String value) {
		return validValue.equals(value);
	}
	
	/**
	 * The copy shares this property's validValues map, so values added to either one show in both.
	 * Key and label are not carried over, and the copy's label resets to its name.
	 */
	public Property clone() {
		Property prop = new Property(getName(), getClazz(), getWeight(), this.validValues);
		prop.setValidName(getValidName());
		return prop;
	}
	
	public void setKey(int key) {
		this.key = key;
	}

	public int getKey() {
		return key;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	/**
	 * Looks up the count under the key written as a decimal string, treats a missing entry as 0,
	 * and scales it by the weight. Example: key 3, result {"3": 4} and weight 2 give 8.
	 */
	public int calculate(Map<String, Integer> result) {
		Integer value = 0;
		String thiskey = String.valueOf(getKey());
		if (result.containsKey(thiskey))
			value = (Integer) result.get(thiskey);
		int val = value.intValue();
		int wht = getWeight();
		return  val * wht;
	}

	/**
	 * Returns a new one-element list holding this property.
	 */
	public Collection<Property> getRelatedProperties() {
		ArrayList<Property> col = new ArrayList<Property>();
		col.add(this);
		return col;
	}
	
	@Override
	public String toString() {
		return label;
	}
	
}
