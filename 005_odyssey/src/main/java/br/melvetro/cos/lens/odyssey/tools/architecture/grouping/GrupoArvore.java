package br.melvetro.cos.lens.odyssey.tools.architecture.grouping;

import java.io.Serializable;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Grupo que Contem Conjuntos de Tipos de Negócio para Inclusão em Árvore
 *
 */
public class GrupoArvore implements Serializable
{

	private String nome;									// nome do grupo
	private Vector listaConjuntosArvore;					// lista de conjuntos
	private Vector listaConjuntosCandidatosFortesArvore;	// lista de conjuntos candidatos fortes
	private Vector listaConjuntosCandidatosFracosArvore;	// lista de conjuntos candidatos fracos
	private Vector listaTransferencias;						// lista de transferências
	private Vector listaTransferenciasEscondidas; 			// lista de transferências escondidas
	private DefaultMutableTreeNode nodeGrupoArvore;

	/**
	 * Construtor - não recebe parâmetros
	 */
	public GrupoArvore()
	{
		this.listaConjuntosArvore = new Vector();
		this.listaConjuntosCandidatosFortesArvore = new Vector();
		this.listaConjuntosCandidatosFracosArvore = new Vector();
		this.listaTransferencias = new Vector();
		this.listaTransferenciasEscondidas = new Vector();
	}

	public void setNome(String nome)
	{
		this.nome = nome;
	}

	public String getNome()
	{
		return this.nome;
	}

	/**
	 * Acrescenta um conjunto de tipos de negócio (arvore) ao grupo, se ainda não estiver nele
	 *
	 * @param conjuntoArvore
	 */
	public void addConjuntoArvore(ConjuntoTiposNegocioArvore conjuntoArvore)
	{
		// indexOf uses equals, and ConjuntoTiposNegocioArvore does not override it, so this blocks
		// only the same instance from being added twice.
		if (this.listaConjuntosArvore.indexOf(conjuntoArvore) == -1)
		{
			this.listaConjuntosArvore.add(conjuntoArvore);
		}
	}

	/**
	 * Acrescenta um conjunto candidato forte de tipos de negócio (arvore) ao grupo
	 *
	 * @param conjuntoArvore
	 */
	public void addConjuntoCandidatoForteArvore(ConjuntoTiposNegocioArvore conjuntoArvore)
	{
		// Unlike addConjuntoArvore, candidates are not checked for duplicates.
		this.listaConjuntosCandidatosFortesArvore.add(conjuntoArvore);
	}

	/**
	 * Acrescenta um conjunto candidato fraco de tipos de negócio (arvore) ao grupo
	 *
	 * @param conjuntoArvore
	 */
	public void addConjuntoCandidatoFracoArvore(ConjuntoTiposNegocioArvore conjuntoArvore)
	{
		this.listaConjuntosCandidatosFracosArvore.add(conjuntoArvore);
	}

	/**
	 * Método que retorna o elemento (conjunto de tipos de negócio agrupados para inclusão em árvore)
	 * naquela posição
	 *
	 * @param i
	 * @return ConjuntoTiposNegocioArvore
	 */
	public ConjuntoTiposNegocioArvore getConjuntoArvoreAt(int i)
	{
		return (ConjuntoTiposNegocioArvore) this.listaConjuntosArvore.elementAt(i);
	}

	/**
	 * Método que retorna o elemento (conjunto candidato forte de tipos de negócio agrupados para inclusão em árvore)
	 * naquela posição
	 *
	 * @param i
	 * @return ConjuntoTiposNegocioArvore
	 */
	public ConjuntoTiposNegocioArvore getConjuntoCandidatoForteArvoreAt(int i)
	{
		return (ConjuntoTiposNegocioArvore) this.listaConjuntosCandidatosFortesArvore.elementAt(i);
	}

	/**
	 * Método que retorna o elemento (conjunto candidato fraco de tipos de negócio agrupados para inclusão em árvore)
	 * naquela posição
	 *
	 * @param i
	 * @return ConjuntoTiposNegocioArvore
	 */
	public ConjuntoTiposNegocioArvore getConjuntoCandidatoFracoArvoreAt(int i)
	{
		return (ConjuntoTiposNegocioArvore) this.listaConjuntosCandidatosFracosArvore.elementAt(i);
	}

	/**
	 * Retorna a quantidade de elementos na lista de conjuntos agrupados para inclusão em árvore
	 *
	 * @return int
	 */
	public int getQuantidadeConjuntosArvore()
	{
		return this.listaConjuntosArvore.size();
	}

	/**
	 * Retorna a quantidade de elementos na lista de conjuntos agrupados candidatos fortes para inclusão em árvore
	 *
	 * @return int
	 */
	public int getQuantidadeCandidatosFortes()
	{
		return this.listaConjuntosCandidatosFortesArvore.size();
	}

	/**
	 * Retorna a quantidade de elementos na lista de conjuntos agrupados candidatos fracos para inclusão em árvore
	 *
	 * @return int
	 */
	public int getQuantidadeCandidatosFracos()
	{
		return this.listaConjuntosCandidatosFracosArvore.size();
	}

	/**
	 * Renderização na árvore (GrupoArvore)
	 */
	public String toString()
	{
		// The tree label is the name, so a group with no name set is shown as null.
		return this.nome;
	}

	/**
	 * @return the nodeGrupoArvore
	 */
	public DefaultMutableTreeNode getNodeGrupoArvore()
	{
		return this.nodeGrupoArvore;
	}

	/**
	 * @param nodeGrupoArvore
	 *            the nodeGrupoArvore to set
	 */
	public void setNodeGrupoArvore(DefaultMutableTreeNode nodeGrupoArvore)
	{
		this.nodeGrupoArvore = nodeGrupoArvore;
	}
	
	public void addTransferencia(Transferencia transferencia)
	{
		this.listaTransferencias.add(transferencia);
	}
	
	public int getQuantidadeTransferencias()
	{
		return this.listaTransferencias.size();
	}
	
	public Transferencia getTransferenciaAt(int i)
	{
		return (Transferencia)this.listaTransferencias.elementAt(i);
	}
	
	/**
	 * removeElement removes only the first matching occurrence; adding is unchecked, so duplicates
	 * can exist.
	 */
	public void removeTransferencia(Transferencia transferencia)
	{
		this.listaTransferencias.removeElement(transferencia);
	}

	/**
	 * Hidden transfers are kept in their own list, separate from the visible ones, and each list
	 * is managed on its own.
	 */
	public void addTransferenciaEscondida(Transferencia transferencia)
	{
		this.listaTransferenciasEscondidas.add(transferencia);
	}
	
	public int getQuantidadeTransferenciasEscondidas()
	{
		return this.listaTransferenciasEscondidas.size();
	}
	
	public Transferencia getTransferenciaEscondidaAt(int i)
	{
		return (Transferencia)this.listaTransferenciasEscondidas.elementAt(i);
	}
	
	public void removeTransferenciaEscondida(Transferencia transferencia)
	{
		this.listaTransferenciasEscondidas.removeElement(transferencia);
	}

}
