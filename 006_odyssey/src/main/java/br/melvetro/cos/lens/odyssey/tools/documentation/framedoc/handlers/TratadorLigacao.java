/*
 * Turns a link between model elements into one Prolog fact, chosen by the link's runtime type.
 * Inheritance gives herdade, implementation gives realiza, and anything else is treated as an
 * association and gives atributo. A null document gives the placeholder "nulo().", and getHTML
 * returns null, so no HTML is produced. Names are wrapped in single quotes by getNomeAspas.
 */
package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.handlers;

import br.melvetro.cos.lens.odyssey.model.clazz.LigAssociacao;
import br.melvetro.cos.lens.odyssey.model.clazz.LigImplementacao;
import br.melvetro.cos.lens.odyssey.model.generic.LigHeranca;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.Documentavel;

/**
 *  Tratador de conteúdo para prolog referente às ligações.
 */

public class TratadorLigacao implements Tratador
{
	/**
	* Retorna as informações do objeto no padrão Prolog.
	* @param doc Documentavel a ser tratado.
	* @return  String com as informações do documento em formato Prolog.
	*/
	public synchronized String getProlog(Documentavel doc)
	{
		if(doc == null)
		{
			return "nulo().";
		}

		// The inheritance check runs first, then implementation; every other non-null document is
		// cast to LigAssociacao, so any other type throws ClassCastException.
		if(doc instanceof LigHeranca)
		{
			return getProlog((LigHeranca) doc);
		}
		else if(doc instanceof LigImplementacao)
		{
			return getProlog((LigImplementacao) doc);
		}
		else
		{
			return getProlog((LigAssociacao) doc);
		}
	}

	/**
	 * @see Tratador
	 */
	public String getHTML(Documentavel doc)
	{
		return null;
	}

	private String getProlog(LigHeranca lig)
	{
		StringBuffer buffer = new StringBuffer();
		// The argument order is destination first, then origin: herdade(destination, origin).
		buffer.append("herdade");
		buffer.append("(");
		buffer.append(getNomeAspas(lig.getDestino().getNome()));
		buffer.append(",");
		buffer.append(getNomeAspas(lig.getOrigem().getNome()));
		buffer.append(")");
		buffer.append(".");

		return new String(buffer);
	}

	private String getProlog(LigImplementacao lig)
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("realiza");
		buffer.append("(");
		// Here the order is origin then destination, the opposite of herdade.
		buffer.append(getNomeAspas(lig.getOrigem().getNome()));
		buffer.append(",");
		buffer.append(getNomeAspas(lig.getDestino().getNome()));
		buffer.append(")");
		buffer.append(".");

		return new String(buffer);
	}

	/**
	* Retorna as informações da associação no padrão prolog.
	* @param  assoc LigAssociacao a ser tratada.
	* @return  String com as informações do documento em formato prolog.
	*/
	private String getProlog(LigAssociacao assoc)
	{
		StringBuffer buffer = new StringBuffer();
		//atributo(nomePredecessor, nomePredicado,escopo, visibilidade, tipoObjeto,objeto,modificabilidade,cardinalidade,tipoRelacao)
		buffer.append("atributo");
		buffer.append("(");
		buffer.append(getNomeAspas(assoc.getOrigem().getNome()));
		buffer.append(",");
		buffer.append(getNomeAspas(assoc.getPapelDestino()));
		buffer.append(",");

		String escopo;

		// Only the origin end's scope, visibility and kind are read. Scope code 1 is 'Classe';
		// visibility 0 is 'Public', 1 is 'Private', and anything else is 'Protected'.
		if(assoc.getEscopoOrigem() == 1)
		{
			escopo = "'Classe'";
		}
		else
		{
			escopo = "'Instancia'";
		}

		buffer.append(escopo);
		buffer.append(",");

		String visibilidade;
		if(assoc.getVisibilidadeOrigem() == 0)
		{
			visibilidade = "'Public'";
		}
		else if(assoc.getVisibilidadeOrigem() == 1)
		{
			visibilidade = "'Private'";
		}
		else
		{
			visibilidade = "'Protected'";
		}

		buffer.append(visibilidade);
		buffer.append(",");
		// The destination class name fills both the object-type and object slots, so this form has
		// no COLECAO case.
		buffer.append(getNomeAspas(assoc.getDestino().getNome()));
		buffer.append(",");
		buffer.append(getNomeAspas(assoc.getDestino().getNome()));
		buffer.append(",");

		String alterabilidade;
		// A modified association is written 'NonConst', and an unmodified one 'Const'.
		if(assoc.isModificado())
		{
			alterabilidade = "'NonConst'";
		}
		else
		{
			alterabilidade = "'Const'";
		}

		buffer.append(alterabilidade);
		buffer.append(",");

		String tipo;

		// Origin kind 0 is 'Associacao', and every other code becomes 'Composicao'.
		if(assoc.getTipoOrigem() == 0)
		{
			tipo = "'Associacao'";
		}
		else
		{
			tipo = "'Composicao'";
		}

		buffer.append(tipo);
		buffer.append(")");
		buffer.append(".");

		if(buffer.length() == 0)
		{
			return "nulo().";
		}

		return new String(buffer);
	}

	private String getNomeAspas(String nome)
	{
		return "'" + nome + "'";
	}
}
