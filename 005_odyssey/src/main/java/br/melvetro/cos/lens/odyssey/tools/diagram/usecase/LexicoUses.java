/*
 * Draws a use-case relationship edge as a dashed line with an open arrow at the target, and writes
 * the semantic link's text beside the source end when that text is not empty; novoClone lets
 * callers build a fresh edge of this same kind from new endpoints.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.usecase;

import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.tools.diagram.ArestaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Graphics;
import java.awt.Point;

public class LexicoUses extends ArestaPadrao
{
    public LexicoUses()
    {
        super(null,null,null,null,null);
    }

    public LexicoUses(NoPadrao noOrigem, NoPadrao noDestino, Point pontoOrigem, Point pontoDestino,
                       LigacaoSemantica semantica)
    {
        super(noOrigem,noDestino,pontoOrigem,pontoDestino,semantica);
    }

    public LexicoUses(NoPadrao noOrigem, NoPadrao noDestino,
                       LigacaoSemantica semantica)
    {
        super(noOrigem,noDestino,semantica);
    }

    public void draw(Graphics graficos, double escala, String nome)
    {
        super.drawDashed(graficos,escala);
        drawTargetOpenArrow(graficos);
        // Desenha o Texto
        String texto = getSemantic().getTexto();
        // An empty label draws nothing, so unlabeled edges show only the line and the arrow.
        if (!texto.equals(""))
        {
            drawText(texto, getSource(), getSourceTextDistance(), getSourceTextSpace(), graficos);
        }
   }


   /**
    * Returns a new LexicoUses rather than copying this one, so the copy keeps its subtype.
    */
   public ArestaPadrao novoClone(NoPadrao noOrigem, NoPadrao noDestino, Point pontoOrigem, Point pontoDestino,
                                  LigacaoSemantica semantica)
    {
        return new LexicoUses(noOrigem,noDestino,pontoOrigem,pontoDestino,semantica);
    }

}
