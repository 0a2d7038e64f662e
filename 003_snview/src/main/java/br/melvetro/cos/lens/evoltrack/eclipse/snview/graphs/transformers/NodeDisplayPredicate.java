/*
 * Decides whether each graph node is displayed, using six switchable filters whose flags and
 * arguments live in static fields shared by every instance. filter(pos, state, argument) sets the
 * flag at index pos and stores the argument only when both its runtime type and pos match.
 * evaluate then runs the checks in a fixed order, and the first check that applies to the node's
 * type decides the result. Constructing an instance resets every flag to off, both age thresholds
 * to now and both name lists to empty, so filters must be set after construction. Calling filter
 * before any instance exists would find a null flag list.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.transformers;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.ObjectLink;
import br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs.ObjectNode;

import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.util.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.collections15.Predicate;

/**
 * The Class NodeDisplayPredicate.
 * Filters specific nodes on the view.
 */
public class NodeDisplayPredicate implements Predicate<Context<Graph<ObjectNode, ObjectLink>, ObjectNode>> {
	
	/** The filter list. */
	private static ArrayList<Boolean> FILTER_LIST = null;
	
	/** The author min age. */
	private static Date AUTHOR_MIN_AGE = null;
	
	/** The class min age. */
	private static Date CLASS_MIN_AGE = null;
	
	/** The author list. */
	private static ArrayList<String> AUTHOR_LIST = null;
	
	/** The class list. */
	private static ArrayList<String> CLASS_LIST = null;
	
	/** The min author connections. */
	private static int MIN_AUTHOR_CONNECTIONS = 0;
	
	/** The min class connections. */
	private static int MIN_CLASS_CONNECTIONS = 0;
	
	/** The Constant AUTHOR_AGE_FILTER. */
	public static final int AUTHOR_AGE_FILTER = 0;
	
	/** The Constant AUTHOR_FILTER. */
	public static final int AUTHOR_FILTER = 1;
	
	/** The Constant ARTIFACT_AGE_FILTER. */
	public static final int ARTIFACT_AGE_FILTER = 2;
	
	/** The Constant ARTIFACT_FILTER. */
	public static final int ARTIFACT_FILTER = 3;
	
	/** The Constant AUTHOR_CONNECTIONS_FILTER. */
	public static final int AUTHOR_CONNECTIONS_FILTER = 4;
	
	/** The Constant ARTIFACT_CONNECTIONS_FILTER. */
	public static final int ARTIFACT_CONNECTIONS_FILTER = 5;

	/**
	 * Instantiates a new node display predicate.
	 */
	public NodeDisplayPredicate() {
		// Resets the static state, so a second instance discards filters set through the first.
		FILTER_LIST = new ArrayList<Boolean>();
		Calendar cal = Calendar.getInstance();
		AUTHOR_MIN_AGE = cal.getTime();
		CLASS_MIN_AGE = cal.getTime();

		AUTHOR_LIST = new ArrayList<String>();
		CLASS_LIST = new ArrayList<String>();
	
	
		
		// One entry per filter constant 0 to 5, which keeps set and get by those constants in
		// range.
		FILTER_LIST.add(false);
		FILTER_LIST.add(false);
		FILTER_LIST.add(false);
		FILTER_LIST.add(false);
		FILTER_LIST.add(false);
		FILTER_LIST.add(false);
	}

	/**
	 * Register filter.
	 *
	 * @param pos the position
	 * @param state the state
	 * @param argument the argument
	 */
	public static void filter(int pos, boolean state, Object argument) {
		// A pos outside 0 to 5 is ignored without any effect.
		if (pos <= 5 && pos >= 0) {
			FILTER_LIST.set(pos, state);
			
			// An argument whose type does not fit pos, or a null argument, only flips the flag and
			// keeps the previously stored value.
			if(argument instanceof Date){
				switch(pos){
				case AUTHOR_AGE_FILTER:
					AUTHOR_MIN_AGE = (Date) argument;
					break;
				case ARTIFACT_AGE_FILTER:
					CLASS_MIN_AGE = (Date) argument;
					break;
				}
			}
			
			if(argument instanceof ArrayList){
				switch(pos){
				case AUTHOR_FILTER:
					AUTHOR_LIST = (ArrayList<String>) argument;
					// The author list holds the caller's list itself.
					break;
				case ARTIFACT_FILTER:
					CLASS_LIST = (ArrayList<String>) argument;
					break;
				}
			}
			
			if(argument instanceof Integer){
				System.err.println("chegou2");
				switch(pos){
				case AUTHOR_CONNECTIONS_FILTER:
					MIN_AUTHOR_CONNECTIONS = (Integer) argument;
					break;
				case ARTIFACT_CONNECTIONS_FILTER:
					MIN_CLASS_CONNECTIONS = (Integer) argument;
						break;
				}
			}
		}
	}

	@Override
	public boolean evaluate(Context<Graph<ObjectNode, ObjectLink>, ObjectNode> context) {
		ObjectNode element = (ObjectNode) context.element;
		
		// A node passes only if its date is strictly after the threshold, so an equal date hides
		// it. Once this check applies, later filters are never consulted for that node, so an
		// author under the age filter is not checked against the author list.
		if (FILTER_LIST.get(AUTHOR_AGE_FILTER) && element.getType() == ObjectNode.AUTHOR){
			if(element.getDate().after(AUTHOR_MIN_AGE)){
				return true;
			}else{
				return false;
			}
		}
		
		if (FILTER_LIST.get(ARTIFACT_AGE_FILTER) && element.getType() == ObjectNode.ARTIFACT){
			if(element.getDate().after(CLASS_MIN_AGE)){
				return true;
			}else{
				return false;
			}
		}
		
		// An empty list disables this filter even when its flag is on; nodes that are not authors
		// fall through to the later checks.
		if (AUTHOR_LIST.size() >= 1 && FILTER_LIST.get(AUTHOR_FILTER)) {
			for (String s : AUTHOR_LIST) {
				if (element.getName().equals(s) && element.getType() == ObjectNode.AUTHOR) {
					return true;
				}
			}

			// An author missing from the list is hidden; artifacts go on to the next checks.
			if (element.getType() == ObjectNode.AUTHOR) {
				return false;
			}
		}

		if (CLASS_LIST.size() >= 1 && FILTER_LIST.get(ARTIFACT_FILTER)) {
			for (String s : CLASS_LIST) {
				if (element.getName().equals(s) && element.getType() == ObjectNode.ARTIFACT) {
					return true;
				}
			}

			if (element.getType() == ObjectNode.ARTIFACT) {
				return false;
			}
		}
			
			if(FILTER_LIST.get(AUTHOR_CONNECTIONS_FILTER) && element.getType() == ObjectNode.AUTHOR){
				// JUNG counts distinct adjacent vertices, and the minimum is inclusive, so a
				// minimum of 3 keeps a node with exactly 3 neighbours.
				if((context.graph).getNeighborCount(element) >= MIN_AUTHOR_CONNECTIONS){
					return true;
				}else{
					return false;
				}
			}
			
			if(FILTER_LIST.get(ARTIFACT_CONNECTIONS_FILTER) && element.getType() == ObjectNode.ARTIFACT){
				if((context.graph).getNeighborCount(element) >= MIN_CLASS_CONNECTIONS){
					return true;
				}else{
					return false;
				}
			}
		
		// Nodes that no enabled filter applies to are shown.
		return true;
	}
	
	
	
}// end of class NodeDisplayPredicate
