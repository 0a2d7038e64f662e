package br.melvetro.cos.lens.odyssey.tools.metrics.view;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Class to edit the combo box of a table field.
 */
class ComboCellEditor extends AbstractCellEditor implements TableCellEditor {
	
	private static final long serialVersionUID = 1L;
	
	private JTable jTable;
	private Map<Integer, JComboBox> combos = new HashMap<Integer, JComboBox>();
	
	/**
	 * @return a JComboBox in the current row.
	 */
    public Object getCellEditorValue() {
    	// The value returned is the combo stored for the selected row, not a choice read from it.
    	return combos.get(jTable.getSelectedRow());
    }

    /**
     * @return a JComboBox Object in the current row.
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		jTable = table;
		// Each row's combo box is kept so that getCellEditorValue can return it later by row
		// index.
		combos.put(row, (JComboBox)value);
        return (JComboBox)value;
    }
}
