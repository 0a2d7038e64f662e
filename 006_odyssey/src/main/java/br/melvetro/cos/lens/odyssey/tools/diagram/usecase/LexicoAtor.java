/*
 * Draws a diagram node as a stick figure, taking its name, stereotype and namespace from the
 * NoAtor semantic node. The draw method writes the text below the node's bottom edge and fits the
 * figure inside the node: the head, body, arms and legs are sized from thirds of the height left
 * after one font line. The novoClone method builds a fresh node of the same kind for a given
 * position and semantic node.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.usecase;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.usecase.NoAtor;
import br.melvetro.cos.lens.odyssey.tools.diagram.GraphicsUtil;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Representa um No Ator no diagrama de UseCases
 */
public class LexicoAtor extends NoPadrao {

  /**
   * Cria um novo No Ator
   */
  public LexicoAtor() {
    this(null, null);
  }


  /**
   * Cria um novo No Ator a partir do seu No Semantico
   */
  public LexicoAtor(Point posicao, NoSemantico semantico) {
    super(posicao, semantico);

    setMinimumSize(50, 100);
  }


  public void draw(Graphics g, double scale, String namespace) {
    // Throws ClassCastException when the semantic node is not a NoAtor.
    NoAtor noAtor = (NoAtor) getSemantic();

    FontMetrics fm = g.getFontMetrics();
    int hFonte = fm.getHeight();
    String text;
    int x;
    // Text may be up to twice the node's width before reducedString shortens it, so a label can
    // reach past the node's sides.
    int maxWidth = (getRight() - getLeft()) * 2;

    // Ator - Texto superior
    text = reducedString(noAtor.getNome(), maxWidth, fm);
    // Centers the text: x is the midpoint of left and right, minus half the text width.
    x = (getRight() - fm.stringWidth(text) + getLeft()) / 2;
    GraphicsUtil.drawString(g, text, x, getBottom(), getCorTexto());
    
    // Texto inferior
    text = noAtor.getEsteriotipo();
    // An empty stereotype draws nothing, and the namespace line stays at the same height either
    // way.
    if (!text.equals("")) {
    	text = reducedString("<< " + text + " >>", maxWidth , fm, ">>".length());
    	x = (getRight() - fm.stringWidth(text) + getLeft()) / 2;
    	GraphicsUtil.drawString(g, text, x, getBottom() + fm.getMaxAscent(), getCorTexto());
    }

    // Desenha o namespace
    int yNamespace = getBottom() + fm.getMaxAscent() + 11;
    drawNamespace(g, namespace, noAtor.getNamespaceToString(), yNamespace);

    // Example: for a node 50 wide and 100 tall at the origin with a 16-pixel font, desenhavel is
    // (100-16)/3 = 28, cenX is 25, and the head radius is min(28,25)/2 = 12, so the head spans 0
    // to 24 from the top.
    int desenhavel = (getBottom() - getTop() - hFonte) / 3;
    int cenX = (getRight() - getLeft()) / 2;
    int raioCabeca = Math.min(desenhavel, cenX) / 2;
    // The fill goes first so the outline is drawn over it and stays visible.
    g.setColor(getCorFundo());
    g.fillOval(getLeft() + cenX - raioCabeca, getTop(), 2 * raioCabeca, 2 * raioCabeca);
    g.setColor(getCorLinha());
    g.drawOval(getLeft() + cenX - raioCabeca, getTop(), 2 * raioCabeca, 2 * raioCabeca);

    // With the example numbers, en = 2*(28-12)/5 = 6: the body runs from 24 to 56, and the arms
    // start at 30 and end at 42.
    int en = 2 * (desenhavel - raioCabeca) / 5;
    g.drawLine(getLeft() + cenX, getTop() + raioCabeca * 2, getLeft
                   () + cenX, getTop() + desenhavel * 2);

    // The arm and leg spread is capped at half the width, here min(25,36) = 25, so the limbs end
    // at the node's sides; the legs run from 56 to 84.
    int enen = Math.min(cenX, raioCabeca * 3);
    g.drawLine(getLeft() + cenX, getTop() + raioCabeca * 2 + en,
               getLeft() + cenX + enen, getTop() + raioCabeca * 2 + en * 3);
    g.drawLine(getLeft() + cenX, getTop() + raioCabeca * 2 + en,
               getLeft() + cenX - enen, getTop() + raioCabeca * 2 + en * 3);
    g.drawLine(getLeft() + cenX, getTop() + desenhavel * 2,
               getLeft() + cenX + enen, getTop() + desenhavel * 3);
    g.drawLine(getLeft() + cenX, getTop() + desenhavel * 2,
               getLeft() + cenX - enen, getTop() + desenhavel * 3);

      // Handles are drawn in black, and only while the node is selected.
      if (isSelected()) {
          g.setColor(Color.black);
          drawHandles(g, scale);
      }
  }


    /**
     * Only the position and semantic node passed in are used; nothing from this instance is copied
     * to the new node.
     */
    public NoPadrao novoClone(Point pos, NoSemantico semantic) {
        return new LexicoAtor(pos, semantic);
    }
}
