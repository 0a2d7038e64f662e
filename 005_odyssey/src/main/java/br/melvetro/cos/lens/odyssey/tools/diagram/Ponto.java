package br.melvetro.cos.lens.odyssey.tools.diagram;

import java.awt.Point;

/**
 * Ponto de um diagrama (posição de um nó na tela).
 */
public class Ponto extends Point {

	/**
	 * Point is Serializable, so a fixed id keeps saved forms readable while the fields stay the
	 * same.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Cria o ponto nas coordenadas informadas.
	 */
	public Ponto(int x, int y) {
		super(x, y);
	}
}
