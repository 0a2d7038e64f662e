/*
 * Use-case description item (type code 204) that, when created under a parent, registers with
 * GerenteDocumentacao under the "Case Description" category.
 */
package br.melvetro.cos.lens.odyssey.model.usecase;

import br.melvetro.cos.lens.odyssey.model.ItemModelo;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

public class Cenario extends ItemModelo
{

	public Cenario()
	{
		this(null);
	}

	public Cenario(ModeloAbstrato pai)
	{
		super(pai,"NewCaseDescription",204);
		// A null pai skips registration, so the no-argument constructor builds an unregistered
		// item.
		if (pai != null)
		{
		GerenteDocumentacao mgr = GerenteDocumentacao.getInstancia();
		mgr.addComponente(this);
		mgr.associaComponenteCategoria(this,"Case Description");
		}
	}

	public ModeloAbstrato instancia(ModeloAbstrato pai)
	{
		return new Cenario(pai);
	}
}
