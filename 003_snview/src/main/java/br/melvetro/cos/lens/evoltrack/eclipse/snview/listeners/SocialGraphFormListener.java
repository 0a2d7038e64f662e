/*
 * Switches the social graph generator between its two forms from a checkbox, resets that
 * generator's view and redraws the current diagram when one is open.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.SocialGraphGenerator;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.TrackingManager;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class SocialGraphFormListener implements Listener {

	private Button button = null;
	
	public SocialGraphFormListener(Button _button) {
		this.button = _button;
	}
	
	public void handleEvent(Event e) {
		
		// The value passed is the inverse of the checkbox: a checked box sends false.
		SocialGraphGenerator.setGraphType(!button.getSelection());
		
		// The reset comes before the redraw, so the redraw starts from the reset view.
		SocialGraphGenerator.instance.vFactory.resetView();
		
		if (TrackingManager.instance.getCurrentDiagram() != null) {
			TrackingManager.instance.notify(TrackingManager.instance.getCurrentDiagram(), false);			
		}
	}

}
