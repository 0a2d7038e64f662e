/*
 * Actor node (type code 202) that takes an optional initial name and, with a parent, registers for
 * documentation under the "Actor" category.
 */
package br.melvetro.cos.lens.odyssey.model.usecase;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.No;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

public class NoAtor extends No
{
	public NoAtor()
	{
		this(null,null);
	}

	/**
	 * A null name keeps the superclass default; registration happens only when pai is non-null.
	 */
	public NoAtor(ModeloAbstrato pai, String name)
	{
		super(pai,"NewActor",202);
		if (name != null) setNome(name);
		if (pai != null)
		{
			GerenteDocumentacao mgr =
			GerenteDocumentacao.getInstancia();
			mgr.addComponente(this);
			mgr.associaComponenteCategoria(this,"Actor");
		}
	}

	public ModeloAbstrato instancia(ModeloAbstrato pai)
	{
		return new NoAtor(pai,null);
	}

	/**
	 * Lets a caller create an actor and name it in one step.
	 */
	public ModeloAbstrato instancia(ModeloAbstrato pai, String name)
	{
		return new NoAtor(pai,name);
	}
}
