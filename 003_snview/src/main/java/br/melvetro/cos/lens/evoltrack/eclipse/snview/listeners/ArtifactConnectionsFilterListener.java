/*
 * Applies a minimum-connection setting to artifacts. With the button selected, the spinner value
 * goes to NodeDisplayPredicate slot 5 with the flag true; otherwise slot 5 gets false and 0.
 * Button events and text edits run identical steps, and a redraw is requested only while
 * TrackingManager has a current diagram.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers.NodeDisplayPredicate;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.TrackingManager;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Spinner;

public class ArtifactConnectionsFilterListener implements Listener, ModifyListener{

	private Button button = null;
	private Spinner spinner = null;
	
	public ArtifactConnectionsFilterListener(Button button, Spinner spinner) {
		this.button = button;
		this.spinner = spinner;
	}
	
	@Override
	public void handleEvent(Event arg0) {
		if (button.getSelection()) {
			System.out.println("Hiding artifacts less connected than:" + spinner.getSelection());
			// The spinner is read fresh on every event, so a spinner at 3 sends 3 regardless of
			// earlier values.
			NodeDisplayPredicate.filter(5, true, spinner.getSelection());
		} else {
			System.out.println("Not filtering artifacts connections");
			NodeDisplayPredicate.filter(5, false, 0);
		}
		// Without a current diagram the setting is only stored in NodeDisplayPredicate and shows
		// on the next redraw.
		if (TrackingManager.instance.getCurrentDiagram() != null) {
			TrackingManager.instance.notify(TrackingManager.instance.getCurrentDiagram(), false);
		}
	}
	
	@Override
	public void modifyText(ModifyEvent e) {
		// Same steps as handleEvent, letting spinner edits take effect without touching the
		// button.
		if (button.getSelection()) {
			System.out.println("Hiding artifacts less connected than:" + spinner.getSelection());
			NodeDisplayPredicate.filter(5, true, spinner.getSelection());
		} else {
			System.out.println("Not filtering artifacts connections");
			NodeDisplayPredicate.filter(5, false, 0);
		}
		if (TrackingManager.instance.getCurrentDiagram() != null) {
			TrackingManager.instance.notify(TrackingManager.instance.getCurrentDiagram(), false);
		}
	}
}
