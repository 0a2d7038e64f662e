/*
 * Node type that passes the fixed label "Implementation Technique" to PerfilLexicoOdysseyFEX; the
 * no-argument constructor passes a null position and a null semantic node.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.feature;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Point;

public class LexicoFeatureTecnicaImplementacional extends PerfilLexicoOdysseyFEX {
	
	public LexicoFeatureTecnicaImplementacional( Point ponto, NoSemantico ligacao ){
		super( ponto, ligacao, "Implementation Technique");
	}
	
	public LexicoFeatureTecnicaImplementacional(){
		this( null, null );
	}
	
	/**
	 * Clones as a plain PerfilLexicoOdysseyFEX with the same label, not as this subclass.
	 */
	public NoPadrao novoClone( Point ponto, NoSemantico ligacao ){
		return new PerfilLexicoOdysseyFEX( ponto, ligacao, "Implementation Technique" );
	}
	
}
