/*
 * Communication edge between two diagram nodes that adds no drawing of its own and only supplies
 * constructors and a clone factory.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.generic;

import br.melvetro.cos.lens.odyssey.model.LigacaoSemantica;
import br.melvetro.cos.lens.odyssey.tools.diagram.ArestaPadrao;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Point;

public class LexicoComunicacao extends ArestaPadrao
{
	public LexicoComunicacao() 
	{
		super(null, null, null, null, null);
	}

	public LexicoComunicacao(NoPadrao orig, NoPadrao dest, LigacaoSemantica sem)
	{
		super(orig, dest, sem);
	}

	public LexicoComunicacao(NoPadrao orig, NoPadrao dest, Point orig_p, Point dest_p, LigacaoSemantica sem)
	{
		super(orig, dest, orig_p, dest_p, sem);
	}

	/**
	 * Builds a fresh edge of this same type from the given ends, points and semantic link, so
	 * copies keep this concrete edge class.
	 */
	public ArestaPadrao novoClone(NoPadrao orig, NoPadrao dest, Point orig_p, Point dest_p, LigacaoSemantica sem)
	{		
		return new LexicoComunicacao(orig, dest, orig_p, dest_p, sem);
	}
}
