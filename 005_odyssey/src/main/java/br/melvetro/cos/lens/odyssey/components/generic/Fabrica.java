package br.melvetro.cos.lens.odyssey.components.generic;

import java.util.HashMap;
import java.util.Map;

/**
 * Abstract factory that keeps prototype objects registered under an 
 * integer ID.
 */
public abstract class Fabrica {
	private Map prototipos = new HashMap();
	
	/**
	 * Default constructor.
	 */
	protected Fabrica() {}
	
	/**
	 * Registers a prototype object to be used by the fabric.
	 * 
	 * @param id Identification for the protoype.
	 * @param obj Prototpye object.
	 */
	public synchronized void registra( int id, Object obj ) { 
		// Registering an id again replaces the earlier prototype.
		prototipos.put( new Integer( id ), obj ); 
	}
		
	/**
	 * Retrieves the prototype object.
	 *
	 * @param tipo Object identification.
	 */
	protected synchronized Object getPrototipo( Object tipo ) {
		// Keys are Integer, so tipo must be an Integer with the registered value. Returns null for
		// unknown ids, and the stored object itself.
		return prototipos.get( tipo );
	}
}
