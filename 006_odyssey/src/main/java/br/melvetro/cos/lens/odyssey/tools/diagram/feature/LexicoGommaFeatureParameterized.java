/*
 * Gomma-profile feature node fixed to the "parameterized feature" stereotype; the no-argument
 * constructor leaves position and semantic node null, and novoClone builds a plain
 * PerfilLexicoGomma with that same stereotype text.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.feature;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Point;


public class LexicoGommaFeatureParameterized extends PerfilLexicoGomma {


	public LexicoGommaFeatureParameterized() {
		this(null, null);
	}


	public LexicoGommaFeatureParameterized(Point pontoInicio, NoSemantico semantico) {
		super(pontoInicio, semantico, "parameterized feature");
	}


	public NoPadrao novoClone(Point pontoInicio, NoSemantico semantico) {
		return new PerfilLexicoGomma(pontoInicio, semantico, "parameterized feature");
	}

}
