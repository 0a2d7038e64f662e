package br.melvetro.cos.lens.odyssey.model.clazz;

import br.melvetro.cos.lens.odyssey.model.ConjuntoModelos;
import br.melvetro.cos.lens.odyssey.model.Modelo;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

/**
 * Classe que representa um modelo de classes dentro do projeto.
 * Uma espécie de agregado de classes.
 */
public class ModeloClasse extends Modelo
{
	/**
	 * Construtor padrão.
	 */
	public ModeloClasse()
	{
		this(null);
	}

	/**
	 * Construtor de inicializacao.
	 */
	public ModeloClasse(ConjuntoModelos pai)
	{
		// Tool id 300 identifies the class model.
		super(pai, "Structural View", 300);
	}

	/**
	 * (non-Javadoc)
	 * @see br.melvetro.cos.lens.odyssey.model.ModeloAbstrato#instancia(br.melvetro.cos.lens.odyssey.model.ModeloAbstrato)
	 */
	public ModeloAbstrato instancia(ModeloAbstrato pai)
	{
		// The cast requires pai to be a ConjuntoModelos or null; any other type throws
		// ClassCastException.
		return new ModeloClasse((ConjuntoModelos)pai);
	}

    /**
     * Verifica se pode inserir objetos que possuem a ferramenta especificada.
     */
	public boolean podeInserir(int idXFerramenta)
	{
		// Accepts node and link ids used in this package, among them 302 for classes, 101 for
		// associations and 303 for realizations.
		return
			idXFerramenta == 302
			|| idXFerramenta == 105
			|| idXFerramenta == 301
			|| idXFerramenta == 101
			|| idXFerramenta == 102
			|| idXFerramenta == 303
			|| idXFerramenta == 104
			|| idXFerramenta == 304;
	}
}
