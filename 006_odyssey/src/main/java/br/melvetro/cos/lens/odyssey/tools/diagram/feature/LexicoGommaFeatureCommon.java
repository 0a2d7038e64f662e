/*
 * Node type that passes the fixed label "common feature" to PerfilLexicoGomma; the no-argument
 * constructor passes a null position and a null semantic node.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.feature;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Point;

public class LexicoGommaFeatureCommon extends PerfilLexicoGomma {
	
	public LexicoGommaFeatureCommon( Point ponto, NoSemantico ligacao ){
		super( ponto, ligacao, "common feature");
	}
	
	public LexicoGommaFeatureCommon(){
		this( null, null );
	}
	
	/**
	 * Clones as a plain PerfilLexicoGomma with the same label.
	 */
	public NoPadrao novoClone( Point ponto, NoSemantico ligacao ){
		return new PerfilLexicoGomma( ponto, ligacao, "common feature" );
	}
	
}
