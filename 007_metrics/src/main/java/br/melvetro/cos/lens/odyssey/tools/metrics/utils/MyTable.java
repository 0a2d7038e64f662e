package br.melvetro.cos.lens.odyssey.tools.metrics.utils;

import br.melvetro.cos.lens.odyssey.tools.metrics.model.Property;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Table of the selected properties: the property, a combo with its valid values and its weight.
 * The value and the weight are edited here and handed to the properties by getAll.
 */
public class MyTable extends JTable implements MyObserver {

	private static final long serialVersionUID = 1L;

	private DefaultTableModel tableModel;

	/**
	 * @param titles - the column names: property, value and weight.
	 */
	public MyTable(List<String> titles) {
		tableModel = new DefaultTableModel(titles.toArray(), 0) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable(int row, int column) {
				// The property column is read-only. Value and weight can be edited.
				return column > 0;
			}

			@Override
			public Class<?> getColumnClass(int column) {
				// Integer makes JTable edit and show the weight as a number, so getAll reads a
				// Number back.
				return column == 2 ? Integer.class : Object.class;
			}
		};
		setModel(tableModel);
		// Rows are as tall as a combo box so that the value combo fits.
		setRowHeight(new JComboBox().getPreferredSize().height);
	}

	/**
	 * Adds a row for the property; the value starts on the property's own valid name, else on
	 * "All" where offered.
	 */
	public void insertElement(Property prop) {
		JComboBox combo = new JComboBox(prop.getValidNames().toArray());
		// getValidName must not be null. With neither a name nor "All", the combo stays on its
		// first entry.
		if (prop.getValidName().length() > 0) {
			combo.setSelectedItem(prop.getValidName());
		} else if (prop.getValidNames().contains("All")) {
			combo.setSelectedItem("All");
		}
		tableModel.addRow(new Object[] {prop, combo, Integer.valueOf(prop.getWeight())});
	}

	/**
	 * Removes the row of the property.
	 */
	public void removeElement(Property prop) {
		for (int i = 0; i < tableModel.getRowCount(); i++) {
			// Matched by identity, and only the first such row is removed.
			if (tableModel.getValueAt(i, 0) == prop) {
				tableModel.removeRow(i);
				return;
			}
		}
	}

	/**
	 * Removes every row.
	 */
	public void clearAll() {
		tableModel.setRowCount(0);
	}

	/**
	 * Gets the properties of the table, each set to the value and the weight of its row.
	 * @return a collection of properties, in row order.
	 */
	public Collection<Property> getAll() {
		// Commits a value still being edited. Without this, the last edit would not reach the
		// properties.
		if (isEditing()) {
			getCellEditor().stopCellEditing();
		}
		Collection<Property> result = new ArrayList<Property>();
		for (int i = 0; i < tableModel.getRowCount(); i++) {
			Property prop = (Property) tableModel.getValueAt(i, 0);
			prop.setValidName((String) ((JComboBox) tableModel.getValueAt(i, 1)).getSelectedItem());
			prop.setWeight(((Number) tableModel.getValueAt(i, 2)).intValue());
			result.add(prop);
		}
		return result;
	}
}
