/*
 * Draws a class node as a UML-style box. From top to bottom it shows an optional stereotype line,
 * the bold class name (also italic when the class is abstract), a namespace line, and then
 * attribute and method compartments, with each text line shortened to the box width. Two stored
 * heights, measured from the box top, place the divider under the name and the divider above the
 * methods. The constructor anchors a handle at the methods divider. Two flags choose whether each
 * compartment is drawn. draw paints the frame and the name, then passes the heights to
 * drawAttributes and drawMethods.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.clazz;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.model.clazz.Atributo;
import br.melvetro.cos.lens.odyssey.model.clazz.Metodo;
import br.melvetro.cos.lens.odyssey.model.clazz.NoClasse;
import br.melvetro.cos.lens.odyssey.model.clazz.Parametro;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

public class LexicoClasse extends NoPadrao {

    private boolean mostraAtributos = true; // indica se deve ser desenhada a area que contém os atributos do nó classe.
    private boolean mostraMetodos = true; // indica se deve ser desenhada a area que contém os métodos do nó classe.
    private int alturaDivisoriaNome; // altura da área que delimita as partes referentes ao Nome da classe.
    /**
     * alturaDivisoriaMetodos both limits the attribute list and marks where the method list
     * starts.
     */
    private int alturaDivisoriaMetodos; // altura da área que delimita as partes referentes aos Atributos da classe.

    public LexicoClasse() {
        // With a null semantic node, the other constructor skips sizing and the handle, so both
        // divider heights stay 0.
        this(null, null);
    }

    public LexicoClasse(Point point, NoSemantico noSemantico) {
        super(point, noSemantico);
        // The defaults put the name divider 40 px and the methods divider 70 px below the top,
        // which leaves a 30 px attribute area in a box at least 100 by 100.
        if (noSemantico != null) {
            this.setMinimumSize(100, 100);
            this.alturaDivisoriaNome = 40;
            this.alturaDivisoriaMetodos = 70;
            // The handle starts at the left edge, at the height of the methods divider.
            addHandle(new AncoraDivisaoClasse(this, new Point(getLeft(), getTop() + this.alturaDivisoriaMetodos)));
        }
    }

    public int getAlturaDivisoriaNome() {
        return alturaDivisoriaNome;
    }

    public void setAlturaDivisoriaNome(int alturaDivisao) {
        this.alturaDivisoriaNome = alturaDivisao;
    }

    public int getAlturaDivisoriaMetodos() {
        return alturaDivisoriaMetodos;
    }

    public void setAlturaDivisoriaMetodos(int altura) {
        this.alturaDivisoriaMetodos = altura;
    }

    /**
     * Each line is the access id followed by the name, " [multiplicity]" if present, " : type", "
     * = initial" if present, and " {frozen}" when changeability is 1. For example, name x,
     * multiplicity 2, type int and initial 0 give the id followed by "x [2] : int = 0". Lines
     * start just under the name divider.
     */
    protected void drawAttributes(int bottom, FontMetrics fontMetrics, Graphics g, double zoomFactor) {
        int yOffset = 0;
        int height = fontMetrics.getHeight();
        int maxAscent = fontMetrics.getMaxAscent();

        Atributo atributos[] = ((NoClasse)this.getSemantic()).getAtributos();
        g.setColor(this.getCorTexto());
        for (int i = 0; i < atributos.length; i++) {
            Atributo atributo = atributos[i];
            String texto = atributo.getIdNivelAcesso();
            texto += atributo.getNome();
            if (!atributo.getMultiplicidade().equals("")) {
                texto += " [" + atributo.getMultiplicidade() + "]";
            }
            texto += " : ";
            texto += atributo.getTipo();
            if (!atributo.getValorInicial().equals("")) {
                texto += " = " + atributo.getValorInicial();
            }
            // 1: atributo congelado (frozen)
            if (atributo.getChangeability() == 1) {
                texto += " {frozen}";
            }
            String text = this.reducedString(texto, getRight() - getLeft(),
                    fontMetrics);
            int tam = fontMetrics.stringWidth(text);
            // 1: escopo de classificador, desenhado sublinhado
            if (atributo.getEscopo() == 1) {
                // The underline lies 2 px below the baseline, since the text is drawn at +1 and
                // the line at +3, and it spans the shortened text's width.
                g.drawLine(this.getLeft() + 2, this.getTop()
                        + this.alturaDivisoriaNome + yOffset + maxAscent + 3,
                        this.getLeft() + 2 + tam, this.getTop()
                                + this.alturaDivisoriaNome + yOffset
                                + maxAscent + 3);
            }
            // Here bottom is the methods divider height. With the defaults and a line height of
            // 15, the values 15 and 30 pass and 45 > 40 stops the loop, so two attributes are
            // shown. The fixed 30 does not follow alturaDivisoriaNome.
            if ((yOffset + height) > (bottom - 30)) {
                break;
            }
            g.drawString(text, getLeft() + 2, getTop()
                    + this.alturaDivisoriaNome + yOffset + maxAscent + 1);
            yOffset += height;
        }
    }

    /**
     * Here bottom is the methods divider height, and lines start there. Each line is the access
     * id, the name, parameters joined by ", " inside parentheses, " : return type" when one is
     * given, and the properties suffix.
     */
    protected void drawMethods(int bottom, FontMetrics fontMetrics, Graphics g, double zoomFactor) {
        int yOffset = 0;
        int height = fontMetrics.getHeight();
        int maxAscent = fontMetrics.getMaxAscent();

        Metodo metodos[] = ((NoClasse)this.getSemantic()).getMetodos();
        g.setColor(this.getCorTexto());
        for (int i = 0; i < metodos.length; i++) {
            Metodo metodo = metodos[i];
            String texto = metodo.getIdNivelAcesso();
            texto += metodo.getNome();
            texto += " (";
            Parametro[] lista = metodo.getParametros();
            String params = new String();
            for (int j = 0; j < lista.length; j++) {
                if (params.equals("")) {
                    params = lista[j].toString();
                } else {
                    params += ", " + lista[j].toString();
                }
            }
            texto += params;
            texto += ")";
            if (metodo.getTipoRetorno().length() != 0) {
                texto += " : ";
                texto += metodo.getTipoRetorno();
            }
            String props = new String("");
            // The suffix is " {query}" for a query, " {abstract}" for an abstract method, and "
            // {query,abstract}" for both; the closing brace is added in the else-branch only when
            // query is set alone.
            if (metodo.isQuery()) {
                props = " {query";
            }
            // 2: método abstrato
            if (metodo.getTipo() == 2) {
                if (!props.equals("")) {
                    props += ",abstract}";
                } else {
                    props = " {abstract}";
                }
            } else if (!props.equals("")) {
                props += "}";
            }
            texto += props;
            String text = this.reducedString(texto, getRight() - getLeft(),
                    fontMetrics);
            int tam = fontMetrics.stringWidth(text);
            // 1: escopo de classificador, desenhado sublinhado
            if (metodo.getEscopo() == 1) {
                g.drawLine(this.getLeft() + 2, this.getTop()
                        + bottom + yOffset + maxAscent + 3,
                        this.getLeft() + 2 + tam, this.getTop()
                                + bottom + yOffset
                                + maxAscent + 3);
            }
            // Stops when the next line would pass the box bottom, since the space left is the box
            // bottom minus the divider's absolute y.
            if ((yOffset + height) > (this.getBottom() - (this.getTop() + bottom))) {
                break;
            }
            g.drawString(text, getLeft() + 2, getTop()
                    + bottom + yOffset + maxAscent + 1);
            yOffset += height;
        }
    }

    @Override
    public void draw(Graphics g, double zoomFactor, String namespace) {
        NoClasse noClasse = (NoClasse) this.getSemantic();
        FontMetrics fontMetrics = g.getFontMetrics();
        Font savedFont = g.getFont();
        int step = fontMetrics.getHeight();
        int bottom = this.getBottom() - this.getTop();
        
        g.setColor(this.getCorFundo());
        g.fillRect(this.getLeft() + 1, this.getTop() + 1,
                this.getRight() - this.getLeft() - 1, this.getBottom()
                        - this.getTop() - 1);
        g.setColor(this.getCorLinha());
        g.drawRect(this.getLeft(), this.getTop(), this.getRight()
                - this.getLeft(), this.getBottom() - this.getTop());
        g.setColor(this.getCorTexto());
        
        // The stereotype line appears when either the semantic stereotype or the node's own is
        // non-empty. "a" and "b" give "<< a, b >>", while "a" alone gives "<< a  >>", because the
        // empty second part leaves a double space.
        if (!noClasse.getEsteriotipo().equals("")
                || !"".equals(this.getEstereotipo())) {
            String esteriotipos = "<< " + noClasse.getEsteriotipo();
            if (!noClasse.getEsteriotipo().equals("")
                    && !"".equals(this.getEstereotipo())) {
                esteriotipos += ", ";
            }
            esteriotipos += this.getEstereotipo() + " >>";
            // Width limit is the box width minus 2, with the length 2 of ">>" passed along.
            String text = reducedString(esteriotipos, this.getRight()
                    - this.getLeft() - 2, fontMetrics, ">>".length());
            int esteriotipoWidth = fontMetrics.stringWidth(text);
            g.drawString(text, (getRight() + getLeft() - esteriotipoWidth) / 2,
                    this.getTop() + fontMetrics.getMaxAscent() + 1);
        }
        
        // 1: classe abstrata, nome em itálico
        if (noClasse.getTipo() == 1) {
            Font actualFont = new Font(savedFont.getName(),
                    Font.ITALIC, savedFont.getSize());
            g.setFont(actualFont);
        }
        
        // Bold is added to the current style, so the name of an abstract class comes out bold
        // italic.
        Font actualFont = new Font(g.getFont().getName(),
                g.getFont().getStyle() + Font.BOLD, g.getFont().getSize());
        g.setFont(actualFont);
        // Metrics are read again after the font change, so the name is measured in its bold form.
        FontMetrics fontMetrics2 = g.getFontMetrics();
        
        String text = reducedString(this.getNome(), this.getRight() - this.getLeft() - 2, fontMetrics2);
        int nomeWidth = fontMetrics2.stringWidth(text);
        
        // The name baseline sits at top + 2 × maxAscent, below the stereotype baseline at top +
        // maxAscent + 1.
        g.drawString(text, (getRight() + getLeft() - nomeWidth) / 2, this.getTop() + fontMetrics2.getMaxAscent() * 2);
        
        // The namespace goes 11 px below the name baseline.
        int actualTop = this.getTop() + fontMetrics2.getMaxAscent() * 2 + 11;
        this.drawNamespace(g, namespace, noClasse.getNamespaceToString(), actualTop);
        
        // The saved font is restored, and its metrics read again, so that the compartments draw in
        // the plain font.
        g.setFont(savedFont);
        
        fontMetrics2 = g.getFontMetrics();
        if (this.mostraAtributos) {
            g.setColor(this.getCorLinha());
            g.drawLine(getLeft(), this.getTop() + this.alturaDivisoriaNome, getRight(), this.getTop() + this.alturaDivisoriaNome);
            // The attribute text is bounded by the methods divider, not by the box bottom.
            this.drawAttributes(this.alturaDivisoriaMetodos, fontMetrics2, g, zoomFactor);
        }
        
        if (this.mostraMetodos) {
            g.setColor(this.getCorLinha());
            g.drawLine(getLeft(), this.getTop() + this.alturaDivisoriaMetodos, getRight(), this.getTop() + this.alturaDivisoriaMetodos);
            this.drawMethods(this.alturaDivisoriaMetodos, fontMetrics2, g, zoomFactor);
        }
        // Handles are painted last, so they sit above the compartments.
        if (this.isSelected()) {
            g.setColor(Color.black);
            this.drawHandles(g, zoomFactor);
        }
    }

    @Override
    public NoPadrao novoClone(Point location, NoSemantico noSemantico) {
        // The clone is a new node with default dividers and both flags true; this node's heights
        // and flags are not carried over.
        return new LexicoClasse(location, noSemantico);
    }

    public boolean isMostraAtributos() {
        return mostraAtributos;
    }

    public void setMostraAtributos(boolean mostra) {
        this.mostraAtributos = mostra;
    }

    public boolean isMostraMetodos() {
        return mostraMetodos;
    }

    public void setMostraMetodos(boolean mostra) {
        this.mostraMetodos = mostra;
    }
    
}
