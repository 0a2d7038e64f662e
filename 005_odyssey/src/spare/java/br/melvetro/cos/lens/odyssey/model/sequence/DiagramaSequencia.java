/*
 * Sequence diagram (type code 501) that, with a parent, registers for documentation under
 * "Sequence Diagram" and accepts only one element type code.
 */
package br.melvetro.cos.lens.odyssey.model.sequence;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.Diagrama;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

public class DiagramaSequencia extends Diagrama
{
	public DiagramaSequencia()
	{
		this(null);
	}

	public DiagramaSequencia(ModeloAbstrato  pai)
	{
		super(pai,"Sequence Diagram",501);
		if (pai != null)
		{
			GerenteDocumentacao mgr =
			GerenteDocumentacao.getInstancia();
			mgr.addComponente(this);
			mgr.associaComponenteCategoria(this,"Sequence Diagram");
		}
	}

	public ModeloAbstrato instancia(ModeloAbstrato pai)
	{
		return new DiagramaSequencia(pai);
	}

	/**
	 * Only 202, the code NoAtor passes to its superclass, is accepted; any other code returns
	 * false.
	 */
	public boolean podeInserirLexico(int tipo)
	{
		return (tipo == 202);
	}
}
