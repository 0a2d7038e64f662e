/*
 * Extends ListModel with Vector-style indexed lookup, insert, replace and remove, so list contents
 * can be edited through the model.
 */
package br.melvetro.cos.lens.odyssey.components.models;

import javax.swing.ListModel;

public interface EditableListModel extends ListModel {
	public int indexOf(Object obj);

	public Object elementAt(int i);

	public void removeElementAt(int i);

	public void insertElementAt(Object obj, int i);

	public void addElement(Object obj);

	public boolean removeElement(Object obj);

	public void setElementAt(Object obj, int i);
}
