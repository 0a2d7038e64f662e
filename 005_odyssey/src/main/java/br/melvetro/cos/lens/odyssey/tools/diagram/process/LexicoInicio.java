/*
 * Start node drawn as a filled circle whose diameter is the shorter side of its bounds, centered,
 * black or gray when selected, at least 30 by 30 and not resizable.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.process;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public class LexicoInicio extends NoPadrao
{
	public LexicoInicio()
	{
		this(null, null);
	}

	public LexicoInicio(Point pt, NoSemantico sem)
	{
		super(pt, sem);

		// minimo de 30 x 30
		setMinimumSize(30, 30);
		setCanResize(false);
	}

	public void draw(Graphics graphic, double zoom, String usr)
	{
		// tamanho eh menor valor entre altura e largura
		int oDia = Math.min((getBottom() - getTop()), (getRight() - getLeft()));

		graphic.setColor(Color.black);
		if (isSelected())
			graphic.setColor(Color.gray);
		// For bounds 40 wide and 30 tall, the disc sits at (5,0) with diameter 30.
		graphic.fillOval((getRight() + getLeft() - oDia) / 2 , (getTop() + getBottom() - oDia) / 2, oDia, oDia);
	} //fim draw

	public NoPadrao novoClone(Point pt, NoSemantico sem)
	{
		return new LexicoInicio(pt, sem);
	}
}
