/*
 * Turns a checkbox, a number field and a unit combo into an age cutoff for artifacts, sends it to
 * NodeDisplayPredicate slot 2 and then has TrackingManager redraw the current diagram. Both SWT
 * callbacks run identical steps. A cleared button, or an age that is not positive, sends false
 * with the current time. Otherwise setDate parses the inputs into the age and period fields, which
 * persist between events, and the cutoff is now minus that many units.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers.NodeDisplayPredicate;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.TrackingManager;

import java.util.Calendar;
import java.util.Date;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public class ArtifactAgeListener implements Listener, ModifyListener {

	private Text ageText;
	private Button button;
	/**
	 * Count of units taken from the text field; setDate resets it to 0 on any parse failure, which
	 * the handlers treat as filter off.
	 */
	private int age;
	/**
	 * Calendar field constant picked from the combo label; a label matching none of the five keeps
	 * the value from the previous parse.
	 */
	private int period;

	private Combo periodCombo;

	public ArtifactAgeListener(Text _ageText, Button _button, Combo combo) {
		button = _button;
		ageText = _ageText;
		periodCombo = combo;
	}

	/**
	 * Parses the count before reading the combo, and one catch covers both steps, so an empty or
	 * non-numeric field, or a combo with no selection (index -1 makes getItem throw), all end with
	 * age 0.
	 */
	public void setDate(String ageText) {
		try {
			age = Integer.parseInt(ageText);
			if (periodCombo.getItem(periodCombo.getSelectionIndex()).equals(
					"Minutes"))
				period = Calendar.MINUTE;
			if (periodCombo.getItem(periodCombo.getSelectionIndex()).equals(
					"Hours"))
				period = Calendar.HOUR_OF_DAY;
			if (periodCombo.getItem(periodCombo.getSelectionIndex()).equals(
					"Days"))
				period = Calendar.DAY_OF_YEAR;
			if (periodCombo.getItem(periodCombo.getSelectionIndex()).equals(
					"Months"))
				period = Calendar.MONTH;
			if (periodCombo.getItem(periodCombo.getSelectionIndex()).equals(
					"Years"))
				period = Calendar.YEAR;

		} catch (Exception e) {
			System.out.println("Invalid number of days");
			age = 0;
		}
	}

	@Override
	public void handleEvent(Event event) {

		// A cleared button short-circuits before the text is parsed, so stale field contents
		// cannot re-enable the filter.
		if (!button.getSelection()) {
			System.out.println("Artifact date filter set to never");
			NodeDisplayPredicate.filter(2,
					false, Calendar.getInstance().getTime());
			TrackingManager.instance.notify(TrackingManager.instance.getCurrentDiagram(), false);
			return;
		}

		setDate(ageText.getText());

		// Zero or negative counts, such as 0 or -5, fall through to the same off path as a cleared
		// button.
		if (age > 0) {
			Calendar c = Calendar.getInstance();
			// Example: text 3 with Days selected gives add(DAY_OF_YEAR, -3), a cutoff three days
			// before the moment of the event.
			c.add(period, -age);
			Date date = c.getTime();
			System.out.println("Artifact date filter set to " + date.toString());
			NodeDisplayPredicate.filter(2,
					true, date);
			TrackingManager.instance.notify(TrackingManager.instance.getCurrentDiagram(), false);
		} else {
			System.out.println("Artifact date filter set to never");
			NodeDisplayPredicate.filter(2,
					false, Calendar.getInstance().getTime());
			TrackingManager.instance.notify(TrackingManager.instance.getCurrentDiagram(), false);
		}
	}

	@Override
	public void modifyText(ModifyEvent arg0) {

		// Same steps as handleEvent, so each keystroke in the field reapplies the cutoff
		// immediately.
		if (!button.getSelection()) {
			System.out.println("Artifact date filter set to never");
			NodeDisplayPredicate.filter(2,
					false, Calendar.getInstance().getTime());
			TrackingManager.instance.notify(TrackingManager.instance.getCurrentDiagram(), false);
			return;
		}

		setDate(ageText.getText());

		if (age > 0) {
			Calendar c = Calendar.getInstance();
			c.add(period, -age);
			Date date = c.getTime();
			System.out.println("Artifact date filter set to " + date.toString());
			NodeDisplayPredicate.filter(2,
					true, date);
			TrackingManager.instance.notify(TrackingManager.instance.getCurrentDiagram(), false);

		} else {
			System.out.println("Artifact date filter set to never");
			NodeDisplayPredicate.filter(2,
					false, Calendar.getInstance().getTime());
			TrackingManager.instance.notify(TrackingManager.instance.getCurrentDiagram(), false);

		}
	}

}
