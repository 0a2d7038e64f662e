/*
 * On each event, calls zoomOut on the vFactory of all three graph generator singletons, mirroring
 * ZoomInListener, so the three views stay at the same zoom level.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.SocialGraphGenerator;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.TecnoGraphGenerator;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.TecnoSocialGraphGenerator;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class ZoomOutListener implements Listener{

	@Override
	public void handleEvent(Event event) {
		SocialGraphGenerator.instance.vFactory.zoomOut();		
		TecnoSocialGraphGenerator.instance.vFactory.zoomOut();		
		TecnoGraphGenerator.instance.vFactory.zoomOut();	
	}
}
