package br.melvetro.cos.lens.odyssey.model.clazz;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.generic.Ligacao;

/**
 * Classe que descreve uma ligação de implementação (realização).
 */
public class LigImplementacao extends Ligacao 
{
	public LigImplementacao() 
	{
		// Tool id 303 marks a realization link; NoClasse.getTodosMetodos reads interfaces through
		// links of this id.
		super(null, null, 303);
	}

	/*
	 * Construtor de inicializacao.
	 */
	public LigImplementacao(ModeloAbstrato pai) 
	{
		// Same id 303 as the no-argument constructor.
		super(pai, "Realization", 303);
	}

	public ModeloAbstrato instancia(ModeloAbstrato pai) 
	{
		return new LigImplementacao(pai);
	}
}
