/*
 * Builds each node's label: the name alone, or the name, "::" and one extra value. The first
 * enabled static flag picks the value, checked in the order dates, centralization, closeness,
 * betweenness.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.ObjectNode;

import java.util.Date;

import org.apache.commons.collections15.Transformer;

public class NodeLabelTransformer implements Transformer<ObjectNode,String>{

	// Label options
	public static boolean showDates = false;
	public static boolean showCentralizationDegree = false;
	public static boolean showClosenessDegree = false;
	public static boolean showBetweenessDegree = false;
	
	@Override
	public String transform(ObjectNode node) {
		
		if(showDates){
			Date date = node.getDate();
			// Formats the date as two-digit day/month/year using the old Date getters. The month
			// is zero-based, hence +1, and the year counts from 1900, hence -100. For example, 5
			// March 2012 gives "Name::05/03/12".
			return node.getName() + "::" + (date.getDate()<10?
					"0"+date.getDate():date.getDate()) + "/" +
					((date.getMonth()+1)<10?
							"0"+(date.getMonth()+1):(date.getMonth()+1)) + "/" +
					((((date.getYear()))-100<10?
							("0" + ((date.getYear())-100)):(((date.getYear()))-100)));
		}  
		
		
		if(showCentralizationDegree){
			// Double.toString writes the full value, so 0.25 shows as "Name::0.25".
			return node.getName() + "::" + Double.toString(node.getCentralizationDegree(2));
		}

		if(showClosenessDegree){
			return node.getName() + "::" + Double.toString(node.getClosenessDegree());
		}
		
		if(showBetweenessDegree){
			return node.getName() + "::" + Double.toString(node.getBetweennessDegree());
		}
		
		return node.getName();
	}

}
