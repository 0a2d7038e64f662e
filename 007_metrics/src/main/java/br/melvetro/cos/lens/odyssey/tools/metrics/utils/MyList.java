package br.melvetro.cos.lens.odyssey.tools.metrics.utils;

import br.melvetro.cos.lens.odyssey.tools.metrics.model.Property;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/**
 * List of the properties selected for a metric. Each added property gets a key unique within the
 * list, by which its results are stored, and a label that tells clones of one property apart; the
 * observers follow every change.
 */
public class MyList extends JList {

	private static final long serialVersionUID = 1L;

	private DefaultListModel listModel = new DefaultListModel();
	private List<MyObserver> observers = new ArrayList<MyObserver>();
	/**
	 * Last key given; keys restart at 1 after clearAll.
	 */
	private int lastKey = 0;

	public MyList() {
		this.setModel(listModel);
	}

	/**
	 * Adds an observer of the list.
	 * @param observer - MyObserver to be told of the changes.
	 */
	public void addMyObserver(MyObserver observer) {
		observers.add(observer);
	}

	/**
	 * Add a property to the list; the same property may be added more than once as clones.
	 * @param prop - Property to be added.
	 */
	public void addItem(Property prop) {
		// Keys keep growing and are not reused: adding A, B, then a clone of A labels them A[1],
		// B[2] and A[3]. The property object itself is changed, so one instance added twice keeps
		// only its newer key.
		prop.setKey(++lastKey);
		prop.setLabel(prop.getName() + "[" + prop.getKey() + "]");
		listModel.addElement(prop);
		Iterator<MyObserver> it = observers.iterator();
		while (it.hasNext()) {
			it.next().insertElement(prop);
		}
	}

	/**
	 * Delete a property of the list.
	 * @param prop - Property to be deleted.
	 */
	public void delItem(Property prop) {
		// Removes the first element equal to prop. Observers are told even when nothing matched.
		listModel.removeElement(prop);
		Iterator<MyObserver> it = observers.iterator();
		while (it.hasNext()) {
			it.next().removeElement(prop);
		}
	}

	/**
	 * Get the property at an index of the list.
	 * @return the Property at the index.
	 */
	public Property getItem(int index) {
		return (Property) listModel.getElementAt(index);
	}

	/**
	 * Clean all data.
	 */
	public void clearAll() {
		listModel.removeAllElements();
		lastKey = 0;
		Iterator<MyObserver> it = observers.iterator();
		while (it.hasNext()) {
			it.next().clearAll();
		}
	}
}
