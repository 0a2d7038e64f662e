/*
 * Keeps one shared connector that mirrors the evolution plug-in's projects and passes each
 * project's model versions to the tracking view as diagrams. On first use, getInstance fetches the
 * view manager, builds the connector and registers it with that manager. Construction copies the
 * manager's current projects into a name-keyed map and queues one diagram per stored model before
 * tracking starts. Later, each update call registers any new project and then adds a diagram for
 * its latest model on the SWT UI thread.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.connector;

import br.melvetro.cos.lens.evoltrack.connectors.view.ViewConnector;
import br.melvetro.cos.lens.evoltrack.connectors.view.ViewManager;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.TrackingManager;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.model.Diagram;
import br.melvetro.cos.lens.evoltrack.model.ModelInfo;
import br.melvetro.cos.lens.evoltrack.model.Project;

import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

import org.eclipse.swt.widgets.Display;

/**
 * Retrieves and updates the Eclipse project data from evolution plug-in
 */
public class EclipseConnector implements ViewConnector {
    /**
     * Created once in getInstance and returned on every later call.
     */
    private static EclipseConnector instance = null;
    /**
     * Set before the constructor runs because setupEnvironment reads projects from it.
     */
    private static ViewManager manager = null;
    //<project.name,project>
    private HashMap<String,Project> projects = null;

    private EclipseConnector() {
	setupEnvironment();
    }

    public static synchronized EclipseConnector getInstance() {
	if(instance == null) {
	    manager = ViewManager.instance;
	    // The manager must already be assigned here, or setupEnvironment would dereference null.
	    instance = new EclipseConnector();
	    manager.addConnector(instance);
	} 
	return instance;
    }
    
    public void init() {
    }
    
    public void update(Project updatedProject) {
	// Projects are matched by name only, so a later project with the same name keeps the first
	// stored object in the map.
	boolean projectAlreadyAdded = projects.containsKey(updatedProject.getName());
	if(!projectAlreadyAdded) {
	    projects.put(updatedProject.getName(), updatedProject);
	}
	Display display = Display.getDefault();
	final Project project = updatedProject;
	final boolean finalAlreadyAdded = projectAlreadyAdded;
	// syncExec blocks the caller until the runnable has finished on the UI thread, so the tracking
	// manager and its listeners are only touched from that thread.
	display.syncExec( new Runnable() { 
	    @Override
	    public void run() {
		// Only a project seen for the first time is announced to the tracking manager; every call
		// still adds one diagram for the latest model.
		if(!finalAlreadyAdded) {
		    TrackingManager.instance.addProject(project.getName());
		}
		System.out.println("Creating diagram of: " + project.getLifecycle().getLastModel());
		Diagram d = new Diagram(
			project.getLifecycle().getLastModel(),
			project.getLifecycle().getLastModelInfo());
		TrackingManager.instance.addDiagram(d);

		}
	} );
    }

    public Collection<Project> getProjects() {
	return projects.values();
    }
    
    private void setupEnvironment() {
	Collection<Project> reference = manager.getProjects();
	projects = new HashMap<String,Project>();
	if(reference != null) {
	    for (Project project : reference) {
		projects.put(project.getName(), project);
		Vector<org.eclipse.uml2.uml.Package> models = project.getLifecycle().getModels();
		Vector<ModelInfo> modelsInfo = project.getLifecycle().getModelsInfo();
		// Models and their infos are paired by index, so both vectors are expected to have the
		// same length and order. A project with no models is still registered by name so that it
		// appears without diagrams.
		if(models.size() > 0) {
		    for(int count = 0;count<models.size();count++) {
			Diagram d = new Diagram(
				models.elementAt(count),
				modelsInfo.elementAt(count));
			TrackingManager.instance.addDiagram(d);
		    }
		} else {
		    TrackingManager.instance.addProject(project.getName());
		}
	    }
	    // Tracking only starts when the manager returned a project collection; if it returned
	    // null, the map stays empty and startTracking is not called here.
	    TrackingManager.instance.startTracking();
	}
    }

}
