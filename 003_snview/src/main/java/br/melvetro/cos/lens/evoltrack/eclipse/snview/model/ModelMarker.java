/*
 * Marks a project's model elements with author and date information.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.model;

import br.melvetro.cos.lens.evoltrack.model.Project;

public interface ModelMarker {
	public void markAuthor(Project project);
	public void markDate(Project project);
}
