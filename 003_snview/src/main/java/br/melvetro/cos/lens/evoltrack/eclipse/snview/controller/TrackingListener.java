/*
 * Callback contract for receiving a diagram with a new-version flag, and project names.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.controller;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.model.Diagram;

public interface TrackingListener {
	public void update(Diagram diagram, boolean isNewVersion);
	public void addProject(String name);
}
