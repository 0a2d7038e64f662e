/*
 * Object node (type code 503) in a sequence model, optionally linked to the NoClasse it
 * instantiates and, when given a parent, registered for documentation under the "Object" category.
 */
package br.melvetro.cos.lens.odyssey.model.sequence;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.model.generic.No;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

public class NoObjeto extends No
{
	private NoClasse klass;

	public NoObjeto()
	{
		this(null,null);
	}

	/**
	 * A null name keeps the default from the superclass; registration with GerenteDocumentacao
	 * happens only when pai is non-null.
	 */
	public NoObjeto(ModeloAbstrato pai,String name)
	{
		super(pai,"NewObject",503);
		if (name != null) setNome(name);
		if (pai != null)
		{
			GerenteDocumentacao mgr =
			GerenteDocumentacao.getInstancia();
			mgr.addComponente(this);
			mgr.associaComponenteCategoria(this,"Object");
		}
	}

	public ModeloAbstrato instancia(ModeloAbstrato pai)
	{
		return new NoObjeto(pai,null);
	}

	public ModeloAbstrato instancia(ModeloAbstrato pai, String name)
	{
		return new NoObjeto(pai,name);
	}

	public NoClasse getClasse()
	{
		return klass;
	}

	public void setClasse(NoClasse k)
	{
		klass = k;
	}

}
