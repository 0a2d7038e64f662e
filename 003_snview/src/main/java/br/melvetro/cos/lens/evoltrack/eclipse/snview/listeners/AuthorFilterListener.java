/*
 * Limits displayed authors to names typed into a text field separated by TOKEN. With the button
 * selected, setAuthors rebuilds authorsList, and a non-empty list goes to NodeDisplayPredicate
 * slot 1 with the flag true. Both callbacks send false with a fresh empty list when the list comes
 * out empty or the button is cleared, and each path ends by asking TrackingManager to redraw the
 * current diagram.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers.NodeDisplayPredicate;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.TrackingManager;

import java.util.ArrayList;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public class AuthorFilterListener implements Listener, ModifyListener {

	private Text authorsText;
	/**
	 * Reassigned to a new list on each parse, so a list previously passed to NodeDisplayPredicate
	 * is not changed later.
	 */
	private ArrayList<String> authorsList = null;
	/**
	 * Passed to String.split and so treated as a regular expression; being public and static,
	 * reassigning it changes parsing for all later events.
	 */
	public static String TOKEN = ";";

	private Button button;

	public AuthorFilterListener(Text _authorsText, Button _button) {
		button = _button;
		authorsText = _authorsText;
		authorsList = new ArrayList<String>();
	}

	private void setAuthors(Text text) {

		// Cleared before the try so that a throw from getText or split leaves an empty list, which
		// routes to the disabled branch.
		authorsList = new ArrayList<String>();

		try {
			// Example: 'ann;bob' gives [ann, bob], an empty field gives one empty string and
			// passes the size check, and ';;' gives no entries since split drops trailing empty
			// strings.
			for (String author : text.getText().split(TOKEN)) {
				authorsList.add(author);
			}
		} catch (Exception e) {
			System.out.println("Error while parsing authors");
		}
	}

	@Override
	public void handleEvent(Event arg0) {
		if (button.getSelection()) {
			setAuthors(authorsText);
			if (authorsList.size() >= 1) {
				System.out.println("Showing only:" + authorsList);
				NodeDisplayPredicate.filter(1,
						true, authorsList);
				TrackingManager.instance.notify(TrackingManager.instance.getCurrentDiagram(), false);
			} else {
				System.out.println("Invalid Authors, check formatting");
				NodeDisplayPredicate.filter(1,
						false, new ArrayList<String>());
				TrackingManager.instance.notify(TrackingManager.instance.getCurrentDiagram(), false);
			}
		} else {
			System.out.println("Invalid Authors, check formatting");
			NodeDisplayPredicate.filter(1,
					false, new ArrayList<String>());
			TrackingManager.instance.notify(TrackingManager.instance.getCurrentDiagram(), false);
		}
	}

	/**
	 * Identical to handleEvent, so typing updates the author filter on each change.
	 */
	@Override
	public void modifyText(ModifyEvent e) {
		if (button.getSelection()) {
			setAuthors(authorsText);
			if (authorsList.size() >= 1) {
				System.out.println("Showing only:" + authorsList);
				NodeDisplayPredicate.filter(1,
						true, authorsList);
				TrackingManager.instance.notify(TrackingManager.instance.getCurrentDiagram(), false);
			} else {
				System.out.println("Invalid Authors, check formatting");
				NodeDisplayPredicate.filter(1,
						false, new ArrayList<String>());
				TrackingManager.instance.notify(TrackingManager.instance.getCurrentDiagram(), false);
			}
		} else {
			System.out.println("Invalid Authors, check formatting");
			NodeDisplayPredicate.filter(1,
					false, new ArrayList<String>());
			TrackingManager.instance.notify(TrackingManager.instance.getCurrentDiagram(), false);
		}
	}
}
