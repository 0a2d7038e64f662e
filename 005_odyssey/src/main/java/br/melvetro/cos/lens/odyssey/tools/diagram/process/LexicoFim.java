/*
 * End node drawn as an outline circle with a smaller filled disc inside, both sized by the shorter
 * side of its bounds, at least 30 by 30 and not resizable.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.process;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public class LexicoFim extends NoPadrao
{
	public LexicoFim()
	{
		this(null, null);
	}

	public LexicoFim(Point pt, NoSemantico sem)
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

		// For bounds 40 wide and 30 tall, oDia is 30: the outline sits at (5,0) with diameter 30,
		// the disc at (8,3) with diameter 25.
		graphic.fillOval((getRight() + getLeft() - oDia) / 2 + 3 , (getTop() + getBottom() - oDia) / 2 + 3, oDia - 5, oDia - 5);
		graphic.drawOval((getRight() + getLeft() - oDia) / 2 , (getTop() + getBottom() - oDia) / 2, oDia, oDia);
	} //fim draw

	public NoPadrao novoClone(Point pt, NoSemantico sem)
	{
		return new LexicoFim(pt, sem);
	}
}
