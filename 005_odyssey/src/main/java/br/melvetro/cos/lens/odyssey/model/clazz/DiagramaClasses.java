package br.melvetro.cos.lens.odyssey.model.clazz;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.Diagrama;
import br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.GerenteDocumentacao;

/**
 * Class diagram with type code 301. It is registered under "Class Diagram" only when created with
 * a parent.
 */
public class DiagramaClasses extends Diagrama
{

	public DiagramaClasses()
	{
		this(null);
	}

	public DiagramaClasses(ModeloAbstrato pai)
	{
		super(pai,"Class Diagram",301);
		if (pai != null)
		{
			GerenteDocumentacao mgr =
				GerenteDocumentacao.getInstancia();
			mgr.addComponente(this);
			// The category name is the same one passed to the superclass.
			mgr.associaComponenteCategoria(this,"Class Diagram");
		}
	}


	/**
	 * Lexical type codes that may be placed on this diagram: classes (302, or 304 when drawn as
	 * an interface), interface types (1204), packages (105) and the association, inheritance,
	 * dependency and implementation links (101, 102, 104, 303).
	 */
	public boolean podeInserirLexico(int tipo)
	{
			// Any code not listed, 301 included, is refused.
			return ((tipo == 302) ||
				(tipo == 304) ||
				(tipo == 1204) ||
				(tipo == 101) ||
				(tipo == 102) ||
				(tipo == 104) ||
				(tipo == 303) ||
				(tipo == 105));
	}

	public ModeloAbstrato instancia(ModeloAbstrato pai)
	{
		return new DiagramaClasses(pai);
	}
}
