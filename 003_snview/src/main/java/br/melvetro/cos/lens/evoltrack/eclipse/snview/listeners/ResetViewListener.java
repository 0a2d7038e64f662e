/*
 * Resets the views of the technical-social, social and technical visualization factories in one
 * click, whichever graph is active.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.SocialGraphGenerator;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.TecnoGraphGenerator;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.TecnoSocialGraphGenerator;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class ResetViewListener implements Listener {

	public void handleEvent(Event event) {
		
		// Resetting all views
		TecnoSocialGraphGenerator.instance.vFactory.resetView();
		// Each generator's singleton instance must already exist, because its vFactory is used
		// directly.
		SocialGraphGenerator.instance.vFactory.resetView();
		TecnoGraphGenerator.instance.vFactory.resetView();
		
		System.out.println("View reseted");
		
	}

}
