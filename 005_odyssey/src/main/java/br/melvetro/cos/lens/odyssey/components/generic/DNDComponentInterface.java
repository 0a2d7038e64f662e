package br.melvetro.cos.lens.odyssey.components.generic;

import java.awt.Point;

/** 
 * Listener interface for the drag and drop components.
 * 
 * @see DNDTree
 * @see DropTargetList
 */
public interface DNDComponentInterface {
	/**
	 * Informs that an element (component drop target) needs to be added to
	 * this element. Notice that the component does <b>not</b> handle how
	 * it is done.
	 * 
	 * @param element A <code>Object</code> instance to add.
	 * @param where Where the <code>target</code> is.
	 * @return true if processed
	 */
	public boolean addElement(Object element, Point where);
	
	/**
	 * Informs that an element (component drop target) needs to be removed from
	 * this element. Notice that the component does <b>not</b> handle how
	 * it is done.
	 * 
	 * @param parent The element where this element is.
	 * @param element the element to be removed.
	 */
	public void removeElement(Object parent, Object element);
}
