/*
 * Passes a checkbox's state as the technical-social generator's graph form, resets that
 * generator's view and redraws the current diagram when one is open.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.TecnoSocialGraphGenerator;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.TrackingManager;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class TSocialGraphFormListener implements Listener {

	private Button button = null;
	
	public TSocialGraphFormListener(Button _button) {
		this.button = _button;
	}
	
	public void handleEvent(Event e) {
		
		// Unlike the social form listener, this passes the checkbox value unchanged rather than
		// inverted.
		TecnoSocialGraphGenerator.setGraphForm(button.getSelection());
		
		TecnoSocialGraphGenerator.instance.vFactory.resetView();
		
		if (TrackingManager.instance.getCurrentDiagram() != null) {
			TrackingManager.instance.notify(TrackingManager.instance.getCurrentDiagram(), false);			
		}
	}

}
