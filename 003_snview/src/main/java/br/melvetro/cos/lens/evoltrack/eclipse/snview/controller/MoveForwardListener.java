/*
 * Steps the tracking manager forward one version each time the widget this listener is registered
 * on fires an event.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.controller;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.TrackingManager;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Scale;

public class MoveForwardListener implements Listener {
	private Scale scale;

	public MoveForwardListener(Scale _scale) {
		scale = _scale;
	}

	@Override
	public void handleEvent(Event e) {
		TrackingManager.instance.moveNext();
	}
}
