/*
 * On each event, copies the button's selection into the static
 * NodeIconTransformer.APPLY_SCALE_TO_AUTHORS flag, then asks TrackingManager to redraw the current
 * diagram. The flag is static and so shared by every reader.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers.NodeIconTransformer;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.TrackingManager;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class AuthorSizeListener implements Listener {

	private Button authorButton = null;
	private boolean applyToAuthors = false;

	public AuthorSizeListener(Button authorB) {
		authorButton = authorB;
		// Caches the initial state only; the static flag is not written until the first event
		// arrives.
		applyToAuthors = authorButton.getSelection();
	}

	@Override
	public void handleEvent(Event arg0) {
		applyToAuthors = authorButton.getSelection();

		NodeIconTransformer.APPLY_SCALE_TO_AUTHORS = applyToAuthors;

		TrackingManager.instance.notify(TrackingManager.instance.getCurrentDiagram(), false);

		System.out.println("Scaling: "
				+ ((applyToAuthors) ? "Authors" : "Nothing"));

	}
	
	


}
