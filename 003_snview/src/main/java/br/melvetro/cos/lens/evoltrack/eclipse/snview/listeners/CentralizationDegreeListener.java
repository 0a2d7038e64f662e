/*
 * Copies the button's selection into the static NodeLabelTransformer.showCentralizationDegree flag
 * on each event, then asks TrackingManager to redraw if a diagram is current.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers.NodeLabelTransformer;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.TrackingManager;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class CentralizationDegreeListener implements Listener {
	
	private Button button;
	
	public CentralizationDegreeListener(Button button) {
		this.button = button;
	}
	
	@Override
	public void handleEvent(Event event) {
		NodeLabelTransformer.showCentralizationDegree = button.getSelection();
		// The flag is written before this check, so a change made with no diagram open still
		// applies at the next redraw.
		if (TrackingManager.instance.getCurrentDiagram() != null)
			TrackingManager.instance.notify(TrackingManager.instance.getCurrentDiagram(), false);
	}
	
}
