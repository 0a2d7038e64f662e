/*
 * Extends a Swing button group so each added button's model is linked to an arbitrary reference
 * object. Callers can then turn the current selection into that object and look a model up again
 * from its object.
 */
package br.melvetro.cos.lens.odyssey.components.generic;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;

public class CustomButtonGroup extends ButtonGroup {
    private Object owner;
    private HashMap buttons;

    public CustomButtonGroup(Object owner) {
        super();
        this.owner = owner;
        this.buttons = new HashMap();
    }
    
    public Object getOwner() {
        return owner;
    }

    public void add(AbstractButton b, Object ref) {
        super.add(b);
        buttons.put( b.getModel(), ref );
    }
    
    /**
     * Returns null when no button is selected.
     */
    public Object getSelectedReference() {
        return buttons.get( this.getSelection() );
    }
    
    public Object getReference(ButtonModel mdl) {
        return buttons.get(mdl);
    }
    
    /**
     * Scans every stored model linearly and returns the first, in hash-map order, whose reference
     * equals ref, or null when none matches.
     */
    public ButtonModel getButtonModel(Object ref) {
        Set s = buttons.keySet();
        Iterator i = s.iterator();
        while ( i.hasNext() ) {
            ButtonModel mdl = (ButtonModel) i.next();
            if ( buttons.get(mdl).equals(ref) )
                return mdl;
        }
        return null;
    }
}
