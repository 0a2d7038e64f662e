/*
 * Computes link density as links / (n(n-1)), rounded up to three decimals, and stores it on the
 * graph with setDensity. For the two Social types, links is recounted as the sum of neighbor
 * counts, which counts each tie from both ends.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.metrics;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.GraphFactory;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.ObjectNode;

import java.math.BigDecimal;
import java.util.HashMap;

public class DensityCalculator {
	
	private static HashMap<GraphFactory, Double> densityMap = new HashMap<GraphFactory, Double>();

	public static double getDensity(GraphFactory graph){
		if(densityMap.containsKey(graph)){
			return densityMap.get(graph).doubleValue();
		}
		
		double nodes=0, links=0;
		
		if(graph != null){
			nodes = graph.getNodeCount();
			links = graph.getLinkCount();
		}
		
		double density = 0;
		try{
			if(graph.getType().equals("Social-Conflict") || graph.getType().equals("Social-Dependency")){
				
				links = 0;
				for(ObjectNode node : graph.getNodeList()){
					links += graph.getGraph().getNeighborCount(node);
				}
				density = (links)/(nodes*(nodes-1));
			} else{
				// Example: 4 nodes and 3 links give 3/12 = 0.25.
				density = (links)/(nodes*(nodes-1));
			}

			// With fewer than 2 nodes the divisor is 0. BigDecimal rejects the non-finite result,
			// and the catch sets density to 0.
			BigDecimal bd = new BigDecimal(density);
			bd = bd.setScale(3, BigDecimal.ROUND_UP);  
			density = bd.doubleValue();  

		}catch(Exception ex){
			density = 0;
		}
		
		graph.setDensity(density);
		
		return density;
		
	}
}
