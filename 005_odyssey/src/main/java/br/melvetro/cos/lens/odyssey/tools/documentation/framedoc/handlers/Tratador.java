/*
 * Contract for rendering a documentable element as HTML text or as Prolog facts.
 */
package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.handlers;

import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.Documentavel;

public interface Tratador {

	public String getHTML(Documentavel doc);
	
	public String getProlog(Documentavel doc);
}
