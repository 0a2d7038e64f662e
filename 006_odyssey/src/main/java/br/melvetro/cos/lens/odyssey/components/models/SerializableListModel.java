package br.melvetro.cos.lens.odyssey.components.models;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * List model backed by a Vector that can be serialized. Listeners are never written out.
 */
public class SerializableListModel implements EditableListModel, Serializable {

	
	private static final long serialVersionUID = -8400701810581930145L;

	/**
	 * This field is transient because listeners are usually not serializable, so it must be
	 * rebuilt after reading.
	 */
	protected transient EventListenerList listenerList;
	
	/**
     * Our internal vector of Objects.
     */
    private Vector delegate;

    /**
     * A deserialized model starts with an empty listener list; earlier listeners must register
     * again.
     */
    private void readObject(ObjectInputStream s)
        throws IOException, ClassNotFoundException {

        listenerList = new EventListenerList();

        s.defaultReadObject();
    }

    /**
     * Creates an empty <code>SerializableListModel</code> object.
     */
    public SerializableListModel() {
    	delegate = new Vector();
	    listenerList = new EventListenerList();
    }

    /**
     * Creates a <code>SerializableListModel</code> object from an array
     * of objects.
     *
     * @param listData an array of Object containing the elements of the
     * <code>SerializableListModel</code>
     */
    public SerializableListModel(Object[] listData) {
        delegate = new Vector();
        listenerList = new EventListenerList();
        // The elements are copied one by one, so later changes to the array do not reach the
        // model.
        for(int i = 0, n = listData.length; i < n; i++)
            delegate.addElement(listData[i]);
    }

    /**
     * Creates a <code>SerializableListModel</code> object from a Vector.
     * Subsequent changes to <code>listData</code> are not reflected in the
     * model.
     *
     * @param listData  the elements of the <code>SerializableListModel</code>
     */
    public SerializableListModel(Vector listData) {
        delegate = new Vector();
        listenerList = new EventListenerList();
        for(int i = 0, n = listData.size(); i < n; i++)
            delegate.addElement(listData.elementAt(i));
    }


    /**
     * Adds a listener to the list that's notified each time a change
     * to the data model occurs.
     *
     * @param l the ListDataListener
     * @see SerializableListModel
     */
    public void addListDataListener(ListDataListener l) {
        listenerList.add(ListDataListener.class, l);
    }


    /**
     * Removes a listener from the list that's notified each time a
     * change to the data model occurs.
     *
     * @param l the ListDataListener
     * @see SerializableListModel
     */
    public void removeListDataListener(ListDataListener l) {
        listenerList.remove(ListDataListener.class, l);
    }


