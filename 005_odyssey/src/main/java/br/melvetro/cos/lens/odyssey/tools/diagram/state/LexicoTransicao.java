/*
 * Draws a transition edge: the superclass draws the line, an open arrowhead is added at the target
 * end when a target is connected, and a label built from the model's event, parameters, guard and
 * expression is drawn near the source end.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.state;

import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.model.state.LigTransicao;
import br.melvetro.cos.lens.odyssey.tools.diagram.ArestaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Graphics;
import java.awt.Point;

/**
 * Transicao (402): linha com seta aberta no estado de destino e o rotulo
 * "evento(parametros) [guarda] / expressao" junto a origem.
 */
public class LexicoTransicao extends ArestaPadrao {

    public LexicoTransicao() {
        super(null, null, null, null, null);
    }

    public LexicoTransicao(NoPadrao origem, NoPadrao destino, Point pontoOrigem,
            Point pontoDestino, LigacaoSemantica semantico) {
        super(origem, destino, pontoOrigem, pontoDestino, semantico);
    }

    public void draw(Graphics g, double zoom, String namespace) {
        LigTransicao transicao = (LigTransicao) getSemantic();

        super.draw(g, zoom, namespace);
        if (getConnectTarget() != null)
            drawTargetOpenArrow(g);

        // Each part is appended only when it has non-blank text; for example, event "click",
        // parameters "x", a blank guard and expression "go()" give "click(x) / go()".
        String texto = transicao.getEvento();
        if (naoVazio(transicao.getParametros()))
            texto += "(" + transicao.getParametros() + ")";
        if (naoVazio(transicao.getGuarda()))
            texto += " [" + transicao.getGuarda() + "]";
        if (naoVazio(transicao.getExpressao()))
            texto += " / " + transicao.getExpressao();
        // trim drops the leading space left when the event is empty and only a guard or expression
        // follows, e.g. " [ok]" becomes "[ok]".
        if (getConnectSource() != null)
            drawText(texto.trim(), getSource(), getSourceTextDistance(), getSourceTextSpace(), g);
    }

    /**
     * Treats null and whitespace-only strings alike as absent.
     */
    private static boolean naoVazio(String texto) {
        return texto != null && texto.trim().length() > 0;
    }

    public ArestaPadrao novoClone(NoPadrao origem, NoPadrao destino, Point pontoOrigem,
            Point pontoDestino, LigacaoSemantica semantico) {
        return new LexicoTransicao(origem, destino, pontoOrigem, pontoDestino, semantico);
    }
}
