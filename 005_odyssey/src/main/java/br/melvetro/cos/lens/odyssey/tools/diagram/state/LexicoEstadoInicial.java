/*
 * Draws the initial state as a filled circle, gray while selected and black otherwise, and builds
 * new nodes of this kind through novoClone.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.state;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Estado inicial (405): um circulo cheio de tamanho fixo, cinza quando selecionado.
 */
public class LexicoEstadoInicial extends NoPadrao {

    public LexicoEstadoInicial() {
        this(null, null);
    }

    public LexicoEstadoInicial(Point ponto, NoSemantico semantico) {
        super(ponto, semantico);
        setMinimumSize(30, 30);
        setCanResize(false);
    }

    public void draw(Graphics g, double zoom, String namespace) {
        // The smaller side sets the diameter and the circle is centred in the bounds; for example,
        // a 30 by 40 box gives diameter 30 and a vertical offset of 5.
        int diametro = Math.min(getBottom() - getTop(), getRight() - getLeft());

        g.setColor(isSelected() ? Color.gray : Color.black);
        g.fillOval((getRight() + getLeft() - diametro) / 2, (getTop() + getBottom() - diametro) / 2, diametro, diametro);
    }

    public NoPadrao novoClone(Point ponto, NoSemantico semantico) {
        return new LexicoEstadoInicial(ponto, semantico);
    }
}
