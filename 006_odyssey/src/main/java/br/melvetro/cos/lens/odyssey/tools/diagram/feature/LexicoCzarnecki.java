/*
 * Node type that passes the fixed label "Czarnecki" to PerfilLexicoCzarnecki; the no-argument
 * constructor passes a null position and a null semantic node.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.feature;

import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Point;

public class LexicoCzarnecki extends PerfilLexicoCzarnecki {
	
	public LexicoCzarnecki( Point ponto, NoSemantico ligacao ){
		super( ponto, ligacao, "Czarnecki");
	}
	
	public LexicoCzarnecki(){
		this( null, null );
	}
	
	/**
	 * Clones as a plain PerfilLexicoCzarnecki, not as this subclass.
	 */
	public NoPadrao novoClone( Point ponto, NoSemantico ligacao ){
		return new PerfilLexicoCzarnecki( ponto, ligacao, "Czarnecki" );
	}
	
}
