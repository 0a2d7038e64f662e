package br.melvetro.cos.lens.odyssey.presentation;

import br.melvetro.cos.lens.odyssey.tools.diagram.ObjetoDiagramacao;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Painel de edição da apresentação (cores, distâncias de texto...) de um objeto de diagrama.
 * Os painéis de um tipo são reunidos numa RepresentacaoLexica e viram abas do diálogo de edição
 * do objeto.
 */
public abstract class PainelEdicaoLexico extends JPanel {

	/**
	 * Título da aba dos painéis léxicos.
	 */
	private static final String TITULO = "Presentation";

	/**
	 * Preenche o painel com os dados do objeto de diagrama.
	 */
	public abstract void copiaDadosEdicao(ObjetoDiagramacao objeto);

	/**
	 * Grava no objeto de diagrama os dados editados no painel.
	 */
	public abstract boolean capturaDadosEdicao(ObjetoDiagramacao objeto);

	/**
	 * Every lexical panel has the same fixed title "Presentation"; unlike PainelEdicaoCategoria,
	 * there is no setter.
	 */
	public String getTitulo() {
		return TITULO;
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
