package br.melvetro.cos.lens.odyssey.tools.architecture.grouping;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Nó que será inserido na árvore de grupos
 *
 */
public class NoArvore
{

	public static final int NODE_GRUPO = 1;
	public static final int NODE_TIPONEGOCIO = 2;
	public static final int NODE_TIPONEGOCIO_CANDIDATO_FORTE = 3;
	public static final int NODE_TIPONEGOCIO_CANDIDATO_FRACO = 4;
	public static final int NODE_ESTRUTURA_HERANCA = 5;

	/**
	 * This value is not checked against the NODE_* constants, so any int is accepted.
	 */
	private int tipoNode; // indica o tipo do elemento inserido (uma das constantes NODE_*)
	private GrupoArvore grupoArvore;
	private Object elemento; // elemento representado pelo nó
	private DefaultMutableTreeNode node;

	/**
	 * Construtor - inicializa atributos
	 *
	 * @param elemento
	 * @param tipoNode
	 * @param grupoArvore
	 */
	public NoArvore(Object elemento, int tipoNode, GrupoArvore grupoArvore)
	{
		this.elemento = elemento;
		this.tipoNode = tipoNode;
		this.grupoArvore = grupoArvore;
	}

	/**
	 * Obter o elemento a ser incluído
	 *
	 * @return Object
	 */
	public Object getElemento()
	{
		return this.elemento;
	}

	/**
	 * Obter o tipo do node
	 *
	 * @return int
	 */
	public int getTipoNode()
	{
		return this.tipoNode;
	}

	/**
	 * @return the grupoArvore
	 */
	public GrupoArvore getGrupoArvore()
	{
		return this.grupoArvore;
	}

	/**
	 * @param grupoArvore
	 *            the grupoArvore to set
	 */
	public void setGrupoArvore(GrupoArvore grupoArvore)
	{
		this.grupoArvore = grupoArvore;
	}

	/**
	 * Renderização na árvore (nó)
	 */
	public String toString()
	{
		// The element must not be null, or rendering throws NullPointerException.
		return this.elemento.toString();
	}

	/**
	 * @param node
	 *            the node to set
	 */
	public void setNode(DefaultMutableTreeNode node)
	{
		this.node = node;
	}

	/**
	 * @return the node
	 */
	public DefaultMutableTreeNode getNode()
	{
		return this.node;
	}
}