    /**
     * Notify all listeners that have registered interest for
     * notification on this event type.  This method sends a
     * CONTENTS_CHANGED ListDataEvent and updates the listeners with
     * identical changeEvent objects.
     *
     * @param source the <code>SerializableListModel</code> that changed, typically "this"
     * @param index0 the first index that changed
     * @param index1 the last index that changed
     * @see EventListenerList
     */
    public void fireContentsChanged(Object source, int index0, int index1)
    {
        // The listener list stores pairs of class and listener, which is why the loop steps by 2.
        // Walking from the end notifies the most recently added listener first.
        Object[] listeners = listenerList.getListenerList();
        ListDataEvent changeEvent = null;

        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i] == ListDataListener.class) {
                // One event is created lazily and shared by every listener. Its source is always
                // this model, whatever is passed as source.
                if (changeEvent == null) {
                    changeEvent = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, index0, index1);
                }
                ((ListDataListener)listeners[i+1]).contentsChanged(changeEvent);
            }
        }
    }

    /**
     * Notify all listeners that have registered interest for
     * notification on this event type.  This method sends
     * an INTERVAL_ADDED ListDataEvent and updates the listeners
     * with identical changeEvent objects.
     *
     * @param source the <code>SerializableListModel</code> that changed, typically "this"
     * @param index0 the first index that changed
     * @param index1 the last index that changed
     * @see EventListenerList
     */
    protected void fireIntervalAdded(Object source, int index0, int index1)
    {
        Object[] listeners = listenerList.getListenerList();
        ListDataEvent changeEvent = null;

        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i] == ListDataListener.class) {
                if (changeEvent == null) {
                    changeEvent = new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED, index0, index1);
                }
                ((ListDataListener)listeners[i+1]).intervalAdded(changeEvent);
            }
        }
    }


    /**
     * Notify all listeners that have registered interest for
     * notification on this event type.  This method sends
     * an INTERVAL_REMOVED ListDataEvent and updates the listeners
     * with identical changeEvent objects.
     *
     * @param source the <code>SerializableListModel</code> that changed, typically "this"
     * @param index0 the first index that changed
     * @param index1 the last index that changed
     * @see EventListenerList
     */
    protected void fireIntervalRemoved(Object source, int index0, int index1)
    {
        Object[] listeners = listenerList.getListenerList();
        ListDataEvent changeEvent = null;

        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i] == ListDataListener.class) {
                if (changeEvent == null) {
                    changeEvent = new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED, index0, index1);
                }
                ((ListDataListener)listeners[i+1]).intervalRemoved(changeEvent);
            }
        }
    }


    /**
     * Returns the number of components in this list.
     *
     * @return the number of components in this list
     */

        public int getSize() {
        return delegate.size();
    }

    /**
     * Returns the component at the given index.
     *
     * @param	index  an int specifying the requested index
     * @return  the Object at that index
     */
    public Object getElementAt(int index) {
        return delegate.elementAt(index);
    }


    /**
     * Copies the components of this list into the specified array.
     * The array must be big enough to hold all the objects in this
     * list, else an IndexOutOfBoundsException is thrown.
     *
     * @param   anArray   the array into which the components get copied
     * @see Vector#copyInto(Object[])
     */
    public void copyInto(Object anArray[])                   { delegate.copyInto(anArray); }

    /**
     * Trims the capacity of this vector to be the vector's current size.
     *
     * @see Vector#trimToSize()
     */
    public void trimToSize()                                 { delegate.trimToSize(); }

    /**
     * Increases the capacity of this vector, if necessary, to ensure that it
     * can hold at least the number of components specified by the minimum
     * capacity argument.
     *
     * @param minCapacity the desired minimum capacity
     * @see Vector#ensureCapacity(int)
     */
    public void ensureCapacity(int minCapacity)              { delegate.ensureCapacity(minCapacity); }

    /**
     * Sets the size of this list.  If <code>newSize</code> is greater
     * than the current size, null elements are added to the end of the list.
     * If <code>newSize</code> is less than the current size, all
     * components at index <code>newSize</code> and greater are
     * discarded.
     *
     * @param newSize  the number of components for this list
     * @see	Vector#setSize(int)
     */
    public void setSize(int newSize)
    {
        // Only the changed tail is reported. Shrinking from 5 to 3 fires removal of indexes 3 to
        // 4; growing from 3 to 5 fires addition of indexes 3 to 4. Equal sizes fire nothing.
        int oldSize = delegate.size();
        delegate.setSize(newSize);
        if (oldSize > newSize) {
            fireIntervalRemoved(this, newSize, oldSize-1);
        }
        else if (oldSize < newSize) {
            fireIntervalAdded(this, oldSize, newSize-1);
        }
    }

    /**
     * Returns the current capacity of this list.
     *
     * @return  the current capacity
     * @see	Vector#capacity()
     */
    public int capacity()                        { return delegate.capacity(); }

    /**
     * Returns the number of components in this list.
     *
     * @return  the number of components in this list
     * @see	Vector#size()
     */
    public int size()                            { return delegate.size(); }

    /**
     * Tests whether this list has any components.
     *
     * @return  <code>true</code> if this list has no components;
     *          <code>false</code> otherwise
     * @see	Vector#isEmpty()
     */
    public boolean isEmpty()                     { return delegate.isEmpty(); }

    /**
     * Returns an enumeration of the components of this list.
     *
     * @return  an enumeration of the components of this list
     * @see	Vector#elements()
     * @see     Enumeration
     */
    public Enumeration elements()                { return delegate.elements(); }

    /**
     * Tests whether the specified <code>Object</code> is a
     * component in this list
     *
     * @param  elem  an <code>Object</code>
     * @see	Vector#contains(Object)
     */
    public boolean contains(Object elem)         { return delegate.contains(elem); }

    /**
     * Searches for the first occurrence of <code>elem</code>.
     *
     * @param	elem   an object
     * @return  the index of the first occurrence of the argument in
     *          this list; returns <code>-1</code> if the object is not found
     * @see	Vector#indexOf(Object)
     */
    public int indexOf(Object elem)              { return delegate.indexOf(elem); }

    /**
     * Searches for the first occurrence of <code>elem</code>, beginning
     * the search at <code>index</code>
     *
     * @param	elem   an object
     * @param	index  the non-negative index to begin searching from
     * @return  the index of the first occurrence of the object argument in this
     *          list at position <code>index</code> or later in the list;
     *          returns <code>-1</code> if the object is not found.
     * @see	Vector#indexOf(Object, int)
     */
    public int indexOf(Object elem, int index)   { return delegate.indexOf(elem, index); }

    /**
     * Returns the index of the last occurrence of <code>elem</code>.
     *
     * @param	elem   the desired component
     * @return  the index of the last occurrence of <code>elem</code>
     *		in the list; returns <code>-1</code> if the object is not found
     * @see	Vector#lastIndexOf(Object)
     */
    public int lastIndexOf(Object elem)          { return delegate.lastIndexOf(elem); }

    /**
     * Searches backwards for <code>elem</code>, starting from the
     * specified index, and returns an index to it.
     *
     * @param  elem  the desired component
     * @param  index  the index to start searching from
     * @return   the index of the last occurrence of the <code>elem</code>
     *           in this list at position less than or equal to <code>index</code>;
     *		 returns <code>-1</code> if the object is not found
     * @see	Vector#lastIndexOf(Object, int)
     */
    public int lastIndexOf(Object elem, int index) { return delegate.lastIndexOf(elem, index); }

    /**
     * Returns the component at the specified index.
     *
     * @param     index   an index in this list
     * @return    the component at the specified index
     * @exception ArrayIndexOutOfBoundsException  if the <code>index</code>
     *            is negative or not less than the current size of this
     *            <code>SerializableListModel</code> object.
     * @see	       Vector#elementAt(int)
     */
    public Object elementAt(int index)           { return delegate.elementAt(index); }

    /**
     * Returns the first component of this list.
     *
     * @return	  the first component of this list
     * @exception NoSuchElementException  if this list
     *            has no components
     * @see	       Vector#firstElement()
     */
    public Object firstElement()                 { return delegate.firstElement(); }


    /**
     * Returns the last component of the list.
     *
     * @return  the last component of the list
     * @exception NoSuchElementException if this list is empty
     * @see	Vector#lastElement()
     */
    public Object lastElement()                  { return delegate.lastElement(); }


    /**
     * Sets the component at the specified <code>index</code> of this
     * list to be the specified object.  The previous component at that
     * position is discarded.
     * <p>
     * The index must be a value greater than or equal to <code>0</code>
     * and less than the current size of the list.
     *
     * @param          element   what the component is to be set
     * @param          index     the specified index
     * @exception ArrayIndexOutOfBoundsException  if the <code>index</code>
     *            was invalid
     * @see	       Vector#setElementAt(Object, int)
     */
    public void setElementAt(Object element, int index)
    {
        delegate.setElementAt(element, index);
        // This fires a change rather than add or remove events because the size stays the same.
        fireContentsChanged(this, index, index);
    }


    /**
     * Deletes the component at the specified index.
     * <p>
     * The index must be a value greater than or equal to <code>0</code>
     * and less than the current size of the list.
     *
     * @param          index   the index of the object to remove
     * @exception ArrayIndexOutOfBoundsException  if the index
     *            was invalid
     * @see	       Vector#removeElementAt(int)
     */
    public void removeElementAt(int index)
    {
        delegate.removeElementAt(index);
        fireIntervalRemoved(this, index, index);
    }

    /**
     * Inserts the specified object as a component in this list at the
     * specified index.
     * <p>
     * The index must be a value greater than or equal to <code>0</code>
     * and less than or equal to the current size of the list.
     *
     *
     * @param          element   the component to insert
     * @param          index     where to insert the new component
     * @exception ArrayIndexOutOfBoundsException  if the index
     *            was invalid
     * @see	       Vector#insertElementAt(Object, int)
     */
    public void insertElementAt(Object element, int index)
    {
        delegate.insertElementAt(element, index);
        fireIntervalAdded(this, index, index);
    }


    /**
     * Adds the specified component to the end of this list.
     *
     * @param   element   the component to be added
     * @see	Vector#addElement(Object)
     */
    public void addElement(Object element)
    {
        // The index is read before adding so that it points at the new last slot.
        int index = delegate.size();
        delegate.addElement(element);
        fireIntervalAdded(this, index, index);
    }

    /**
     * Removes the first occurrence of the argument from the list.
     *
     * @param   obj   the component to be removed
     * @return  <code>true</code> if the argument was a component of this
     *            list; <code>false</code> otherwise.
     * @see	Vector#removeElement(Object)
     */
    public boolean removeElement(Object obj)
    {
        // The position must be taken before removal, because afterwards the element can no longer
        // be found. An absent element fires no event but still returns false.
        int index = indexOf(obj);
        boolean rv = delegate.removeElement(obj);
        if (index >= 0) {
            fireIntervalRemoved(this, index, index);
        }
        return rv;
    }

    /**
     * Removes all components from this list and sets its size to zero.
     *
     * @see	Vector#removeAllElements()
     */
    public void removeAllElements() {
        int oldSize = delegate.size();
        delegate.removeAllElements();
        // An empty list fires nothing, which avoids the invalid range 0 to -1.
        if (oldSize > 0) {
            fireIntervalRemoved(this, 0, oldSize-1);
        }
    }

    /**
     * Returns a string that displays and identifies this
     * object's properties.
     *
     * @return a String representing this object
     */
    public String toString() {
        return delegate.toString();
    }

    /**
     * Returns an array containing the components of the list in
     * the correct order.
     */
    public Object[] toArray() {
        // This returns a new array, so writes to it do not change the model.
        Object[] rv = new Object[delegate.size()];
        delegate.copyInto(rv);
        return rv;
    }


    public Object get(int index) {
        return delegate.elementAt(index);
    }
    /**
     * Returns the element that was replaced, and fires a change for that single index.
     */
    public Object set(int index, Object element) {
        Object rv = delegate.elementAt(index);
        delegate.setElementAt(element, index);
        fireContentsChanged(this, index, index);
        return rv;
    }
    public void add(int index, Object element) {
        delegate.insertElementAt(element, index);
        fireIntervalAdded(this, index, index);
    }
    /**
     * The old element is read before removal, since the slot shifts afterwards.
     */
    public Object remove(int index) {
        Object rv = delegate.elementAt(index);
        delegate.removeElementAt(index);
        fireIntervalRemoved(this, index, index);
        return rv;
    }
    public void clear() {
        int oldSize = delegate.size();
        delegate.removeAllElements();
        if (oldSize > 0) {
            fireIntervalRemoved(this, 0, oldSize-1);
        }
    }
    /**
     * Both bounds are inclusive. Removing from the top down keeps the lower indexes valid while
     * elements shift, and one event then covers the whole range. For example, removeRange(2, 4)
     * deletes three elements.
     */
    public void removeRange(int fromIndex, int toIndex) {
        for(int i = toIndex; i >= fromIndex; i--) {
            delegate.removeElementAt(i);
        }
        fireIntervalRemoved(this, fromIndex, toIndex);
    }

	/**
	 * @see Vector#toArray(java.lang.Object[])
	 */
	public Object[] toArray(Object[] arg0) {
		return delegate.toArray(arg0);
	}

}
