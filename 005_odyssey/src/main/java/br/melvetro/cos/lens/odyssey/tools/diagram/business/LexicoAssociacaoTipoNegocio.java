package br.melvetro.cos.lens.odyssey.tools.diagram.business;

import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.model.business.LigAssociacaoTipoNegocio;
import br.melvetro.cos.lens.odyssey.tools.diagram.ArestaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Aresta de uma associacao entre tipos de negocio (1103): linha, losango de agregacao ou composicao
 * na origem, setas nas pontas navegaveis e, em cada ponta, a multiplicidade e o papel.
 */
public class LexicoAssociacaoTipoNegocio extends ArestaPadrao {

    public LexicoAssociacaoTipoNegocio() {
        // Prototype form: the nodes, points and semantic are all null.
        super(null, null, null, null, null);
    }

    public LexicoAssociacaoTipoNegocio(NoPadrao origem, NoPadrao destino, Point pontoOrigem,
            Point pontoDestino, LigacaoSemantica semantico) {
        super(origem, destino, pontoOrigem, pontoDestino, semantico);
    }

    public void draw(Graphics g, double zoom, String namespace) {
        // The semantic must be a LigAssociacaoTipoNegocio, or this cast throws.
        LigAssociacaoTipoNegocio associacao = (LigAssociacaoTipoNegocio) getSemantic();

        // The line is drawn first so that arrows, diamonds and labels paint over it.
        super.draw(g, zoom, namespace);

        // As pontas so sao desenhadas depois de calculados os pontos de conexao.
        if (getConnectSource() != null) {
            if (associacao.isNavegavelOrigem())
                drawSourceOpenArrow(g);
            // An aggregation is a white diamond and a composition a black one. Other types draw
            // none, and the target end never gets a diamond.
            if (associacao.getTipoOrigem() == LigAssociacaoTipoNegocio.AGREGACAO)
                drawSourceAggregation(g, zoom, Color.white, Color.black);
            else if (associacao.getTipoOrigem() == LigAssociacaoTipoNegocio.COMPOSICAO)
                drawSourceAggregation(g, zoom, Color.black, Color.black);
            drawText(textoPonta(associacao.getMultiplicidadeOrigem(), associacao.getPapelOrigem()),
                    getSource(), getSourceTextDistance(), getSourceTextSpace(), g);
        }

        if (getConnectTarget() != null) {
            if (associacao.isNavegavelDestino())
                drawTargetOpenArrow(g);
            drawText(textoPonta(associacao.getMultiplicidadeDestino(), associacao.getPapelDestino()),
                    getTarget(), getTargetTextDistance(), getTargetTextSpace(), g);
        }
    }

    /** Multiplicidade e papel de uma ponta, por exemplo "0..1 cliente"; nulos contam como vazios. */
    private String textoPonta(String multiplicidade, String papel) {
        String texto = (multiplicidade != null) ? multiplicidade : "";
        // For example, ("0..1", "cliente") gives "0..1 cliente", (null, "cliente") gives
        // "cliente", ("1", "") gives "1", and (null, null) gives "".
        if (papel != null && !papel.equals(""))
            texto = texto.equals("") ? papel : texto + " " + papel;
        return texto;
    }

    public ArestaPadrao novoClone(NoPadrao origem, NoPadrao destino, Point pontoOrigem,
            Point pontoDestino, LigacaoSemantica semantico) {
        return new LexicoAssociacaoTipoNegocio(origem, destino, pontoOrigem, pontoDestino, semantico);
    }
}
