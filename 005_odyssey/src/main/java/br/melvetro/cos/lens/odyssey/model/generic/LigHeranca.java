package br.melvetro.cos.lens.odyssey.model.generic;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

/**
 * Ligação de herança (generalização) entre dois nós.
 */
public class LigHeranca extends Ligacao
{
/**
 * No construtor.
 */
public LigHeranca()
{
	// No parent and no name; type code 102 is the same in both constructors.
	super(null, null, 102);
}
/**
 * Outro construtor.
 *
 * @param pai ModeloAbstrato
 */
public LigHeranca(ModeloAbstrato pai)
{
	// Same code 102 as the no-argument constructor, with the name "Inheritance".
	super(pai, "Inheritance", 102);
}
/**
 * Método instancia, retorna uma nova instância.
 *
 * @param pai ModeloAbstrato
 * @return ModeloAbstrato
 */
public ModeloAbstrato instancia(ModeloAbstrato pai)
{
	return new LigHeranca(pai);
}
}
