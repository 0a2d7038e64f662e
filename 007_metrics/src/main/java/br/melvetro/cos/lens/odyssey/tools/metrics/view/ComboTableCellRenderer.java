package br.melvetro.cos.lens.odyssey.tools.metrics.view;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Draws a table cell that holds a combo box as that combo box.
 */
class ComboTableCellRenderer implements TableCellRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// Each cell holds its own combo, so the cell shows that row's current choice.
		return (JComboBox) value;
	}
}
