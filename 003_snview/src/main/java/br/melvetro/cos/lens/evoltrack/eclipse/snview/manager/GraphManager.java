/*
 * Process-wide holder of the active GraphFactory that pushes changes to registered GraphListeners.
 * Listeners only ever receive a non-null graph, because notifyListeners does nothing while no
 * graph is active.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.manager;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.GraphFactory;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.utils.GraphListener;

import java.util.ArrayList;

public class GraphManager {
	
	public static GraphManager instance = new GraphManager();
	private GraphFactory activeGraph;
	
	private ArrayList<GraphListener> listeners = null;

	public GraphManager(){
		this.listeners = new ArrayList<GraphListener>();
	}
	
	public void addListener(GraphListener listener){
		this.listeners.add(listener);
	}
	
	public void removeListener(GraphListener listener){
		this.listeners.remove(listener);
	}
	
	public void setActiveGraph(GraphFactory newGraph){
		// The check compares references, so setting the same instance again sends nothing. Call
		// notifyListeners directly to force an update.
		if(this.activeGraph != newGraph){
			this.activeGraph = newGraph;
			this.notifyListeners();
		}
	}
	
	public GraphFactory getActiveGraph(){
		return this.activeGraph;
	}
	
	public void notifyListeners(){
		if(this.activeGraph != null){
			for(GraphListener listener : listeners){
				listener.update(this.activeGraph);
			}
		}
	}

}
