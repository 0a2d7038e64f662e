/*
 * Picks a node's fill color from its type, then from its state. New is checked before modified, so
 * a node flagged both gets the new color.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.ObjectNode;

import java.awt.Color;
import java.awt.Paint;

import org.apache.commons.collections15.Transformer;

public class NodePaintTransformer implements Transformer<ObjectNode,Paint>{


	@Override
	public Paint transform(ObjectNode node) {
		
		
		// Type 1: class
		if(node.getType() == ObjectNode.ARTIFACT){
			
			if(node.isNewNode()){
				
				// Artifacts use dark red when new, midnight blue when modified and yellow
				// otherwise. Authors use red, blue and green for the same states.
				return new Color(139, 0, 0);
			}else if(node.isModifiedNode()){
				
				return new Color(25, 25, 112);
			}else{
				
				return Color.YELLOW;
			}
			
		// Type 0: author
		}else if(node.getType() == ObjectNode.AUTHOR){
			
			if(node.isNewNode()){
				
				return Color.RED;
			}else if(node.isModifiedNode()){
				
				return Color.BLUE;
			}else{
				
				return Color.GREEN;
			}
	
		}else{
		
			// Any node that is neither author nor artifact is orange.
			return Color.ORANGE;			
		}
	}
}
