/*
 * Sorts an SWT table's rows in place when a column header is clicked. Each instance is bound to
 * one column index and one of four comparison kinds: name, date, integer or double. handleEvent
 * toggles or starts the sort direction, then runs an insertion sort on the lowercased text of the
 * bound column. It moves a row by disposing it and recreating it at the new index with the same
 * texts and image.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.utils.DateUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Locale;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * This class implements the table sorting algorithm
 * 
 */
public class SortListener implements Listener {
	private Table table = null;
	private boolean reverse = false;
	
	/**
	 * These are the comparison kinds accepted as the type argument; with any other value no branch
	 * matches and no row moves.
	 */
	public static final int NAME = 0;
	public static final int DATE = 1;
	public static final int INTEGER = 2;
	public static final int DOUBLE = 3;
	
	private int type = SortListener.NAME;
	
	/**
	 * Index of the column whose text is compared, fixed at construction and independent of which
	 * header fired the event.
	 */
	private int columnNumber = 0;

	public SortListener(Table _table, int columnNumber, int type) {
		table = _table;
		
		this.type = type;
		this.columnNumber = columnNumber;
	}

	public void handleEvent(Event e) {
		
		TableColumn sortColumn = table.getSortColumn();
		TableColumn currentColumn = (TableColumn) e.widget;
		int dir = table.getSortDirection();
		
		// Clicking the column that is already sorted flips the direction. A different column
		// becomes the sort column and starts ascending (SWT.UP).
		if (sortColumn == currentColumn) {
			
			dir = dir == SWT.UP ? SWT.DOWN : SWT.UP;
		}
		else {
			
			table.setSortColumn(currentColumn);
			dir = SWT.UP;
		}
		
		// reverse is true for SWT.DOWN and selects the descending half of each comparison below.
		this.reverse = (dir == SWT.UP ? false : true);
		
		TableItem[] items = table.getItems();
		Collator collator = Collator.getInstance(Locale.getDefault());
		
		// Row i is compared with each earlier row j in turn and moved before the first j it should
		// precede. For example, ascending integers 5,2,9 become 2,5,9: at i=1 the 2 moves to index
		// 0, and at i=2 the 9 stays.
		for (int i = 1; i < items.length; i++) {
			
			// Lowercasing makes name comparisons ignore case.
			String value1 = items[i].getText(this.columnNumber).toLowerCase();
			
			for (int j = 0; j < i; j++) {
				
				String value2 = items[j].getText(this.columnNumber).toLowerCase(); 
				
				// Sorting by NAME
				if (    (this.type == NAME) &&
					    (
					    		(collator.compare(value1, value2) < 0
									&&
						    		this.reverse == false)
								||
						    	(collator.compare(value1, value2) >= 0
									&&
						    		this.reverse == true))
						)  {
					
					// SWT has no call to move a TableItem, so the row's texts and image are
					// copied, the row is disposed and a new item is created at index j.
					ArrayList<String> values = new ArrayList<String>();
					
					for ( int x = 0; x <= this.table.getColumnCount(); x++) {
						values.add(items[i].getText(x));
					}
					
					Image previousImage = this.table.getItem(i).getImage();
					
					String[] valuesArray = values.toArray(new String[this.table.getColumnCount()]);
					items[i].dispose();
					TableItem item = new TableItem(table, SWT.NONE, j);
					item.setText(valuesArray);
					item.setImage(previousImage);
					// The items array is re-read because dispose and insert shifted the table.
					// break then moves on to the next i.
					items = table.getItems();
					break;
				}
				// Sorting by INTEGER
				else if (	(this.type == INTEGER) &&
							(
							    (
									(Integer.parseInt(value1) < Integer.parseInt(value2) )
										&&
						    		this.reverse == false
								)
							    ||
								(
									(Integer.parseInt(value1) >= Integer.parseInt(value2))
										&&
						    		this.reverse == true
								)
							)
						)
						
					{
					ArrayList<String> values = new ArrayList<String>();
					
					for ( int x = 0; x < this.table.getColumnCount(); x++) {
						values.add(items[i].getText(x));
					}
					
					Image previousImage = this.table.getItem(i).getImage();
					
					String[] valuesArray = values.toArray(new String[this.table.getColumnCount()]);
					items[i].dispose();
					TableItem item = new TableItem(table, SWT.NONE, j);
					item.setText(valuesArray);
					item.setImage(previousImage);
					items = table.getItems();
					break;
					
				}
				// Sorting by DATE
				else if ((this.type == DATE) &&
						(
						(
								DateUtils.parseDate(value1).after(
										DateUtils.parseDate(value2))
										&&
						    		this.reverse == false
								)
							    ||
								(
										DateUtils.parseDate(value1).before(
												DateUtils.parseDate(value2))
												&&
						    		this.reverse == true
								)))	
				{
					ArrayList<String> values = new ArrayList<String>();
					
					for ( int x = 0; x < this.table.getColumnCount(); x++) {
						values.add(items[i].getText(x));
					}
					
					Image previousImage = this.table.getItem(i).getImage();
					
					String[] valuesArray = values.toArray(new String[this.table.getColumnCount()]);
					items[i].dispose();
					TableItem item = new TableItem(table, SWT.NONE, j);
					item.setText(valuesArray);
					item.setImage(previousImage);
					items = table.getItems();
					break;
				}
				// Sorting by DOUBLE
				else if ((this.type == DOUBLE) &&
						(
						(
								Double.parseDouble(value1) < Double.parseDouble(value2)
										&&
						    		this.reverse == false
								)
							    ||
								(
										Double.parseDouble(value1) >= Double.parseDouble(value2)
												&&
						    		this.reverse == true
								)))	
				{
					ArrayList<String> values = new ArrayList<String>();
					
					for ( int x = 0; x < this.table.getColumnCount(); x++) {
						values.add(items[i].getText(x));
					}
					
					Image previousImage = this.table.getItem(i).getImage();
					
					String[] valuesArray = values.toArray(new String[this.table.getColumnCount()]);
					items[i].dispose();
					TableItem item = new TableItem(table, SWT.NONE, j);
					item.setText(valuesArray);
					item.setImage(previousImage);
					items = table.getItems();
					break;
				}				
			}

			// Storing the direction lets the header show it and lets the next click toggle from
			// it.
			table.setSortDirection(dir);
		}
	}
}
