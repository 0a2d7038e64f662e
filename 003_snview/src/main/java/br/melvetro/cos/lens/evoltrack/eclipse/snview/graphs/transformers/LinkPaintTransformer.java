/*
 * Picks the paint for each graph link. When APPLY_COLORS is on, the hue marks the link as new
 * (red) or modified (blue); otherwise it is black. When APPLY_TRANSPARENCY is on, the shade fades
 * with the link's age, measured against a reference model date. The constructor registers the
 * instance with the tracking manager, so each update call replaces that reference date. Age is
 * counted in whole days and placed in bands that are TRANSPARENCY_INTERVAL days wide.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.controller.TrackingListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.ObjectLink;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.TrackingManager;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.model.Diagram;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.utils.DateUtils;

import java.awt.Color;
import java.awt.Paint;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.collections15.Transformer;

public class LinkPaintTransformer implements Transformer<ObjectLink, Paint>, TrackingListener {

	/**
	 * Reference instant that link ages are measured against; it holds the construction time until
	 * the first update arrives.
	 */
	private Date modelDate;

	public LinkPaintTransformer() {
		super();
		this.modelDate = Calendar.getInstance().getTime();
		TrackingManager.instance.addListener(this);
	}

	public static boolean APPLY_TRANSPARENCY = true;

	/**
	 * Width in days of each fade band; nine bands are bounded and anything older falls into a
	 * tenth, open-ended band.
	 */
	public static long TRANSPARENCY_INTERVAL = 30;

	/** Apply link paint transformation. */
	public static boolean APPLY_COLORS = false;

	@Override
	public Paint transform(ObjectLink link) {

		// 0 means black, 1 red and 2 blue; it stays 0 while APPLY_COLORS is off, so only grays are
		// produced.
		int colorNumber = 0;

		if(APPLY_COLORS) {
			// The new check comes first, so a link that is both new and modified is painted red.
			if(link.isNewLink()) // RED
				colorNumber = 1;
			else if(link.isModifiedLink()) // BLUE
				colorNumber = 2;
		}

		if(APPLY_TRANSPARENCY) {

			long modelMiliSec = modelDate.getTime();
			long nodeMiliSec = link.getDate().getTime();
			// Integer division truncates toward zero, so 45.9 days gives 45; a link dated after
			// the model date gives zero or a negative value and lands in the first band.
			long nodeModelDiff = (modelMiliSec - nodeMiliSec) / (24 * 60 * 60 * 1000);

			// Worked case: with an interval of 30 and an age of 45, this test fails and the next
			// one (45 <= 60) succeeds, giving gray 0.1, red 220 or blue 220.
			if(nodeModelDiff <= TRANSPARENCY_INTERVAL) {
				switch (colorNumber) {
				case 0:
					// Grays use the float constructor (0 to 1) and step by 0.1 per band, while red
					// and blue use the int constructor (0 to 255) and drop 35 for the first step,
					// then 25 per band.
					return new Color(0f, 0f, 0f);
				case 1:
					return new Color(255, 0, 0);
				case 2:
					return new Color(0, 0, 255);
				}
			}

			if(nodeModelDiff <= TRANSPARENCY_INTERVAL * 2) {
				switch (colorNumber) {
				case 0:
					return new Color(0.1f, 0.1f, 0.1f);
				case 1:
					return new Color(220, 0, 0);
				case 2:
					return new Color(0, 0, 220);
				}
			}

			if(nodeModelDiff <= TRANSPARENCY_INTERVAL * 3) {
				switch (colorNumber) {
				case 0:
					return new Color(0.2f, 0.2f, 0.2f);
				case 1:
					return new Color(195, 0, 0);
				case 2:
					return new Color(0, 0, 195);
				}
			}

			if(nodeModelDiff <= TRANSPARENCY_INTERVAL * 4) {
				switch (colorNumber) {
				case 0:
					return new Color(0.3f, 0.3f, 0.3f);
				case 1:
					return new Color(170, 0, 0);
				case 2:
					return new Color(0, 0, 170);
				}
			}

			if(nodeModelDiff <= TRANSPARENCY_INTERVAL * 5) {
				switch (colorNumber) {
				case 0:
					return new Color(0.4f, 0.4f, 0.4f);
				case 1:
					return new Color(145, 0, 0);
				case 2:
					return new Color(0, 0, 145);
				}
			}

			if(nodeModelDiff <= TRANSPARENCY_INTERVAL * 6) {
				switch (colorNumber) {
				case 0:
					return new Color(0.5f, 0.5f, 0.5f);
				case 1:
					return new Color(120, 0, 0);
				case 2:
					return new Color(0, 0, 120);
				}
			}

			if(nodeModelDiff <= TRANSPARENCY_INTERVAL * 7) {
				switch (colorNumber) {
				case 0:
					return new Color(0.6f, 0.6f, 0.6f);
				case 1:
					return new Color(95, 0, 0);
				case 2:
					return new Color(0, 0, 95);
				}
			}

			if(nodeModelDiff <= TRANSPARENCY_INTERVAL * 8) {
				switch (colorNumber) {
				case 0:
					return new Color(0.7f, 0.7f, 0.7f);
				case 1:
					return new Color(70, 0, 0);
				case 2:
					return new Color(0, 0, 70);
				}
			}

			if(nodeModelDiff <= TRANSPARENCY_INTERVAL * 9) {
				switch (colorNumber) {
				case 0:
					return new Color(0.8f, 0.8f, 0.8f);
				case 1:
					return new Color(45, 0, 0);
				case 2:
					return new Color(0, 0, 45);
				}
			}

			// Reached once the age exceeds nine intervals, for example more than 270 days with an
			// interval of 30, giving the faintest shades.
			switch (colorNumber) {
			case 0:
				return new Color(0.9f, 0.9f, 0.9f);
			case 1:
				return new Color(20, 0, 0);
			case 2:
				return new Color(0, 0, 20);
			}
		}

		// Reached when transparency is off, giving the full-strength colour for the chosen hue.
		switch (colorNumber) {
		case 0:
			return new Color(0f, 0f, 0f);
		case 1:
			return new Color(255, 0, 0);
		case 2:
			return new Color(0, 0, 255);
		}


		return new Color(0f, 0f, 0f);

	}

	/**
	 * Project notifications do not affect paint, so this listener callback is left empty.
	 */
	@Override
	public void addProject(String project) {}

	@Override
	public void update(Diagram diagram, boolean isCurrentVersionUpdated) {
		// The date goes through toString and DateUtils parsing; any exception along the way, such
		// as missing model info, falls back to the current time.
		try {
			// A null date resets the reference to now, as DateUtils does for a text it cannot parse.
			this.modelDate = DateUtils.parseDate(diagram.getModelInfo().getDate().toString());
		} catch (Exception e) {
			this.modelDate = new Date();
		}
	}

} // end of class LinkPaintTransformer
