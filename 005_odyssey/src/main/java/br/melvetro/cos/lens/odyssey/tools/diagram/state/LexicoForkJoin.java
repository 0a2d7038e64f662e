/*
 * Draws a fork or join bar as a solid rectangle filling its bounds, gray while selected with
 * resize handles on top, and builds new bars through novoClone.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.state;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Fork (406) e join (407): uma barra preta, horizontal ao ser criada; pode ser redimensionada ate
 * ficar vertical.
 */
public class LexicoForkJoin extends NoPadrao {

    public LexicoForkJoin() {
        this(null, null);
    }

    public LexicoForkJoin(Point ponto, NoSemantico semantico) {
        super(ponto, semantico);
        setMinimumSize(10, 10);
        // A bar placed at a point starts 100 wide and 10 tall from that point; the prototype with
        // no point keeps the default bounds.
        if (ponto != null)
            setBounds(ponto.x, ponto.y, ponto.x + 100, ponto.y + 10);
    }

    public void draw(Graphics g, double zoom, String namespace) {
        g.setColor(isSelected() ? Color.gray : Color.black);
        g.fillRect(getLeft(), getTop(), getRight() - getLeft(), getBottom() - getTop());

        if (isSelected()) {
            // Handles are drawn in black so they stand out from the gray selected bar.
            g.setColor(Color.black);
            drawHandles(g, zoom);
        }
    }

    public NoPadrao novoClone(Point ponto, NoSemantico semantico) {
        return new LexicoForkJoin(ponto, semantico);
    }
}
