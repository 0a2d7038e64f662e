/*
 * Draws the dependency edge dashed along its whole path. The arrowhead and the source text are
 * added only after the connection points at the target and the source have been computed. The
 * source text is drawn only when it is non-null and non-empty.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.component.logic;

import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.tools.diagram.ArestaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Graphics;
import java.awt.Point;

/**
 * Aresta da dependencia de interface (1215): linha tracejada com seta aberta no tipo de interface
 * exigido e o texto da ligacao junto a origem.
 */
public class LexicoDependenciaInterface extends ArestaPadrao {

    public LexicoDependenciaInterface() {
        super(null, null, null, null, null);
    }

    public LexicoDependenciaInterface(NoPadrao origem, NoPadrao destino, Point pontoOrigem,
            Point pontoDestino, LigacaoSemantica semantico) {
        super(origem, destino, pontoOrigem, pontoDestino, semantico);
    }

    public void draw(Graphics g, double zoom, String namespace) {
        drawDashed(g, zoom);
        // Without a target connection point there is no place for the arrow yet.
        if (getConnectTarget() != null)
            drawTargetOpenArrow(g);
        String texto = getSemantic().getTexto();
        // Both conditions are needed: a null or empty text draws nothing, and so does a missing
        // source connection point.
        if (texto != null && !texto.equals("") && getConnectSource() != null)
            drawText(texto, getSource(), getSourceTextDistance(), getSourceTextSpace(), g);
    }

    /**
     * Builds a new edge of this kind between the given nodes and points.
     */
    public ArestaPadrao novoClone(NoPadrao origem, NoPadrao destino, Point pontoOrigem,
            Point pontoDestino, LigacaoSemantica semantico) {
        return new LexicoDependenciaInterface(origem, destino, pontoOrigem, pontoDestino, semantico);
    }
}
