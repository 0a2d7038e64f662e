/*
 * Draws and positions a sequence-diagram message edge between object nodes. The draw method picks
 * a dashed or solid line and its arrow head from the LigMensagem type and sync values, then builds
 * the label text. The adjustToNode and moveBy methods keep the end handles on the node centers and
 * move messages only vertically, and moveBy lengthens both nodes when a message nears their
 * bottoms. A message whose source is its own target gets two break points to the right of the box.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.sequence;

import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.model.sequence.LigMensagem;
import br.melvetro.cos.lens.odyssey.tools.diagram.AncoraPontoQuebra;
import br.melvetro.cos.lens.odyssey.tools.diagram.ArestaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Graphics;
import java.awt.Point;

public class LexicoMensagem extends ArestaPadrao
{
	/**
	 * Pixel gap between the source box's right edge and a self-message loop at 100% zoom;
	 * getBreakOffset scales it.
	 */
	public static final int breakOffset = 30;

	public LexicoMensagem()
	{
		super(null, null, null, null, null);
	}

	public LexicoMensagem(
		NoPadrao net,
		NoPadrao ned,
		Point anchorHandleSource,
		Point anchorHandleDestiny,
		LigacaoSemantica semantic)
	{
		super(net, ned, anchorHandleSource, anchorHandleDestiny, semantic);
	}

	public LexicoMensagem(
		NoPadrao net,
		NoPadrao ned,
		LigacaoSemantica semantic)
	{
		super(net, ned, semantic);
	}

	public void draw(Graphics screen, double zoom, String modelName)
	{
		LigMensagem ligacao = (LigMensagem) getSemantic();
		int sincr = ligacao.getSincronismo();
		int tipoML = ligacao.getTipo();

		// Type 2 gets a dashed line with an open arrow. Any other type gets a solid line, with a
		// filled arrow only when sincronismo is 1.
		if (tipoML == 2)
		{
			drawDashed(screen, zoom);
			drawTargetOpenArrow(screen);
		}
		else
		{
			// Draws a solid line.
			super.draw(screen, zoom, modelName);
			if (sincr == 1) // Synchronous
				drawTargetArrow(screen, zoom);
			else // Asynchronous
				drawTargetOpenArrow(screen);

		}

		// The text area
		String gc = ligacao.getGuarda();
		String nm = ligacao.getNome();
		String pm = ligacao.getParametros();

		String texto = new String("");

		// Label order is an optional " * " for type 1, then the guard in brackets, then name and
		// parameters. For example, type 1, guard "x>0", name "f" and parameters "a" give " *
		// [x>0]f (a)". An empty name drops the parameters too.
		if (tipoML == 1)
		{
			texto += " * ";
		}

		if (!gc.equals(""))
		{
			texto += "[" + gc + "]";
		}

		if (!nm.equals(""))
		{
			texto += nm + " (" + pm + ")";
		}
		drawText(texto, getSource(), 10, getSourceTextSpace(), true, screen);
	}

	public void adjustToNode(NoPadrao node, Point oldSourceLocation, Point newSourceLocation)
	{
		// Each end is pinned to the horizontal center of its node, at the same vertical offset
		// from the node's top as before, so moving a node drags the message sideways but keeps its
		// height.
		if (node == getSource())
			getStartHandle().moveTo(new Point(
				(getSource().getLeft() + getSource().getRight()) / 2,
				getSource().getTop() + getOffsetSource().y));
		if (node == getTarget())
			getEndHandle().moveTo(new Point(
				(getTarget().getLeft() + getTarget().getRight()) / 2,
				getTarget().getTop() + getOffsetTarget().y));
		if (getHandlesSize() > 2)
		{
			// Only the inner handles are moved here, because the first and last handles were set
			// above.
			for (int i = 1; i < getHandlesSize() - 1; i++)
			{
				AncoraPontoQuebra h = (AncoraPontoQuebra) getHandleAt(i);
				h.moveBy(newSourceLocation);
			}
		}

		// Run last, so connection points are rebuilt from the final handle positions.
		updateConnectionPoints();
	}

	public void moveBy(Point eqOffset)
	{
		// Só move se a mensagem continuar abaixo da caixa do objeto de origem
		if (getStartHandle().getY() + eqOffset.y
			>= getSource().getTop() + 50)
		{
			// Only the vertical part of eqOffset is applied; x stays on the lifelines.
			getStartHandle().moveTo(
				new Point(
					getStartHandle().getX(),
					getStartHandle().getY() + eqOffset.y));
			getEndHandle().moveTo(
				new Point(
					getEndHandle().getX(),
					getEndHandle().getY() + eqOffset.y));

			// A self-message has exactly two break points at indexes 1 and 2, which must move with
			// its ends to keep the loop shape.
			if (getSource() == getTarget()) // Se for auto-relacionamento
			{
				((AncoraPontoQuebra) getHandleAt(1)).moveBy(new Point(0, eqOffset.y));
				((AncoraPontoQuebra) getHandleAt(2)).moveBy(new Point(0, eqOffset.y));
			}
		}
		// This test runs after the move, so it adds the offset once more. For example, with the
		// bottom at 300 and the handle now at 280, an offset of 15 gives 295, which is above 290,
		// so both lifelines grow by 15.
		if ((getStartHandle().getY() + eqOffset.y) > (getSource().getBottom() - 10)
			|| (getEndHandle().getY() + eqOffset.y) > (getTarget().getBottom() - 10))
		{
			getSource().setBounds(
				getSource().getLeft(),
				getSource().getTop(),
				getSource().getRight(),
				getSource().getBottom() + eqOffset.y);
			getTarget().setBounds(
				getTarget().getLeft(),
				getTarget().getTop(),
				getTarget().getRight(),
				getTarget().getBottom() + eqOffset.y);
		}
	}

	/**
	 * Both points share x so the loop is a vertical bar to the right of the box, joined to p1 and
	 * p4 at their heights.
	 */
	protected void createAutoRelationshipBreakPoints(Point p1, Point p4)
	{
		insertHandleAt(
			new AncoraPontoQuebra(
				this,
				new Point(getSource().getRight() + getBreakOffset(), p1.y)),
			1);
		insertHandleAt(
			new AncoraPontoQuebra(
				this,
				new Point(getSource().getRight() + getBreakOffset(), p4.y)),
			2);
	}

	public ArestaPadrao novoClone(NoPadrao net, NoPadrao ned, Point start, Point end, LigacaoSemantica c)
	{
		return new br.melvetro.cos.lens.odyssey.tools.diagram.sequence.LexicoMensagem(net, ned, start, end, c);
	}

	public int getBreakOffset()
	{
		// Scales breakOffset by the zoom percent. For example, zoom 125 gives round(37.5) = 38
		// pixels.
		return Math.round((float) this.getZoom() * this.breakOffset / 100);
	}
}
