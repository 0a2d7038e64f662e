/*
 * Flow edge that draws the base line, an arrowhead at the target and a label from its LigFluxo
 * value. A flow leaving a decision node also shows its selection probability. The label is placed
 * at half the distance between the two connection points.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.process;

import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.model.process.LigFluxo;
import br.melvetro.cos.lens.odyssey.tools.diagram.ArestaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Graphics;
import java.awt.Point;

public class LexicoFluxo extends ArestaPadrao
{
	public LexicoFluxo()
	{
		super(null, null, null, null, null);
	}

	public LexicoFluxo(NoPadrao orig, NoPadrao dest, Point orig_p, Point dest_p, LigacaoSemantica sem)
	{
		super(orig, dest, orig_p, dest_p, sem);
	}

	public LexicoFluxo(NoPadrao orig, NoPadrao dest)
	{
		super(orig, dest, null);
	}

	public void draw(Graphics g, double zoom, String usr)
	{
		super.draw(g, zoom, usr);

		drawTargetArrow(g, zoom);

		// get and build label values
		LigFluxo lfl = (LigFluxo)getSemantic();
		// origem 804 = decisao
		boolean favored  = (lfl.getOrigem().getIdentificador() == 804)?true:false;
		String txtBuffer = lfl.getValor();
		
		if (favored)
		{
			// A value "yes" with probability 70 becomes the label "yes (70%)".
			txtBuffer += " ("+lfl.getProbabilidadeSelecao()+"%)";
		}
		// get and build label values -- END

		double x1 = getConnectSource().getX();
		double y1 = getConnectSource().getY();

		double x2 = getConnectTarget().getX();
		double y2 = getConnectTarget().getY();
		
		// For connection points (0,0) and (30,40) the distance is 50, so the label distance
		// becomes 25, the midpoint.
		double d = Math.pow(Math.pow(x1-x2,2)+Math.pow(y1-y2,2),0.5);

		Integer inteiro = new Integer((new Double(d)).intValue() / 2);

		setOriginTextDistance(inteiro.intValue(), getSourceTextSpace());

		if (!txtBuffer.equals(""))
			drawText(txtBuffer, getSource(), getSourceTextDistance(), getSourceTextSpace(), g);
	}

	public ArestaPadrao novoClone(NoPadrao orig, NoPadrao dest, Point orig_p, Point dest_p, LigacaoSemantica sem)
	{
		return new LexicoFluxo(orig, dest, orig_p, dest_p, sem);
	}
}
