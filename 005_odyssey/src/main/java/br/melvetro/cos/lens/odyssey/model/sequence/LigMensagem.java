/*
 * Message link (type code 502) in a sequence model, holding the called Metodo, parameter and guard
 * text, a synchronism flag and a kind code; the parent-aware constructor picks a name its parent
 * does not already use.
 */
package br.melvetro.cos.lens.odyssey.model.sequence;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.clazz.Metodo;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;

public class LigMensagem extends Ligacao
{
   	private Metodo metodo = null;
		private String parametros = new String("");
		private String guarda = new String("");

	public static final int ASSINCRONA = 0;
	public static final int SINCRONA = 1;
	/**
	 * Holds ASSINCRONA or SINCRONA; setSincronismo stores any int unchecked.
	 */
	private int sincronismo = ASSINCRONA;

	public static final int COMUM = 0;
	public static final int ITERACOES = 1;
	public static final int RETORNO = 2;
	public static final int CRIACAO = 3;
	public static final int DESTRUICAO = 4;
	/**
	 * Holds COMUM to DESTRUICAO (0 to 4); setTipo stores any int unchecked.
	 */
	private int tipo = COMUM;


	public LigMensagem()
	{
		this(null);
	}
	public LigMensagem(ModeloAbstrato pai)
	{
		super(pai,"Message",502);
		sincronismo = ASSINCRONA;
		if (pai != null)
		{
			int i = 1;
			String name = getNome();
			while (pai.pegaItem(name) != null) name=getNome()+"_"+i++;
			// i is still 1 only when the base name was free, so setNome runs only after a rename.
			if (i != 1) 
				setNome(name);
		}
	}
	
	public ModeloAbstrato instancia(ModeloAbstrato pai)
	{
		return new LigMensagem(pai);
	}


	public String getGuarda()
	{
		return guarda;
	}

	public void setGuarda(String s)
	{
		guarda = s;
	}

	public void setParametros(String s)
	{
		parametros = s;
	}

	public String getParametros()
	{
		return parametros;
	}

	public int getTipo()
	{
		return tipo;
	}

	public void setTipo(int t)
	{
		tipo = t;
	}
	public int getSincronismo()
	{
		return sincronismo;
	}

	public void setSincronismo(int s)
	{
		sincronismo = s;
	}

	public Metodo getMetodo()
	{
		return metodo;
	}

	public void setMetodo(Metodo m)
	{
		metodo = m;
	}

}
