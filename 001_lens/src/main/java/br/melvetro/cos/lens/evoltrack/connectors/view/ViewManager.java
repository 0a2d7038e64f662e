package br.melvetro.cos.lens.evoltrack.connectors.view;

import br.melvetro.cos.lens.evoltrack.connectors.view.evoltrack.BuiltinViewer;
import br.melvetro.cos.lens.evoltrack.controller.Controller;
import br.melvetro.cos.lens.evoltrack.model.Project;

import java.util.Collection;
import java.util.Vector;

/**
 * Component manager for view interfaces.<br>
 * Keeps the registered ViewConnector instances.
 */
public class ViewManager {

	/**
	 * Created eagerly on class load; this shared instance is the one Controller.update notifies,
	 * so connectors added to any other instance never see project changes.
	 */
	public static ViewManager instance = new ViewManager();
	private Vector<ViewConnector> viewers;

	public ViewManager() {
		viewers = new Vector<ViewConnector>();
		// load default viewer
		BuiltinViewer builtin = new BuiltinViewer();
		this.viewers.add(builtin);
	}

	/**
	 * Adds a new ViewConnector instance to the registry.
	 */
	public void addConnector(ViewConnector con) {
		viewers.add(con);
	}

	public Collection<Project> getProjects() {
		// Busy-waits without sleeping until Controller.loadState marks the kernel READY; if
		// loadState is never called, this loop never returns.
		while(Controller.instance.status() != Controller.KernelStatus.READY) {
			// For now, just do nothing
		}  
		return Controller.instance.getProjects();
	}
	
	/**
	 * Notifies all known viewers about the changes in a project.
	 * @param project
	 */
	public void notifyViewers(Project project) {
		// Viewers are notified in registration order, so the built-in viewer added by the
		// constructor is always called first.
		for (ViewConnector c : viewers)
			c.update(project);
	}
}
