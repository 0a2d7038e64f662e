/*
 * Copies two checkbox states into static flags read by NodeIconTransformer and
 * LinkPaintTransformer. If a diagram is current, it then re-sends that diagram to TrackingManager
 * listeners so they can apply the new flags.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers.LinkPaintTransformer;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers.NodeIconTransformer;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.TrackingManager;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class UseColorsListener implements Listener{
	
	private Button nodeButton = null;
	private Button linkButton = null;
	
	public UseColorsListener(Button nodeButton, Button linkButton) {
		this.nodeButton = nodeButton;
		this.linkButton = linkButton;
	}

	@Override
	public void handleEvent(Event event) {	
		NodeIconTransformer.USE_COLOR_ICONS = this.nodeButton.getSelection();
		LinkPaintTransformer.APPLY_COLORS = this.linkButton.getSelection();
		// With no current diagram there is nothing to redraw. Passing inserted=false marks the
		// call as a refresh, unlike addDiagram, which passes true.
		if( TrackingManager.instance.getCurrentDiagram() != null) {
			TrackingManager.instance.notify(TrackingManager.instance.getCurrentDiagram(), false);
		}
	}
}
