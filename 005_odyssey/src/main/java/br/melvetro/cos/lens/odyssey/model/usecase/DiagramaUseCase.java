package br.melvetro.cos.lens.odyssey.model.usecase;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.Diagrama;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

/**
 * Use case diagram with type code 201. Its documentation category spelling, "UseCase Diagram",
 * differs from its default name.
 */
public class DiagramaUseCase extends Diagrama
{

	public DiagramaUseCase()
	{
		this(null);
	}

	public DiagramaUseCase(ModeloAbstrato  pai)
	{
		super(pai,"Use Case Diagram",201);
		if (pai != null)
		{
			GerenteDocumentacao mgr =
				GerenteDocumentacao.getInstancia();
			mgr.addComponente(this);
			mgr.associaComponenteCategoria(this,"UseCase Diagram");
		}
	}


	// lexical type codes that may be placed on this diagram
	public boolean podeInserirLexico(int tipo)
	{
			// The accepted codes include the four link types: 205 extends, 206 include, 207
			// aggregation and 208 association, matching what ModeloUseCase
			// accepts.
			return ((tipo == 203) ||
				(tipo == 202) ||
				(tipo == 205) ||
				(tipo == 206) ||
				(tipo == 103) ||
				(tipo == 207) ||
				(tipo == 208));
	}

	public ModeloAbstrato instancia(ModeloAbstrato pai)
	{
		return new DiagramaUseCase(pai);
	}
}
