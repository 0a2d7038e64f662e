package br.melvetro.cos.lens.odyssey.presentation;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Painel de edição de uma categoria de elemento do modelo. Cada painel vira uma aba da
 * representação da categoria (RepresentacaoCategoria), com o título definido pelo painel.
 */
public abstract class PainelEdicaoCategoria extends JPanel {

	/**
	 * Título da aba do painel.
	 */
	private String titulo = "";

	/**
	 * Preenche o painel com os dados do elemento.
	 */
	public abstract void copiaDadosEdicao(ModeloAbstrato modelo);

	/**
	 * Grava no elemento os dados editados no painel.
	 */
	public abstract boolean capturaDadosEdicao(ModeloAbstrato modelo);

	/**
	 * Title of this panel's tab. It starts empty, so each subclass sets it, as the Attributes and
	 * Methods panels do in their constructors.
	 */
	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getTitulo() {
		return titulo;
	}

	/**
	 * Retorna a janela que contém o painel (pai dos diálogos abertos por ele), ou null se o painel
	 * não estiver em nenhuma.
	 */
	public JFrame getFrame() {
		// The cast cannot fail: the lookup returns a JFrame or null.
		return (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, this);
	}
}
