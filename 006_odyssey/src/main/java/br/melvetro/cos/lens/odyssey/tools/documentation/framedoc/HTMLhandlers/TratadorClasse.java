/*
 * Renders a class model node as an HTML fragment. It writes an Attributes heading with one line
 * per attribute, then a Methods heading with one line per method. Each method line shows its
 * access id, name, comma-separated parameters and, when non-empty, its return type. Every entry
 * ends with "<br>\n". The document must be a NoClasse, because it is cast without a check.
 */
package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.HTMLhandlers;

import br.melvetro.cos.lens.odyssey.model.clazz.Atributo;
import br.melvetro.cos.lens.odyssey.model.clazz.Metodo;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.model.clazz.Parametro;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.Documentavel;

public class TratadorClasse implements Tratador
{

	public TratadorClasse()
	{
	}

	public String getHTML(Documentavel doc)
	{
		String retorno = "";
		NoClasse classe = (NoClasse) doc;

		retorno += "<H3><STRONG>Attributes: </STRONG></H3>\n";

		Atributo atributos[] = classe.getAtributos();

		for (int ii = 0; ii < atributos.length; ii++)
		{
			Atributo atr = atributos[ii];

			retorno +=
				atr.getIdNivelAcesso() + atr.getNome() + " : " + atr.getTipo();

			if (atr.hasValorInicial())
			{
				retorno += " = " + atr.getValorInicial();
			}

			retorno += "<br>\n";
		}

		retorno += "<H3><STRONG>Methods: </STRONG></H3>\n";

		Metodo metodos[] = classe.getMetodos();

		for (int ii = 0; ii < metodos.length; ii++)
		{
			Metodo mtd = metodos[ii];

			retorno += mtd.getIdNivelAcesso() + mtd.getNome() + "(";

			Parametro param[] = mtd.getParametros();

			for (int jj = 0; jj < param.length; jj++)
			{
				Parametro parm = param[jj];

				if (jj > 0)
				{
					retorno += ", ";
				}

				retorno += parm;
			}

			retorno += ")";

			// getTipoRetorno must not return null, since length() is called on it; an empty string
			// drops the " : " suffix.
			if (mtd.getTipoRetorno().length() != 0)
			{
				retorno += " : " + mtd.getTipoRetorno();
			}

			retorno += "<br>\n";
		}

		return retorno;
	}
}
