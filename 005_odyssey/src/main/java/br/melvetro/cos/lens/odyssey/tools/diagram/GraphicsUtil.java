package br.melvetro.cos.lens.odyssey.tools.diagram;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * Rotinas de desenho com espessura de linha, fonte ou cor próprias. Cada rotina devolve ao
 * contexto gráfico o traço, a fonte ou a cor que ele tinha antes.
 */
public class GraphicsUtil {

	/**
	 * Desenha uma linha com a espessura informada.
	 */
	public static void drawLine(Graphics g, int x1, int y1, int x2, int y2, int espessura) {
		// Throws ClassCastException if the context is not a Graphics2D.
		Graphics2D g2 = (Graphics2D) g;
		Stroke tracoAnterior = g2.getStroke();
		g2.setStroke(new BasicStroke(espessura));
		g2.drawLine(x1, y1, x2, y2);
		// The previous stroke is restored so later drawing by the caller keeps its own width.
		g2.setStroke(tracoAnterior);
	}

	/**
	 * Desenha o contorno de um retângulo com a espessura informada.
	 */
	public static void drawRect(Graphics g, int x, int y, int largura, int altura, int espessura) {
		Graphics2D g2 = (Graphics2D) g;
		Stroke tracoAnterior = g2.getStroke();
		g2.setStroke(new BasicStroke(espessura));
		g2.drawRect(x, y, largura, altura);
		g2.setStroke(tracoAnterior);
	}

	/**
	 * Escreve o texto com a fonte informada; (x, y) é a linha de base.
	 */
	public static void drawString(Graphics g, String texto, int x, int y, Font fonte) {
		Font fonteAnterior = g.getFont();
		g.setFont(fonte);
		g.drawString(texto, x, y);
		// The previous font is restored so later text keeps the caller's font. The colour variant
		// below does the same for colour.
		g.setFont(fonteAnterior);
	}

	/**
	 * Escreve o texto com a cor informada; (x, y) é a linha de base.
	 */
	public static void drawString(Graphics g, String texto, int x, int y, Color cor) {
		Color corAnterior = g.getColor();
		g.setColor(cor);
		g.drawString(texto, x, y);
		g.setColor(corAnterior);
	}
}
