package br.melvetro.cos.lens.odyssey.tools.metrics.view;

import br.melvetro.cos.lens.odyssey.tools.metrics.model.Metric;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Class to represent a table of metrics.
 */
class MyTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	
	private List<String> cols = new ArrayList<String>();
	/**
	 * Each row is a list of two cells: the Metric at index 0 and its description at index 1,
	 * matching the two column names.
	 */
	private List<List> rows = new ArrayList<List>();
	
	public MyTableModel(Collection<String> columns) {
		cols.addAll(columns);
	}

	public Class getColumnClass(int c) {
		return String.class;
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

	public boolean isCellEditable(int row, int col) {
 			return false;
	}
	
	/**
	 * Add a Metric on the table.
	 * @param metric to add.
	 */
	public void addRow(Metric metric) {
		List line = new ArrayList();
		// The Metric object itself is the cell value, so the Name column shows what its toString
		// returns.
		line.add(metric);
		line.add(metric.getDescription());
		rows.add(line); 
		fireTableDataChanged();
	}
	
	/**
	 * Remove a Metric at a row of the table.
	 * @param index row index
	 */
	public void delRow(int index) {
		rows.remove(index);
		fireTableDataChanged();
	}

	/**
	 * Gets a Metric at a row of the table.
	 * @param row index
	 * @return - A Metric object.
	 */
	public Metric getRow(int row) {
		// The Metric lives in cell 0; setValueAt on column 0 with another type breaks this cast.
		return (Metric)(rows.get(row)).get(0);
	}
	
	/**
	 * Sets a Metric at a row of the table.
	 * @param row index
	 * @param metric to set.
	 */
	public void setRow(int row, Metric metric) {
		rows.get(row).set(0,metric);
		rows.get(row).set(1,metric.getDescription());
		fireTableDataChanged();
	}
	
	/**
	 * Gets all metrics on table.
	 * @return a collection of metrics.
	 */
	public Collection<Metric> getAll() {
		Collection<Metric> result = new ArrayList<Metric>();
		for (int i = 0; i < this.getRowCount(); i++) {
			result.add(getRow(i));
		}
		return result;
	}
	
	/**
	 * Sets all metrics on table.
	 * @param metrics
	 */
	public void setAll(Collection<Metric> metrics) {
		// Each addRow fires a full data-changed event, so reloading n metrics sends n events.
		rows.clear();
		Iterator<Metric> metric = metrics.iterator();
		while(metric.hasNext()) {
			addRow(metric.next());
		}
	}
	
	/**
	 * Clean all data on table.
	 */
	public void clearAll() {
		rows.clear();
		fireTableDataChanged();
	}
	
	/**
	 * Returns a object in a table.
	 * @param row
	 * @param col
	 * @return value - the Metric or its description.
	 */
	public Object getValueAt(int row, int col) {
		return rows.get(row).get(col);
	}

	/**
	 * Sets a object in a table.
	 * @param row
	 * @param col
	 * @param value - the new cell value.
	 */
	public void setValueAt(Object value, int row, int col) {
		rows.get(row).set(col,value);
		fireTableCellUpdated(row, col);
	}
}
