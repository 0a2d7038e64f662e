package br.melvetro.cos.lens.odyssey.tools.persistence.xmi.handlers;

/**
 *
 * Class of exception representing a Handler not being found or an error on creating it
 *
 *
 */
public class HandlerNotFoundException extends Exception {

	/**
	 * Fixed serial version so serialized instances stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	public HandlerNotFoundException(String message)
    {
        super(message);
    }
}
