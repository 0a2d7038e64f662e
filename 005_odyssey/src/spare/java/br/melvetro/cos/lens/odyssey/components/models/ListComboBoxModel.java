/*
 * Presents a SerializableListModel as a combo box model: size, elements and listener registration
 * go to the wrapped list, and only the selected item is kept here.
 */
package br.melvetro.cos.lens.odyssey.components.models;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataListener;

public class ListComboBoxModel implements ComboBoxModel {
	private SerializableListModel lista;
	private Object selecionado;

	public ListComboBoxModel(SerializableListModel list) {
		lista = list;
		selecionado = null;
	}

	public int getSize() {
		return lista.getSize();
	}

	public Object getElementAt(int i) {
		return lista.getElementAt(i);
	}

	public void addListDataListener(ListDataListener listdatalistener) {
		lista.addListDataListener(listdatalistener);
	}

	public void removeListDataListener(ListDataListener listdatalistener) {
		lista.removeListDataListener(listdatalistener);
	}

	public void setSelectedItem(Object obj) {
		selecionado = obj;
		// Indexes -1, -1 tell listeners that the selection changed, not an element.
		lista.fireContentsChanged(this, -1, -1);
	}

	public Object getSelectedItem() {
		return selecionado;
	}
}
