/*
 * Mirrors a checkbox into the stroke transformer's static APPLY_THICKNESS flag and redraws the
 * current diagram so link widths follow it.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers.LinkStrokeTransformer;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.TrackingManager;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class ThickenLinksListener implements Listener {

	private Button button = null;

	public ThickenLinksListener(Button button) {

		this.button = button;
	}

	public void handleEvent(Event event) {

		// Both branches set the flag before notifying, so the redraw reads the new value. Here
		// notify runs without checking whether a diagram is current.
		if (this.button.getSelection()) {

			
			LinkStrokeTransformer.APPLY_THICKNESS = true;
			
			TrackingManager.instance.notify(
					TrackingManager.instance.getCurrentDiagram(), 
					false);
	
			System.out.println("Applying thickness to links");

		}
		else {

			
			LinkStrokeTransformer.APPLY_THICKNESS = false;
			
			TrackingManager.instance.notify(
					TrackingManager.instance.getCurrentDiagram(), 
					false);

			System.out.println("Not applying thickness to links");

		}

	}

}
