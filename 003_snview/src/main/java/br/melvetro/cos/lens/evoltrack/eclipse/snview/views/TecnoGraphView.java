/*
 * Shows the technical graph's visualization panel in an Eclipse view and reports its active graph
 * to GraphManager. The constructor starts all three generators. createPartControl builds the
 * embedded Swing composite before subscribing to TrackingManager. On each tracking update the view
 * takes the technical generator's current VV panel, re-embeds it, publishes the active graph when
 * visible and resets the view. The GraphListener update is empty, so graph changes from other
 * views do not reach this one through it.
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

public class TecnoGraphView extends ViewPart implements TrackingListener, GraphListener{
	
	private Composite viewer;
	private JPanel panel = null;
	private EmbeddedSwingComposite embeddedComposite = null;
	
	public static final String ID = 
		"br.melvetro.cos.lens.eclipse.snview.TecnoGraphView";
	
	public TecnoGraphView() {
		super();
		TecnoSocialGraphGenerator.start();
		SocialGraphGenerator.start();
		TecnoGraphGenerator.start();
		panel = new JPanel();
	}
	
	@Override
	public void createPartControl(Composite parent) {
		setupGraphView(parent);
		// Subscribed only once the composite exists, since update calls populate on it.
		TrackingManager.instance.addListener(this);
	}

	@Override
	public void notifyManager() {
		// Publishes the technical generator's active graph; setFocus and visible tracking updates
		// both call this.
		GraphManager.instance.setActiveGraph(TecnoGraphGenerator.instance.vFactory.getActiveGraph());
	}
	
	@Override
	public void setFocus() {
		notifyManager();
		// After publishing, resetView runs only if the now-active graph is non-null and its type
		// is not Technical.
		if(!(GraphManager.instance.getActiveGraph()== null))
			if(!GraphManager.instance.getActiveGraph().getType().equals("Technical"))
				TecnoGraphGenerator.instance.vFactory.resetView();
		viewer.setFocus();      
	}
	
	
	private void setupGraphView(Composite parent) {
		viewer = parent;
	    // The callback reads the panel field at populate time, so the reassignment below decides
	    // which panel gets embedded.
	    embeddedComposite = new EmbeddedSwingComposite(viewer, SWT.NONE) {
	      protected JComponent createSwingComponent() {
	        return panel;
	      }
	    };
	    System.out.println("==SocialNetwork==\n" +
	    		"Creating Technical Viewer embedded Composite...");
	    // Nothing is embedded until the technical generator has a VV panel; update retries on each
	    // tracking event.
	    if(TecnoGraphGenerator.instance.vFactory.getVVPanel() != null){
	     	panel = TecnoGraphGenerator.instance.vFactory.getVVPanel();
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
		if(TecnoGraphGenerator.instance.vFactory.getVVPanel() != null){
	     	panel = TecnoGraphGenerator.instance.vFactory.getVVPanel();
	     	panel.repaint();
	     	embeddedComposite.populate();
	    }
		// Hidden views skip publishing, leaving the manager's active graph to the visible view.
		if(viewer.isVisible()){
			notifyManager();
		}
		// Always reset, even when the view is hidden.
		TecnoGraphGenerator.instance.vFactory.resetView();
	}
	
	@Override
	public void addProject(String newProject) {
		
	}
	
	@Override
	public void update(GraphFactory graph) {
		
	}
}
