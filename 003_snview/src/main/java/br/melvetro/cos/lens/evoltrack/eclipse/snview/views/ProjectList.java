package br.melvetro.cos.lens.evoltrack.eclipse.snview.views;

import br.melvetro.cos.lens.evoltrack.controller.Controller;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.connector.EclipseConnector;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.controller.TrackingListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.SocialGraphGenerator;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.TecnoGraphGenerator;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.TecnoSocialGraphGenerator;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.TrackingManager;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.model.Diagram;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.part.ViewPart;

/**
 * Lists the tracked projects; choosing one makes it the tracked project. Being the first view the
 * perspective places, it also starts the kernel and the connector that feeds the graph views.
 */
public class ProjectList extends ViewPart implements TrackingListener {

	public static final String ID = "br.melvetro.cos.lens.eclipse.snview.views.ProjectList";

	private List list = null;

	@Override
	public void createPartControl(Composite parent) {
		list = new List(parent, SWT.SINGLE | SWT.V_SCROLL);
		list.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				// The index is -1 when the selection is cleared, and that case is ignored.
				if (list.getSelectionIndex() >= 0) {
					selectProject(list.getItem(list.getSelectionIndex()));
				}
			}
		});
		// This listener is registered before the deferred start below, so projects reported while
		// the kernel starts reach the list.
		TrackingManager.instance.addListener(this);

		// The view manager waits for READY, so the kernel is restored before the connector asks it
		// for projects.
		if (Controller.instance.status() != Controller.KernelStatus.READY) {
			Controller.instance.loadState();
		}
		// Deferred until the perspective has built the graph views, whose generators must listen
		// before the first diagrams are added.
		parent.getDisplay().asyncExec(new Runnable() {
			public void run() {
				// The generators start before the connector is created and before the kernel's
				// init, so they are already listening when diagrams arrive.
				TecnoSocialGraphGenerator.start();
				SocialGraphGenerator.start();
				TecnoGraphGenerator.start();
				EclipseConnector.getInstance();
				Controller.instance.init();
			}
		});
	}

	/**
	 * Makes the named project the tracked one and shows its last version.
	 */
	public void selectProject(String name) {
		TrackingManager.instance.setCurrentProject(name);
		Vector<Diagram> diagrams = TrackingManager.instance.getDiagrams();
		// getDiagrams returns null when the project has no diagrams. An empty vector would reach
		// moveTo as -1.
		if (diagrams != null) {
			TrackingManager.instance.moveTo(diagrams.size() - 1);
		}
	}

	@Override
	public void update(Diagram diagram, boolean isNewVersion) {
		addProject(diagram.getModelInfo().getProject().getName());
	}

	@Override
	public void addProject(String name) {
		// Names stay unique in the list. Each new version of a known project reaches update but
		// adds nothing.
		if (list.indexOf(name) < 0) {
			list.add(name);
		}
	}

	@Override
	public void setFocus() {
		list.setFocus();
	}

	/**
	 * Saves the kernel state while the workspace is still open.
	 */
	@Override
	public void dispose() {
		// The listener is removed first, so updates arriving while the state is saved do not reach
		// the list being disposed.
		TrackingManager.instance.removeListener(this);
		Controller.instance.saveState();
		super.dispose();
	}
}
