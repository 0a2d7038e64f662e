/*
 * Presents the socio-technical graph's visualization panel inside an Eclipse view and tells
 * GraphManager which graph is active. As in the other graph views, the constructor starts all
 * three generators. setupGraphView embeds a Swing composite whose callback returns the panel field
 * at populate time. Each tracking update replaces that field with the socio-technical generator's
 * VV panel when one exists and populates again. It then publishes the active graph if the view is
 * visible and always resets the generator's view.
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

public class TecnoSocialGraphView extends ViewPart implements TrackingListener, GraphListener{
	
	private Composite viewer;
	private EmbeddedSwingComposite embeddedComposite = null;
	private JPanel panel = new JPanel();
	public static final String ID = 
		"br.melvetro.cos.lens.eclipse.snview.TecnoSocialGraphView";
	
	public TecnoSocialGraphView() {
		super();
		// Starts every generator so the instance fields used by this view's members are available.
		TecnoSocialGraphGenerator.start();
		SocialGraphGenerator.start();
		TecnoGraphGenerator.start();
		panel = new JPanel();
	}
	
	@Override
	public void createPartControl(Composite parent) {
		setupGraphView(parent);
		// Listener registration follows setup so a tracking update never sees an unassigned viewer
		// or composite.
		TrackingManager.instance.addListener(this);
	}

	public void setFocus() {
		notifyManager();
		// resetView runs only when a non-null active graph has a type other than Technical
		// Social-Global and Technical Social-Partitioned.
		if(!(GraphManager.instance.getActiveGraph()== null))
			if(!GraphManager.instance.getActiveGraph().getType().equals("Technical Social-Global") &&
					!GraphManager.instance.getActiveGraph().getType().equals("Technical Social-Partitioned"))
				TecnoSocialGraphGenerator.instance.vFactory.resetView();
		viewer.setFocus();      
	}
	
	private void setupGraphView(Composite parent) {
		viewer = parent;
	    // Because createSwingComponent returns the current panel field, swapping panel before
	    // populate controls what is shown.
	    embeddedComposite = new EmbeddedSwingComposite(viewer, SWT.NONE) {
	      protected JComponent createSwingComponent() {
	        return panel;
	      }
	    };
	    System.out.println("==SocialNetwork==\n" +
	    		"Creating Socio-Technical embedded Composite...");
	    // When the generator has no VV panel yet, the composite stays unpopulated until a tracking
	    // update supplies one.
	    if(TecnoSocialGraphGenerator.instance.vFactory.getVVPanel() != null){
	     	panel = TecnoSocialGraphGenerator.instance.vFactory.getVVPanel();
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
		if(TecnoSocialGraphGenerator.instance.vFactory.getVVPanel() != null){
	     	panel = TecnoSocialGraphGenerator.instance.vFactory.getVVPanel();
	     	panel.repaint();
	     	embeddedComposite.populate();
	    }
		// Only a visible view publishes its graph, so hidden views leave GraphManager's choice
		// alone.
		if(viewer.isVisible()){
			notifyManager();
		}
		
		// Reset regardless of visibility.
		TecnoSocialGraphGenerator.instance.vFactory.resetView();
	}
	
	public void notifyManager(){
		// Called from setFocus and from visible tracking updates, making the socio-technical graph
		// the manager's active one.
		GraphManager.instance.setActiveGraph(TecnoSocialGraphGenerator.instance.vFactory.getActiveGraph());
	}
	
	@Override
	public void addProject(String newProject) {
		
	}

	@Override
	public void update(GraphFactory graph) {
		
	}
}
