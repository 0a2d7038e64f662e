/*
 * Keeps its elements in a Vector and serves reads straight from it, while each method that changes
 * elements fires the matching added, removed or changed ListDataEvent after updating the Vector.
 * Listeners are not serialized; the transient listener list is rebuilt on deserialization, so a
 * restored model starts with none. fireContentsChanged is public, and ListComboBoxModel calls it
 * to report selection changes.
 */
package br.melvetro.cos.lens.odyssey.components.models;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class SerializableListModel implements EditableListModel, Serializable {
	private static final long serialVersionUID = -8400701810581930145L;
	
	/**
	 * Transient, so readObject must recreate it: deserialization runs no constructor of this
	 * class, and add or fire calls would otherwise hit a null list.
	 */
	protected transient EventListenerList listenerList;
	/**
	 * Constructors copy element references into this Vector, so later changes to the array or
	 * Vector passed in do not reach the model.
	 */
	private Vector delegate = new Vector();

	public SerializableListModel() {
		listenerList = new EventListenerList();
	}

	public SerializableListModel(Object dados[]) {
		listenerList = new EventListenerList();
		for (int i = 0; i < dados.length; i++)
			delegate.addElement(dados[i]);
	}

	public SerializableListModel(Vector dados) {
		listenerList = new EventListenerList();
		for (int i = 0; i < dados.size(); i++)
			delegate.addElement(dados.elementAt(i));
	}

	private void readObject(ObjectInputStream objectinputstream)
			throws IOException, ClassNotFoundException {
		listenerList = new EventListenerList();
		objectinputstream.defaultReadObject();
	}

	public void addListDataListener(ListDataListener listdatalistener) {
		listenerList.add(javax.swing.event.ListDataListener.class, listdatalistener);
	}

	public void removeListDataListener(ListDataListener listdatalistener) {
		listenerList.remove(javax.swing.event.ListDataListener.class, listdatalistener);
	}

	public void fireContentsChanged(Object obj, int i, int j) {
		Object listeners[] = listenerList.getListenerList();
		ListDataEvent listdataevent = null;
		// getListenerList returns (class, listener) pairs, so stepping back by two from the end
		// visits the listeners added last first. The event is built once, only when a listener
		// exists; type 0 is CONTENTS_CHANGED, and its source is this, not obj.
		for (int k = listeners.length - 2; k >= 0; k -= 2)
			if (listeners[k] == javax.swing.event.ListDataListener.class) {
				if (listdataevent == null)
					listdataevent = new ListDataEvent(this, 0, i, j);
				((ListDataListener) listeners[k + 1]).contentsChanged(listdataevent);
			}

	}

	protected void fireIntervalAdded(Object obj, int i, int j) {
		Object listeners[] = listenerList.getListenerList();
		ListDataEvent listdataevent = null;
		// Same walk as fireContentsChanged; type 1 is INTERVAL_ADDED.
		for (int k = listeners.length - 2; k >= 0; k -= 2)
			if (listeners[k] == javax.swing.event.ListDataListener.class) {
				if (listdataevent == null)
					listdataevent = new ListDataEvent(this, 1, i, j);
				((ListDataListener) listeners[k + 1]).intervalAdded(listdataevent);
			}

	}

	protected void fireIntervalRemoved(Object obj, int i, int j) {
		Object listeners[] = listenerList.getListenerList();
		ListDataEvent listdataevent = null;
		// Same walk; type 2 is INTERVAL_REMOVED.
		for (int k = listeners.length - 2; k >= 0; k -= 2)
			if (listeners[k] == javax.swing.event.ListDataListener.class) {
				if (listdataevent == null)
					listdataevent = new ListDataEvent(this, 2, i, j);
				((ListDataListener) listeners[k + 1]).intervalRemoved(listdataevent);
			}

	}

	public int getSize() {
		return delegate.size();
	}

	public Object getElementAt(int i) {
		return delegate.elementAt(i);
	}

	public void copyInto(Object destino[]) {
		delegate.copyInto(destino);
	}

	public void trimToSize() {
		delegate.trimToSize();
	}

	public void ensureCapacity(int i) {
		delegate.ensureCapacity(i);
	}

	public void setSize(int i) {
		// The old size decides the event: 5 to 3 reports removal of 3..4, 3 to 5 reports addition
		// of 3..4 (padded with null), and equal sizes report nothing.
		int j = delegate.size();
		delegate.setSize(i);
		if (j > i)
			fireIntervalRemoved(this, i, j - 1);
		else
		if (j < i)
			fireIntervalAdded(this, j, i - 1);
	}

	public int capacity() {
		return delegate.capacity();
	}

	public int size() {
		return delegate.size();
	}

	public boolean isEmpty() {
		return delegate.isEmpty();
	}

	public Enumeration elements() {
		return delegate.elements();
	}

	public boolean contains(Object obj) {
		return delegate.contains(obj);
	}

	public int indexOf(Object obj) {
		return delegate.indexOf(obj);
	}

	public int indexOf(Object obj, int i) {
		return delegate.indexOf(obj, i);
	}

	public int lastIndexOf(Object obj) {
		return delegate.lastIndexOf(obj);
	}

	public int lastIndexOf(Object obj, int i) {
		return delegate.lastIndexOf(obj, i);
	}

	public Object elementAt(int i) {
		return delegate.elementAt(i);
	}

	public Object firstElement() {
		return delegate.firstElement();
	}

	public Object lastElement() {
		return delegate.lastElement();
	}

	public void setElementAt(Object obj, int i) {
		delegate.setElementAt(obj, i);
		fireContentsChanged(this, i, i);
	}

	public void removeElementAt(int i) {
		delegate.removeElementAt(i);
		fireIntervalRemoved(this, i, i);
	}

	public void insertElementAt(Object obj, int i) {
		delegate.insertElementAt(obj, i);
		fireIntervalAdded(this, i, i);
	}

	public void addElement(Object obj) {
		// The size before adding is the new element's index, e.g. 4 for a list of four.
		int i = delegate.size();
		delegate.addElement(obj);
		fireIntervalAdded(this, i, i);
	}

	public boolean removeElement(Object obj) {
		// The index is taken before removal; only the first equal element goes, and the event
		// fires only if one was found.
		int i = indexOf(obj);
		boolean removido = delegate.removeElement(obj);
		if (i >= 0)
			fireIntervalRemoved(this, i, i);
		return removido;
	}

	public void removeAllElements() {
		// Last index before clearing; an empty list gives -1, so no event fires.
		int i = delegate.size() - 1;
		delegate.removeAllElements();
		if (i >= 0)
			fireIntervalRemoved(this, 0, i);
	}

	public String toString() {
		return delegate.toString();
	}

	public Object[] toArray() {
		// A fresh array sized to the current element count.
		Object elementos[] = new Object[delegate.size()];
		delegate.copyInto(elementos);
		return elementos;
	}

	public Object[] toArray(Object destino[]) {
		return delegate.toArray(destino);
	}

	public Object get(int i) {
		return delegate.elementAt(i);
	}

	public Object set(int i, Object obj) {
		// Returns the replaced element after reporting the change.
		Object anterior = delegate.elementAt(i);
		delegate.setElementAt(obj, i);
		fireContentsChanged(this, i, i);
		return anterior;
	}

	public void add(int i, Object obj) {
		delegate.insertElementAt(obj, i);
		fireIntervalAdded(this, i, i);
	}

	public Object remove(int i) {
		Object obj = delegate.elementAt(i);
		delegate.removeElementAt(i);
		fireIntervalRemoved(this, i, i);
		return obj;
	}

	public void clear() {
		int i = delegate.size() - 1;
		delegate.removeAllElements();
		if (i >= 0)
			fireIntervalRemoved(this, 0, i);
	}

	public void removeRange(int i, int j) {
		// Removes from j down to i so lower indexes still point at their elements; both ends are
		// inclusive, e.g. 1..3 removes 3, 2, 1 and reports 1..3.
		for (int k = j; k >= i; k--)
			delegate.removeElementAt(k);

		fireIntervalRemoved(this, i, j);
	}
}
