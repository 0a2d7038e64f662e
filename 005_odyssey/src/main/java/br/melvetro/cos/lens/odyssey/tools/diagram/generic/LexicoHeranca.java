/*
 * Inheritance edge that draws the base edge and then adds a large arrowhead at its source end;
 * novoClone rebuilds the same edge type, so copies keep that arrowhead.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.generic;

import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.tools.diagram.ArestaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public class LexicoHeranca extends ArestaPadrao
{
	public LexicoHeranca()
	{
		super(null, null, null, null, null);
	}

	public LexicoHeranca(NoPadrao orig, NoPadrao dest, LigacaoSemantica sem)
	{
		super(orig, dest, sem);
	}

	public LexicoHeranca(NoPadrao orig, NoPadrao dest, Point orig_p, Point dest_p, LigacaoSemantica sem)
	{
		super(orig, dest, orig_p, dest_p, sem);
	}
	
	public void draw(Graphics g, double zoom, String usr)
	{
		super.draw(g, zoom, usr);
		// The arrowhead belongs at the connection source, so it is skipped while there is no
		// source connection; white and black are passed as its colors.
		if (getConnectSource() != null)
			drawSourceBigArrow(g, zoom, Color.white, Color.black);
	}

	public ArestaPadrao novoClone(NoPadrao orig, NoPadrao dest, Point orig_p, Point dest_p, LigacaoSemantica sem)
	{		
		return new LexicoHeranca(orig, dest, orig_p, dest_p, sem);
	}
}
