/*
 * State diagram (type code 401) that, when built with a parent, registers with GerenteDocumentacao
 * under the "State Diagram" category.
 */
package br.melvetro.cos.lens.odyssey.model.state;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.Diagrama;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

public class DiagramaEstados extends Diagrama
{
	public DiagramaEstados()
	{
		this(null);
	}

	public DiagramaEstados(ModeloAbstrato  pai)
	{
		super(pai,"State Diagram",401);
		// With a null pai, as from the no-argument constructor, no registration takes place.
		if (pai != null)
		{
			GerenteDocumentacao mgr =
			GerenteDocumentacao.getInstancia();
			mgr.addComponente(this);
			mgr.associaComponenteCategoria(this,"State Diagram");
		}
	}

	public ModeloAbstrato instancia(ModeloAbstrato pai)
	{
		return new DiagramaEstados(pai);
	}
}
