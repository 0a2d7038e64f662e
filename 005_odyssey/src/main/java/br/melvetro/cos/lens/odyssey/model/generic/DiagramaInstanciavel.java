package br.melvetro.cos.lens.odyssey.model.generic;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

/**
 * Diagrama interno de um nó que é ele mesmo um diagrama (NoDiagrama, como um processo). O que
 * pode ser desenhado nele é decidido pelo nó dono.
 */
public class DiagramaInstanciavel extends Diagrama
{
/**
 * No construtor.
 *
 * @param pai ModeloAbstrato nó dono do diagrama
 * @param nome String
 * @param id int
 */
public DiagramaInstanciavel(ModeloAbstrato pai, String nome, int id)
{
	super(pai, nome, id);
}
/**
 * Verifica se o tipo pode ser desenhado no diagrama, segundo a regra do nó dono.
 *
 * @param tipo int
 * @return boolean
 */
public boolean podeInserirLexico(int tipo)
{
	// A diagram with no owner accepts no type; otherwise the owner's rule alone decides.
	return (getPai() != null) && getPai().podeInserirLexico(tipo);
}
}
