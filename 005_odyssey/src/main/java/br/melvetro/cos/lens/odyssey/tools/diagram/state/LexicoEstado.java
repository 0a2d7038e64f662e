/*
 * Draws a state as a rounded box whose text stacks down from the top: an optional stereotype line,
 * the centred name and, when the state has internal transitions, a divider followed by as many of
 * them as fit. The text uses the size set by updateFontSize, and the original font is restored
 * before the namespace is drawn at the bottom. Selection handles are drawn last, over everything
 * else. novoClone builds a new node of this kind at a given point.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.state;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.state.NoEstado;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Iterator;

/**
 * Estado (403): retangulo de cantos arredondados com o nome centrado e, abaixo de uma divisoria,
 * as transicoes internas.
 */
public class LexicoEstado extends NoPadrao {

    /** Diametro, a zoom 100, dos arcos dos cantos. */
    private static final int ARCO = 20;

    public LexicoEstado() {
        this(null, null);
    }

    public LexicoEstado(Point ponto, NoSemantico semantico) {
        super(ponto, semantico);
        // Only a node with a model element gets the 100 by 50 minimum; the prototype built without
        // arguments keeps the superclass default.
        if (semantico != null)
            setMinimumSize(100, 50);
    }

    public void draw(Graphics g, double zoom, String namespace) {
        NoEstado estado = (NoEstado) getSemantic();
        // The corner arc follows the node's zoom percentage; for example, zoom 150 gives 20 * 150
        // / 100 = 30, and integer division truncates.
        int arco = ARCO * getZoom() / 100;
        int largura = getRight() - getLeft();
        int altura = getBottom() - getTop();

        g.setColor(getCorFundo());
        g.fillRoundRect(getLeft(), getTop(), largura, altura, arco, arco);
        g.setColor(getCorLinha());
        g.drawRoundRect(getLeft(), getTop(), largura, altura, arco, arco);

        Font fonteOriginal = g.getFont();
        updateFontSize(g);
        FontMetrics fm = g.getFontMetrics();
        // y marks the top of the next text line; each line is drawn with its baseline at y plus
        // the font's maximum ascent.
        int y = getTop() + 2;
        g.setColor(getCorTexto());

        if (estado.getEsteriotipo() != null && !estado.getEsteriotipo().equals("")) {
            // Limited to the box width minus 4 so the centred text keeps a margin inside the
            // border.
            String estereotipo = reducedString("<< " + estado.getEsteriotipo() + " >>", largura - 4, fm, ">>".length());
            g.drawString(estereotipo, (getLeft() + getRight() - fm.stringWidth(estereotipo)) / 2, y + fm.getMaxAscent());
            y += fm.getHeight();
        }
        String nome = reducedString(getNome(), largura - 4, fm);
        g.drawString(nome, (getLeft() + getRight() - fm.stringWidth(nome)) / 2, y + fm.getMaxAscent());
        y += fm.getHeight() + 2;

        // Transicoes internas, uma por linha, enquanto couberem.
        Iterator internas = estado.getTransicoesInternas();
        if (internas.hasNext()) {
            g.setColor(getCorLinha());
            g.drawLine(getLeft(), y, getRight(), y);
            g.setColor(getCorTexto());
            // A line is drawn only if its full height still fits above the bottom edge; any
            // further transitions are left undrawn.
            while (internas.hasNext() && y + fm.getHeight() <= getBottom()) {
                g.drawString(reducedString((String) internas.next(), largura - 6, fm), getLeft() + 4, y + fm.getMaxAscent());
                y += fm.getHeight();
            }
        }

        // The namespace is drawn with the graphics' original font, not the size set by
        // updateFontSize.
        g.setFont(fonteOriginal);
        drawNamespace(g, namespace, estado.getNamespaceToString(), getBottom() - 2);

        if (isSelected()) {
            g.setColor(Color.black);
            drawHandles(g, zoom);
        }
    }

    public NoPadrao novoClone(Point ponto, NoSemantico semantico) {
        return new LexicoEstado(ponto, semantico);
    }
}
