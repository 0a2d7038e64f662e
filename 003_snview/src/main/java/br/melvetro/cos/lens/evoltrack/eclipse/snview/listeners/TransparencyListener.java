/*
 * Applies time-based transparency settings from a spinner and three checkboxes to the node icon
 * and link paint transformers. handleEvent serves checkbox clicks and modifyText serves spinner
 * edits, and both run the same steps. Any change therefore re-reads every widget, publishes the
 * interval and the three apply flags as static fields, and redraws the current diagram.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers.LinkPaintTransformer;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers.NodeIconTransformer;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.TrackingManager;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Spinner;

public class TransparencyListener  implements Listener, ModifyListener{

	private Button authors = null;
	private Button classes = null;
	private Button links = null;
	
	private Spinner intervalText = null;
	
	/**
	 * Last interval read from the spinner, logged as days. It starts at 1 and changes only when
	 * the spinner text is non-empty.
	 */
	private long interval = 1;
	
	public TransparencyListener(Button authors, Button classes, Button links, Spinner intervalText) {

		this.intervalText = intervalText;
		this.authors = authors;
		this.classes = classes;
		this.links = links;
	}

	public void handleEvent(Event event) {
		
		try {

			// Empty spinner text turns transparency off for authors, classes and links alike,
			// while the transformers keep the previous interval.
			if (!this.intervalText.getText().isEmpty()) {

	
				// getSelection gives the spinner's integer value, widened to long; a spinner at 7
				// sets both transformers' interval to 7.
				interval = this.intervalText.getSelection();
				
				NodeIconTransformer.TRANSPERANCY_INTERVAL =  interval;
				LinkPaintTransformer.TRANSPARENCY_INTERVAL =  interval;

				System.out.println("Trasparency Interval set to " + interval + " days");
				
				// Each checkbox drives one flag: authors and classes go to the node icon
				// transformer, links to the link paint transformer.
				if (this.authors.getSelection()) {
					NodeIconTransformer.APPLY_TRANS_TO_AUTHORS = true;
		
					System.out.println("Trasparency applied to authors");
				}
				else {
					NodeIconTransformer.APPLY_TRANS_TO_AUTHORS = false;
	
					System.out.println("Trasparency off to authors");
				}
				
				if (this.classes.getSelection()) {
					NodeIconTransformer.APPLY_TRANS_TO_CLASSES = true;
		
					System.out.println("Trasparency applied to classes");
				}
				else {
					NodeIconTransformer.APPLY_TRANS_TO_CLASSES = false;
	
					System.out.println("Trasparency off to classes");
				}
				
				if (this.links.getSelection()) {
					LinkPaintTransformer.APPLY_TRANSPARENCY = true;
					
					System.out.println("Trasparency applied to links");
				}
				else {
					LinkPaintTransformer.APPLY_TRANSPARENCY = false;
					
					System.out.println("Trasparency off to links");
				}

			}
			else {

				NodeIconTransformer.APPLY_TRANS_TO_AUTHORS = false;
				NodeIconTransformer.APPLY_TRANS_TO_CLASSES = false;
				LinkPaintTransformer.APPLY_TRANSPARENCY = false;

			}
			
			// The redraw follows either branch, but only when a diagram is open.
			if (TrackingManager.instance.getCurrentDiagram() != null) {
				TrackingManager.instance.notify(
						TrackingManager.instance.getCurrentDiagram(), 
						false);
			}
		}
		catch (Exception e) {
			// Any exception from reading widgets, setting flags or redrawing is caught here and
			// reported as a formatting error, so it does not leave the event.
			System.err.println("Bad interal formating");
		}
	}
			
	/**
	 * This is the spinner-edit entry point and repeats handleEvent step for step. A change to one
	 * must be copied to the other, or clicks and edits will apply different settings.
	 */
	@Override
	public void modifyText(ModifyEvent event) {
		try {

			if (!this.intervalText.getText().isEmpty()) {

	
				interval = this.intervalText.getSelection();
				
				NodeIconTransformer.TRANSPERANCY_INTERVAL =  interval;
				LinkPaintTransformer.TRANSPARENCY_INTERVAL =  interval;

				System.out.println("Trasparency Interval set to " + interval + " days");
				
				if (this.authors.getSelection()) {
					NodeIconTransformer.APPLY_TRANS_TO_AUTHORS = true;
		
					System.out.println("Trasparency applied to authors");
				}
				else {
					NodeIconTransformer.APPLY_TRANS_TO_AUTHORS = false;
	
					System.out.println("Trasparency off to authors");
				}
				
				if (this.classes.getSelection()) {
					NodeIconTransformer.APPLY_TRANS_TO_CLASSES = true;
		
					System.out.println("Trasparency applied to classes");
				}
				else {
					NodeIconTransformer.APPLY_TRANS_TO_CLASSES = false;
	
					System.out.println("Trasparency off to classes");
				}
				
				if (this.links.getSelection()) {
					LinkPaintTransformer.APPLY_TRANSPARENCY = true;
					
					System.out.println("Trasparency applied to links");
				}
				else {
					LinkPaintTransformer.APPLY_TRANSPARENCY = false;
					
					System.out.println("Trasparency off to links");
				}

			}
			else {

				NodeIconTransformer.APPLY_TRANS_TO_AUTHORS = false;
				NodeIconTransformer.APPLY_TRANS_TO_CLASSES = false;
				LinkPaintTransformer.APPLY_TRANSPARENCY = false;

			}
			
			if (TrackingManager.instance.getCurrentDiagram() != null) {
				TrackingManager.instance.notify(
						TrackingManager.instance.getCurrentDiagram(), 
						false);
			}
		}
		catch (Exception e) {
			System.err.println("Bad interal formating");
		}
	}
}
