/*
 * Checked exception that carries only a text message, with no cause attached.
 */
package br.melvetro.cos.lens.evoltrack.exceptions;

public class EvolTrackException extends Exception {    
    public EvolTrackException(String message) {
		super(message);
	}
}
