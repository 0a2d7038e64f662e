/*
 * Sets each node's closeness degree, once per graph instance, from its Dijkstra distances to every
 * other node it can reach. If an exception occurs while scoring a node, that node is set to 0.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.metrics;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.GraphFactory;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.ObjectLink;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.ObjectNode;

import edu.uci.ics.jung.algorithms.shortestpath.DijkstraShortestPath;

import java.util.ArrayList;

public class ClosenessCentralityCalculator {

	
	/**
	 * Graphs already scored. A later call on the same graph does nothing, even if its nodes
	 * changed.
	 */
	private static ArrayList<GraphFactory> markedGraphs = new ArrayList<GraphFactory>();
	
	public static void markDegreeInNodes(GraphFactory graph){
		if(!markedGraphs.contains(graph)){

		    DijkstraShortestPath<ObjectNode, ObjectLink> sp = new DijkstraShortestPath<ObjectNode, ObjectLink>(graph.getGraph());
		
		    for(ObjectNode node : graph.getNodeList()){
		    
				try
				{
					int pathSum = 0;
					double value;
		        	for(ObjectNode node2 : graph.getNodeList()){        		
						if(!node2.equals(node)){
				            // Unreachable nodes add nothing, yet the numerator stays n-1, so they
				            // lower no score.
				            if(sp.getDistance(node, node2) != null){
				            	pathSum += sp.getDistance(node, node2).doubleValue();
				            }
						}
		        	}
		        	// Closeness = (n-1)/sum of distances; e.g. 4 nodes with distances 1,1,2 give
		        	// 3/4 = 0.75. A sum of 0 (no node reachable) gives 0.
		        	value = pathSum == 0 ? 0 : (graph.getNodeCount() - 1)/(double) pathSum;
		        	node.setClosenessDegree(value);
			        
					
				}
		        catch(Exception ex)
		        {
		        	node.setClosenessDegree(0);
		        }
		    }
	        
			markedGraphs.add(graph);	
		}
	}
}
