/*
 * Sets NodeLabelTransformer.showDates from one button's selection and logs the choice to standard
 * output. It then re-sends the current diagram to TrackingManager listeners so labels are rebuilt
 * with the new flag.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers.NodeLabelTransformer;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.TrackingManager;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class VertexDateLabelListener implements Listener {
	
	private Button button = null;
	
	public VertexDateLabelListener(Button _button) {
		this.button = _button;
	}

	@Override
	public void handleEvent(Event event) {
		if(button.getSelection()) {
			System.out.println("Showing node dates");
			NodeLabelTransformer.showDates = true;
		} else {
			System.out.println("Not showing node dates");
			NodeLabelTransformer.showDates = false;
		}
		// This step is skipped before any diagram has been added. The false argument tells
		// listeners this is not a newly inserted version.
		if(TrackingManager.instance.getCurrentDiagram() != null) {
			TrackingManager.instance.notify(TrackingManager.instance.getCurrentDiagram(), false);
		}
	}	
}
