/*
 * Path lookup over a JUNG graph whose vertices are ObjectNode and whose edges are ObjectLink,
 * given a source and a destination node.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.utils;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.ObjectLink;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.ObjectNode;

import edu.uci.ics.jung.graph.Graph;

import java.util.ArrayList;
import java.util.HashMap;

public class PathFinder {
	/**
	 * Map from a node to a list of nodes, created empty by the constructor and held for the
	 * lifetime of the finder.
	 */
	private HashMap<ObjectNode, ArrayList<ObjectNode> > pathMap;
	
	public PathFinder() {
		pathMap = new HashMap<ObjectNode, ArrayList<ObjectNode>>();
	}
	
	public ArrayList<ObjectNode> getPath(Graph<ObjectNode, ObjectLink> g, ObjectNode source, ObjectNode dest) {
		return null;
	}
}
