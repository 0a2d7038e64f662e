package br.melvetro.cos.lens.odyssey.tools.diagram;

/**
 * Área retangular de seleção de um diagrama. Os cantos podem ser dados em qualquer ordem
 * (arrasto em qualquer direção); são guardados já normalizados.
 */
public class Retangulo {

	private int esquerda;

	private int direita;

	private int topo;

	private int base;

	/**
	 * Cria o retângulo entre os cantos (x1, y1) e (x2, y2).
	 */
	public Retangulo(int x1, int y1, int x2, int y2) {
		// Normalising keeps left <= right and top <= bottom. For example, corners (10, 40) and (3,
		// 5) give left 3, right 10, top 5, bottom 40.
		esquerda = Math.min(x1, x2);
		direita = Math.max(x1, x2);
		topo = Math.min(y1, y2);
		base = Math.max(y1, y2);
	}

	public int getLeft() {
		return esquerda;
	}

	public int getRight() {
		return direita;
	}

	public int getTop() {
		return topo;
	}

	public int getBottom() {
		return base;
	}
}
