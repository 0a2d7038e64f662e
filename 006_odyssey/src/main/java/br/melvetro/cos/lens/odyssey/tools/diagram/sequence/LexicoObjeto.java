/*
 * Draws an object node of a sequence diagram: a header box holding the underlined "name:Class"
 * label and the namespace, and a dashed lifeline from the box down to the node's bottom. Moving
 * and resizing are limited to the horizontal axis, so the node's height changes only through
 * setBounds calls such as those LexicoMensagem.moveBy makes. Hits and connection points use the
 * box and the lifeline center, so messages attach at the lifeline's center at their own height.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.sequence;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.sequence.NoObjeto;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.ObjetoDiagramacao;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;

public class LexicoObjeto extends NoPadrao
{
	/**
	 * Header box height at 100% zoom; getAlturaObjeto scales it.
	 */
	public static final int alturaObjeto = 50;

	public LexicoObjeto()
	{
		this(null, null);
	}
	public LexicoObjeto(Point referencePoint, NoSemantico semantic)
	{
		super(referencePoint, semantic);
	}

	public void draw(Graphics g, double zoom, String modelName)
	{
		NoObjeto obj = (NoObjeto) getSemantic();
		FontMetrics fm = calculateFontMetrics(g);

		g.setColor(getCorFundo());
		// The fill is inset by one pixel so the border drawn next stays visible.
		g.fillRect(
			getLeft() + 1,
			getTop() + 1,
			(getRight() - getLeft()) - 1,
			getAlturaObjeto() - 1);

		g.setColor(getCorLinha());
		drawRect(g, getLeft(), getTop(), (getRight() - getLeft()), getAlturaObjeto());

		g.setColor(getCorTexto());

		// Get the Label
		String nameString = new String();
		nameString = obj.getNome();

		if (nameString == null)
		{
			nameString = "";
		}

		if (obj.getClasse() != null)
		{
			nameString = nameString + ":" + obj.getClasse().getNome();
		}

		// The label is shortened to fit the box width before it is measured, so the centering and
		// underline use the shortened width.
		nameString = reducedString(nameString, (getRight() - getLeft()), fm);
		int nameWidth = fm.stringWidth(nameString);

		// Draws the name of the object
		drawString(
			g,
			nameString,
			((getRight() + getLeft() - nameWidth) / 2),
			(2 * getTop() + getAlturaObjeto() + fm.getMaxAscent()) / 2);
		drawLine(
			g,
			((getRight() + getLeft() - nameWidth) / 2),
			(3 + (2 * getTop() + getAlturaObjeto() + fm.getMaxAscent()) / 2), // Underline 3 pixels below the text.
			(((getRight() + getLeft() - nameWidth) / 2) + nameWidth),
			(3 + (2 * getTop() + getAlturaObjeto() + fm.getMaxAscent()) / 2));

		// Get the Namespace string
		String namespace = obj.getNamespaceToString();

		// The namespace baseline sits 11 pixels below the name baseline.
		int namespaceY = ((2 * getTop() + getAlturaObjeto() + fm.getMaxAscent()) / 2) + 11;

		// Draws the Namespace list
		drawNamespace(g, modelName, namespace, namespaceY);

		//Draws object life line
		Graphics2D g2 = (Graphics2D) g;
		Stroke old = g2.getStroke();

		float dash[] = { 5.0f };
		// Dash pattern of 5 drawn, 5 blank; the old stroke is restored after the lifeline so later
		// drawing is solid.
		g2.setStroke(
			new BasicStroke(1.0f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 10.0f, dash, 0.0f));
		int center = (getRight() + getLeft()) / 2;
		g2.drawLine(center, getTop() + getAlturaObjeto(), center, getBottom());
		g2.setStroke(old);

		// Draw selection handles if necessary
		if (isSelected())
		{
			g.setColor(Color.black);
			drawHandles(g, zoom);
		}
	}

	public void moveBy(Point offest)
	{
		// Zeroes y in the caller's Point itself, so the caller sees y = 0 after the call and the
		// node moves only horizontally.
		offest.y = 0;
		super.moveBy(offest);
	}

	public void resizeBy(int leftDiff, int topDiff, int rightDiff, int bottomDiff)
	{
		//Ignore resizing in the y direction.
		super.resizeBy(leftDiff, 0, rightDiff, 0);
	}

	public ObjetoDiagramacao hitAt(Point p)
	{
		if (p.x >= getLeft()
			&& p.x <= getRight()
			&& p.y >= getTop()
			&& p.y <= getTop() + getAlturaObjeto())
		{
			return this;
		}
		else if (
			p.x >= ((getRight() + getLeft()) / 2) - 10
				&& p.x <= ((getRight() + getLeft()) / 2) + 10
				&& p.y >= getTop() + getAlturaObjeto()
				&& p.y <= getBottom())
		{
			return this;
		}
		return null;
	}

	public Point findConnectionPoint(
		Point referencePoint,
		Point otherReferencePoint)
	{
		// Uses only the reference point's y; the other reference point is ignored.
		return new Point(((getRight() + getLeft()) / 2), referencePoint.y);
	}

	public NoPadrao novoClone(Point referencePoint, NoSemantico semantic)
	{
		return new LexicoObjeto(referencePoint, semantic);
	}

	private int getAlturaObjeto()
	{
		// Zoom percent times the base height. For example, zoom 80 gives 40 pixels.
		return Math.round((float) this.getZoom() * this.alturaObjeto / 100);
	}
}
