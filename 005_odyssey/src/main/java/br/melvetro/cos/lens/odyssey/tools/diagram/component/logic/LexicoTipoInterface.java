/*
 * Draws an interface type as a box holding a fixed "<< interface >>" header, the bold name, and a
 * divider. Below the divider comes one line per method, formatted by textoMetodo and shortened to
 * the box width. Method lines are drawn only while they fit above the bottom edge. The font is
 * scaled for the zoom during drawing and restored before the selection handles are drawn.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.component.logic;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.MetodoInterface;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.NoTipoInterface;
import br.melvetro.cos.lens.odyssey.model.component.interfaze.Parametro;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Desenha um tipo de interface como uma caixa com "<< interface >>", o nome em negrito e, abaixo
 * de uma divisoria, os metodos com seus parametros e tipo de retorno.
 */
public class LexicoTipoInterface extends NoPadrao {

    public LexicoTipoInterface() {
        this(null, null);
    }

    public LexicoTipoInterface(Point ponto, NoSemantico semantico) {
        super(ponto, semantico);
        if (semantico != null)
            setMinimumSize(150, 80);
    }

    public void draw(Graphics g, double zoom, String namespace) {
        NoTipoInterface tipoInterface = (NoTipoInterface) getSemantic();
        int largura = getRight() - getLeft();

        g.setColor(getCorFundo());
        // The fill is inset by one pixel so the outline drawn next is not painted over.
        g.fillRect(getLeft() + 1, getTop() + 1, largura - 1, getBottom() - getTop() - 1);
        g.setColor(getCorLinha());
        g.drawRect(getLeft(), getTop(), largura, getBottom() - getTop());

        // The caller's font is kept and put back once the text is drawn, so later drawing does not
        // inherit the zoomed font.
        Font fonteOriginal = g.getFont();
        updateFontSize(g);
        Font fonte = g.getFont();
        FontMetrics fm = g.getFontMetrics();
        int linha = fm.getHeight();
        int y = getTop();
        g.setColor(getCorTexto());

        y = drawCentrado(g, fm, "<< interface >>", y);
        g.setFont(fonte.deriveFont(Font.BOLD));
        FontMetrics fmNegrito = g.getFontMetrics();
        y = drawCentrado(g, fmNegrito, reducedString(getNome(), largura - 2, fmNegrito), y);
        g.setFont(fonte);

        // The divider sits 3 pixels below the name line, and method lines start from it.
        y += 3;
        g.setColor(getCorLinha());
        g.drawLine(getLeft(), y, getRight(), y);
        g.setColor(getCorTexto());

        MetodoInterface[] metodos = tipoInterface.getMetodos();
        // A null method array draws no lines, the same as an empty one.
        for (int i = 0; metodos != null && i < metodos.length; i++) {
            // The loop stops when the next line would pass the bottom edge; the methods that do
            // not fit are simply not shown.
            if (y + linha > getBottom())
                break;
            // Method lines are left-aligned with a 2-pixel margin and shortened to the width minus
            // 4.
            g.drawString(reducedString(textoMetodo(metodos[i]), largura - 4, fm), getLeft() + 2, y + fm.getMaxAscent() + 1);
            y += linha;
        }

        g.setFont(fonteOriginal);
        if (isSelected()) {
            g.setColor(Color.black);
            drawHandles(g, zoom);
        }
    }

    /** Por exemplo "getCliente(id : Integer) : String"; tipos vazios ficam de fora. */
    private String textoMetodo(MetodoInterface metodo) {
        // For example, the name "find" with parameters (id, Integer) and (x, "") gives "find(id :
        // Integer, x)", and a return type of "String" appends " : String".
        String texto = metodo.getNome() + "(";
        Parametro[] parametros = metodo.getParametros();
        // The parameter array is read without a null check, so it is expected to be non-null; an
        // empty array yields "name()".
        for (int i = 0; i < parametros.length; i++) {
            if (i > 0)
                texto += ", ";
            texto += parametros[i].getNome();
            if (parametros[i].getTipoParametro() != null && !parametros[i].getTipoParametro().equals(""))
                texto += " : " + parametros[i].getTipoParametro();
        }
        texto += ")";
        if (metodo.getTipoRetorno() != null && !metodo.getTipoRetorno().equals(""))
            texto += " : " + metodo.getTipoRetorno();
        return texto;
    }

    /** Desenha o texto centrado na linha que comeca em y e retorna o inicio da linha seguinte. */
    private int drawCentrado(Graphics g, FontMetrics fm, String texto, int y) {
        // For example, with left 0, right 150 and a text width of 90, the text starts at x 30; the
        // method returns y plus the line height.
        g.drawString(texto, (getRight() + getLeft() - fm.stringWidth(texto)) / 2, y + fm.getMaxAscent() + 1);
        return y + fm.getHeight();
    }

    /**
     * Builds a fresh node of this kind at the given point for the given semantic node.
     */
    public NoPadrao novoClone(Point ponto, NoSemantico semantico) {
        return new LexicoTipoInterface(ponto, semantico);
    }
}
