/*
 * Gomma-profile feature node fixed to the "optional feature" stereotype; the no-argument
 * constructor leaves position and semantic node null, and novoClone builds a plain
 * PerfilLexicoGomma with that same stereotype text.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.feature;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Point;


public class LexicoGommaFeatureOptional extends PerfilLexicoGomma {


	public LexicoGommaFeatureOptional() {
		this(null, null);
	}


	public LexicoGommaFeatureOptional(Point pontoInicio, NoSemantico semantico) {
		super(pontoInicio, semantico, "optional feature");
	}


	public NoPadrao novoClone(Point pontoInicio, NoSemantico semantico) {
		return new PerfilLexicoGomma(pontoInicio, semantico, "optional feature");
	}

}
