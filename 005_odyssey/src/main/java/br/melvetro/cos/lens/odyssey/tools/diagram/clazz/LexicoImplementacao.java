/*
 * Draws a diagram edge as a dashed line with a large arrowhead at the target end, painted with
 * Color.white and Color.black. When the semantic link's text is not empty, that text is placed by
 * the source node. Every constructor and novoClone pass their arguments unchanged to the
 * ArestaPadrao base, so a clone draws the same way.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.clazz;

import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.tools.diagram.ArestaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public class LexicoImplementacao extends ArestaPadrao {

    public LexicoImplementacao(NoPadrao source, NoPadrao target, LigacaoSemantica semantica) {
        super(source, target, semantica);
    }
    
    public LexicoImplementacao() {
        // The no-argument form leaves both nodes, both points and the semantic link null; draw
        // needs a semantic link set first, because it reads that link's text.
        super(null, null, null, null, null);
    }

    public LexicoImplementacao(NoPadrao source, NoPadrao target, Point sourcePoint, Point targetPoint, LigacaoSemantica semantica) {
        super(source, target, sourcePoint, targetPoint, semantica);
    }

    @Override
    public void draw(Graphics g, double zoomFactor, String namespace) {
        super.drawDashed(g, zoomFactor);
        // The arrowhead is painted after the dashed line, so it covers the line's end at the
        // target.
        this.drawTargetBigArrow(g, zoomFactor, Color.white, Color.black);
        String texto = this.getSemantic().getTexto();
        // An empty text draws no label; otherwise the label is anchored at the source node using
        // its text distance and spacing.
        if (!texto.equals("")) {
            this.drawText(texto, this.getSource(), this.getSourceTextDistance(), this.getSourceTextSpace(), g);
        }
    }
    
    @Override
    public ArestaPadrao novoClone(NoPadrao source, NoPadrao target, Point sourcePoint, Point targetPoint, LigacaoSemantica semantica) {
        return new LexicoImplementacao(source, target, sourcePoint, targetPoint, semantica);
    }
    
}
