/*
 * Singleton that keeps, for each project name, an ordered list of diagram versions plus a cursor
 * on the current one, and broadcasts every cursor change. addDiagram appends a version and makes
 * it current. moveNext, movePrevious and moveTo shift the cursor within the current project's
 * list. notify first calls update(diagram, inserted) on each TrackingListener, then diagramChanged
 * on each DiagramChangeListener. Unless setCurrentProject is called, the current project is taken
 * from the first diagram ever added.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.manager;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.controller.DiagramChangeListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.controller.TrackingListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.editor.Editor;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.model.Diagram;
import br.melvetro.cos.lens.evoltrack.model.Project;

import java.util.HashMap;
import java.util.Vector;

import org.eclipse.ui.IViewSite;

public class TrackingManager {
	
	//////// ATTRIBUTES ////////
	
	private String projectID = null;
	public static TrackingManager instance = new TrackingManager();
	
	/**
	 * Maps a project name to its diagrams in insertion order. Navigation uses each diagram's
	 * getPositionInProject as its index into this list.
	 */
	private HashMap<String,Vector<Diagram>> table;
	private Diagram baseDiagram = null;
	private Diagram current = null;
	
	private Editor editor = null;
	private IViewSite site = null;
	
	private Vector<TrackingListener> listeners = null;
	private Vector<DiagramChangeListener> diagramListeners = null;
	
	private boolean tracking = false;
	//////// CONSTRUCTOR ////////
	
	private TrackingManager(){
		this.table = new HashMap<String, Vector<Diagram>>();
		this.listeners = new Vector<TrackingListener>();
		this.diagramListeners = new Vector<DiagramChangeListener>();		
	}
	
	//////// MANAGER METHODS ////////
	
	public void setCurrentProject(String id){
		this.projectID = id;
	}
	
	public String getCurrentProject(){
		return this.projectID;
	}
	
	public void addDiagram(Diagram diagram){
		Project p = diagram.getModelInfo().getProject();
		this.current = diagram;
		
		// first diagram ever added
		if(baseDiagram == null){
			// The base diagram is a fresh Diagram built from the first one's model and info with
			// the flag true. It also sets the current project, and isEmpty tests it.
			this.baseDiagram = new Diagram(diagram.getModel(), diagram.getModelInfo(),true);
			setCurrentProject(this.current.getModelInfo().getProject().getName());
		}
		
		// A project's list is created on its first diagram; later diagrams of that project are
		// appended.
		Vector<Diagram> diagrams = table.get(p.getName());
		if(diagrams == null){
			diagrams = new Vector<Diagram>();
			diagrams.add(diagram);
			table.put(p.getName(), diagrams);
		} else{
			diagrams.add(diagram);
		}
		
		// The true flag distinguishes an insertion from navigation, which passes false.
		this.notify(current, true);
	}
	
	public Diagram getFirstDiagram(){
		return table.get(getCurrentProject()).firstElement();
	}
	
	public Diagram getCurrentDiagram(){
		return this.current;
	}
	
	public Vector<Diagram> getDiagrams(){
		return this.table.get(getCurrentProject());
	}

	public Diagram getBaseDiagram(){
		return this.baseDiagram;
	}
	
	public void moveNext(){
		Vector<Diagram> diagrams = this.table.get(getCurrentProject());
		
		// At the last index the cursor stays put and nobody is notified. For example, position 4
		// in a 5-element list returns here.
		if((this.current.getPositionInProject() + 1) == diagrams.size()){
			return;
		}
		
		this.current = diagrams.get(this.current.getPositionInProject() + 1);
		this.notify(this.current, false);
	}
	
	public void movePrevious(){
		Vector<Diagram> diagrams = this.table.get(getCurrentProject());
			
		// Already at index 0, so nothing changes and no listener is called.
		if(this.current.getPositionInProject() == 0){
			return;
		}
		
		this.current = diagrams.get(this.current.getPositionInProject() -1);
		this.notify(this.current, false);		
	}
	
	public void moveTo(int version){
		Vector<Diagram> diagrams = this.table.get(getCurrentProject());		
		
		// Out-of-range versions are ignored silently. With 3 diagrams, only 0 to 2 move the
		// cursor.
		if((version >= diagrams.size()) || (version < 0)){
			return;
		}
		
		this.current = diagrams.get(version);
		this.notify(this.current, false);
	}
	
	////////NOTIFICATION METHODS ////////
	
	public void startTracking(){
		// The Editor is created once and reused by later calls.
		if(editor == null){
			this.editor  = new Editor();
		}
		
		// Replays the current diagram so existing listeners get the present state immediately.
		if(current != null){
			this.notify(current, false);
		}
		
		this.tracking = true;
	}
	
	public void setSite(IViewSite site){
		this.site = site;
	}
	
	public IViewSite getSite(){
		return this.site;
	}
	
	public void addListener(TrackingListener listener){
		this.listeners.add(listener);
	}
	
	public void removeListener(TrackingListener listener){
		this.listeners.remove(listener);
	}
	
	public void addDiagramListener(DiagramChangeListener listener){
		this.diagramListeners.add(listener);
	}
	
	/**
	 * Every TrackingListener is called before any DiagramChangeListener.
	 */
	public void notify(Diagram diagram, boolean inserted){
		for(TrackingListener listener : this.listeners){
			listener.update(diagram, inserted);
		}
		for(DiagramChangeListener listener : this.diagramListeners){
			listener.diagramChanged();
		}
	}
	
	public boolean isEmpty(){
		return this.baseDiagram == null;
	}
	
	/**
	 * This only forwards the name to listeners; it adds no entry to the table.
	 */
	public void addProject(String name){
		for(TrackingListener listener : this.listeners){
			listener.addProject(name);
		}
	}
}
