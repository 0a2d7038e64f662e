/*
 * Renders a class as an HTML fragment: an Attributes heading followed by one line per attribute,
 * then a Methods heading with one line per method. Each line starts with the element's access
 * marker from getIdNivelAcesso and ends with a br tag. The document passed in must be a NoClasse,
 * because it is cast without a check.
 */
package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.HTMLhandlers;

import br.melvetro.cos.lens.odyssey.model.clazz.Atributo;
import br.melvetro.cos.lens.odyssey.model.clazz.Metodo;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.model.clazz.Parametro;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.Documentavel;

public class TratadorClasse implements Tratador {

	public String getHTML(Documentavel doc) {

		String str = "";
		NoClasse clazz = (NoClasse) doc;
		str += "<H3><STRONG>Attributes: </STRONG></H3>\n";
		Atributo[] atribs = clazz.getAtributos();
		Atributo attr;
		Metodo meth;
		for (int i = 0; i < atribs.length; i++) {
			attr = atribs[i];
			str += attr.getIdNivelAcesso() + attr.getNome() + " : "
					+ attr.getTipo();
			if (attr.hasValorInicial()) {
				str += " = " + attr.getValorInicial();
			}
			str += "<br>\n";
		}
		str += "<H3><STRONG>Methods: </STRONG></H3>\n";
		Metodo[] meths = clazz.getMetodos();
		Parametro[] params;
		for (int i = 0; i < meths.length; i++) {
			meth = meths[i];
			str += meth.getIdNivelAcesso() + meth.getNome() + "(";
			params = meth.getParametros();
			Parametro param;
			for (int j = 0; j < params.length; j++) {
				param = params[j];
				if (j > 0) {
					str += ", ";
				}
				// Each parameter appears through its toString form, with commas only between
				// parameters.
				str += param;
			}
			str += ")";
			if (meth.getTipoRetorno().length() != 0) {
				str += " : " + meth.getTipoRetorno();
			}
			str += "<br>\n";
		}

		return (str);
	}
}
