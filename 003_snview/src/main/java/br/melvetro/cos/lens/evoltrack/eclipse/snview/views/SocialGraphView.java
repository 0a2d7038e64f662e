/*
 * Hosts the social graph's visualization panel in an Eclipse view and keeps GraphManager's active
 * graph in step with it. The constructor starts all three graph generators. createPartControl
 * embeds a Swing composite and only then subscribes to TrackingManager. Each tracking update
 * refetches the social generator's VV panel and re-embeds it. It then publishes the social active
 * graph only while the view is visible and resets the view; focusing the view also publishes that
 * graph.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.views;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.controller.TrackingListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.GraphFactory;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.SocialGraphGenerator;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.TecnoGraphGenerator;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.TecnoSocialGraphGenerator;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.utils.GraphListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.GraphManager;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.TrackingManager;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.model.Diagram;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

import swingintegration.example.EmbeddedSwingComposite;

public class SocialGraphView extends ViewPart implements TrackingListener, GraphListener{
	
	private Composite viewer;
	private JPanel panel = null;
	private EmbeddedSwingComposite embeddedComposite = null;
	
	public static final String ID = 
		"br.melvetro.cos.lens.eclipse.snview.SocialGraphView";
	
	public SocialGraphView() {
		super();
		// Starts all three generators before any member reads their instance fields; the other
		// graph views do the same.
		TecnoSocialGraphGenerator.start();
		SocialGraphGenerator.start();
		TecnoGraphGenerator.start();
		panel = new JPanel();
	}
	
	@Override
	public void createPartControl(Composite parent) {
		setupGraphView(parent);
		// Subscribing after setup means update finds viewer and embeddedComposite already
		// assigned.
		TrackingManager.instance.addListener(this);
	}

	public void setFocus() {
		notifyManager();
		if(!(GraphManager.instance.getActiveGraph()== null)){
			// notifyManager has just set the active graph; resetView runs only when its type is
			// neither Social-Conflict nor Social-Dependency, and a null active graph skips the
			// check.
			if(!GraphManager.instance.getActiveGraph().getType().equals("Social-Conflict") && 
					!GraphManager.instance.getActiveGraph().getType().equals("Social-Dependency"))
				SocialGraphGenerator.instance.vFactory.resetView();
		}
		viewer.setFocus();      
	}

	private void setupGraphView(Composite parent) {
		viewer = parent;
	    // createSwingComponent reads the panel field when it is called, so reassigning panel below
	    // before populate embeds the factory's panel rather than the empty one from the
	    // constructor.
	    embeddedComposite = new EmbeddedSwingComposite(viewer, SWT.NONE) {
	      protected JComponent createSwingComponent() {
	        return panel;
	      }
	    };
	    System.out.println("==SocialNetwork==\n" +
	    		"Creating Technical Viewer embedded Composite...");
	    // With no VV panel yet, nothing is populated here; a later tracking update populates once
	    // the generator has one.
	    if(SocialGraphGenerator.instance.vFactory.getVVPanel() != null){
	     	panel = SocialGraphGenerator.instance.vFactory.getVVPanel();
	     	panel.repaint();
	     	embeddedComposite.populate();
	    }
	}
	
	@Override
	public void dispose() {
		TrackingManager.instance.removeListener(this);
		super.dispose();
	}
	
	@Override
	public void update(Diagram diagram, boolean isNew) {
		if(SocialGraphGenerator.instance.vFactory.getVVPanel() != null){
	     	panel = SocialGraphGenerator.instance.vFactory.getVVPanel();
	     	panel.repaint();
	     	embeddedComposite.populate();
	    }
		// Publishes the active graph only while this view is visible, so a hidden view does not
		// take over the manager.
		if(viewer.isVisible()){
			notifyManager();
		}
		// Runs on every tracking update, whether or not the view is visible.
		SocialGraphGenerator.instance.vFactory.resetView();
	}
	
	public void notifyManager(){
		GraphManager.instance.setActiveGraph(SocialGraphGenerator.instance.vFactory.getActiveGraph());
	}
	
	@Override
	public void addProject(String newProject) {
		
	}

	@Override
	public void update(GraphFactory graph) {
		
	}
}
