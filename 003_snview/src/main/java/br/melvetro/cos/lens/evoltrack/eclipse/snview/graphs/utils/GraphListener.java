/*
 * Callback contract taking a GraphFactory in update, plus a parameterless notifyManager.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.utils;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.GraphFactory;

public interface GraphListener {

	public void update(GraphFactory graph);

	public void notifyManager();

}
