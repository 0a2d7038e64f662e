package br.melvetro.cos.lens.odyssey.tools.metrics.core;

/**
 * Exception - Indicates that a handler was not found.
 *
 */
public class HandlerNotFoundException extends Exception {

	/**
	 * Fixed serial version for this exception type.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The message should name the entity and its class.
	 */
	public HandlerNotFoundException(String msg) {
		super(msg);
	}
}
