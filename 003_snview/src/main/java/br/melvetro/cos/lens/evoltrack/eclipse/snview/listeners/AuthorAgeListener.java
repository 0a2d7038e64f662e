/*
 * Derives an age cutoff for authors from a checkbox, a count field and a unit combo, sends it to
 * NodeDisplayPredicate slot 0 and then asks TrackingManager to redraw the current diagram. Button
 * and text events share identical logic. A cleared button or a count not above zero disables the
 * slot, sending the current time. Otherwise setDate stores the count and Calendar field, and the
 * cutoff is that span before now.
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

public class AuthorAgeListener implements Listener, ModifyListener {

	private Text ageText;
	private Button button;
	/**
	 * Parsed count of units; any failure inside setDate forces it to 0, which both handlers treat
	 * as disabling the filter.
	 */
	private int age;
	/**
	 * Starts at 0 and then holds whichever Calendar field the last recognized combo label
	 * produced; unrecognized labels leave it unchanged.
	 */
	private int period = 0;

	private Combo periodCombo;

	public AuthorAgeListener(Text _ageText, Button _button, Combo _period) {
		button = _button;
		ageText = _ageText;
		periodCombo = _period;
	}

	/**
	 * One try block covers the integer parse and the combo lookup, so a blank or non-numeric
	 * field, or a combo with no selection (index -1 makes getItem throw), ends with age 0.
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
	public void handleEvent(Event arg0) {

		// Checked before any parsing, so the field is ignored entirely while the button is
		// cleared.
		if (!button.getSelection()) {
			System.out.println("Author date filter set to never");
			NodeDisplayPredicate.filter(
					0, false, Calendar
							.getInstance().getTime());
			TrackingManager.instance.notify(
					TrackingManager.instance.getCurrentDiagram(), false);
			return;
		}

		setDate(ageText.getText());

		// Counts of zero or below take the same disabled path as a cleared button.
		if (age > 0) {
			Calendar c = Calendar.getInstance();
			// Example: text 2 with Months selected gives add(MONTH, -2), a cutoff two months
			// before the event time.
			c.add(period, -age);
			Date date = c.getTime();
			System.out.println("Author date filter set to " + date.toString());
			NodeDisplayPredicate.filter(
					0, true, date);
			TrackingManager.instance.notify(
					TrackingManager.instance.getCurrentDiagram(), false);
		} else {
			System.out.println("Author date filter set to never");
			NodeDisplayPredicate.filter(
					0, false, Calendar
							.getInstance().getTime());
			TrackingManager.instance.notify(
					TrackingManager.instance.getCurrentDiagram(), false);
		}
	}

	@Override
	public void modifyText(ModifyEvent arg0) {

		// Mirrors handleEvent, so editing the count reapplies the cutoff on every change.
		if (!button.getSelection()) {
			System.out.println("Author date filter set to never");
			NodeDisplayPredicate.filter(
					0, false, Calendar
							.getInstance().getTime());
			TrackingManager.instance.notify(
					TrackingManager.instance.getCurrentDiagram(), false);
			return;
		}

		setDate(ageText.getText());

		if (age > 0) {
			Calendar c = Calendar.getInstance();
			c.add(period, -age);
			Date date = c.getTime();
			System.out.println("Author date filter set to " + date.toString());
			NodeDisplayPredicate.filter(
					0, true, date);
			TrackingManager.instance.notify(
					TrackingManager.instance.getCurrentDiagram(), false);
		} else {
			System.out.println("Author date filter set to never");
			NodeDisplayPredicate.filter(
					0, false, Calendar
							.getInstance().getTime());
			TrackingManager.instance.notify(
					TrackingManager.instance.getCurrentDiagram(), false);
		}
	}

}
