/*
 * Draws an association edge between two diagram nodes, choosing the edge body by the
 * NotationManager's current notation and then decorating each connected end from the LigAssociacao
 * semantic object. Under notation 0 the inherited edge drawing is used. Under notation 1,
 * destination type 3 gives a custom stick, dot and dashed line, and other types fall back to the
 * inherited drawing. Each end then gets an optional arrow, an aggregation diamond and a text label
 * built from multiplicity, visibility, role and changeability.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.clazz;

import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.model.clazz.LigAssociacao;
import br.melvetro.cos.lens.odyssey.model.feature.FeatureBase;
import br.melvetro.cos.lens.odyssey.model.feature.NotationManager;
import br.melvetro.cos.lens.odyssey.tools.diagram.ArestaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.GraphicsUtil;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public class LexicoAssociacao extends ArestaPadrao {

    /**
     * Builds an edge with no nodes, points or semantic link; novoClone is what yields connected
     * copies.
     */
    public LexicoAssociacao() {
        super(null, null, null, null, null);
    }

    public LexicoAssociacao(NoPadrao origem, NoPadrao destino, LigacaoSemantica semantica) {
        super(origem, destino, semantica);
    }

    public LexicoAssociacao(NoPadrao origem, NoPadrao destino, Point connectSource, Point connectTarget,
                            LigacaoSemantica semantico) {
        super(origem, destino, connectSource, connectTarget, semantico);
    }

    @Override
    public void draw(Graphics graficos, double escala, String texto) {
        // The semantic link must be a LigAssociacao, because the cast fails for any other
        // LigacaoSemantica.
        LigAssociacao semantico = (LigAssociacao) this.getSemantic();

        if (NotationManager.getInstancia().getCurrentNotation() == 0) {
            super.draw(graficos, escala, texto);
        }

        if (NotationManager.getInstancia().getCurrentNotation() == 1) {
            int tipoDestino = semantico.getTipoDestino();
            FeatureBase featureBaseSourceNode = 
                    (FeatureBase) (this.getTarget().getSemantic());
            FeatureBase featureBaseDestinationNode = 
                    (FeatureBase) (this.getSource().getSemantic());
            
            // Clearing both navigability flags writes into the semantic object, so the end
            // decorations drawn below show no arrows for this destination type.
            if (tipoDestino == 3) {
                semantico.setNavegabilidadeOrigem(false);
                semantico.setNavegabilidadeDestino(false);

                // The feature-type check reads the semantic of the target node, and both
                // connection points must exist because the coordinates below are taken from them.
                if (featureBaseSourceNode.getTipoFeature() == 740
                        && super.getConnectSource() != null && super.getConnectTarget() != null) {
                    // Example: a source left of 100 and right of 200 gives draw_x 150, and connect
                    // points at y 50 and 250 give draw_y 150, so the dot fills at (147,150) and
                    // the dashed line runs from (150,152) to the target point.
                    int draw_x = getSource().getLeft() + ((getSource().getRight() - getSource().getLeft()) / 2);
                    int draw_y = super.getConnectSource().y + ((super.getConnectTarget().y - super.getConnectSource().y) / 2);
                    int draw_x2 = super.getConnectTarget().x;
                    int draw_y2 = super.getConnectTarget().y;

                    int y_line_begin;
                    // The vertical stick starts at the source's bottom when the source lies wholly
                    // above the target, and at its top otherwise.
                    if (getSource().getBottom() < (getTarget().getTop())) {
                        y_line_begin = getSource().getBottom();
                    } else {
                        y_line_begin = getSource().getTop();
                    }

                    GraphicsUtil.drawLine(graficos, draw_x, y_line_begin, draw_x, draw_y, getLineThickness());
                    graficos.fillOval(draw_x - 3, draw_y, 8, 8);
                    super.drawDashedLine(graficos, draw_x, draw_y + 2, draw_x2, draw_y2);
                }

            } else {
                super.draw(graficos, escala, texto);
            }        
        }
        
        // End decorations are drawn under every notation, including ones that match neither check
        // above, as long as the matching connection point is set.
        if (this.getConnectSource() != null)
        {
            this.drawSourceEnd(graficos, escala);
        }

        if (this.getConnectTarget() != null)
        {
            this.drawTargetEnd(graficos, escala);
        }
    }

    private void drawSourceEnd(Graphics g, double escala) {
        LigAssociacao semantico = (LigAssociacao) this.getSemantic();

        if (semantico.isNavegavelOrigem()) {
            this.drawOriginArrow(g, escala);
        }

        // Type 1 draws a white-filled diamond, type 2 draws a black-filled one, and any other
        // value draws none.
        switch (semantico.getTipoOrigem()) {
            case 1:
                this.drawSourceAggregation(g, escala, Color.white, Color.black);
                break;

            case 2:
                this.drawSourceAggregation(g, escala, Color.black, Color.black);
                break;
        }

        String mult = "";
        if (!semantico.getMultiplicidadeOrigem().equals("")) {
            mult = mult + semantico.getMultiplicidadeOrigem();
        }

        String visibility = semantico.getVisibilidadeOrigemToString();

        // An empty role also drops the visibility text; multiplicity "0..*" with role "items"
        // gives "0..* " plus the visibility string plus " items", and changeability 1 appends a
        // second line, "{frozen}".
        if (!semantico.getPapelOrigem().equals("")) {
            mult = mult + " " + visibility + " " + semantico.getPapelOrigem();
        }

        if (semantico.getChangeabilityOrigem() == 2) {
            mult = mult + "\n{addOnly}";
        } else if (semantico.getChangeabilityOrigem() == 1) {
            mult = mult + "\n{frozen}";
        }

        this.drawText(mult, getSource(), getSourceTextDistance(),
                getSourceTextSpace(), g);
    }

    /**
     * Mirrors drawSourceEnd, using the destination fields and the target node's text distance and
     * spacing.
     */
    private void drawTargetEnd(Graphics g, double escala) {
        LigAssociacao semantico = (LigAssociacao) this.getSemantic();

        if (semantico.isNavegavelDestino()) {
            this.drawTargetArrow(g, escala);
        }

        switch (semantico.getTipoDestino()) {
            case 1:
                this.drawTargetAggregation(g, escala, Color.white, Color.black);
                break;

            case 2:
                this.drawTargetAggregation(g, escala, Color.black, Color.black);
                break;
        }

        String mult = "";
        if (!semantico.getMultiplicidadeDestino().equals("")) {
            mult = mult + semantico.getMultiplicidadeDestino();
        }

        String visibility = semantico.getVisibilidadeDestinoToString();

        if (!semantico.getPapelDestino().equals("")) {
            mult = mult + " " + visibility + " " + semantico.getPapelDestino();
        }

        if (semantico.getChangeabilityDestino() == 2) {
            mult = mult + "\n{addOnly}";
        } else if (semantico.getChangeabilityDestino() == 1) {
            mult = mult + "\n{frozen}";
        }

        this.drawText(mult, getTarget(), getTargetTextDistance(),
                getTargetTextSpace(), g);
    }

    /**
     * Returns a new LexicoAssociacao wired to the given nodes, connection points and semantic
     * link, so copies keep this drawing behaviour.
     */
    @Override
    public ArestaPadrao novoClone(NoPadrao src, NoPadrao dest, Point csrc,
                                Point ctarg, LigacaoSemantica semantico) {
        return new LexicoAssociacao(src, dest, csrc, ctarg, semantico);
    }
}
