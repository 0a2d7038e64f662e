/*
 * Copies a checkbox's state into a static flag read by the node label transformer, then has the
 * tracking manager redraw the current diagram so labels show or hide closeness degree.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers.NodeLabelTransformer;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.TrackingManager;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class ClosenessDegreeListener implements Listener {

	private Button button = null;
	
	public ClosenessDegreeListener(Button button) {
		this.button = button;
	}
	
	public void handleEvent(Event event) {
		NodeLabelTransformer.showClosenessDegree = button.getSelection();
		
		// With no open diagram the flag is only stored, and the next redraw picks it up.
		if (TrackingManager.instance.getCurrentDiagram() != null) {
			TrackingManager.instance.notify(
					TrackingManager.instance.getCurrentDiagram(), 
					false);
		}
	}
}
