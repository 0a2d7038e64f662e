/*
 * Applies a minimum-connection setting to authors. With the button selected, the spinner value
 * goes to NodeDisplayPredicate slot 4 with the flag true; otherwise slot 4 gets false and 0.
 * Button and text events run the same body, and a redraw is requested only while TrackingManager
 * reports a current diagram.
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

public class AuthorConnectionsFilterListener implements Listener, ModifyListener{

	private Button button = null;
	private Spinner spinner = null;
	
	public AuthorConnectionsFilterListener(Button button, Spinner spinner) {
		this.button = button;
		this.spinner = spinner;
	}
	
	@Override
	public void handleEvent(Event arg0) {
		if (button.getSelection()) {
			System.out.println("Hiding authors less connected than:" + spinner.getSelection());
			// The spinner is read on each event, so a spinner at 5 sends 5 even if the button was
			// toggled earlier with another value.
			NodeDisplayPredicate.filter(4, true, spinner.getSelection());
		} else {
			System.out.println("Not filtering authors connections");
			NodeDisplayPredicate.filter(4, false, 0);
		}
		// With no diagram open the value is only stored in NodeDisplayPredicate and appears on the
		// next redraw.
		if (TrackingManager.instance.getCurrentDiagram() != null) {
			TrackingManager.instance.notify(TrackingManager.instance.getCurrentDiagram(), false);
		}
	}
	
	@Override
	public void modifyText(ModifyEvent e) {
		// Same body as handleEvent, so spinner edits apply without a button click.
		if (button.getSelection()) {
			System.out.println("Hiding authors less connected than:" + spinner.getSelection());
			NodeDisplayPredicate.filter(4, true, spinner.getSelection());
		} else {
			System.out.println("Not filtering authors connections");
			NodeDisplayPredicate.filter(4, false, 0);
		}
		if (TrackingManager.instance.getCurrentDiagram() != null) {
			TrackingManager.instance.notify(TrackingManager.instance.getCurrentDiagram(), false);
		}
	}
}
