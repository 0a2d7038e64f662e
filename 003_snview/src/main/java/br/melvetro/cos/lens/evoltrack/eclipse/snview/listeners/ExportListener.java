/*
 * Saves the active graph as a GraphML file chosen through a save dialog. The handler reads the
 * active graph from the graph manager and picks the visualization factory of the generator that
 * matches the graph's type string. It suggests a file name built from project, version and type,
 * then passes graph, factory and the chosen path to the exporter.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.GraphFactory;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.SocialGraphGenerator;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.TecnoGraphGenerator;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.TecnoSocialGraphGenerator;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.VisualizationFactory;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.GraphManager;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.TrackingManager;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.persistence.GraphExporter;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

public class ExportListener implements Listener {
	
	private Shell shell = null;
	
	public ExportListener(Shell shell) {
		this.shell = shell;
	}
	
	public void handleEvent(Event event) {
		
		// Getting current active graph visual factory
		if (GraphManager.instance.getActiveGraph() != null) {
		
			GraphFactory activeGraph = GraphManager.instance.getActiveGraph();
			
			VisualizationFactory vFactory = null;
			
			// "Technical" maps to the technical generator, the two Social types to the social
			// generator, and the two Technical Social types to the combined generator. Any other
			// type string leaves vFactory null when it reaches the exporter.
			if (activeGraph.getType().equals("Technical")) {
				vFactory =  TecnoGraphGenerator.instance.vFactory;
			}
			else if (activeGraph.getType().equals("Social-Conflict") || activeGraph.getType().equals("Social-Dependency")) {
				vFactory = SocialGraphGenerator.instance.vFactory;
			}
			else if (activeGraph.getType().equals("Technical Social-Global") || activeGraph.getType().equals("Technical Social-Partitioned")) {
				vFactory =  TecnoSocialGraphGenerator.instance.vFactory;
			}
			
			FileDialog dialog = new FileDialog(this.shell, SWT.SAVE);
            String[] filterNames = new String[] { "GraphML Files" };
            String[] filterExtensions = new String[] { "*.graphml" };
            String filterPath = "c:\\";
            
            dialog.setFilterNames(filterNames);
            dialog.setFilterExtensions(filterExtensions);
            dialog.setFilterPath(filterPath);
            // For example, project "P", version "1.2" and type "Technical" give
            // P1.2-Technical.graphml, since nothing separates project from version.
            dialog.setFileName(
            		TrackingManager.instance.getCurrentProject()
            		+ activeGraph.getVersion() + "-" + activeGraph.getType() 
            		+ ".graphml");
            
            try {
                // open() returns null when the dialog is cancelled, and that null path still
                // reaches the exporter. A NullPointerException from the call is reported on
                // standard error instead of propagating.
                String path = dialog.open();
                GraphExporter.saveGraph(activeGraph, vFactory, path);
            } catch (NullPointerException e) {
            	System.err.println("Null path");
            }
		}
	}
}
