package br.melvetro.cos.lens.odyssey.tools.metrics.core;

/**
 * Exception - Indicates that a visitor was not found
 *
 */
public class VisitorNotFoundException extends Exception {

	/**
	 * Fixed serial version for this exception type.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The message should name the property whose visitor is missing.
	 */
	public VisitorNotFoundException(String msg) {
		super(msg);
	}
}
