/*
 * Recenters the graph view on the node named in the first column of the selected table row, using
 * a visualization factory that is set statically.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.VisualizationFactory;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;

/**
 * This class centralizes the graph visualization around the node selected 
 * in the graph main information table.
 */
public class NodeCenteringListener implements Listener {

	private static VisualizationFactory vFactory = null;
	private Table table = null;

	public NodeCenteringListener(Table table) {
		this.table = table;
	}
	
	/**
	 * Must be called before any selection event arrives, because handleEvent uses the factory
	 * unchecked; all instances share it.
	 */
	public static void setVisualizationFactory(VisualizationFactory vFactory) {
		NodeCenteringListener.vFactory = vFactory;
	}
	
	public void handleEvent(Event event) {
		
		if (this.table.getSelection().length >= 1) { 

			String selectedText = this.table.getSelection()[0].getText(0);
						
			// Text of the form node::class is split at the first "::" and looked up by both parts;
			// "save::Store" gives node "save" and class "Store". Any other text is looked up by
			// name alone.
			if (selectedText.contains("::")) {
				
				String nodeName = selectedText.substring(
						0, 
						selectedText.indexOf("::"));
				
				String className = selectedText.substring(selectedText.indexOf("::") 
						+ "::".length());
				
				vFactory.centralizeToNode(vFactory.getActiveGraph().getNode(nodeName, className));
				
				System.err.println(nodeName);
				System.err.println(className);
			}
			else {
				vFactory.centralizeToNode(vFactory.getActiveGraph().getNode(selectedText));
				System.err.println(selectedText);
			}
		}		
	}
}
