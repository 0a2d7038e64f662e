/*
 * Node type that passes the fixed label "External" to PerfilLexicoOdysseyFEX; the no-argument
 * constructor passes a null position and a null semantic node.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.feature;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Point;

public class LexicoFeatureExterna extends PerfilLexicoOdysseyFEX {
	
	public LexicoFeatureExterna( Point ponto, NoSemantico ligacao ){
		super( ponto, ligacao, "External");
	}
	
	public LexicoFeatureExterna(){
		this( null, null );
	}
	
	/**
	 * Clones as a plain PerfilLexicoOdysseyFEX with the same label.
	 */
	public NoPadrao novoClone( Point ponto, NoSemantico ligacao ){
		return new PerfilLexicoOdysseyFEX( ponto, ligacao, "External" );
	}
	
}
