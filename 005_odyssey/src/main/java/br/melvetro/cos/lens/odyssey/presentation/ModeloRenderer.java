package br.melvetro.cos.lens.odyssey.presentation;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Desenha os itens das árvores de modelos: o nome do elemento com o ícone da representação da
 * sua categoria. Aceita o próprio elemento ou um DefaultMutableTreeNode que o contenha. Sem
 * representação (ou sem ícone), fica o ícone padrão da árvore.
 */
public class ModeloRenderer extends DefaultTreeCellRenderer {

	public Component getTreeCellRendererComponent(JTree arvore, Object valor,
			boolean selecionado, boolean expandido, boolean folha, int linha, boolean focado) {
		// Super runs first on every call and sets the colours, the toString text and the default
		// icon. Because of this, a reused renderer never keeps the previous cell's icon.
		super.getTreeCellRendererComponent(arvore, valor, selecionado, expandido, folha, linha,
				focado);

		Object item = valor;
		if (item instanceof DefaultMutableTreeNode)
			item = ((DefaultMutableTreeNode) item).getUserObject();

		// Any other value keeps the text and icon set by super.
		if (item instanceof ModeloAbstrato) {
			ModeloAbstrato modelo = (ModeloAbstrato) item;
			setText(modelo.getNome());
			RepresentacaoCategoria rep = FabricaRepresentacoes.getInstancia().getRepresentacao(
					modelo.getIdentificador());
			if (rep != null && rep.getIcone() != null)
				setIcon(rep.getIcone());
		}
		return this;
	}
}
