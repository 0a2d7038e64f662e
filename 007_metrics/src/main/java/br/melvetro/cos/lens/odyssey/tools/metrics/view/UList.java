package br.melvetro.cos.lens.odyssey.tools.metrics.view;

import br.melvetro.cos.lens.odyssey.tools.metrics.model.Property;

import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/**
 * Class of a inner JList.
 */ 
class UList extends JList {
	
	private static final long serialVersionUID = 1L;
	
	private DefaultListModel listModel = new DefaultListModel();
	/**
	 * Properties and their display names are kept in parallel, so an index in the list gives the
	 * Property at the same index.
	 */
	private ArrayList<Property> listObjects = new ArrayList<Property>();
		
	public UList() {
		this.setModel(listModel);
	}
	
	/**
	 * Add a property to the UList.
	 * @param prop - Property to be added. 
	 */
	public void addItem(Property prop) {
		// Duplicates are refused by equals on Property, so the names shown stay matched one-to-one
		// with the objects.
		if(!listObjects.contains(prop)) {
			listObjects.add(prop);
			listModel.addElement(prop.getName());
		}
	}
		
	/**
	 * Delete a property of the UList.
	 * @param prop - Property to be deleted
	 */
	public void delItem(Property prop) {
		int index = listObjects.indexOf(prop);
		// The entry at the same index is removed, so properties sharing a name keep the two lists in step.
		if(index >= 0) {
			listObjects.remove(index);
			listModel.remove(index);
		}
	}
		
	/**
	 * Get the property at an index of the list.
	 * @return the Property at the index.
	 */
	public Property getItem(int index) {
		return listObjects.get(index);
	}
		
	/**
	 * @return - True if a Property is in the UList. False otherwise. 
	 */
	public boolean contains(Property prop) {
		return listObjects.contains(prop);
	}
		
	/**
	 * Clean all data.
	 */
	public void clearAll() {
		listObjects.clear();
		listModel.removeAllElements();
	}		
}
