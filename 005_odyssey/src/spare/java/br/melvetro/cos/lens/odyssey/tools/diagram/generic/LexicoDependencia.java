/*
 * Dependency edge drawn as a dashed line with an arrowhead at the target, labeled near the source
 * with its semantic link's text.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.generic;

import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.tools.diagram.ArestaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Graphics;
import java.awt.Point;

public class LexicoDependencia extends ArestaPadrao
{
	public LexicoDependencia(NoPadrao orig, NoPadrao dest, LigacaoSemantica sem)
	{
		super(orig, dest, sem);
	} 

	public LexicoDependencia() {
		super(null, null, null, null, null);
	}

	public LexicoDependencia(NoPadrao orig, NoPadrao dest, Point orig_p, Point dest_p, LigacaoSemantica sem) {
		super(orig, dest, orig_p, dest_p, sem);
	}
	
	public void draw(Graphics g, double zoom, String usr)
	{
		// Uses drawDashed in place of the base draw, so no solid line is drawn; the label is drawn
		// only when the text is not empty.
		super.drawDashed(g, zoom);
		drawTargetArrow(g, zoom);
		
		String st = getSemantic().getTexto();
		if (!st.equals(""))
			drawText(st, getSource(), getSourceTextDistance(), getSourceTextSpace(), g);
	}

	public ArestaPadrao novoClone(NoPadrao orig, NoPadrao dest, Point orig_p, Point dest_p, LigacaoSemantica sem)
	{		
		return new LexicoDependencia(orig, dest, orig_p, dest_p, sem);
	}
}
