/*
 * Draws an interface object of an interaction diagram in two parts: a header box whose height is
 * alturaObjeto scaled by the zoom, holding the centred and underlined "name:Interface" label, and
 * a dashed vertical lifeline from the header's bottom edge down to the node's bottom. The semantic
 * node supplies the name, the interface and the namespace. Everything else about the node comes
 * from LexicoObjeto, and novoClone builds a new instance at a point for a semantic node.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.component.interaction;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.component.logic.diagram.interaction.NoObjetoInterface;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.sequence.LexicoObjeto;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;

/**
 * Objeto de interface de um diagrama de interacao: caixa com "nome:Interface" sublinhado e a
 * linha de vida tracejada abaixo. Move-se, redimensiona-se e recebe mensagens como o objeto do
 * diagrama de sequencia.
 */
public class LexicoObjetoInterface extends LexicoObjeto {

    public LexicoObjetoInterface() {
        this(null, null);
    }

    public LexicoObjetoInterface(Point ponto, NoSemantico semantico) {
        super(ponto, semantico);
        // Linha de vida longa o bastante para receber varias mensagens.
        if (semantico != null)
            setMinimumSize(130, 250);
    }

    public void draw(Graphics g, double zoom, String namespace) {
        NoObjetoInterface objeto = (NoObjetoInterface) getSemantic();
        FontMetrics fm = calculateFontMetrics(g);
        // The header height is alturaObjeto times getZoom()/100, computed in float and rounded;
        // for example, a height of 30 at zoom 150 becomes 45.
        int altura = Math.round((float) getZoom() * alturaObjeto / 100);

        g.setColor(getCorFundo());
        // The fill is inset by one pixel so the outline drawn next is not painted over.
        g.fillRect(getLeft() + 1, getTop() + 1, (getRight() - getLeft()) - 1, altura - 1);
        g.setColor(getCorLinha());
        drawRect(g, getLeft(), getTop(), (getRight() - getLeft()), altura);
        g.setColor(getCorTexto());

        // A null name counts as empty, so an unnamed object shows ":Interface". Without an
        // interface, only the name is shown.
        String rotulo = (objeto.getNome() != null) ? objeto.getNome() : "";
        if (objeto.getInterface() != null)
            rotulo = rotulo + ":" + objeto.getInterface().getNome();
        // The label is shortened to the box width before it is measured, so the centring and the
        // underline both use the width actually drawn.
        rotulo = reducedString(rotulo, (getRight() - getLeft()), fm);
        int largura = fm.stringWidth(rotulo);
        int x = (getRight() + getLeft() - largura) / 2;
        // Baseline that centres the text's ascent vertically between the top of the header and its
        // bottom.
        int y = (2 * getTop() + altura + fm.getMaxAscent()) / 2;

        drawString(g, rotulo, x, y);
        // The underline runs 3 pixels below the baseline and spans exactly the label's width.
        drawLine(g, x, y + 3, x + largura, y + 3);
        drawNamespace(g, namespace, objeto.getNamespaceToString(), y + 11);

        // Linha de vida tracejada; o traco anterior e restaurado depois.
        Graphics2D g2 = (Graphics2D) g;
        Stroke anterior = g2.getStroke();
        float tracos[] = { 5.0f };
        // A single-element dash array makes the dashes and the gaps both 5 units long.
        g2.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 10.0f, tracos, 0.0f));
        int centro = (getRight() + getLeft()) / 2;
        // The line is drawn at the horizontal centre of the node and starts below the header, so
        // it never crosses the label.
        g2.drawLine(centro, getTop() + altura, centro, getBottom());
        g2.setStroke(anterior);

        // Handles are drawn last so they sit on top of the box and the lifeline.
        if (isSelected()) {
            g.setColor(Color.black);
            drawHandles(g, zoom);
        }
    }

    public NoPadrao novoClone(Point ponto, NoSemantico semantico) {
        return new LexicoObjetoInterface(ponto, semantico);
    }
}
