/*
 * Draws an interface node as a circle inside its filled bounding box, with the class name centred
 * below the box, and adds selection handles when selected. The circle's diameter is the smaller of
 * the box's width and height, so it fits inside the box. A node built with a semantic node gets a
 * 25 by 25 minimum size and cannot be resized.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.clazz;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.component.logic.LexicoTipoInterface;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

public class LexicoInterface extends LexicoTipoInterface {

    /**
     * Passes nulls and skips the minimum size and resize settings, which the two-argument
     * constructor applies.
     */
    public LexicoInterface() {
        super(null, null);
    }

    public LexicoInterface(Point aPoint, NoSemantico aNSemantic) {
        super(aPoint, aNSemantic);
        this.setMinimumSize(25, 25);
        this.setCanResize(false);
    }

    @Override
    public void draw(Graphics g, double zoomFactor, String namespace) {
        // reescreve o metodo papai para implementar o desenho adequadamente.
        int min = Math.min(this.getBottom() - this.getTop(), this.getRight() - this.getLeft());
        Font savedFont = g.getFont();
        // The semantic node must be a NoClasse, or this cast throws.
        NoClasse noClasse = (NoClasse) getSemantic();
        FontMetrics fontMetrics = g.getFontMetrics();
        
        g.setColor(this.getCorFundo());
        g.fillRect(this.getLeft() + 1, this.getTop() + 1, this.getRight() - this.getLeft() - 1, this.getBottom() - this.getTop() - 1);
        g.setColor(this.getCorLinha());
        // Centres the circle in the box: left 0, right 40, top 0, bottom 25 give min 25, x = (40 +
        // 0 - 25) / 2 = 7, y = 0 and diameter 25.
        g.drawOval((this.getRight() + this.getLeft() - min) / 2, (this.getTop() + this.getBottom() - min) / 2, min, min);
        g.setColor(this.getCorTexto());
        int nomeWidth = fontMetrics.stringWidth(noClasse.getNome());
        // The name is centred by its measured width and drawn 20 px below the bottom edge, outside
        // the box.
        g.drawString(noClasse.getNome(), (getRight() + getLeft() - nomeWidth) / 2, this.getBottom() + 20);
        g.setFont(savedFont);
        
        if (isSelected()) {
            g.setColor(Color.black);
            drawHandles(g, zoomFactor);
        }
    }

    @Override
    public NoPadrao novoClone(Point location, NoSemantico noSemantico) {
        return new LexicoInterface(location, noSemantico);
    }
    
}
