/*
 * Package node drawn as a folder, with a tab above the top-left corner and a main box holding the
 * package name, an optional stereotype and the namespace. The semantic object must be a NoPacote,
 * which supplies all three texts.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.generic;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.generic.NoPacote;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

public class LexicoPacote extends NoPadrao
{
	public LexicoPacote() {
		super(null, null);
	}

	public LexicoPacote(Point point, NoSemantico semantic) {
		super(point, semantic);
	}

	public void draw(Graphics graphic, double zoom, String usr)
	{
		FontMetrics fm = graphic.getFontMetrics();

		// The tab is 30% of the height tall and 45% of the width wide, truncated; a 100 by 60 box
		// gets an 18-pixel-high, 45-pixel-wide tab above getTop().
		int p = (new Double(0.3 * (getBottom() - getTop()))).intValue();
		int width = (new Double(0.45 * (getRight() - getLeft()))).intValue();

		graphic.setColor(getCorFundo());
		graphic.fillRect(getLeft() + 1, getTop() - p + 1, width - 1, p - 1);
		graphic.fillRect(getLeft() + 1, getTop() + 1, getRight() - getLeft() - 1, getBottom() - getTop() - 1);

		graphic.setColor(getCorLinha());
		graphic.drawRect(getLeft(), getTop() - p, width, p);
		graphic.drawRect(getLeft(), getTop(), getRight() - getLeft(), getBottom() - getTop());

		graphic.setColor(getCorTexto());

		//desenha o nome do pacote
		NoPacote lp = (NoPacote)getSemantic();
		String st = lp.getNome();
		st = reducedString(st, getRight() - getLeft(), fm);

		int sw = fm.stringWidth(st);
		// The name's baseline sits one maximum ascent above the vertical center, and the
		// stereotype's one below it.
		graphic.drawString(st,
			(getRight() + getLeft() - sw) / 2,
			(getTop() + getBottom()) / 2 - fm.getMaxAscent());

		//desenha o esteriotipo do pacote
		st = lp.getEsteriotipo();
		if (!st.equals(""))
		{
			st = "<< " + st + " >>";
			st = reducedString(st, getRight() - getLeft(), fm, ">>".length());
			sw = fm.stringWidth(st);
			graphic.drawString(st,
				(getRight() + getLeft() - sw) / 2,
				(getTop() + getBottom()) / 2 + fm.getMaxAscent());
		} //fim if
		
		// The namespace starts 11 pixels below the stereotype baseline whether or not a stereotype
		// was drawn.
		int textY = (getTop() + getBottom()) / 2 + fm.getMaxAscent();
		textY += 11;	// compensating ;)
		
		drawNamespace(graphic, usr, lp.getNamespaceToString(), textY);

		if (isSelected())
		{
			graphic.setColor(Color.black);
			drawHandles(graphic, zoom);
		}
	}

	public NoPadrao novoClone(Point pt, NoSemantico sem)
	{
		return new LexicoPacote(pt, sem);
	}
}
