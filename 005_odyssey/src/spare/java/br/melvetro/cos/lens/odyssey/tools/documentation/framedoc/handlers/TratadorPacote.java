/*
 * Writes one pacote fact for a package; getHTML returns null. The second argument is always the
 * Nil marker. The third is the parent's quoted name, or Nil when the parent is named Structural
 * View, so package dados under modelo gives pacote('dados','Nil','modelo'). The document must be a
 * NoPacote.
 */
package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.handlers;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.NoPacote;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.Documentavel;

public class TratadorPacote implements Tratador
{
	public String getHTML(Documentavel doc)
	{
		return null;
	}
    
    public synchronized String getProlog(Documentavel doc)
    {
        NoPacote p = (NoPacote)doc;
        StringBuffer buff = new StringBuffer();
        
        ModeloAbstrato pai = p.getPai();
        
        // Only the exact, case-sensitive parent name Structural View counts as having no enclosing
        // package.
        String esterereotipo = (pai.getNome().equals("Structural View")) ? MapeadorProlog.NULO : getNomeAspas(pai.getNome());
        //pacote(Nome, Estereotipo, PacoteTopo)
        buff.append(MapeadorProlog.PREDICADO_PACOTE);            
        buff.append(MapeadorProlog.ABRE);
        //(
        buff.append(getNomeAspas(p.getNome()));
        buff.append(MapeadorProlog.VIRGULA);
        //(Nome,
        buff.append(MapeadorProlog.NULO);
        buff.append(MapeadorProlog.VIRGULA);
        //(Nome, Estereotipo,
        buff.append(esterereotipo);
        buff.append(MapeadorProlog.FECHA);
        //(Nome, Estereotipo, PacoteTopo)
        buff.append(MapeadorProlog.FIM_FATO);
        //(Nome, Estereotipo, PacoteTopo).

        return new String(buff);
    }

    private String getNomeAspas(String nome)
    {
        return ("'" + nome + "'");
    }
}
