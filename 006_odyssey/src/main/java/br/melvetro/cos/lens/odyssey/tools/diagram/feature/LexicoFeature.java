/*
 * Diagram node holding a stereotype string and a set of alternative edges; drawImage paints a
 * named image from the Icone registry at the node's top-left corner.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.feature;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.model.NoSemantico;
import br.melvetro.cos.lens.odyssey.tools.diagram.NoPadrao;

import java.awt.Graphics;
import java.awt.Point;
import java.util.HashSet;

public class LexicoFeature extends NoPadrao {
	
	private String esteriotipo;
	private HashSet alternatives;
	
	public LexicoFeature( ){
		this( null, null, "" );
	}
	
	public LexicoFeature( Point location, NoSemantico ligacao, String esteriotipo){
		super(location, ligacao);
		// Copies the label, so a null stereotype throws here; the no-argument constructor passes
		// an empty one.
		this.esteriotipo = new String(esteriotipo);
		alternatives = new HashSet();		
	}

	public void setEsteriotipo(String esteriotipo) {
		this.esteriotipo = esteriotipo;
		// Changing the stereotype also discards every alternative added so far.
		this.alternatives = new HashSet();
	}
	
	public String getEsteriotipo(){
		return esteriotipo;
	}
	
	/**
	 * Returns the live set, so changes made by callers affect this node.
	 */
	public HashSet getAlternatives(){
		return alternatives;
	}
	
    public void drawImage(Graphics g, String imagem, double zoom ) {
        drawImage( g, Icone.getInstancia().getImagem( imagem ), getLeft(), getTop() );
    }

    public void draw( Graphics g, double zoom, String selecao ){
    }
    
    public void addAlternative(LexicoAlternative a){
    	alternatives.add(a);
    }

    public void addAlternative(HashSet a){
    	alternatives.addAll(a);
    }
    
	public void delAlternative(LexicoAlternative a){
		alternatives.remove(a);
	}
}
