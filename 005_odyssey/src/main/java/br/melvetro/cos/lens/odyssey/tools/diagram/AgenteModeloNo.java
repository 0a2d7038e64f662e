/*
 * Node tool for the model. createNode first obtains the semantic element, either made directly in
 * a parent model through novoNo or chosen by the user in a selection dialog. It then snaps the
 * position to the grid when the grid is on and asks FabricaNosLexicos for the matching NoPadrao.
 * identificador picks the element type at each step.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram;

import br.melvetro.cos.lens.odyssey.model.FabricaSemanticos;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.component.logic.NoComponente;
import br.melvetro.cos.lens.odyssey.model.generic.Diagrama;
import br.melvetro.cos.lens.odyssey.tools.diagram.windows.DlgSelecaoModeloAbstrato;

import java.awt.Point;

public class AgenteModeloNo extends AgenteDiagramacaoNo {

	private int identificador;

	public AgenteModeloNo(int id) {
		// Always area mode, so createNode runs on mouse release with the press point.
		super(false);
		identificador = id;
	}

	public ModeloAbstrato selecionaModeloAbstrato() {
		ModeloAbstrato du = (ModeloAbstrato) getDiagramBox().getDiagram().getSemantic();
		ModeloAbstrato mothernode;
		// For 105 the category comes from the current diagram's own identificador, not from this
		// agent's.
		if (identificador == 105) {
			mothernode = du.pegaRaiz().pegaModeloCategoria(du.getIdentificador());
		} else
			mothernode = du.pegaRaiz().pegaModeloCategoria(identificador);
		if (mothernode == null)
			return null;
		DlgSelecaoModeloAbstrato dlg = new DlgSelecaoModeloAbstrato(
						getFrame(), mothernode, identificador, this);
		dlg.setVisible(true);
		return dlg.pegaModeloSelecionado();
	}

	public ModeloAbstrato novoNo(String name) {
		ModeloAbstrato mothernode, ret = null;
		// The container search starts at the parent of the diagram's semantic element, and a
		// Diagrama parent is skipped one level up.
		mothernode = (ModeloAbstrato) ( (ModeloAbstrato) getDiagramBox().getDiagram().getSemantic()).getPai();
		if (mothernode == null)
			return null;
		if (mothernode instanceof Diagrama)
			mothernode = mothernode.getPai();
		// For a NoComponente container, type 1204, or a type the container does not accept, the
		// root's category model for identificador is used instead.
		if (mothernode instanceof NoComponente || identificador == 1204 || !mothernode.podeInserir(identificador))
			mothernode = mothernode.pegaRaiz().pegaModeloCategoria(identificador);
		if (mothernode == null)
			return null;
		// name is null when called from createNode.
		ret = (ModeloAbstrato) FabricaSemanticos.getInstancia().
						fabrica(identificador, name, mothernode);
		// If the container refuses the new element, the object is dropped and null returned.
		if (ret == null || !mothernode.insere(ret))
			return null;
		return ret;
	}

	public NoPadrao createNode(Point position) {
		NoSemantico sm;
		switch (identificador) {
		// Tipos criados diretamente, sem diálogo de seleção
		case 403:
		case 404:
		case 405:
		case 406:
		case 407:
		case 503:
		case 802:
		case 803:
		case 804:
		case 806:
		case 1208:
			sm = (NoSemantico) novoNo(null);
			break;

				default:
			sm = (NoSemantico) selecionaModeloAbstrato();
			break;
		}

		if (sm == null)
			return null;
		if (getDiagramBox().isGrid()) {
			int hSpace = getDiagramBox().getHSpace();
			int vSpace = getDiagramBox().getVSpace();

			// Rounds to the nearest grid line: with hSpace 10, x 37 gives aux 7, which is over 5,
			// so x becomes 40; x 34 becomes 30, and exactly half rounds down. Both spacings must
			// be nonzero. position is changed in place, and from mouseReleased it is the agent's
			// startPos, so the node's bounds also start at the snapped point.
			int aux = position.x % hSpace;
			if (aux > hSpace / 2)
				position.x += hSpace - aux;
			else
				position.x -= aux;
			aux = position.y % vSpace;
			if (aux > vSpace / 2)
				position.y += vSpace - aux;
			else
				position.y -= aux;
		}
		NoPadrao rm = (NoPadrao) FabricaNosLexicos.
						getInstancia().
						fabrica(identificador, position, sm);
		return rm;
	}

}
