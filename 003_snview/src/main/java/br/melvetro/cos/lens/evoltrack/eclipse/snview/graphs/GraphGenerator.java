/*
 * Declares a graph-building entry point; vFactory is implicitly static, final and null.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs;

public interface GraphGenerator {
	public VisualizationFactory vFactory = null;
	
	public void buildGraph();
}
