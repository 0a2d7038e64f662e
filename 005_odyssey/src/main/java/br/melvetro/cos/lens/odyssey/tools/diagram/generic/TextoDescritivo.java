/*
 * Free-text diagram node that holds a string, a border flag and a font, and draws the text inside
 * its bounds one line per newline-separated piece, stopping at the bottom edge.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.generic;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.windows.DlgEdicaoTextoDescritivo;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.JFrame;

public class TextoDescritivo extends NoPadrao
{
	private String texto; 
	private boolean desenhaBorda;
	private Font fonte;
	
	public TextoDescritivo() 
	{
		super(null, null);
	}

	public TextoDescritivo(Point pt)
	{
		super(pt, null);
		texto = new String("<Text>");
		desenhaBorda = true;

		// get default font
		fonte = new Font("Serif", Font.ITALIC, 12);
	}

	public void draw(Graphics graphic, double zoom, String usr)
	{
		String lin = "";
		int linCount = texto.length();

		int iniStr = 0;
		int fimStr;
		int linY   = 0;

		Font oldFont = graphic.getFont();
		graphic.setFont(fonte);
		// desenha o corpo do bloco
		graphic.setColor(getCorFundo());
		// The fill is inset by one pixel so it does not cover the border rectangle drawn over it.
		graphic.fillRect(getLeft() + 1, getTop() + 1, getRight() - getLeft() - 1, getBottom() - getTop() - 1);

		if (desenhaBorda)
		{
			graphic.setColor(getCorLinha());
			graphic.drawRect(getLeft(), getTop(), getRight() - getLeft(), getBottom() - getTop());
		} //fim if

		// desenha o texto
		FontMetrics fm = graphic.getFontMetrics();
		int fh = fm.getHeight();
		// The loop runs while iniStr <= length, so empty text, or text ending in a newline, still
		// yields a final empty line; for "a\nb" it draws "a", then "b", and moves iniStr past the
		// end.
		while (iniStr <= linCount)
		{
			// se encontrou final de linha
			if ((fimStr = texto.indexOf('\n',iniStr)) != -1)
			{
				lin = texto.substring(iniStr,fimStr);
				iniStr = fimStr+1;
			} else {
				lin = texto.substring(iniStr);
				iniStr = linCount+1;
			}

			// se comeca fora do no, encerra
			if (linY+fh > getBottom() - getTop())
				break;

			graphic.setColor(getCorTexto());
			// Each line is shortened to the node width minus 10, with its baseline one maximum
			// ascent below the line's top.
			graphic.drawString(reducedString(lin, getRight() - getLeft() - 10, fm), getLeft(), getTop() + linY + fm.getMaxAscent());

			linY += fh;
		} //fim while

		if (isSelected())
		{
			graphic.setColor(Color.black);
			drawHandles(graphic, zoom);
		} //fim if

		graphic.setFont(oldFont);
	}

	public void setTexto(String s)
	{
		texto = s;
	}

	public String getTexto()
	{
		return texto;
	}

	public void setDesenhaBorda(boolean b)
	{
		desenhaBorda = b;
	}

	public boolean isDesenhaBorda()
	{
		return desenhaBorda;
	}
	
	public void setFonte(Font font)
	{
		fonte = font;
	}
	
	public Font getFonte()
	{
		return fonte;
	}

	/**
	 * Ignores the semantic node, so the copy starts with the default text, border and font rather
	 * than this node's values.
	 */
	public NoPadrao novoClone(Point pt, NoSemantico sem)
	{
		return new TextoDescritivo(pt);
	}
	
	public boolean editProperties(JFrame frameOwner, boolean newClass) {		
		(new DlgEdicaoTextoDescritivo(frameOwner, this)).setVisible(true);
		return true;
	}	
}
