/*
 * Wraps a SerializableListModel as a combo box model. Size, elements and listeners go straight to
 * the wrapped list, while the selection is kept only here.
 */
package br.melvetro.cos.lens.odyssey.components.models;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataListener;

public class ListComboBoxModel implements ComboBoxModel {

	private SerializableListModel lista;

	private Object selecionado;

	public ListComboBoxModel(SerializableListModel lista) {
		this.lista = lista;
		selecionado = null;
	}

	public int getSize() {
		return this.lista.getSize();
	}

	public Object getElementAt(int size) {
		return this.lista.getElementAt(size);
	}

	public void addListDataListener(ListDataListener l) {
		this.lista.addListDataListener(l);

	}

	public void removeListDataListener(ListDataListener l) {
		this.lista.removeListDataListener(l);
	}

	/**
	 * Accepts any object, even one not in the list. Listeners then get a contents change with both
	 * indices at -1, and the list builds the event with itself as source.
	 */
	public void setSelectedItem(Object item) {
        this.selecionado = item;
        lista.fireContentsChanged(this, -1, -1);
	}

	public Object getSelectedItem() {
		return this.selecionado;
	}

}
