package br.melvetro.cos.lens.odyssey.model.generic;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

/**
 * Ligação de comunicação entre dois nós.
 */
public class LigComunicacao extends Ligacao
{
/**
 * No construtor.
 */
public LigComunicacao()
{
	// No parent and no name; type code 103 is the same in both constructors.
	super(null, null, 103);
}
/**
 * Outro construtor.
 *
 * @param pai ModeloAbstrato
 */
public LigComunicacao(ModeloAbstrato pai)
{
	// Same code 103 as the no-argument constructor, with the name "Communication".
	super(pai, "Communication", 103);
}
/**
 * Método instancia, retorna uma nova instância.
 *
 * @param pai ModeloAbstrato
 * @return ModeloAbstrato
 */
public ModeloAbstrato instancia(ModeloAbstrato pai)
{
	return new LigComunicacao(pai);
}
}
