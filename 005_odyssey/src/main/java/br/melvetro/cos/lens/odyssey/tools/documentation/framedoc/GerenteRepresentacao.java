/*
 * Lazily created singleton that picks a handler by a component's integer identifier and returns
 * that handler's HTML or prolog text. Five identifiers are registered: one to a class handler, one
 * to a package handler, and three to separate link handler instances. Any other identifier makes
 * both getHTML and getProlog return null. GerenteDocumentacao calls getHTML to add implicit
 * documentation to the pages it generates.
 */
package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc;

import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.handlers.Tratador;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.handlers.TratadorClasse;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.handlers.TratadorLigacao;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.handlers.TratadorPacote;

import java.util.Hashtable;

public class GerenteRepresentacao {
	private static GerenteRepresentacao instancia = null;

	private Hashtable tratadores = null;

	private GerenteRepresentacao() {
		tratadores = new Hashtable();
		Tratador tratador = null;
		tratador = new TratadorClasse();
		tratadores.put(new Integer(302), tratador);
		tratador = new TratadorPacote();
		tratadores.put(new Integer(105), tratador);
		tratador = new TratadorLigacao();
		tratadores.put(new Integer(102), tratador);
		tratador = new TratadorLigacao();
		tratadores.put(new Integer(303), tratador);
		tratador = new TratadorLigacao();
		tratadores.put(new Integer(101), tratador);
	}

	public static GerenteRepresentacao getInstancia() {
		if (instancia == null) {
			instancia = new GerenteRepresentacao();
		}
		return instancia;
	}

	public String getHTML(Documentavel d) {
		// Hashtable compares Integer keys by value, so a freshly boxed identifier finds its
		// registered handler.
		Tratador t = (Tratador) tratadores.get(new Integer(d.getIdentificador()));
		if (t != null) {
			return t.getHTML(d);
		} else {
			return null;
		}
	}

	public String getProlog(Documentavel d) {
		Tratador t = (Tratador) tratadores.get(new Integer(d.getIdentificador()));
		if (t != null) {
			return t.getProlog(d);
		} else {
			return null;
		}
	}
}
