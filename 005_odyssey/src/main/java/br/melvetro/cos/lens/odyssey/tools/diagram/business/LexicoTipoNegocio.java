package br.melvetro.cos.lens.odyssey.tools.diagram.business;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.business.Atributo;
import br.melvetro.cos.lens.odyssey.model.business.NoTipoNegocio;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Desenha um tipo de negocio como uma caixa: marcas (estereotipo, XOR, opcional, variabilidade),
 * o nome em negrito, o plural e, abaixo de uma divisoria, os atributos.
 */
public class LexicoTipoNegocio extends NoPadrao {

    public LexicoTipoNegocio() {
        // Prototype with no point and no semantic, so it keeps the default size.
        this(null, null);
    }

    public LexicoTipoNegocio(Point ponto, NoSemantico semantico) {
        super(ponto, semantico);
        // O prototipo (sem semantico) mantem o tamanho padrao.
        if (semantico != null)
            setMinimumSize(150, 90);
    }

    public void draw(Graphics g, double zoom, String namespace) {
        NoTipoNegocio tipo = (NoTipoNegocio) getSemantic();
        // Texto na escala do zoom; a fonte original volta para o namespace e no fim.
        Font fonteOriginal = g.getFont();
        // updateFontSize changes the context's font. fonte keeps the scaled font so the bold and
        // italic variants share its size.
        updateFontSize(g);
        Font fonte = g.getFont();
        FontMetrics fm = g.getFontMetrics();
        int linha = fm.getHeight();
        int largura = getRight() - getLeft();
        int y = getTop();

        g.setColor(getCorFundo());
        // The fill is inset by one pixel so the border drawn next stays visible.
        g.fillRect(getLeft() + 1, getTop() + 1, largura - 1, getBottom() - getTop() - 1);
        g.setColor(getCorLinha());
        g.drawRect(getLeft(), getTop(), largura, getBottom() - getTop());
        g.setColor(getCorTexto());

        // Estereotipo do tipo e do no, separados por virgula quando ha os dois.
        String estereotipo = tipo.getEsteriotipo();
        // tipo.getEsteriotipo() must be non-null. For example, "entity" on the type and
        // "persistent" on the node give "<< entity, persistent >>".
        if (getEstereotipo() != null && !getEstereotipo().equals(""))
            estereotipo = estereotipo.equals("") ? getEstereotipo() : estereotipo + ", " + getEstereotipo();
        if (!estereotipo.equals(""))
            y = drawCentrado(g, fm, reducedString("<< " + estereotipo + " >>", largura - 2, fm, ">>".length()), y);
        // A XOR group containing only spaces draws nothing.
        if (tipo.getXor() != null && !tipo.getXor().replaceAll(" ", "").equals(""))
            y = drawCentrado(g, fm, reducedString("<<XOR " + tipo.getXor() + ">>", largura - 2, fm, ">>".length()), y);
        if (!tipo.isMandatory())
            y = drawCentrado(g, fm, "<<optional>>", y);
        // Variability 1 draws <<variant>> and 2 draws <<vp>>. Any other value draws no mark.
        if (tipo.getTipoVariabilidade() == 1)
            y = drawCentrado(g, fm, "<<variant>>", y);
        if (tipo.getTipoVariabilidade() == 2)
            y = drawCentrado(g, fm, "<<vp>>", y);

        // The name is measured with bold metrics, so its truncation and centring match the bold
        // glyphs.
        g.setFont(fonte.deriveFont(Font.BOLD));
        FontMetrics fmNegrito = g.getFontMetrics();
        y = drawCentrado(g, fmNegrito, reducedString(getNome(), largura - 2, fmNegrito), y);
        g.setFont(fonte.deriveFont(Font.ITALIC));
        if (tipo.getPlural() != null && tipo.getPlural().length() > 0)
            y = drawCentrado(g, fm, reducedString("(" + tipo.getPlural() + ")", largura - 2, fm), y);
        // The namespace uses the unscaled original font. Its line is reserved only when
        // isShowNamespace is true.
        g.setFont(fonteOriginal);
        drawNamespace(g, namespace, tipo.getNamespaceToString(), y + fm.getMaxAscent());
        if (isShowNamespace())
            y += linha;
        g.setFont(fonte);

        // Divisoria e atributos, enquanto couberem na caixa.
        y += 3;
        // The divider sits 3 px below the last header line.
        g.setColor(getCorLinha());
        g.drawLine(getLeft(), y, getRight(), y);
        g.setColor(getCorTexto());

        Atributo[] atributos = tipo.getAtributos();
        for (int i = 0; i < atributos.length; i++) {
            // Attributes stop at the first one whose line would pass the box bottom. The rest are
            // hidden rather than cut.
            if (y + linha > getBottom())
                break;
            String texto = atributos[i].getNome() + " : " + atributos[i].getTipo();
            if (atributos[i].isChave())
                texto += " {key}";
            if (atributos[i].isOpcional())
                texto += " <<optional>>";
            // Width minus 4 leaves a 2 px margin on each side.
            g.drawString(reducedString(texto, largura - 4, fm), getLeft() + 2, y + fm.getMaxAscent() + 1);
            y += linha;
        }

        // The caller's font is restored before the handles are drawn.
        g.setFont(fonteOriginal);

        if (isSelected()) {
            g.setColor(Color.black);
            drawHandles(g, zoom);
        }
    }

    /** Desenha o texto centrado na linha que comeca em y e retorna o inicio da linha seguinte. */
    private int drawCentrado(Graphics g, FontMetrics fm, String texto, int y) {
        // For example, left 100, right 250 and text 50 wide give x 150. The baseline is maxAscent
        // + 1 below y.
        g.drawString(texto, (getRight() + getLeft() - fm.stringWidth(texto)) / 2, y + fm.getMaxAscent() + 1);
        return y + fm.getHeight();
    }

    public NoPadrao novoClone(Point ponto, NoSemantico semantico) {
        return new LexicoTipoNegocio(ponto, semantico);
    }
}
