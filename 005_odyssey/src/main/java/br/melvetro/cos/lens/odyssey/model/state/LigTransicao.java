/*
 * Transition link (type code 402) in a state model holding event, parameter, guard and expression
 * text, all starting as empty strings.
 */
package br.melvetro.cos.lens.odyssey.model.state;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;

public class LigTransicao extends Ligacao
{
	private String evento = new String("");
	private String parametros = new String("");
	private String guarda = new String("");
	private String expressao = new String("");

	public LigTransicao()
	{
		this(null);
	}

	public LigTransicao(ModeloAbstrato pai)
	{
		super(pai,"Transition",402);
	}

	public ModeloAbstrato instancia(ModeloAbstrato pai)
	{
		return new LigTransicao(pai);
	}

	public void setEvento(String s)
	{
		// Only the event normalises null to "", so getEvento never returns null; the other setters
		// store null as given.
		if (s==null) s="";
		evento = s;
	}

	public String getEvento()
	{
		return evento;
	}

	public void setParametros(String s)
	{
		parametros = s;
	}

	public String getParametros()
	{
		return parametros;
	}

	public void setGuarda(String s)
	{
		guarda = s;
	}

	public String getGuarda()
	{
		return guarda;
	}

	public void setExpressao(String s)
	{
		expressao = s;
	}

	public String getExpressao()
	{
		return expressao;
	}

   public Object clone() throws CloneNotSupportedException 
   {
		 Object result = null;
		 
		 // Copying the four string references after super.clone is enough, since Java strings are
		 // immutable.
		 LigTransicao o = (LigTransicao) super.clone();
		 o.evento= evento;  
		 o.parametros= parametros;  
		 o.guarda= guarda;  
		 o.expressao= expressao;  
		 return o;
	}
}
