/*
 * Highlights the shortest path between two nodes picked in source and target combos. setGraph
 * stores the graph, builds a Dijkstra solver over it and fills both combos with a "-" placeholder
 * followed by the node names. handleEvent resolves the combo texts back to nodes and asks the
 * solver for the edge path. It publishes that path's links and nodes to the icon and stroke
 * transformers' static highlight fields, then has the tracking manager redraw. Graph, solver and
 * combos are static, so every instance shares the last set graph and the last constructed
 * listener's combos.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.listeners;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.ObjectLink;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.ObjectNode;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers.LinkStrokeTransformer;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers.NodeIconTransformer;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.manager.TrackingManager;

import edu.uci.ics.jung.algorithms.shortestpath.DijkstraShortestPath;
import edu.uci.ics.jung.graph.Graph;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * This class is responsible for calculating the shortest path between 
 * two nodes in the current graph and then it sets the nodes to be
 * highlighted and the edges linking those nodes visually
 */
public class ShortestPathListener implements Listener {


	private static Graph<ObjectNode, ObjectLink> graph = null;
	private static DijkstraShortestPath<ObjectNode, ObjectLink> shortestPath = null;
	
	private static Combo sourceCombo = null;
	private static Combo targetCombo = null;
	
	private List<ObjectNode> nodesToHighlight = null;
	private List<ObjectLink> linksToHighlight = null;
	
	/**
	 * Constructing a listener replaces the shared combos, so setGraph has to run afterwards to
	 * fill the widgets now in use.
	 */
	public ShortestPathListener(Combo source, Combo target) {
		ShortestPathListener.sourceCombo = source;
		ShortestPathListener.targetCombo = target;
	}
	
	public static void setGraph(Graph<ObjectNode, ObjectLink> _graph) {
		
		ShortestPathListener.graph = _graph;
		
		// The solver is rebuilt for each new graph. Built without a weight function, it counts
		// every edge as distance 1.
		shortestPath = new DijkstraShortestPath<ObjectNode, ObjectLink>(graph);
		
		// The extra slot holds the "-" placeholder at index 0, so a 3-node graph gives a 4-entry
		// array. Both combos start on "-", which matches no node.
		String[] nodesArray = new String[graph.getVertexCount() + 1];
		
		nodesArray[0] = "-";
		int counter = 1;
		
		for (ObjectNode node : graph.getVertices()) {
			
			nodesArray[counter] = node.getName();
			counter++;
		}
		
		sourceCombo.setItems(nodesArray);
		targetCombo.setItems(nodesArray);
		
		sourceCombo.select(0);
		targetCombo.select(0);

	}
	
	public void handleEvent(Event event) {
		
		if (graph != null) {
			
				// Retrieve selected nodes
				ObjectNode sourceNode = null;
				ObjectNode targetNode = null; 
				
				// Names are matched by equality; if two nodes share a name, the one iterated last
				// wins.
				for (ObjectNode node : graph.getVertices()) {
					
					if (node.getName().equals(sourceCombo.getText())) {
						sourceNode = node;
					}
					
					if (node.getName().equals(targetCombo.getText())) {
						targetNode = node;
					}				
				}
				
				// If either combo shows "-" or a name not in the graph, highlighting is switched
				// off instead.
				if (targetNode != null && sourceNode != null) {
				
					// getPath returns the edges from source to target in order. The list is empty
					// when the target is unreachable or equals the source, which leaves no nodes
					// to highlight.
					linksToHighlight = shortestPath.getPath(sourceNode, targetNode);
					
					this.nodesToHighlight = new ArrayList<ObjectNode>();
					
					// Endpoints are gathered in path order without repeats, so edges A-B and B-C
					// give nodes A, B, C.
					for (ObjectLink link : linksToHighlight) {
						
						if (!this.nodesToHighlight.contains(link.getOrigin())) {
							this.nodesToHighlight.add(link.getOrigin());
						}
						
						if (!this.nodesToHighlight.contains(link.getTarget())) {
							this.nodesToHighlight.add(link.getTarget());
						}
					}
					
					// Set up highlighting infomation and repaint the graph view
					NodeIconTransformer.HIGHLIGHT_NODES = this.nodesToHighlight;
					LinkStrokeTransformer.LINKS_TO_HIGHLIGHT  = linksToHighlight;
					
					NodeIconTransformer.HIGHLIGHT = true;
					LinkStrokeTransformer.HIGHLIGHT = true;
				} 
				else {
					NodeIconTransformer.HIGHLIGHT = false;
					LinkStrokeTransformer.HIGHLIGHT = false;
				}
				
				// The redraw runs in both branches, so an old highlight disappears once the
				// selection stops naming two nodes.
				TrackingManager.instance.notify(
						TrackingManager.instance.getCurrentDiagram(),
						false);
				
				return;
			}		
	
	}
}
