/*
 * Maps slider selection events directly to TrackingManager.moveTo.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.controller;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.TrackingManager;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Scale;

public class ScaleListener implements Listener {
	private Scale scale;

	public ScaleListener(Scale _scale) {
		scale = _scale;
	}

	@Override
	public void handleEvent(Event e) {
		// Jumps straight to the slider's position instead of stepping one version at a time.
		TrackingManager.instance.moveTo(scale.getSelection());
	}
}
