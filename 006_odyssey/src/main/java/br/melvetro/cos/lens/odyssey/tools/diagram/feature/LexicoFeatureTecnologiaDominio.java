/*
 * Node type that passes the fixed label "Domain Technology" to PerfilLexicoOdysseyFEX; the
 * no-argument constructor passes a null position and a null semantic node.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.feature;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Point;

public class LexicoFeatureTecnologiaDominio extends PerfilLexicoOdysseyFEX {
	
	public LexicoFeatureTecnologiaDominio( Point ponto, NoSemantico ligacao ){
		super( ponto, ligacao, "Domain Technology");
	}
	
	public LexicoFeatureTecnologiaDominio(){
		this( null, null );
	}
	
	/**
	 * Clones as a plain PerfilLexicoOdysseyFEX with the same label.
	 */
	public NoPadrao novoClone( Point ponto, NoSemantico ligacao ){
		return new PerfilLexicoOdysseyFEX( ponto, ligacao, "Domain Technology" );
	}
	
}
