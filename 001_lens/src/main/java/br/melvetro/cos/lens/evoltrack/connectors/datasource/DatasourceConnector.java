package br.melvetro.cos.lens.evoltrack.connectors.datasource;

/**
 * The interface for every datasource connector, registered through the extension point
 * <code>br.melvetro.cos.lens.datasources</code>.
 */
public interface DatasourceConnector {

	/**
	 * Starts the connector. It appends the versions it collects to the kernel's projects and tells
	 * the listener about each change.
	 * @param listener the kernel side that receives the changed projects
	 */
	public void init(DatasourceListener listener);
}
