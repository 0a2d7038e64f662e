package br.melvetro.cos.lens.odyssey.model.generic;

import br.melvetro.cos.lens.odyssey.model.DiagramaSemantico;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.tools.diagram.DiagramaPadrao;

import java.util.Vector;

public abstract class NoDiagrama extends No implements DiagramaSemantico
{
/**
 * Atributo diagrama.
 */
private Diagrama diagrama = null;
/**
 * Construtor atribui os novos valores.
 *
 * @param pai ModeloAbstrato
 * @param nome String
 * @param id int
 */
public NoDiagrama(ModeloAbstrato pai, String nome, int id)
{
	super(pai, nome, id);
	// Each node owns its own Diagrama for its inner diagram, built with the same name and
	// identifier as the node.
	diagrama = new DiagramaInstanciavel(this, nome, id);
}
/**
 * Retorna o diagrama.
 *
 * @return DiagramaPadrao
 */
public DiagramaPadrao getDiagrama()
{
	return this.diagrama.getDiagrama();
}
/**
 * Atribui o diagrama.
 *
 * @param diagrama DiagramaPadrao
 */
public void setDiagrama(DiagramaPadrao diagrama)
{
	this.diagrama.setDiagrama(diagrama);
}
/**
 * Método para remover as referências.
 *
 * @param ref ModeloAbstrato
 * @return boolean
 */
public boolean removeReferencias(ModeloAbstrato ref)
{
	// Both removals always run before the results are combined, so the inner diagram is cleaned
	// even when the superclass step returns false.
	boolean b1 = super.removeReferencias(ref);
	boolean b2 = this.diagrama.removeReferencias(ref);

	// True when either step reports success.
	return b1||b2;
}
/**
 * Método para pegar os Nós semânticos.
 *
 * @return Vector
 */
public Vector pegaNosSemanticos()
{
	return this.diagrama.pegaNosSemanticos();
}
/**
 * Método para pegar as ligações semânticas.
 *
 * @return Vector
 */
public Vector pegaArestasSemanticas()
{
	return this.diagrama.pegaArestasSemanticas();
}
}
