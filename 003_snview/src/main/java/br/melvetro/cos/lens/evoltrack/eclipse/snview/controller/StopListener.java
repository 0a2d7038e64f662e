/*
 * Stops playback started by PlayListener and returns to position zero; when no playback thread
 * exists it does nothing.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.controller;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.TrackingManager;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class StopListener implements Listener {

	@Override
	public void handleEvent(Event e) {
		@SuppressWarnings("deprecation")
		Thread thread = PlayListener.getThread();
		if (thread != null){
			// PlayListener's finally block still restores the button label and title.
			thread.stop();
			TrackingManager.instance.moveTo(0);
		}	
	}
}
