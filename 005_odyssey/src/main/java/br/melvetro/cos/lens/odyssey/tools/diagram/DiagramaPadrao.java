package br.melvetro.cos.lens.odyssey.tools.diagram;

import br.melvetro.cos.lens.odyssey.model.DiagramaSemantico;
import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;

import java.awt.Point;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Diagrama léxico de um diagrama semântico: a lista ordenada dos nós e a das arestas que o
 * desenham. O zoom e a exibição do namespace do diagrama são repassados a cada objeto, inclusive
 * aos que forem acrescentados depois. É gravado junto com o modelo, por serialização.
 */
public class DiagramaPadrao implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Diagrama semântico representado; nulo nos diagramas montados só para navegação.
	 */
	private DiagramaSemantico semantico;

	/**
	 * Order is drawing order. addNode and addEdge keep out nulls and entries already present by
	 * equals.
	 */
	private Vector nos = new Vector();

	private Vector arestas = new Vector();

	/**
	 * Indica se o diagrama foi alterado no editor.
	 */
	private boolean modificado = false;

	/**
	 * Zoom em porcentagem.
	 */
	private int zoom = 100;

	/**
	 * Applied only to nodes; edges do not carry it.
	 */
	private boolean mostraNamespace = false;

	/**
	 * Cria um diagrama sem diagrama semântico.
	 */
	public DiagramaPadrao() {
		this(null);
	}

	/**
	 * Cria o diagrama léxico do diagrama semântico informado.
	 */
	public DiagramaPadrao(DiagramaSemantico semantico) {
		this.semantico = semantico;
	}

	/**
	 * Retorna o diagrama semântico representado.
	 */
	public DiagramaSemantico getSemantic() {
		return semantico;
	}

	/**
	 * Acrescenta um nó ao diagrama com o zoom e a exibição de namespace do diagrama. Um nó nulo
	 * (tipo sem protótipo léxico) ou já presente é ignorado.
	 */
	public void addNode(NoPadrao no) {
		if (no == null || nos.contains(no))
			return;
		// Zoom and namespace are set before adjustHandles so the handles land on the corners of
		// the node as it is now.
		no.setZoom(zoom);
		no.setShowNamespace(mostraNamespace);
		no.adjustHandles();
		nos.addElement(no);
	}

	/**
	 * Acrescenta uma aresta ao diagrama com o zoom do diagrama. Uma aresta nula ou já presente é
	 * ignorada.
	 */
	public void addEdge(ArestaPadrao aresta) {
		if (aresta == null || arestas.contains(aresta))
			return;
		// The edge's zoom is overwritten without rescaling its points, so the points passed in
		// must already be at the diagram's zoom.
		aresta.setZoom(zoom);
		arestas.addElement(aresta);
	}

	/**
	 * Retira a aresta do diagrama e a desliga dos seus nós.
	 */
	public void deleteEdge(ArestaPadrao aresta) {
		// An edge not in the diagram is left attached to its nodes.
		if (arestas.removeElement(aresta))
			aresta.detachFromNodes();
	}

	/**
	 * Retira o nó do diagrama junto com todas as arestas que o tocam.
	 */
	public void deleteNode(NoPadrao no) {
		// Removing a node that is absent is a no-op, but its edges are still purged.
		nos.removeElement(no);
		// Backwards because deleteEdge removes from the vector; going forward would skip the
		// element after each removal.
		for (int i = arestas.size() - 1; i >= 0; i--) {
			ArestaPadrao aresta = (ArestaPadrao) arestas.elementAt(i);
			if (aresta.connectNode(no))
				deleteEdge(aresta);
		}
	}

	public Enumeration getNodes() {
		return nos.elements();
	}

	public Enumeration getEdges() {
		return arestas.elements();
	}

	public int getNodesSize() {
		return nos.size();
	}

	public int getEdgesSize() {
		return arestas.size();
	}

	public NoPadrao getNodeAt(int i) {
		return (NoPadrao) nos.elementAt(i);
	}

	public ArestaPadrao getEdgeAt(int i) {
		return (ArestaPadrao) arestas.elementAt(i);
	}

	/**
	 * Indica se algum nó do diagrama representa o elemento semântico informado.
	 */
	public boolean containsSemanticNode(NoSemantico semantico) {
		// Matching is by identity. A null argument matches nodes that have no semantic element.
		return !getNodeFromSemantic(semantico).isEmpty();
	}

	/**
	 * Indica se alguma aresta do diagrama representa a ligação semântica informada.
	 */
	public boolean containsSemanticEdge(LigacaoSemantica ligacao) {
		for (int i = 0; i < arestas.size(); i++) {
			// Identity comparison, not equals.
			if (((ArestaPadrao) arestas.elementAt(i)).getSemantic() == ligacao)
				return true;
		}
		return false;
	}

	/**
	 * Retorna todos os nós do diagrama que representam o elemento semântico, na ordem do
	 * diagrama.
	 */
	public Vector getNodeFromSemantic(NoSemantico semantico) {
		Vector resultado = new Vector();
		for (int i = 0; i < nos.size(); i++) {
			NoPadrao no = (NoPadrao) nos.elementAt(i);
			if (no.getSemantic() == semantico)
				resultado.addElement(no);
		}
		return resultado;
	}

	/**
	 * Desenha as ligações semânticas do elemento do nó cuja outra ponta já está no diagrama e
	 * que ainda não estão desenhadas.
	 */
	public void insereLigacoes(NoPadrao no) {
		if (no == null || no.getSemantic() == null)
			return;
		insereLigacoes(no, no.getSemantic().getLigacoes());
	}

	/**
	 * Como {@link #insereLigacoes(NoPadrao)}, mas só para as ligações informadas que tocam o
	 * elemento do nó. Cada aresta vai do centro da origem ao centro do destino; quando a outra
	 * ponta tem vários nós, usa o primeiro.
	 */
	public void insereLigacoes(NoPadrao no, Vector ligacoes) {
		if (no == null || no.getSemantic() == null || ligacoes == null)
			return;
		NoSemantico semantico = no.getSemantic();
		for (int i = 0; i < ligacoes.size(); i++) {
			LigacaoSemantica ligacao = (LigacaoSemantica) ligacoes.elementAt(i);
			// A link drawn by any edge is never drawn twice.
			if (containsSemanticEdge(ligacao))
				continue;

			NoPadrao origem = pegaPonta(no, semantico, ligacao.getOrigem());
			NoPadrao destino = pegaPonta(no, semantico, ligacao.getDestino());
			// Somente ligacoes do elemento do no e com as duas pontas no diagrama
			if ((ligacao.getOrigem() != semantico && ligacao.getDestino() != semantico)
					|| origem == null || destino == null)
				continue;

			// Integer centre: left 10, right 25 gives x 17.
			Point pOrigem = new Point((origem.getRight() + origem.getLeft()) / 2,
					(origem.getTop() + origem.getBottom()) / 2);
			Point pDestino = new Point((destino.getRight() + destino.getLeft()) / 2,
					(destino.getTop() + destino.getBottom()) / 2);
			// Unregistered link types yield null, which addEdge ignores.
			addEdge((ArestaPadrao) FabricaLigacoesLexicas.getInstancia().fabrica(
					ligacao.getIdentificador(), origem, destino, pOrigem, pDestino, ligacao));
		}
	}

	/**
	 * Nó que desenha uma ponta da ligação: o próprio nó inserido quando a ponta é o seu
	 * elemento, senão o primeiro nó do diagrama daquele elemento (nulo se não houver).
	 */
	private NoPadrao pegaPonta(NoPadrao no, NoSemantico semantico, NoSemantico ponta) {
		if (ponta == semantico)
			return no;
		Vector nosPonta = getNodeFromSemantic(ponta);
		if (nosPonta.isEmpty())
			return null;
		return (NoPadrao) nosPonta.firstElement();
	}

	public void setModified(boolean modificado) {
		this.modificado = modificado;
	}

	/**
	 * Muda o zoom (em porcentagem) e o repassa a todos os nós e arestas. As âncoras dos nós
	 * voltam aos seus cantos; os pontos das arestas são reescalados na mesma proporção.
	 */
	public void setZoom(int zoom) {
		this.zoom = zoom;
		for (int i = 0; i < nos.size(); i++) {
			NoPadrao no = (NoPadrao) nos.elementAt(i);
			no.setZoom(zoom);
			no.adjustHandles();
		}
		for (int i = 0; i < arestas.size(); i++) {
			reescala((ArestaPadrao) arestas.elementAt(i), zoom);
		}
	}

	/**
	 * Leva as âncoras da aresta do zoom dela para o novo zoom e refaz os deslocamentos das
	 * pontas em relação aos nós.
	 */
	private void reescala(ArestaPadrao aresta, int zoom) {
		// Read before setZoom overwrites it; it is the base of the ratio.
		int zoomAnterior = aresta.getZoom();
		aresta.setZoom(zoom);
		// An edge already at this zoom keeps its points, so repeating a zoom is a no-op for edges.
		if (zoomAnterior == zoom)
			return;
		for (int i = 0; i < aresta.getHandlesSize(); i++) {
			Ancora ancora = aresta.getHandleAt(i);
			// Scaled and rounded from the edge's own zoom. Example: x 150 going from 100 to 33
			// gives 49.5, rounded to 50.
			ancora.passiveMoveTo((int) Math.round(ancora.getX() * (double) zoom / zoomAnterior),
					(int) Math.round(ancora.getY() * (double) zoom / zoomAnterior));
		}
		// Offsets are rebuilt only after every handle has moved.
		aresta.updateSourceOffset();
		aresta.updateTargetOffset();
	}

	public int getZoom() {
		return zoom;
	}

	/**
	 * Liga ou desliga, em todos os nós, a linha com o namespace de origem do elemento.
	 */
	public void setShowNamespace(boolean mostraNamespace) {
		this.mostraNamespace = mostraNamespace;
		for (int i = 0; i < nos.size(); i++) {
			((NoPadrao) nos.elementAt(i)).setShowNamespace(mostraNamespace);
		}
	}

	public boolean isShowNamespace() {
		return mostraNamespace;
	}
}
