/*
 * Embeds a Swing satellite panel in an Eclipse view and refills it whenever GraphManager reports a
 * graph. The view registers as a listener when constructed. On each update it picks the generator
 * that matches the graph's type string and swaps that generator's SV panel into the shared panel.
 * The ready flag is set only after createPartControl has built the embedded composite, and it
 * guards the populate calls, so updates that arrive earlier only clear the panel.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.views;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.GraphFactory;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.SocialGraphGenerator;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.TecnoGraphGenerator;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.TecnoSocialGraphGenerator;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.utils.GraphListener;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.GraphManager;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

import swingintegration.example.EmbeddedSwingComposite;

public class SatelliteView extends ViewPart implements GraphListener{
	
	private static Composite viewer;
	/**
	 * Static, so every SatelliteView instance shares one Swing panel; BorderLayout lets a single
	 * added child fill it.
	 */
	private static JPanel panel = null;
	private static EmbeddedSwingComposite embeddedComposite = null;
	public boolean ready = false;
	
	public static final String ID = 
		"br.melvetro.cos.lens.eclipse.snview.SatelliteView";
	
	public SatelliteView() {
		super();
		panel = new JPanel();
		panel.setLayout(new BorderLayout());
		
		
		// Registering here means updates can arrive before createPartControl has run, which is why
		// update checks ready.
		GraphManager.instance.addListener(this);
	}
	
	@Override
	public void createPartControl(Composite parent) {
		setupSatelliteView(parent);
	}

	@Override
	public void notifyManager() {
		
	}
	
	@Override
	public void setFocus() {
		viewer.setFocus();      
	}
	
	@Override
	public void dispose() {
		GraphManager.instance.removeListener(this);
		super.dispose();
	}
	
	void setupSatelliteView(Composite parent){
		viewer = parent;
		// The callback returns the shared panel itself, so later removeAll/add calls on panel
		// change what the composite shows.
		embeddedComposite = new EmbeddedSwingComposite(viewer, SWT.NONE) {
			protected JComponent createSwingComponent() {  
				panel.repaint();
				return panel; 
			}
		};
		embeddedComposite.populate();
		panel.repaint();
		// Set last, after populate, so update never uses embeddedComposite while it is still null.
		ready = true;
	}

	@Override
	public void update(GraphFactory graph) {
		if(graph.getType().equals("Social-Conflict") || graph.getType().equals("Social-Dependency")){
			// The factory's panel goes in only when the generator reports its panels ready;
			// ajustSV runs after populate, once the panel is embedded.
			if(SocialGraphGenerator.instance.vFactory.serverPanelsReady() && ready){
					panel.removeAll();
					panel.add(SocialGraphGenerator.instance.vFactory.getSVpanel());
					panel.repaint();
					embeddedComposite.populate();
					SocialGraphGenerator.instance.vFactory.ajustSV();
			}else{
				// Otherwise the panel is emptied, and populate runs only if the composite already
				// exists.
				panel.removeAll();
				panel.repaint();
				if(ready) embeddedComposite.populate();
			}
			
		}
		if(graph.getType().equals("Technical Social-Global") || graph.getType().equals("Technical Social-Partitioned")){
			if(TecnoSocialGraphGenerator.instance.vFactory.serverPanelsReady() && ready){
					panel.removeAll();
					panel.add(TecnoSocialGraphGenerator.instance.vFactory.getSVpanel());
					panel.repaint();
					embeddedComposite.populate();
					TecnoSocialGraphGenerator.instance.vFactory.ajustSV();
			}else{
				panel.removeAll();
				panel.repaint();
				if(ready) embeddedComposite.populate();
			}
			
		}
		// A type matching none of the five strings leaves the panel unchanged.
		if(graph.getType().equals("Technical")){
			if(TecnoGraphGenerator.instance.vFactory.serverPanelsReady() && ready){
					panel.removeAll();
					panel.add(TecnoGraphGenerator.instance.vFactory.getSVpanel());
					panel.repaint();
					embeddedComposite.populate();
					TecnoGraphGenerator.instance.vFactory.ajustSV();
			}else{
				panel.removeAll();
				panel.repaint();
				if(ready) embeddedComposite.populate();
			}
			
		}
		
	}
}
