/*
 * Turns a diagram link into one Prolog fact, picking the predicate from the link's runtime type.
 * Inheritance becomes herdade and implementation becomes realiza. Anything else is treated as an
 * association and written as an atributo fact owned by the source class. No HTML is produced:
 * getHTML returns null.
 */
package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.handlers;

import br.melvetro.cos.lens.odyssey.model.clazz.LigAssociacao;
import br.melvetro.cos.lens.odyssey.model.clazz.LigImplementacao;
import br.melvetro.cos.lens.odyssey.model.generic.LigHeranca;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.Documentavel;

public class TratadorLigacao implements Tratador
{
	public String getHTML(Documentavel doc)
	{
		return (null);
	}
    
    public synchronized String getProlog(Documentavel doc)
    {
        // A null link yields the placeholder fact nulo(). instead of throwing.
        if (doc == null)
            return ("nulo().");
        
        if (doc instanceof LigHeranca)
            return getProlog((LigHeranca) doc);
        
        if (doc instanceof LigImplementacao)
            return getProlog((LigImplementacao) doc);
        
        // Any type not matched above must be a LigAssociacao, or this cast throws
        // ClassCastException.
        return getProlog((LigAssociacao) doc);
    }
 
    /**
     * Gera o prolog da herança...herdade(Classe1, Classe2).
     */
    private String getProlog(LigHeranca lig)
    {
        // The destination is written first and the origin second; a link from Conta to Base gives
        // herdade('Base','Conta').
        StringBuffer buff = new StringBuffer();
        buff.append(MapeadorProlog.PREDICADO_HERANCA);
        buff.append(MapeadorProlog.ABRE);
        //herdade(
        buff.append(getNomeAspas(lig.getDestino().getNome()));
        buff.append(MapeadorProlog.VIRGULA);
        //herdade(Classe1,
        buff.append(getNomeAspas(lig.getOrigem().getNome()));
        //herdade(Classe1, Classe2
        buff.append(MapeadorProlog.FECHA);
        //herdade(Classe1, Classe2)
        buff.append(MapeadorProlog.FIM_FATO);
        //herdade(Classe1, Classe2).
        return new String(buff);
        
    }

    private String getProlog(LigImplementacao lig)
    {
        // Unlike herdade, realiza keeps the link's order, origin first and then destination, as in
        // realiza('ContaImpl','Conta').
        StringBuffer buff = new StringBuffer();
        buff.append(MapeadorProlog.PREDICADO_IMPLEMENTACAO);
        buff.append(MapeadorProlog.ABRE);
        //realiza(
        buff.append(getNomeAspas(lig.getOrigem().getNome()));
        buff.append(MapeadorProlog.VIRGULA);
        //realiza(Classe1,
        buff.append(getNomeAspas(lig.getDestino().getNome()));
        //realiza(Classe1, Classe2
        buff.append(MapeadorProlog.FECHA);
        //realiza(Classe1, Classe2)
        buff.append(MapeadorProlog.FIM_FATO);
        //realiza(Classe1, Classe2).
        return new String(buff);
        
    }    
    
    private String getProlog(LigAssociacao lig)
    {
        // Writes an eight-argument atributo fact: source class, destination role, origin scope,
        // origin visibility, the destination name twice as type and original type, changeability
        // and link kind.
        StringBuffer buff = new StringBuffer();
        buff.append(MapeadorProlog.PREDICADO_ATRIBUTO);
        buff.append(MapeadorProlog.ABRE);
        //atributo (
        buff.append(getNomeAspas(lig.getOrigem().getNome()));
        buff.append(MapeadorProlog.VIRGULA);
        //atributo(Classe,
        buff.append(getNomeAspas(lig.getPapelDestino()));
        buff.append(MapeadorProlog.VIRGULA);
        //atributo(Classe, Papel,
        String escopo = ( lig.getEscopoOrigem() == 1) ? MapeadorProlog.ESCOPO_CLASSE : MapeadorProlog.ESCOPO_INSTANCIA;
        buff.append(escopo);
        buff.append(MapeadorProlog.VIRGULA);
        //atributo(Classe, Papel, Escopo,
        String visibilidade = ( lig.getVisibilidadeOrigem() == 0) ?  MapeadorProlog.PUBLICO : ( lig.getVisibilidadeOrigem() == 1) ? MapeadorProlog.PRIVADO : MapeadorProlog.PROTEGIDO;  
        buff.append(visibilidade);
        buff.append(MapeadorProlog.VIRGULA);
    //atributo(Classe, Papel, Escopo, Visibilidade,
        buff.append(getNomeAspas(lig.getDestino().getNome()));
        buff.append(MapeadorProlog.VIRGULA);
        //atributo(Classe, Papel, Escopo, Visibilidade,Classe2
        buff.append(getNomeAspas(lig.getDestino().getNome()));
        buff.append(MapeadorProlog.VIRGULA);
        //atributo(Classe, Papel, Escopo, Visibilidade, Classe2, Classe2
        String modificador;
        // A modified link is written NonConst and an unmodified one Const.
        if (lig.isModificado())
            modificador = MapeadorProlog.NON_CONST;
        else
            modificador = MapeadorProlog.CONST;
        
        buff.append(modificador);
        buff.append(MapeadorProlog.VIRGULA);
        //atributo(Classe, Papel, Escopo, Visibilidade, Classe2, Classe2, Modificador,
        
        String tipo;
        // Link kind 0 is a plain association; every other code is written as composition, with no
        // aggregation case.
        if (lig.getTipoOrigem() == 0)
            tipo = MapeadorProlog.ASSOCIACAO;
        else
            tipo = MapeadorProlog.COMPOSICAO;
        
        buff.append(tipo);
        buff.append(MapeadorProlog.FECHA);
        buff.append(MapeadorProlog.FIM_FATO);

        if (buff.length() == 0)
        {
            return ("nulo().");
        }
        else
            return new String(buff);
        
    }    

    /**
     * Wraps a name in single quotes to make a quoted Prolog atom.
     */
    private String getNomeAspas(String nome)
    {
        return ("'" + nome + "'");
    }        
  
}
