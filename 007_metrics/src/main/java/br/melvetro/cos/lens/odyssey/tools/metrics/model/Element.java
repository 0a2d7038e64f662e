package br.melvetro.cos.lens.odyssey.tools.metrics.model;

import java.io.Serializable;

/**
 * A named kind of UML model element, identified by its metamodel interface; saved with the
 * metrics that use it.
 */
public abstract class Element implements Serializable {

	/**
	 * Fixed so that saved metrics keep loading after this class is recompiled. Changing it makes
	 * older saves unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String name;
	@SuppressWarnings("rawtypes")
	private Class clazz;

	@SuppressWarnings("rawtypes")
	public Element(String name, Class clazz) {
		this.name = name;
		this.clazz = clazz;
	}

	public String getName() {
		return name;
	}

	@SuppressWarnings("rawtypes")
	public Class getClazz() {
		return clazz;
	}

}
