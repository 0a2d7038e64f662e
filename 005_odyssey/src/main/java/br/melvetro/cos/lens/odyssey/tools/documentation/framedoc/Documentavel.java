/*
 * Anything that can be documented exposes an integer identifier and a name, and is serializable.
 */
package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc;

import java.io.Serializable;

public interface Documentavel extends Serializable {
	public int getIdentificador();

	public String getNome();
}
