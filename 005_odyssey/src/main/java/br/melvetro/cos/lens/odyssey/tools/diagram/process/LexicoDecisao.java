/*
 * Decision node drawn as a diamond with a bold question mark inside and the decision's question
 * above it. In editing mode it draws once with the node's own colors. In visualization mode it
 * gets a list of colors from the user's knowledge base and draws one shifted diamond per color.
 * draw only picks colors and offsets, and desenha does the painting.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.process;

import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.process.NoDecisao;
import br.melvetro.cos.lens.odyssey.model.windows.WinModelagem;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.process.BaseConhecimento;
import br.melvetro.cos.lens.odyssey.tools.process.GerenteProcesso;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

public class LexicoDecisao extends NoPadrao
{
	public LexicoDecisao()
	{
		this(null, null);
	}

	public LexicoDecisao(Point pt, NoSemantico sem)
	{
		super(pt, sem);

		// minimo de 30 x 30
		setMinimumSize(30, 30);
		setCanResize(false);
	}

	public void draw(Graphics graphic, double zoom, String usr)
	{
		if (GerenteProcesso.getInstancia().isModoVisualizacao())
		{
			// caminho do diagrama corrente na janela de modelagem
			List pathRef = ((WinModelagem)Ambiente.getInstancia().getAmbienteModelagem().getWinModelagem()).getPathDiagrama();
			BaseConhecimento bcTmp =
				GerenteProcesso.getInstancia().getBaseUsuario();

			List colorStack; // contem cores devidas
			try
			{
				// The lookup key wraps this node's mapping in decisao(...) and also passes the
				// current diagram path; any exception falls back to a single gray color, so
				// drawing still proceeds.
				colorStack = bcTmp.getCoresElemento("decisao("+bcTmp.getMapeador().getMapeamento(this)+")", bcTmp.getMapeador().getMapeamento(this), pathRef);
			} catch (Exception e)
			{
				e.printStackTrace();
				colorStack = new ArrayList();
				colorStack.add(Color.gray);
			}

			// With three colors the copies shift right by 10, 5 and 0 pixels, so the last color
			// lands on top at the node's real position.
			int offSet = 5 * (colorStack.size()-1);

			for (int idx = 0; idx < colorStack.size(); idx++)
			{
				// Copies drawn in visualization mode use black lines and are never shown as
				// selected.
				desenha(graphic, zoom, (Color)colorStack.get(idx), Color.black, Color.darkGray, false, offSet, 0);
				offSet -= 5;
			} //fim for
		} else {
			// em modo edicao, desenha normalmente
			desenha(graphic, zoom, getCorFundo(), getCorLinha(), getCorTexto(), isSelected(), 0, 0);
		} //fim if
	} //fim draw

	public void desenha(Graphics graphic, double zoom, Color bgColor, Color linColor, Color textColor, boolean selected, int offSX, int offSY)
	{
		FontMetrics fm = graphic.getFontMetrics();
		Font actFont = graphic.getFont();
	
		// desenha o corpo da decisao
		int h = getBottom() - getTop();
		int w = getRight() - getLeft();
	
		graphic.setColor(bgColor);

		// Vertices run left-middle, top-middle, right-middle, bottom-middle; for bounds 0..30 on
		// both axes they are (0,15), (15,0), (30,15), (15,30); the horizontal offset is added and
		// the vertical one subtracted.
		int [] x = {getLeft() + offSX, (getRight() + getLeft()) / 2 + offSX, getRight() + offSX, (getRight() + getLeft()) / 2 + offSX};
		int [] y = {(getTop() + getBottom()) / 2 - offSY, getTop() - offSY, (getTop() + getBottom()) / 2 - offSY, getBottom() - offSY};

		graphic.fillPolygon(x, y, x.length);

		graphic.setColor(linColor);
		if (selected)
			graphic.setColor(Color.gray);
		graphic.drawPolygon(x, y, x.length);
	
		// desenha a interrogação
		graphic.setFont(new Font(graphic.getFont().getName(), graphic.getFont().getStyle()+Font.BOLD, graphic.getFont().getSize()));
		String st = reducedString("?", getRight() - getLeft(), fm);
	
		int sw = fm.stringWidth(st);
		graphic.setColor(textColor);
		graphic.drawString(st, (getRight() + getLeft() - sw) / 2, (getTop() + getBottom() + fm.getMaxAscent()) / 2);
	
		// desenha descritivo da estrutura de decisao
		graphic.setFont(new Font(graphic.getFont().getName(), graphic.getFont().getStyle()-Font.BOLD, graphic.getFont().getSize()));
		// The semantic object must be a NoDecisao; its question is centered horizontally 10 pixels
		// above the top.
		st = ((NoDecisao)getSemantic()).getPergunta();
		sw = fm.stringWidth(st);
		graphic.drawString(st, (getRight() + getLeft() - sw) / 2, getTop() - 10);
	
		graphic.setFont(actFont);
	} //fim desenha

	public NoPadrao novoClone(Point pt, NoSemantico sem)
	{
		return new LexicoDecisao(pt, sem);
	}
}
