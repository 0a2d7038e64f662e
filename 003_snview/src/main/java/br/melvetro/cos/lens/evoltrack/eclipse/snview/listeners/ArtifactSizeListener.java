/*
 * On each event, copies the button's selection into the static
 * NodeIconTransformer.APPLY_SCALE_TO_CLASSES flag, then asks TrackingManager to redraw the current
 * diagram. Because the flag is static, every reader of it sees the change.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers.NodeIconTransformer;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.TrackingManager;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class ArtifactSizeListener implements Listener {

	private Button artifactButton = null;
	private boolean applyToArtifacts = false;

	public ArtifactSizeListener(Button artifactB) {
		artifactButton = artifactB;
		// This initial read only caches the state locally; the static flag is first written on the
		// first event.
		applyToArtifacts = artifactButton.getSelection();
	}

	@Override
	public void handleEvent(Event arg0) {
		applyToArtifacts = artifactButton.getSelection();

		NodeIconTransformer.APPLY_SCALE_TO_CLASSES = applyToArtifacts;

		TrackingManager.instance.notify(TrackingManager.instance.getCurrentDiagram(), false);

		System.out.println("Scaling: "
				+ ((applyToArtifacts) ? "Artifacts" : "Nothing"));

	}
	
	


}
