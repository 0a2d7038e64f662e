package br.melvetro.cos.lens.odyssey.tools.metrics.view;

import br.melvetro.cos.lens.odyssey.tools.metrics.core.interpreters.Formula;
import br.melvetro.cos.lens.odyssey.tools.metrics.model.Property;
import br.melvetro.cos.lens.odyssey.tools.metrics.utils.MyObserver;

import javax.swing.DefaultComboBoxModel;

/**
 * Class of model for a combo box with formulas options.
 */
class ComboModel extends DefaultComboBoxModel implements MyObserver {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Adds a formula to the box.
	 * @param formula - A object of Formula to be added.
	 */
	public void addItem(Formula formula) {
		addElement(formula);
	}
		
	/**
	 * Gets the formula at an index of the box.
	 * @param index - position of the element.
	 * @return the Formula at the given index.
	 */
	public Formula getItem(int index){
		// The cast fails if the index holds a Property, since both types share this model.
		return (Formula)getElementAt(index);
	}
		
	/**
	 * Inserts a new Property in the box.
	 */
	public void insertElement(Property prop) {
		addElement(prop);
	}
		
	/**
	 * Deletes a ComboBox element.
	 */
	public void removeElement(Property prop) {
		for (int i = 0; i < this.getSize(); i++) {
			Object element = getElementAt(i);
			// Properties are matched by key identity (==), not equals, so only an identical key
			// object is removed.
			if(element instanceof Property)
				if(((Property)element).getKey() == prop.getKey())
					removeElementAt(i);
			if(element instanceof Formula) {
			}
		}
	}
		
	/**
	 * Clean all elements of the box.
	 */
	public void clearAll() {
		this.removeAllElements();
	}	
}
