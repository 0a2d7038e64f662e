/*
 * Limits displayed artifacts to names typed into a text field separated by TOKEN. When the button
 * is selected, setAuthors rebuilds artifactsList from the field, and a non-empty list goes to
 * NodeDisplayPredicate slot 3 with the flag true. Any other case sends a fresh empty list. Each
 * path then asks TrackingManager to redraw the current diagram.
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

public class ArtifactFilterListener implements Listener, ModifyListener {

	private Text artifactsText;
	/**
	 * Replaced with a new list on every parse, so a list already handed to NodeDisplayPredicate is
	 * never mutated afterwards.
	 */
	private ArrayList<String> artifactsList = null;
	/**
	 * TOKEN is passed to String.split and so is read as a regular expression; being public, static
	 * and mutable, changing it affects every later parse.
	 */
	public static String TOKEN = ";";

	private Button button;

	public ArtifactFilterListener(Text _authorsText, Button _button) {
		button = _button;
		artifactsText = _authorsText;
		artifactsList = new ArrayList<String>();
	}

	/**
	 * Reading or splitting happens before any add, so if either throws the list is left empty.
	 */
	private void setAuthors(Text text) {

		artifactsList = new ArrayList<String>();

		try {
			// Example: 'a;b' gives [a, b], 'a;;b' keeps an empty entry between them, an empty
			// field gives one empty string, and ';' alone gives no entries because split drops
			// trailing empty strings.
			for (String author : text.getText().split(TOKEN)) {
				artifactsList.add(author);
			}
		} catch (Exception e) {
			System.out.println("Error while parsing artifacts");
		}
	}

	@Override
	public void handleEvent(Event event) {
		if (button.getSelection()) {
			setAuthors(artifactsText);
			// An empty field still yields one entry and passes this check; only input made solely
			// of separators reaches the else branch.
			if (artifactsList.size() >= 1) {
				System.out.println("Showing only:" + artifactsList);
				NodeDisplayPredicate.filter(3,
						true, artifactsList);
				TrackingManager.instance.notify(TrackingManager.instance.getCurrentDiagram(), false);
			} else {
				System.out.println("Invalid Artifacts, check input");
				NodeDisplayPredicate.filter(3,
						false, new ArrayList<String>());
				TrackingManager.instance.notify(TrackingManager.instance.getCurrentDiagram(), false);
			}
		} else {
			System.out.println("Invalid Artifacts, check input");
			NodeDisplayPredicate.filter(3,
					false, new ArrayList<String>());
			TrackingManager.instance.notify(TrackingManager.instance.getCurrentDiagram(), false);
		}
	}

	/**
	 * Unlike handleEvent, this passes true with an empty list on the invalid-input fallback path, so
	 * the enable flag differs by trigger.
	 */
	@Override
	public void modifyText(ModifyEvent e) {
		if (button.getSelection()) {
			setAuthors(artifactsText);
			if (artifactsList.size() >= 1) {
				System.out.println("Showing only:" + artifactsList);
				NodeDisplayPredicate.filter(3,
						true, artifactsList);
				TrackingManager.instance.notify(TrackingManager.instance.getCurrentDiagram(), false);
			} else {
				System.out.println("Invalid Artifacts, check input");
				NodeDisplayPredicate.filter(3,
						true, new ArrayList<String>());
				TrackingManager.instance.notify(TrackingManager.instance.getCurrentDiagram(), false);
			}
		} else {
			System.out.println("Invalid Artifacts, check input");
			NodeDisplayPredicate.filter(3, false,
					new ArrayList<String>());
			TrackingManager.instance.notify(TrackingManager.instance.getCurrentDiagram(), false);
		}
	}
}
