/*
 * Adds a betweenness score to each node of a GraphFactory, once per graph instance. First, for
 * every ordered pair of distinct nodes, findAllPaths enumerates simple directed paths by
 * depth-first search, and getPaths splits them into a list stored in the source node's path map.
 * Then, for each node M and each reachable pair, it counts the listed paths whose length matches
 * the Dijkstra distance, and how many of them contain M, and adds that fraction to M. An exception
 * is printed, and the graph is still marked done.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.metrics;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.GraphFactory;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.ObjectLink;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.ObjectNode;

import edu.uci.ics.jung.algorithms.shortestpath.DijkstraShortestPath;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class BetweenessCalculator {
	
	/**
	 * Graphs already processed, checked with contains. A repeated call on a marked graph changes
	 * no node, so scores are not added twice.
	 */
	private static ArrayList<GraphFactory> markedGraphs = new ArrayList<GraphFactory>();

	@SuppressWarnings("unchecked")
	public static void markDegreeInNodes(GraphFactory graph){

		if(!markedGraphs.contains(graph)){
			try
			{
			    DijkstraShortestPath<ObjectNode, ObjectLink> sp = new DijkstraShortestPath<ObjectNode, ObjectLink>(graph.getGraph());
			    
			    // 1. Calculate All paths between each pair of actors
				for(ObjectNode nodeI : graph.getNodeList()){
	
			        for(ObjectNode nodeJ : graph.getNodeList()){

			        	if(!nodeI.equals(nodeJ)){

			    	        nodeI.getPaths().put(nodeJ,getPaths(nodeI, nodeJ, graph));
			    	       
			        	}

			        }
				
				}
				
				double pathSum;
			    // 2. Betweeness Centrality formula
			    for(ObjectNode MainNode : graph.getNodeList()){

					// 3. Calculate the Sum of Betweeness Centrality
					for(ObjectNode nodeI : graph.getNodeList()){			       
			    		for(ObjectNode nodeJ : graph.getNodeList()){
			    			
							if(!nodeI.equals(nodeJ)){
					
					            // A null distance means nodeJ is unreachable from nodeI, so the
					            // pair adds nothing.
					            if(sp.getDistance(nodeI, nodeJ) != null){
					            	
					            	double shortestPathSum = 0;					            	
						    		shortestPathSum = sp.getDistance(nodeI, nodeJ).doubleValue();
						    		pathSum=0;
						    		double geodesics = 0;
					    			// Stored paths hold only the nodes after the source, without
					    			// the target. S→a→b→T is stored as [a,b], size 2, and matches
					    			// distance 3; a direct edge gives [] and matches 1.
					    			for(List<ObjectNode> path : (List<List<ObjectNode>>) (List) nodeI.getPaths().get(nodeJ)){					    		
						    			// Counts the listed shortest paths, and those of them
						    			// passing through MainNode.
						    			if(path.size()+1 == shortestPathSum){
						    				geodesics++;
						    				if(path.contains(MainNode)){
						    					pathSum++;
						    				}
						    			}
					    			} // 4. Sum of Betweeness Centrality formula (g = geodesics)  			    		      		    			  

					    			// Adds the fraction of shortest paths through MainNode per pair.
					    			// Pairs that never pass through MainNode add 0.
					    			if(geodesics > 0){
					    				MainNode.setBetweennessDegree(MainNode.getBetweennessDegree()+(pathSum/geodesics));
					    			}
					            }
					            
					            
							}
					
			    		}
			    	} // fim do somatório (i,j)
			    	
				}

			}
	        catch(Exception ex)
	        {
	        	ex.printStackTrace();
	        }
			
			markedGraphs.add(graph);
		}      
	}
	
	/**
	 * findAllPaths writes all found paths into one flat list, each ending with target. This loop
	 * cuts that list at each target occurrence, so [a,b,T,c,T] becomes [a,b] and [c].
	 */
	private static List<List<ObjectNode>> getPaths(ObjectNode start, ObjectNode target, GraphFactory graph){
		
		List<ObjectNode> paths = new ArrayList<ObjectNode>();
		Set<ObjectNode> visited = new HashSet<ObjectNode>();
		LinkedList<ObjectNode> currpath = new LinkedList<ObjectNode>();
		
		findAllPaths(start, target, visited, paths, currpath, graph);

		ArrayList<List<ObjectNode>> pathsRet = new ArrayList<List<ObjectNode>>();
		for(ObjectNode node : paths){
			if(node.equals(target)){

				pathsRet.add(paths.subList(0, paths.indexOf(target)));				
				paths = paths.subList(paths.indexOf(target)+1, paths.size());
				
			}
		}
		return pathsRet;
		
	}

	/**
	 * Depth-first search over out-edges in which visited holds only the nodes on the current path,
	 * since nodes are removed on backtrack. It therefore finds every simple path to target, and
	 * the count of such paths can grow exponentially with graph size.
	 */
	private static void findAllPaths(ObjectNode start, ObjectNode target, Set<ObjectNode> visited, List<ObjectNode> path, LinkedList<ObjectNode> currpath, GraphFactory graph){
		

	    if(visited.contains(start)) return;
	    visited.add(start);

	    
	    currpath.addLast(start);

	    if(start.equals(target)){
	    	
	    	// Appends every node of currpath after the first, so [S,a,b,T] adds a, b, T to the
	    	// flat list.
	    	ObjectNode pred = null;
	    	for(ObjectNode l : currpath){			    		
	    		if(pred != null){
	    			if(pred.equals(start)){
		    			path.add(pred);
		    		}
	    			path.add(l);
	    		}
	    		pred = l;
	    	}
	    	
	    	// Unwinding here as well lets other branches reach target again through different
	    	// routes.
	    	currpath.removeLast();
	    	visited.remove(start);
	     	
	    	return;
	    }

	    for(ObjectLink edge : graph.getGraph().getOutEdges(start)) {
	    	ObjectNode succ = graph.getGraph().getDest(edge);
	    	findAllPaths(succ, target, visited, path, currpath, graph);
	    }

	    visited.remove(start);
	    currpath.removeLast();
	}
}
