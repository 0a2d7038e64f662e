/*
 * On each event, calls zoomIn on the vFactory of all three graph generator singletons, so they
 * share one zoom level. It keeps no state of its own and sends no diagram notification.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.SocialGraphGenerator;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.TecnoGraphGenerator;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.TecnoSocialGraphGenerator;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class ZoomInListener implements Listener{

	@Override
	public void handleEvent(Event event) {
		SocialGraphGenerator.instance.vFactory.zoomIn();
		TecnoSocialGraphGenerator.instance.vFactory.zoomIn();
		TecnoGraphGenerator.instance.vFactory.zoomIn();		
	}
	

}
