package br.melvetro.cos.lens.odyssey.tools.metrics.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Read-only table of metric results; each row is a list of cells in column order, and the rows
 * can be sorted by a column.
 */
public class MyModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private List<String> cols = new ArrayList<String>();
	private List<List> rows = new ArrayList<List>();

	public MyModel(Collection<String> columns) {
		cols.addAll(columns);
	}

	public String getColumnName(int col) {
		return cols.get(col);
	}

	public int getColumnCount() {
		return cols.size();
	}

	public int getRowCount() {
		return rows.size();
	}

	public Object getValueAt(int row, int col) {
		return rows.get(row).get(col);
	}

	/**
	 * Add a row of cells to the table.
	 * @param line - the cells, in column order.
	 */
	public void addRow(List line) {
		// Stored as given, not copied. Each row needs at least one cell per column for getValueAt.
		rows.add(line);
		fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
	}

	/**
	 * Sorts the rows in ascending order of a column: values of one comparable type by their
	 * natural order, anything else by its text.
	 * @param column - index of the column.
	 */
	public void setOrderColumnAt(final int column) {
		Collections.sort(rows, new Comparator<List>() {
			public int compare(List a, List b) {
				Object x = a.get(column);
				Object y = b.get(column);
				// Mixed types fall back to text, where "10" sorts before "9". A null cell compares
				// as the text "null".
				if (x instanceof Comparable && y != null && x.getClass() == y.getClass()) {
					return ((Comparable) x).compareTo(y);
				}
				return String.valueOf(x).compareTo(String.valueOf(y));
			}
		});
		fireTableDataChanged();
	}
}
