/*
 * Mirrors the button's selection into the static NodeLabelTransformer.showBetweenessDegree flag
 * and redraws the current diagram when one exists.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers.NodeLabelTransformer;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.TrackingManager;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class BetweenessDegreeListener implements Listener {
	
	private Button button;
	
	public BetweenessDegreeListener(Button button) {
		this.button = button;
	}
	
	@Override
	public void handleEvent(Event event) {
		NodeLabelTransformer.showBetweenessDegree = button.getSelection();
		// Without a current diagram the flag is still set and takes effect on the next redraw.
		if (TrackingManager.instance.getCurrentDiagram() != null)
			TrackingManager.instance.notify(TrackingManager.instance.getCurrentDiagram(), false);
	}
	
}
