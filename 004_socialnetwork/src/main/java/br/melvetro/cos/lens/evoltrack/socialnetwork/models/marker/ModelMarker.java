package br.melvetro.cos.lens.evoltrack.socialnetwork.models.marker;

import br.melvetro.cos.lens.evoltrack.model.Project;

/**
 * Contract for stamping the social model's classes with author and date values from a project.
 */
public interface ModelMarker {
	public void markAuthor(Project project);
	public void markDate(Project project);
}
