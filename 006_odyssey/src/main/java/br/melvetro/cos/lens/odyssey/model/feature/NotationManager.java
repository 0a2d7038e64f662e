/*
 * Holds the program-wide choice of feature notation as one of three int codes, read and changed
 * through one lazily created instance. getNameCurrentNotation maps 0 and 1 to their names and
 * every other value, including codes outside 0 to 2 that setCurrentNotation accepts, to "Gomaa".
 */
package br.melvetro.cos.lens.odyssey.model.feature;

import java.util.Objects;

public class NotationManager {
    private static NotationManager instancia;
    
    public final static int ODYSSEY_FEX = 0;
    
    public final static int CZARNECKI = 1;
    
    public final static int GOMMA = 2;
    
    private int currentNotation = ODYSSEY_FEX;
    
    private NotationManager(){
    	
    }
    
    public static synchronized NotationManager getInstancia() {
        if (Objects.isNull(instancia)) {
            instancia = new NotationManager();
        }
        return instancia;
    }
    
    public int getCurrentNotation(){
    	return currentNotation;
    }
    
    public String getNameCurrentNotation(){
    	if(currentNotation == ODYSSEY_FEX) {
    		return "Odyssey-FEX";
    	} else if(currentNotation == CZARNECKI) {
    		return "Czarnecki";
    	} else {
    		return "Gomaa";
    	}
    }
    
    public void setCurrentNotation(int notation){
    	this.currentNotation = notation;
    }
}
