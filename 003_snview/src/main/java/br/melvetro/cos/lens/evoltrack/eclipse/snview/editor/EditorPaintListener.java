/*
 * Reapplies every registered view policy, in the order added, each time the editor control
 * repaints.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.editor;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.policies.ViewPolicy;

import java.util.Vector;

import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;

public class EditorPaintListener implements PaintListener {

	Vector<ViewPolicy> policies = new Vector<ViewPolicy>();

	@Override
	public void paintControl(PaintEvent e) {
		for (ViewPolicy policy : policies) {
			policy.applyPolicy();
		}
	}

	public void addViewPolicy(ViewPolicy viewPolicy) {
		// Duplicates are kept, so a policy added twice runs twice; removal drops only the first
		// copy.
		policies.add(viewPolicy);
	}

	public void removeViewPolicy(ViewPolicy viewPolicy) {
		policies.remove(viewPolicy);
	}
}
