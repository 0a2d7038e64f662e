package br.melvetro.cos.lens.odyssey.tools.diagram;

import java.awt.Dimension;

/**
 * Extensão de um diagrama: largura e altura que cobrem todos os seus objetos.
 */
public class Dimensao extends Dimension {

	private static final long serialVersionUID = 1L;

	/**
	 * Cria a extensão com a largura e a altura iniciais.
	 */
	public Dimensao(int largura, int altura) {
		super(largura, altura);
	}

	/**
	 * Aumenta a extensão, se preciso, até cobrir o ponto (x, y). Nunca diminui.
	 */
	public void extendsTo(int x, int y) {
		// Only grows. Points inside the current size, including negative ones, change nothing.
		if (x > width)
			width = x;
		if (y > height)
			height = y;
	}
}
