package br.melvetro.cos.lens.odyssey.tools.diagram.component.logic;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Desenha um tipo de porta como um pequeno quadrado com o nome abaixo. Quando conhece o no do seu
 * componente no diagrama, liga-se a ele por uma linha ate a borda do componente.
 */
public class LexicoTipoPorta extends NoPadrao {

    /** No do componente dono da porta neste diagrama; nulo quando nao ha. */
    private NoPadrao componente = null;

    public LexicoTipoPorta() {
        this(null, null);
    }

    /**
     * Unlike the other symbols, the 20 by 20 size and the no-resize rule apply even without a
     * semantic object.
     */
    public LexicoTipoPorta(Point ponto, NoSemantico semantico) {
        super(ponto, semantico);
        setMinimumSize(20, 20);
        setCanResize(false);
    }

    public NoPadrao getComponente() {
        return componente;
    }

    public void setComponente(NoPadrao componente) {
        this.componente = componente;
    }

    public void draw(Graphics g, double zoom, String namespace) {
        int lado = getRight() - getLeft();

        // The link to the component is drawn first, so the square painted after it covers the
        // line's inner end.
        if (componente != null) {
            Point centro = new Point((getLeft() + getRight()) / 2, (getTop() + getBottom()) / 2);
            // The point lies on the component's border along the line between the two centres. A
            // null result means no link is drawn.
            Point borda = componente.findConnectionPoint(centro,
                    new Point((componente.getLeft() + componente.getRight()) / 2, (componente.getTop() + componente.getBottom()) / 2));
            if (borda != null) {
                g.setColor(getCorLinha());
                g.drawLine(centro.x, centro.y, borda.x, borda.y);
            }
        }

        g.setColor(getCorFundo());
        g.fillRect(getLeft(), getTop(), lado, getBottom() - getTop());
        g.setColor(getCorLinha());
        g.drawRect(getLeft(), getTop(), lado, getBottom() - getTop());

        // updateFontSize returns the previous size, which is restored after the label. The label
        // is drawn below the square, outside its bounds.
        int tamanhoOriginal = updateFontSize(g);
        FontMetrics fm = g.getFontMetrics();
        g.setColor(getCorTexto());
        g.drawString(getNome(), (getLeft() + getRight() - fm.stringWidth(getNome())) / 2, getBottom() + fm.getMaxAscent() + 1);
        restoreFontSize(g, tamanhoOriginal);

        if (isSelected()) {
            g.setColor(Color.black);
            drawHandles(g, zoom);
        }
    }

    public NoPadrao novoClone(Point ponto, NoSemantico semantico) {
        return new LexicoTipoPorta(ponto, semantico);
    }
}
