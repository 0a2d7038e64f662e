/*
 * Draws a logical component as a box whose left edge is overlapped by two small tabs, with text
 * lines stacked from the top. The tab size scales with the zoom, and the box starts half a tab to
 * the right of the node's left edge. The text is centred within the box, not within the whole
 * node: first the optional marks, then the bold name, then the namespace below it. The font is
 * enlarged for the zoom and restored before the namespace is drawn.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.component.logic;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.component.logic.NoComponente;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Desenha um componente logico no simbolo de componente: uma caixa com dois pequenos retangulos
 * sobre a borda esquerda, o estereotipo, as marcas de variabilidade e o nome em negrito.
 */
public class LexicoComponenteLogico extends NoPadrao {

    /** Largura e altura, a zoom 100, dos retangulos sobre a borda esquerda. */
    private static final int LARGURA_ABA = 20, ALTURA_ABA = 10;

    public LexicoComponenteLogico() {
        this(null, null);
    }

    public LexicoComponenteLogico(Point ponto, NoSemantico semantico) {
        super(ponto, semantico);
        if (semantico != null)
            setMinimumSize(150, 80);
    }

    public void draw(Graphics g, double zoom, String namespace) {
        NoComponente componente = (NoComponente) getSemantic();
        // Tab sizes scale with getZoom() as a percentage, using integer division: zoom 150 gives
        // 30 by 15, and zoom 75 gives 15 by 7.
        int aba = LARGURA_ABA * getZoom() / 100;
        int alturaAba = ALTURA_ABA * getZoom() / 100;
        // A caixa comeca meia aba a direita, para as abas ficarem sobre a borda.
        int esquerda = getLeft() + aba / 2;
        int altura = getBottom() - getTop();

        g.setColor(getCorFundo());
        // The fill is inset by one pixel so the outline is not painted over.
        g.fillRect(esquerda + 1, getTop() + 1, getRight() - esquerda - 1, altura - 1);
        g.setColor(getCorLinha());
        g.drawRect(esquerda, getTop(), getRight() - esquerda, altura);
        // The two tabs are centred on the lines at one third and two thirds of the height; with
        // top 0, a height of 90 and a tab height of 10, they start at y 25 and y 55.
        for (int i = 1; i <= 2; i++) {
            int y = getTop() + i * altura / 3 - alturaAba / 2;
            g.setColor(getCorFundo());
            // Each tab is filled with the background before it is outlined, so the box border
            // underneath is hidden inside the tab.
            g.fillRect(getLeft(), y, aba, alturaAba);
            g.setColor(getCorLinha());
            g.drawRect(getLeft(), y, aba, alturaAba);
        }

        Font fonteOriginal = g.getFont();
        updateFontSize(g);
        Font fonte = g.getFont();
        FontMetrics fm = g.getFontMetrics();
        // The text width runs from the box's left edge to its right edge, minus the half tab that
        // covers the box and a 2-pixel margin.
        int largura = getRight() - esquerda - aba / 2 - 2;
        int y = getTop();
        g.setColor(getCorTexto());

        String estereotipo = componente.getEsteriotipo();
        if (estereotipo != null && !estereotipo.equals(""))
            y = drawCentrado(g, fm, reducedString("<< " + estereotipo + " >>", largura, fm, ">>".length()), esquerda, y);
        // The XOR mark is drawn only when the value contains something other than spaces.
        if (componente.getXor() != null && !componente.getXor().replaceAll(" ", "").equals(""))
            y = drawCentrado(g, fm, reducedString("<<XOR " + componente.getXor() + ">>", largura, fm, ">>".length()), esquerda, y);
        if (!componente.isMandatory())
            y = drawCentrado(g, fm, "<<optional>>", esquerda, y);
        // A tipoVariabilidade of 1 draws <<variant>>, 2 draws <<vp>>, and any other value draws
        // neither mark.
        if (componente.getTipoVariabilidade() == 1)
            y = drawCentrado(g, fm, "<<variant>>", esquerda, y);
        if (componente.getTipoVariabilidade() == 2)
            y = drawCentrado(g, fm, "<<vp>>", esquerda, y);

        g.setFont(fonte.deriveFont(Font.BOLD));
        FontMetrics fmNegrito = g.getFontMetrics();
        y = drawCentrado(g, fmNegrito, reducedString(getNome(), largura, fmNegrito), esquerda, y);

        g.setFont(fonteOriginal);
        // The namespace is drawn with the original font, placed by the regular metrics just below
        // the name line.
        drawNamespace(g, namespace, componente.getNamespaceToString(), y + fm.getMaxAscent());

        if (isSelected()) {
            g.setColor(Color.black);
            drawHandles(g, zoom);
        }
    }

    /** Desenha o texto centrado na caixa, na linha que comeca em y; retorna a linha seguinte. */
    private int drawCentrado(Graphics g, FontMetrics fm, String texto, int esquerda, int y) {
        // Text is centred between esquerda and the right edge; with left 0, right 150 and a tab of
        // 20, esquerda is 10 and the centre is at x 80.
        g.drawString(texto, (getRight() + esquerda - fm.stringWidth(texto)) / 2, y + fm.getMaxAscent() + 1);
        return y + fm.getHeight();
    }

    /**
     * Builds a fresh node of this kind at the given point for the given semantic node.
     */
    public NoPadrao novoClone(Point ponto, NoSemantico semantico) {
        return new LexicoComponenteLogico(ponto, semantico);
    }
}
