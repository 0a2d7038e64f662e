/*
 * State node (type code 403) that, when built with a parent, registers for documentation under
 * "State" and keeps a list of internal-transition strings in insertion order.
 */
package br.melvetro.cos.lens.odyssey.model.state;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.No;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

import java.util.Iterator;
import java.util.Vector;

public class NoEstado extends No
{
	/**
	 * Created only in the constructor when pai is non-null.
	 */
	private Vector transicoesInternas;

	public NoEstado()
	{
		this(null,null);
	}

	public NoEstado(ModeloAbstrato pai,String name)
	{
		super(pai,"NewState",403);
		if (name != null) setNome(name);
		if (pai != null)
		{
			GerenteDocumentacao mgr =
			GerenteDocumentacao.getInstancia();
			mgr.addComponente(this);
			mgr.associaComponenteCategoria(this,"State");
			transicoesInternas = new Vector();
		}
	}

	/**
	 * The accessors and mutators below need an instance built with a non-null pai, because only
	 * then does the list exist.
	 */
	public Iterator getTransicoesInternas()
	{
		return transicoesInternas.iterator();
	}

	public void addTransicaoInterna(String s)
	{
		transicoesInternas.addElement(s);
	}

	public void removeTransicaoInterna(int index)
	{
		// Index must be in 0 to size-1, or Vector throws ArrayIndexOutOfBoundsException; later
		// entries shift down by one.
		transicoesInternas.removeElementAt(index);
	}

	public ModeloAbstrato instancia(ModeloAbstrato pai)
	{
		return new NoEstado(pai,null);
	}
	
	public ModeloAbstrato instancia(ModeloAbstrato pai, String name)
	{
		return new NoEstado(pai,name);
	}
}
