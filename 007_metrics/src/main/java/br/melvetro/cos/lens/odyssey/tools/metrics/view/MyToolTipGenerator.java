package br.melvetro.cos.lens.odyssey.tools.metrics.view;

import br.melvetro.cos.lens.odyssey.tools.metrics.utils.MyModel;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import org.jfree.chart.labels.CategoryToolTipGenerator;
import org.jfree.data.category.CategoryDataset;

/**
 * Class to instantiate a ToolTipGenerator to create tooltips for histogram charts.
 * When a tooltip is generated, the selection of the table is cleared. 
 */
class MyToolTipGenerator implements CategoryToolTipGenerator {
	
	private JTable table;
	private MyModel model;
	private ListSelectionModel rowSM;
	
	public MyToolTipGenerator(JTable table) {
		this.table = table;
		this.model = (MyModel)this.table.getModel();
		this.rowSM = table.getSelectionModel();		
	}
	
	/**
	 * Generate a tooltip with the name of the entity to be showed.
	 * @param dataset - the CategoryDataset to query for entity values.
     * @param row - the row index.
     * @param column - the column index.
	 * @return a string with the entity name.
	 */
	public String generateToolTip(CategoryDataset dataset, int row, int column) {
		// Any table selection is cleared each time a tooltip is produced, so hovering the chart
		// deselects rows.
		if (! rowSM.isSelectionEmpty())
			rowSM.clearSelection();
		
		// The tooltip is the column key, the entity name; the row and the value are not used.
		String value = dataset.getColumnKey(column).toString();
				
		return value;
	}
}
