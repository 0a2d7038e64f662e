package br.melvetro.cos.lens.odyssey.model.generic;

import br.melvetro.cos.lens.odyssey.model.Categoria;
import br.melvetro.cos.lens.odyssey.model.DiagramaSemantico;
import br.melvetro.cos.lens.odyssey.model.ItemModelo;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.tools.diagram.ArestaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.DiagramaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.util.Enumeration;
import java.util.Set;
import java.util.Vector;

public abstract class Diagrama extends ItemModelo implements DiagramaSemantico
{
/**
 * Atributo diagrama.
 */
private DiagramaPadrao diagrama = new DiagramaPadrao(this);
/**
 * No construtor.
 *
 * @param pai ModeloAbstrato
 * @param nome String
 * @param id int
 */
public Diagrama(ModeloAbstrato pai, String nome, int id)
{
	super(pai, nome, id);
}
/**
 * Retorna o diagrama.
 *
 * @return DiagramaPadrao
 */
public DiagramaPadrao getDiagrama()
{
	return this.diagrama;
}
/**
 * Atribui o diagrama.
 *
 * @param diagrama DiagramaPadrao
 */
public void setDiagrama(DiagramaPadrao diagrama)
{
	this.diagrama = diagrama;
}
/**
 * Retorna o primeiro nó do diagrama associado ao nó semântico.
 *
 * @param sem NoSemantico
 * @return NoPadrao
 */
public NoPadrao pegaNo(NoSemantico sem)
{
	Vector vec = this.getDiagrama().getNodeFromSemantic(sem);

	// Throws NoSuchElementException when no diagram node shows sem. When several do, only the
	// first is returned.
	return (NoPadrao) vec.firstElement();
}
/**
 * Método para remover as referências.
 *
 * @param ref ModeloAbstrato
 * @return boolean
 */
public boolean removeReferencias(ModeloAbstrato ref)
{
	super.removeReferencias(ref);
	int id = ref.getIdentificador();
	// Matches are collected first and deleted afterwards, so nodes and edges are not deleted while
	// their enumeration is in progress.
	Vector v = new Vector();

	// The identifier's category picks what is searched: nodes for node types, edges for link
	// types. Other types get only the superclass cleanup.
	if(Categoria.isNo(id))
	{
		for(Enumeration enumeration = this.getDiagrama().getNodes();
			enumeration.hasMoreElements() == true;)
		{
			NoPadrao no = (NoPadrao) enumeration.nextElement();

			// Identity test: every drawn node whose semantic object is exactly ref is removed, not
			// just the first.
			if(ref == no.getSemantic())
				v.addElement(no);
		}

		for(int i = 0; i < v.size(); i++)
		{
			this.getDiagrama().deleteNode((NoPadrao) v.elementAt(i));
		}
	}
	else if(Categoria.isLigacao(id))
	{
		for(Enumeration enumeration = this.getDiagrama().getEdges();
			enumeration.hasMoreElements() == true;)
		{
			ArestaPadrao edge = (ArestaPadrao) enumeration.nextElement();

			if(ref == edge.getSemantic())
				v.addElement(edge);
		}

		for(int i = 0; i < v.size(); i++)
		{
			this.getDiagrama().deleteEdge((ArestaPadrao) v.elementAt(i));
		}
	}

	// Always reports true, whatever the superclass call returned.
	return true;
}
/**
 * Método para pegar os Nós semânticos.
 *
 * @return Vector
 */
public Vector pegaNosSemanticos()
{
	Vector vec = new Vector();

	for(Enumeration enumeration = this.diagrama.getNodes();
		enumeration.hasMoreElements();)
	{
		NoPadrao no = (NoPadrao) enumeration.nextElement();
		// One entry per diagram node, so a semantic node drawn twice appears twice.
		vec.addElement(no.getSemantic());
	}

	return vec;
}
/**
 * Método para pegar as arestas semânticas.
 *
 * @return Vector
 */
public Vector pegaArestasSemanticas()
{
	Vector vec = new Vector();

	for(Enumeration enumeration = this.diagrama.getEdges();
		enumeration.hasMoreElements();)
	{
		ArestaPadrao aresta = (ArestaPadrao) enumeration.nextElement();
		vec.addElement(aresta.getSemantic());
	}

	return vec;
}
/**
 * Atribui valor ao showNamespace do diagrama.
 *
 * @param p_bval boolean
 */
public void setShowNamespace(boolean p_bval)
{
	this.diagrama.setShowNamespace(p_bval);
}
/**
 * Retorna o valor do showNamespace.
 *
 * @return boolean
 */
public boolean isShowNamespace()
{
	return this.diagrama.isShowNamespace();
}
/**
 * Atribui o zoom.
 *
 * @param zoom int
 */
public void setZoom(int zoom)
{
	this.diagrama.setZoom(zoom);
}
/**
 * Retorna o zoom.
 *
 * @return int
 */
public int getZoom()
{
	return this.diagrama.getZoom();
}
/**
 * Método para pegar o rastro implícito.
 *
 * @return Set
 */
public Set<ModeloAbstrato> getImplicitTraces()
{
	// Adds the semantic object of every drawn node to the superclass traces. Edges are not added.
	Set<ModeloAbstrato> implicitTraces = super.getImplicitTraces();

	for(Enumeration enumeration = diagrama.getNodes();enumeration.hasMoreElements();)
	{
		NoPadrao no = (NoPadrao) enumeration.nextElement();
		implicitTraces.add((ModeloAbstrato)no.getSemantic());
	}
	
	return implicitTraces;
}
}
