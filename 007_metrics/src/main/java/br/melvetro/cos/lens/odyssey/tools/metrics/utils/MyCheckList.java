package br.melvetro.cos.lens.odyssey.tools.metrics.utils;

import br.melvetro.cos.lens.odyssey.tools.metrics.model.Property;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/**
 * List of the selected properties drawn with check boxes; a click on an entry selects it and
 * tells the action listeners, which keep the ticks.
 */
public class MyCheckList extends JList implements MyObserver {

	private static final long serialVersionUID = 1L;

	private DefaultListModel listModel = new DefaultListModel();
	private List<ActionListener> listeners = new ArrayList<ActionListener>();

	public MyCheckList() {
		this.setModel(listModel);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// JList returns the nearest entry, so a click below the last entry selects the
				// last one. The result is -1 only for an empty list.
				int index = locationToIndex(e.getPoint());
				if (index >= 0) {
					setSelectedIndex(index);
					fireActionPerformed();
					repaint();
				}
			}
		});
	}

	/**
	 * Adds a listener told of each click on an entry.
	 * @param listener - ActionListener to be added.
	 */
	public void addActionListener(ActionListener listener) {
		listeners.add(listener);
	}

	private void fireActionPerformed() {
		ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "click");
		Iterator<ActionListener> it = listeners.iterator();
		// Listeners run in the order they were added. Adding one from inside a callback breaks
		// this iteration.
		while (it.hasNext()) {
			it.next().actionPerformed(event);
		}
	}

	public void insertElement(Property prop) {
		listModel.addElement(prop);
	}

	public void removeElement(Property prop) {
		listModel.removeElement(prop);
	}

	public void clearAll() {
		listModel.removeAllElements();
	}
}
