package br.melvetro.cos.lens.evoltrack.connectors.datasource;

import br.melvetro.cos.lens.evoltrack.model.Project;

/**
 * Receives the projects that datasource connectors have changed.
 */
public interface DatasourceListener {

	/**
	 * Called by a connector after it has added new model versions to a project.
	 * @param project the project that has been modified
	 */
	public void update(Project project);
}
