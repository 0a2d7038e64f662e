package br.melvetro.cos.lens.odyssey.tools.diagram.component.interaction;

import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.model.component.logic.diagram.interaction.LigMensagemInteracao;
import br.melvetro.cos.lens.odyssey.tools.diagram.Ancora;
import br.melvetro.cos.lens.odyssey.tools.diagram.ArestaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.sequence.LexicoMensagem;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Mensagem de um diagrama de interacao entre as linhas de vida de dois objetos de interface. Uma
 * mensagem de retorno e tracejada com seta aberta; as demais sao continuas, com seta cheia se
 * sincronas. O rotulo traz "*" nas iteracoes, a guarda, o nome e os parametros.
 */
public class LexicoMensagemInteracao extends LexicoMensagem {

    public LexicoMensagemInteracao() {
        super(null, null, null, null, null);
    }

    public LexicoMensagemInteracao(NoPadrao origem, NoPadrao destino, Point pontoOrigem,
            Point pontoDestino, LigacaoSemantica semantico) {
        super(origem, destino, pontoOrigem, pontoDestino, semantico);
    }

    public void draw(Graphics g, double zoom, String namespace) {
        // The semantic must be a LigMensagemInteracao, or this cast throws.
        LigMensagemInteracao mensagem = (LigMensagemInteracao) getSemantic();

        // A return message ignores synchronism and always gets an open arrow.
        if (mensagem.getTipo() == LigMensagemInteracao.RETORNO) {
            drawDashed(g, zoom);
            drawTargetOpenArrow(g);
        } else {
            drawLinha(g, zoom);
            if (mensagem.getSincronismo() == LigMensagemInteracao.SINCRONA)
                drawTargetBigArrow(g, zoom, Color.black, Color.black);
            else
                drawTargetOpenArrow(g);
        }

        String texto = "";
        // For example, ITERACOES with guard "x>0", name "atualiza" and parameters "id" gives " *
        // [x>0]atualiza (id)". There is no space after "]".
        if (mensagem.getTipo() == LigMensagemInteracao.ITERACOES)
            texto += " * ";
        if (mensagem.getGuarda() != null && !mensagem.getGuarda().equals(""))
            texto += "[" + mensagem.getGuarda() + "]";
        // Null parameters show as "()". Without a name, the parameters are not shown at all.
        if (mensagem.getNome() != null && !mensagem.getNome().equals(""))
            texto += mensagem.getNome() + " (" + (mensagem.getParametros() != null ? mensagem.getParametros() : "") + ")";
        // The label is placed at a fixed distance of 10 from the source end.
        drawText(texto, getSource(), 10, getSourceTextSpace(), true, g);
    }

    /**
     * Linha continua pelas ancoras, como a de uma aresta padrao (o desenho herdado da mensagem de
     * sequencia exige uma LigMensagem): entre as bordas dos objetos, ou entre as ancoras com elas
     * visiveis quando a aresta esta selecionada.
     */
    private void drawLinha(Graphics g, double zoom) {
        boolean selecionada = isSelected();
        // When unselected, the line runs between the border connection points. When selected, or
        // not yet connected, it runs between the end handles.
        Point inicio = (!selecionada && getConnectSource() != null) ? getConnectSource()
                : new Point(getStartHandle().getX(), getStartHandle().getY());
        Point fim = (!selecionada && getConnectTarget() != null) ? getConnectTarget()
                : new Point(getEndHandle().getX(), getEndHandle().getY());

        g.setColor(Color.black);
        int x1 = inicio.x, y1 = inicio.y;
        // The first and last handles are the ends; only the inner ones are bends. With two handles
        // the result is a single segment.
        for (int i = 1; i < getHandlesSize() - 1; i++) {
            Ancora ancora = getHandleAt(i);
            drawLine(g, x1, y1, ancora.getX(), ancora.getY());
            x1 = ancora.getX();
            y1 = ancora.getY();
        }
        drawLine(g, x1, y1, fim.x, fim.y);

        // Handles are drawn after the line so they sit on top of it.
        if (selecionada)
            drawHandles(g, zoom);
    }

    public ArestaPadrao novoClone(NoPadrao origem, NoPadrao destino, Point pontoOrigem,
            Point pontoDestino, LigacaoSemantica semantico) {
        return new LexicoMensagemInteracao(origem, destino, pontoOrigem, pontoDestino, semantico);
    }
}
