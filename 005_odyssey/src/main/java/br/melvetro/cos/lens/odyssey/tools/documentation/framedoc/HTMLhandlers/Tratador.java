/*
 * Contract for turning a documentable element into an HTML fragment string.
 */
package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.HTMLhandlers;

import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.Documentavel;

public interface Tratador {

	public String getHTML(Documentavel doc);
}
