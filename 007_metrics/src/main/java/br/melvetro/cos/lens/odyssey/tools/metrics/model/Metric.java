/*
 * A named metric with description texts, the entity it applies to and a Formula it delegates to.
 * Because it is itself a Formula, a metric can stand wherever a formula is expected. Flags for
 * recursion and hierarchy and a direction code are stored here for callers to read.
 */
package br.melvetro.cos.lens.odyssey.tools.metrics.model;

import br.melvetro.cos.lens.odyssey.tools.metrics.core.interpreters.Formula;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

public class Metric implements Serializable, Formula {

	private static final long serialVersionUID = 1L;
	
	private String name;
	private String description;
	private String explanation;
	private Entity entity;
	private Formula formula;
	private boolean recursive = false;
	private boolean hierarchy = false;
	/**
	 * By convention holds DEFAULT, TOP_DOWN or BOTTOM_UP, but setDirection accepts any int.
	 */
	private int direction = 0;
	
	public final static int DEFAULT = 0;
	public final static int TOP_DOWN = 1;
	public final static int BOTTOM_UP = 2;
	
	/**
	 * The texts start as empty strings rather than null, while entity and formula stay null.
	 */
	public Metric() {
		name = "";
		description = "";
		explanation = "";
	}
	
	public Metric(String name, String desc, String expl) {
		this.name = name;
		this.description = desc;
		this.explanation = expl;
	}
	
	public Metric(String name, String desc, String expl, Entity entity) {
		this.name = name;
		this.description = desc;
		this.explanation = expl;
		this.entity = entity;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getExplanation() {
		return explanation;
	}
	
	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}

	public Entity getEntity() {
		return entity;
	}

	public void setEntity(Entity entity) {
		this.entity = entity;
	}

	public Formula getFormula() {
		return formula;
	}

	public void setFormula(Formula formula) {
		this.formula = formula;
	}
	
	public void setRecursive(boolean r) {
		recursive = r;
	}
	
	public boolean isRecursive() {
		return recursive;
	}
	
	public void setHierarchy(boolean h) {
		hierarchy = h;
	}
	
	public boolean isHierarchy() {
		return hierarchy;
	}
	
	public void setDirection(int direction) {
		this.direction = direction ;
	}

	public int getDirection() {
		return direction;
	}

	/**
	 * Both delegating methods need setFormula to have been called first; otherwise formula is null
	 * and they throw NullPointerException.
	 */
	public int calculate(Map<String, Integer> result) {
		return formula.calculate(result);
	}

	public Collection<Property> getRelatedProperties() {
		return formula.getRelatedProperties();
	}

	@Override
	public String toString() {
		return name;
	}
	
}
