/*
 * Computes per-node degree centrality and a network centralization score. markDegreeInNodes runs
 * once per graph and fills slots 0 and 1 of each node, dividing by n-1. For the two Social types
 * it stores neighbor count and 0; otherwise it stores in-degree and out-degree. getNetworkDegree
 * reads slot 2 and caches its result on the graph. getBiggestDegree caches one top node per graph.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.metrics;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.GraphFactory;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.ObjectNode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class DegreeCentralityCalculator {

	private static HashMap<GraphFactory, ObjectNode> biggestDegreeMap = new HashMap<GraphFactory, ObjectNode>();
	private static ArrayList<GraphFactory> markedGraphs = new ArrayList<GraphFactory>();

	
	public static double getNetworkDegree(GraphFactory graph){
		
		// A nonzero stored value is returned directly; 0 means the score is computed.
		if(graph.getCentralizationDegree() != 0){
			return graph.getCentralizationDegree();
		}
		
		double maximumDegree;
		try{
			maximumDegree = getBiggestDegree(graph, 2).getCentralizationDegree(2);
		} catch(Exception ex){
			maximumDegree = 0;
		}
		
		double sum=0;
		for(ObjectNode node : graph.getNodeList()){
			sum += maximumDegree - node.getCentralizationDegree(2);
		}

		try{ 
			double n = graph.getNodeCount();
			// The divisor is (n-1)(n-2). For n=4 it is 6, so a sum of 1.5 gives 0.25, rounded up
			// to 4 decimals. When n is 1 or 2 the divisor is 0, BigDecimal rejects the non-finite
			// result, and the catch returns 0.
			double ret = (sum)/((n*n)-(3*n)+2);
			
			BigDecimal bd = new BigDecimal(ret);
			bd = bd.setScale(4, BigDecimal.ROUND_UP);
			ret = bd.doubleValue();
			
			graph.setCentralizationDegree(ret);
			return ret;
		} catch(Exception ex){
			return 0;
		}

	}

	public static void markDegreeInNodes(GraphFactory graph){
		if(!markedGraphs.contains(graph)){
			
			if(graph.getType().equals("Social-Conflict") || graph.getType().equals("Social-Dependency")){
				
				for(ObjectNode node : graph.getNodeList()){
					double links = graph.getGraph().getNeighborCount(node);
					
					// Example: 3 neighbors among 5 nodes gives 3/4 = 0.75.
					node.setCentralizationDegree(links/(graph.getNodeCount()-1),0);
					node.setCentralizationDegree(0,1);
				}
			} else{
		
				for(ObjectNode node : graph.getNodeList()){
					double inputEdgesCount = graph.getGraph().inDegree(node);
					double outputEdgesCount = graph.getGraph().outDegree(node);
					
					node.setCentralizationDegree(inputEdgesCount/(graph.getNodeCount()-1),0);
					node.setCentralizationDegree(outputEdgesCount/(graph.getNodeCount()-1),1);
				}
			}
			markedGraphs.add(graph);

		}
	}
	
	public static double getNodeDegree(ObjectNode node, int type){
		return node.getCentralizationDegree(type);
	}
	
	public static ObjectNode getBiggestDegree(GraphFactory graph, int type){
		// The cache is keyed by graph alone, so the node found for the first type requested is
		// returned for every later type.
		if(biggestDegreeMap.containsKey(graph)){
			return biggestDegreeMap.get(graph);
		}
		
		ObjectNode biggestNode = null;
		for(ObjectNode node : graph.getNodeList()){
			if(biggestNode != null){
				if(node.getCentralizationDegree(type) > biggestNode.getCentralizationDegree(type)){
					biggestNode = node;
				}
			} else{
				biggestNode = node;
			}
		}
		
		biggestDegreeMap.put(graph, biggestNode);
		
		return biggestNode;
		
	}
}
