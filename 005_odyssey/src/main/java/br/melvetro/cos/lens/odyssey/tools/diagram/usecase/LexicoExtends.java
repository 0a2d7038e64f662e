/*
 * Paints an edge as a dashed line with an open arrowhead on the target side, and labels it near
 * the source with the link's text when that text is not empty. A copy method returns a new edge of
 * this class for other nodes, points and link.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.usecase;

import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.tools.diagram.ArestaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Graphics;
import java.awt.Point;

public class LexicoExtends extends ArestaPadrao{
    
    /**
     * Every constructor argument is null, so there are no nodes, points or link; draw reads the
     * link's text and so needs one.
     */
    public LexicoExtends (){
        super (null, null, null, null, null);
    }
    
    public LexicoExtends (NoPadrao no1, NoPadrao no2, Point ponto1, Point ponto2, LigacaoSemantica ligacao) {
        super (no1, no2, ponto1, ponto2, ligacao);
    }
    
    public LexicoExtends (NoPadrao no1, NoPadrao no2, LigacaoSemantica ligacao) {
        super (no1, no2, ligacao);
    }
    
    /**
     * The zoom factor reaches only the dashed line, and namespace is ignored.
     */
    public void draw (Graphics g, double zoom, String namespace){
        super.drawDashed (g, zoom);
        
        drawTargetOpenArrow (g);
        
        String bissetor = getSemantic().getTexto();
        // No label is drawn for empty text.
        if (!bissetor.equals("")) {
            drawText(bissetor, getSource(), getSourceTextDistance(), getSourceTextSpace(), g);
        }
    }
    
    /**
     * Keeps the concrete class in the copy so its drawing stays the same.
     */
    public ArestaPadrao novoClone (NoPadrao noOrigem, NoPadrao noDestino, Point ponto1, Point ponto2, LigacaoSemantica ligacao) {
        return new LexicoExtends (noOrigem, noDestino, ponto1, ponto2, ligacao);
    }
}
