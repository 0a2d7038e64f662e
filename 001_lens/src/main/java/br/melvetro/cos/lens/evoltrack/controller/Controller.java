package br.melvetro.cos.lens.evoltrack.controller;

import br.melvetro.cos.lens.evoltrack.connectors.datasource.DatasourceListener;
import br.melvetro.cos.lens.evoltrack.connectors.datasource.manager.DatasourceManager;
import br.melvetro.cos.lens.evoltrack.connectors.view.ViewManager;
import br.melvetro.cos.lens.evoltrack.model.Project;
import br.melvetro.cos.lens.utils.ResourceUtil;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

/**
 * The Controller mediates all communication and activities between EvolTrack components.
 * 
 */
public class Controller implements DatasourceListener, Serializable {

	/**
	 * ViewManager.getProjects waits for READY, which only loadState sets.
	 */
	public static enum KernelStatus { STARTING, READY, STOPPING }

	/** Vector containing the names of Projects currently controlled by EvolTrack */
	private Vector<String> projectControl = null;
	
	/** Collection of all Projects being tracked */
	private HashMap<String, Project> projects = null;

	/** Kernel image file name */ 
	private static final String image = "kernel.image";

	/** Represents the current status of the Controller */
	private volatile KernelStatus status = KernelStatus.STARTING;

	/** Controller instance */
	public static Controller instance = new Controller();

	/** 
	 * Private constructor to implement Singleton.
	 */
	private Controller() {
		projects = new HashMap<String, Project>();
		projectControl = new Vector<String>();
	}

	/** 
	 * Initialize Kernel associated datasources.
	 */
	public void init() {
		DatasourceManager.instance.loadDatasources();
	}

	/**
	 * Note: this method is supposed to be called by connectors in order to pass to the ViewerManager
	 * a Project instance in order to proceed with any visualization associated to the Project.
	 * {@inheritDoc}
	 */
	public void update(Project project) {
		ViewManager.instance.notifyViewers(project);
	}

	/**
	 * Saves Kernel state.
	 */
	public void saveState() {
		System.out.println("Saving kernel state...");
		// STOPPING is set before any saving and never reset here, so the kernel is not READY again
		// after saving.
		status = KernelStatus.STOPPING;
		ResourceUtil.createFile("EvolTrack-Stage",image);
		// Only project names are written to the image; each project then saves its own state, and
		// loadState rebuilds projects by name.
		ResourceUtil.saveObject(image, projectControl);
		for (Project project : projects.values()) {
			project.saveState();
		}
	}

	/**
	 * Restore Kernel state.
	 */
	@SuppressWarnings("unchecked")
	public void loadState() {
		// The stage project, folders and image file must exist before the image is read.
		prepareEnvironment();
		Vector<String> localProjects = (Vector<String>) ResourceUtil.loadObject(image);
		// A missing or empty image loads nothing but still marks the kernel READY below.
		if (localProjects != null && localProjects.size() > 0) {
			for (String name : localProjects) {
				Project project = createProject(name);
				project.loadState();
				// Hidden projects are restored but viewers are not told about them.
				if (project.isVisible())
					update(project);
			}
			System.out.println(new StringBuilder(String.valueOf(localProjects.size())).append(" project(s) loaded.").toString());
		}
		// Set last so getProjects callers waiting on READY see every restored project.
		status = KernelStatus.READY;
	}

	/**
	 * Create a Project and registers it into EvolTrack.
	 * @param name - name of the project
	 * @return Project
	 */
	public synchronized Project createProject(String name) {
		// A repeated name returns the existing project unchanged, with no new entry in
		// projectControl.
		if (projects.containsKey(name))
			return projects.get(name);
		Project project = new Project(name);
		projects.put(name, project);
		projectControl.add(name);
		return project;
	}

	/**
	 * Create a Project and registers it into EvolTrack.
	 * @param name - name of the project
	 * @param isVisible 
	 * @return Project
	 */
	public synchronized Project createProject(String name, boolean isVisible) {
		// For an existing name the isVisible argument is ignored and viewers are not notified
		// again.
		if (projects.containsKey(name))
			return projects.get(name);
		Project project = new Project(name, isVisible);
		projects.put(name, project);
		projectControl.add(name);
		if (project.isVisible())
			update(project);
		return project;
	}

	public boolean hasProject(String projectName) {
		return projects.containsKey(projectName);
	}

	/**
	 * Return instance's status.
	 * @return KernelStatus
	 */
	public KernelStatus status() {
		return status;
	}

	/**
	 * Return all projects being managed at the moment.
	 * @return
	 */
	public Collection<Project> getProjects() {
		return projects.values();
	}

	/**
	 * Return a specific project tracked in EvolTrack. 
	 * @param projectName name of the project tracked by EvolTrack
	 * @return Project
	 */
	public Project getProject(String projectName) {
		return projects.get(projectName);
	}

	/**
	 * Prepare the environment for working with the Controller class.
	 */
	private void prepareEnvironment() {
		ResourceUtil.createProject("EvolTrack-Stage");
		ResourceUtil.createDirectory("EvolTrack-Stage","models");
		ResourceUtil.createDirectory("EvolTrack-Stage","diagrams");
		ResourceUtil.createFile("EvolTrack-Stage",image);
	}
}
