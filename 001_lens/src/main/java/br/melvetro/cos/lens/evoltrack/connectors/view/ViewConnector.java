package br.melvetro.cos.lens.evoltrack.connectors.view;

import br.melvetro.cos.lens.evoltrack.model.Project;

/**
 * The Interface for every view connector.
 * 
 */
public interface ViewConnector {

	/**
	 * Initializes the visualizer.
	 */
	public void init();

	/**
	 * Proceeds with any visualization tasks related to new changes in the modeling of a project.
	 * @param project the project that has been modified
	 */
	public void update(Project project);
}
