package br.melvetro.cos.lens.odyssey.tools.diagram.state;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Estado final (404): um circulo cheio dentro de um anel, de tamanho fixo, cinza quando
 * selecionado.
 */
public class LexicoEstadoFinal extends NoPadrao {

    public LexicoEstadoFinal() {
        this(null, null);
    }

    public LexicoEstadoFinal(Point ponto, NoSemantico semantico) {
        super(ponto, semantico);
        setMinimumSize(30, 30);
        // Resizing is disabled, so the 30 by 30 minimum is the size the symbol keeps.
        setCanResize(false);
    }

    public void draw(Graphics g, double zoom, String namespace) {
        // The smaller side is used, so the rings stay round and centred even if the bounds are not
        // square.
        int diametro = Math.min(getBottom() - getTop(), getRight() - getLeft());
        int x = (getRight() + getLeft() - diametro) / 2;
        int y = (getTop() + getBottom() - diametro) / 2;
        // Anel externo e circulo interno separados por uma folga de um quinto do diametro.
        int folga = diametro / 5;

        g.setColor(isSelected() ? Color.gray : Color.black);
        g.drawOval(x, y, diametro, diametro);
        // With diametro 30, folga is 6 and the inner circle is 30 - 12 + 1 = 19 pixels wide.
        g.fillOval(x + folga, y + folga, diametro - 2 * folga + 1, diametro - 2 * folga + 1);
    }

    public NoPadrao novoClone(Point ponto, NoSemantico semantico) {
        return new LexicoEstadoFinal(ponto, semantico);
    }
}
