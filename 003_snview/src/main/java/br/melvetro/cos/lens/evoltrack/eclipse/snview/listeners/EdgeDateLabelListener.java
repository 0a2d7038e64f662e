/*
 * Maps two checkboxes onto the link label transformer's static date and repeated-count flags, then
 * redraws the current diagram so edge labels change at once.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers.LinkLabelTransformer;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.TrackingManager;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class EdgeDateLabelListener implements Listener {


	private Button showLabels = null;
	private Button repeatedLabelsButton = null;
	
	public EdgeDateLabelListener(Button showLabelsButton, Button repeatedLabelsButton) {
		
		this.showLabels = showLabelsButton;
		this.repeatedLabelsButton = repeatedLabelsButton;
	}
	
	public void handleEvent(Event event) {
		
		// Either box turns labels on, and the repeated-count box takes precedence: with both
		// checked, SHOW_DATES ends false and SHOW_REPEATED_NUMBER ends true.
		if (this.showLabels.getSelection() || this.repeatedLabelsButton.getSelection()) {
			
			System.out.println("Showing edges dates");
			
			LinkLabelTransformer.SHOW_DATES =  true;
			
			if (this.repeatedLabelsButton.getSelection()) {
				System.out.println("Showing edges counter");

				LinkLabelTransformer.SHOW_DATES =  false;
				LinkLabelTransformer.SHOW_REPEATED_NUMBER =  true;
			}
			
		} else {
			// With neither box checked, both label flags are cleared.
			System.out.println("Not showing edges dates");
			
			LinkLabelTransformer.SHOW_DATES =  false;
			LinkLabelTransformer.SHOW_REPEATED_NUMBER =  false;
		}
				
		// The refresh is skipped when no diagram is open.
		if (TrackingManager.instance.getCurrentDiagram() != null) {
			TrackingManager.instance.notify(
					TrackingManager.instance.getCurrentDiagram(), 
					false);
		}
	}
}
