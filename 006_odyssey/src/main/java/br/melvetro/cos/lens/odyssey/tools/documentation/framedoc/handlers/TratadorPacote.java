package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.handlers;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.NoPacote;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.Documentavel;

/**
 *  Tratador de conteúdo para prolog referente aos pacotes.
 */


public class TratadorPacote implements Tratador
{
	public TratadorPacote()
	{
	}

    /**
     * @see Tratador#getHTML(Documentavel)
     */
    public String getHTML(Documentavel doc)
    {
	    return null;
    }
    /**
	 * Retorna o prolog do pacote correspondente.
	 * @param doc Documento a ser tratado.
	 * @return  a String do prolog.
	 */
	public synchronized String getProlog(Documentavel doc)
	{
		// The cast fails unless doc is a NoPacote. The parent must be non-null.
		NoPacote pacote = (NoPacote) doc;

		StringBuffer buffer = new StringBuffer();

		ModeloAbstrato pai = pacote.getPai();

		String nomePai;

		// A parent named exactly "Structural View" counts as top level and is written as 'Nil'.
		if(pai.getNome().equals("Structural View"))
		{
			nomePai = "'Nil'";
		}
		else
		{
			nomePai = getNomeAspas(pai.getNome());
		}

		buffer.append("pacote");
		buffer.append("(");
		buffer.append(getNomeAspas(pacote.getNome()));
		buffer.append(",");
		// The second argument is always 'Nil'.
		buffer.append("'Nil'");

		buffer.append(",");
		buffer.append(nomePai);
		buffer.append(")");
		buffer.append(".");

		return new String(buffer);
	}

	private String getNomeAspas(String nome)
	{
		return "'" + nome + "'";
	}
}
