package br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs;

import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.util.EdgeType;

import java.util.ArrayList;

/**
 * One graph version: nodes and links are kept in lists mirrored into the JUNG graph, and instances
 * sort by version number.
 */
public class GraphFactory implements Comparable<GraphFactory> {

	private Graph<ObjectNode, ObjectLink> graph = null;
	private String date = null;
	private int version;
	private String type = null;
	private boolean newGraph = true;
	private double centralizationDegree = 0.0;
	private double density = 0.0;

	/*
	 * Nodes Variables
	 */
	private int nodeCount = 0;
	/**
	 * nodeCount only ever grows, so node ids stay unique after deletions; getNodeCount reports the
	 * graph's vertex count instead.
	 */
	private ArrayList<ObjectNode> nodeList = null;
	/*
	 * Links Variables
	 */
	private int linkCount = 0;
	/**
	 * linkCount only ever grows, so link ids stay unique after deleteLink.
	 */
	private ArrayList<ObjectLink> linkList = null;

	public static final String UNKNOWN = "Unknown";
	public static final String TECHNICAL = "Technical";
	public static final String SOCIAL_CONFLICT = "Social-Conflict";
	public static final String SOCIAL_DEPENDENCY = "Social-Dependency";
	public static final String TECHNICAL_SOCIAL_GLOBAL = "Technical Social-Global";
	public static final String TECHNICAL_SOCIAL_PARTITIONED = "Technical Social-Partitioned";

	/**
	 * The constructor builds a GraphFactory class
	 * 
	 * @param _date
	 *            : the date of graph's versioning
	 * @param _version
	 *            : a int number of graph's versioning
	 * @param _type
	 *            : the type of graph
	 * @param _graph
	 *            : a instance of graph
	 */
	public GraphFactory(String _date, int _version, String _type, Graph<ObjectNode, ObjectLink> _graph) {
		date = _date;
		version = _version;
		type = _type;
		graph = _graph;

		nodeList = new ArrayList<ObjectNode>();
		linkList = new ArrayList<ObjectLink>();
	}

	/**
	 * The method creates a node
	 * 
	 * @param _name
	 *            - the name of the node
	 * @param _date
	 *            - the date of node's version
	 * @param _type
	 *            - the type of the node
	 */
	public void createNode(String _name, String _date, int _type) {
		// Leaves linkedTo unset on the new node.
		createNode(_name, _date, _type, null);
	}

	/**
	 * The method creates a node
	 * 
	 * @param name
	 *            - the name of the node
	 * @param date
	 *            - the date of node's version
	 * @param type
	 *            - the type of the node
	 * @param linkedTo
	 *            - to what the node is linked ( a package, in case of the
	 *            technical graph, or project, in case of the social/conflict
	 *            graph)
	 */
	public void createNode(String name, String date, int type, String linkedTo) {
		// Names are not checked for duplicates; lookups by name return the first match.
		ObjectNode node = new ObjectNode(nodeCount);

		if (linkedTo != null)
			node.setLinkedTo(linkedTo);

		node.setDate(date);
		node.setName(name);
		node.setType(type);
		nodeList.add(node);
		graph.addVertex(node);
		nodeCount++;
	}

	/**
	 * The method removes a node
	 * 
	 * @param name
	 *            - the name of the node that will be removed
	 * @return true if the node has beeen removed and false otherwise
	 */
	public boolean deleteNode(String name) {
		// Removes only the first node with that name; returning at once keeps the list from being
		// changed while the loop continues.
		for (ObjectNode x : nodeList) {
			if (x.getName().equals(name)) {
				nodeList.remove(x);
				for (int i = linkList.size() - 1; i >= 0; i--) {
					if (linkList.get(i).getOrigin() == x || linkList.get(i).getTarget() == x)
						linkList.remove(i);
				}
				graph.removeVertex(x);
				return true;
			}
		}
		return false;
	}

	/**
	 * The method gets the total number of nodes
	 * 
	 * @return the total number of nodes
	 */
	public int getNodeCount() {
		// Counts the graph, not the counter, so deleted nodes are excluded.
		return graph.getVertexCount();
	}

	/**
	 * The method gets the ArrayList of nodes
	 * 
	 * @return the ArrayList of nodes - nodeList
	 */
	public ArrayList<ObjectNode> getNodeList() {
		// Returns the internal list itself; nodes added or removed through it are not mirrored
		// into the graph.
		return nodeList;
	}

	/**
	 * The method creates a edge between two nodes, without name
	 * 
	 * @param origin
	 *            - the origin of the edge - the first node
	 * @param target
	 *            - the target of the edge - the second node
	 * @return true if the edge was created and false otherwise
	 */
	public boolean createLink(String origin, String target, EdgeType edgeType) {
		ObjectNode originNode = null;
		ObjectNode targetNode = null;

		// No early exit: if several nodes share a name, the last one in the list is used. Equal
		// origin and target names give a self-loop.
		for (ObjectNode node : nodeList) {
			if (node.getName().equals(origin)) {
				originNode = node;
			}
			if (node.getName().equals(target)) {
				targetNode = node;
			}
		}

		if ((originNode != null) && (targetNode != null)) {
			// if down here - find the link type (node type 0 - author, 1 - artifact)
			int linkType = ObjectLink.UNKNOWN;
			// Node types other than 0 and 1 leave the link type UNKNOWN.
			if (originNode.getType() == ObjectNode.AUTHOR
					&& targetNode.getType() == ObjectNode.AUTHOR)
				linkType = ObjectLink.AUTHOR_AUTHOR;

			if ((originNode.getType() == ObjectNode.ARTIFACT
					&& targetNode.getType() == ObjectNode.AUTHOR)
					|| (originNode.getType() == ObjectNode.AUTHOR
							&& targetNode.getType() == ObjectNode.ARTIFACT))
				linkType = ObjectLink.ARTIFACT_AUTHOR;

			if (originNode.getType() == ObjectNode.ARTIFACT
					&& targetNode.getType() == ObjectNode.ARTIFACT)
				linkType = ObjectLink.ARTIFACT_ARTIFACT;

			// creates an identifier to linkList
			ObjectLink link = new ObjectLink(originNode, targetNode, linkType, linkCount, edgeType);
			// The link takes the earlier of the two node dates; on a tie the target's date is
			// used.
			link.setDate(originNode.getDate().before(targetNode.getDate()) ? originNode.getDate() : targetNode.getDate());
			linkCount++;
			linkList.add(link);
			// The graph receives the same directed or undirected type the caller passed.
			graph.addEdge(link, link.getOrigin(), link.getTarget(), link.getEdgeType());
			return true;
		}
		return false;
	}

	/**
	 * The method creates a edge between two nodes, with name
	 * 
	 * @param origin
	 *            - the origin of the edge - the first node
	 * @param target
	 *            - the target of the edge - the second node
	 * @param _name
	 *            - the name of the edge that is used as a label
	 * @return true if the edge was created and false otherwise
	 */
	public boolean createLink(String origin, String target, String _name, boolean showLabel, EdgeType edgeType) {
		ObjectNode originNode = null;
		ObjectNode targetNode = null;

		// Same lookup as the unnamed variant: the last node with a matching name wins.
		for (ObjectNode node : nodeList) {
			if (node.getName().equals(origin)) {
				originNode = node;
			}
			if (node.getName().equals(target)) {
				targetNode = node;
			}
		}

		if ((originNode != null) && (targetNode != null)) {
			// if down here - find the link type (node type 0 - author, 1 - artifact)
			int linkType = ObjectLink.UNKNOWN;
			if (originNode.getType() == ObjectNode.AUTHOR
					&& targetNode.getType() == ObjectNode.AUTHOR)
				linkType = ObjectLink.AUTHOR_AUTHOR;

			if ((originNode.getType() == ObjectNode.ARTIFACT
					&& targetNode.getType() == ObjectNode.AUTHOR)
					|| (originNode.getType() == ObjectNode.AUTHOR
							&& targetNode.getType() == ObjectNode.ARTIFACT))
				linkType = ObjectLink.ARTIFACT_AUTHOR;

			if (originNode.getType() == ObjectNode.ARTIFACT
					&& targetNode.getType() == ObjectNode.ARTIFACT)
				linkType = ObjectLink.ARTIFACT_ARTIFACT;

			// creates an identifier to linkList
			ObjectLink link = new ObjectLink(originNode, targetNode, linkType, _name, showLabel, linkCount, edgeType);
			// Overwrites the creation-time date set by the named constructor.
			link.setDate(originNode.getDate().before(targetNode.getDate()) ? originNode.getDate() : targetNode.getDate());
			linkCount++;
			linkList.add(link);
			graph.addEdge(link, link.getOrigin(), link.getTarget(), link.getEdgeType());
			return true;
		}
		return false;
	}

	/**
	 * The method removes a link
	 * 
	 * @param id
	 *            - the id of the link that will be removed
	 * @return true if link has been removed and false otherwise
	 */
	public boolean deleteLink(int id) {
		for (ObjectLink x : linkList) {
			if (x.getId() == id) {
				// Removes the first link with that id from the graph and the list, then stops.
				graph.removeEdge(x);
				linkList.remove(x);
				return true;
			}
		}
		return false;
	}

	/**
	 * The method gets the total number of links
	 * 
	 * @return the total number of links
	 */
	public int getLinkCount() {
		return graph.getEdgeCount();
	}

	/**
	 * The method gets the ArrayList of links
	 * 
	 * @return the ArrayList of links - linkList
	 */
	public ArrayList<ObjectLink> getLinkList() {
		return linkList;
	}

	/**
	 * Name and type must both match; linkedTo and date are ignored.
	 */
	public boolean hasNode(String name, int type) {
		for (ObjectNode node : nodeList) {
			if (node.getName().equals(name) && node.getType() == type) {
				return true;
			}
		}
		return false;
	}

	public boolean hasNode(String name, int type, String date) {
		for (ObjectNode node : nodeList) {
			if (node.getName().equals(name) && node.getType() == type) {
				// The date string is compared through the node's own date check.
				if (node.compareDateString(date))
					return true;
			}
		}
		return false;
	}

	public boolean hasNode(String name, String linkedTo, int type) {
		for (ObjectNode node : nodeList) {
			if (node.getName().equals(name) && node.getType() == type) {
				if (node.getLinkedTo().equals(linkedTo))
					return true;
			}
		}
		return false;
	}

	/**
	 * Names lacking either parenthesis are compared unchanged; type and linkedTo must also match.
	 */
	public boolean hasNodeNoNumber(String name, String linkedTo, int type) {
		for (ObjectNode node : nodeList) {

			String nodeName = node.getName();

			/**
			 * removes numbers inside parentheses "(1)" or "(23)"
			 */
			String nameToCompare = "";
			if (nodeName.contains("(") && nodeName.contains(")"))
				nameToCompare = nodeName.substring(0, nodeName.indexOf("(")) + nodeName.substring(nodeName.indexOf(")"), nodeName.length() - 1);
			else
				nameToCompare = nodeName;

			if (nameToCompare.equals(name) && node.getType() == type) {
				if (node.getLinkedTo().equals(linkedTo))
					return true;
			}
		}
		return false;
	}

	/**
	 * The method verifies if exists in linkList a edge with origin's name and
	 * target's name
	 * 
	 * @param originName
	 *            - origin's name
	 * @param targetName
	 *            - target's name
	 * @return true if a edge is founded or false otherwise
	 */
	public boolean hasLink(String originName, String targetName) {
		// Direction matters: a link from B to A does not match a query for A to B.
		boolean ret = false;
		for (ObjectLink link : linkList) {
			if (link.getOrigin().getName().equals(originName) && link.getTarget().getName().equals(targetName)) {
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * The method verifies if exists in linkList a edge with origin's name,
	 * target's name and edge name
	 * 
	 * @param originName
	 *            - origin's name
	 * @param targetName
	 *            - target's name
	 * @param name
	 *            - edge's name
	 * @return true if a edge is founded or false otherwise
	 */
	public boolean hasLink(String originName, String targetName, String name) {
		for (ObjectLink link : linkList) {
			if (link.getOrigin().getName().equals(originName) && link.getTarget().getName().equals(targetName)) {
				if (link.getName().equals(name))
					return true;
			}
		}
		return false;
	}

	/**
	 * The method gets a node
	 * 
	 * @param name
	 *            - node's name
	 * @return node - the node object
	 */
	public ObjectNode getNode(String name) {
		for (ObjectNode node : nodeList) {
			if (node.getName().equals(name))
				return node;
		}
		return null;
	}

	/**
	 * The method gets a node
	 * 
	 * @param name
	 *            - node's name
	 * @param linkedTo
	 *            - the package that the node is linked to
	 * @return node - the node object
	 */
	public ObjectNode getNode(String name, String linkedTo) {
		// Both name and linkedTo must match; returns null if nothing does.
		for (ObjectNode node : nodeList) {
			if (node.getName().equals(name) && node.getLinkedTo().equals(linkedTo))
				return node;
		}
		return null;
	}

	/**
	 * The method gets a Link
	 * 
	 * @param name
	 *            - Link's name
	 * @return edge - the edge object
	 */
	public ObjectLink getLink(String name) {
		for (ObjectLink link : linkList) {
			if (link.getName().equals(name))
				return link;
		}
		return null;
	}

	/**
	 * The method gets a Link
	 * 
	 * @param origin
	 *            - the origin node
	 * @param target
	 *            - the target node
	 * @return edge - the edge object
	 */
	public ObjectLink getLink(ObjectNode origin, ObjectNode target) {
		// Direction matters; returns the first link from origin to target, or null.
		for (ObjectLink link : linkList) {
			if (link.getOrigin().equals(origin) && link.getTarget().equals(target))
				return link;
		}
		return null;
	}

	/**
	 * The method gets the graph
	 * 
	 * @return graph
	 */
	public Graph<ObjectNode, ObjectLink> getGraph() {
		return graph;
	}

	/**
	 * The method gets the graph date, which the graph refers
	 * 
	 * @return the graph date
	 */
	public String getDate() {
		return date;
	}

	/**
	 * The method sets the graph date
	 * 
	 * @param _date
	 *            - the date that will be set to the graph
	 */
	public void setDate(String _date) {
		date = _date;
	}

	/**
	 * The method gets the graph version, which the graph refers
	 * 
	 * @return the graph version
	 */
	public int getVersion() {
		return version;
	}

	/**
	 * The method sets the graph version
	 * 
	 * @param _version
	 *            - the version that will be set to the graph
	 */
	public void setVersion(int _version) {
		version = _version;
	}

	/**
	 * The method gets the graph type
	 * 
	 * @return the graph type
	 */
	public String getType() {
		return type;
	}

	/**
	 * The method sets if the graph is a new graph or isnt
	 * 
	 * @param newGraph
	 *            - boolean value that is used to setted
	 */
	public void setNewGraph(boolean newGraph) {
		this.newGraph = newGraph;
	}

	/**
	 * The method verifies if the graph is a new graph or isnt
	 * 
	 * @return true if the graph is new, or false otherwise
	 */
	public boolean isNewGraph() {
		return newGraph;
	}

	/**
	 * Compare two GraphFactory objects by version
	 * 
	 * @return <=-1 if the argument is bigger, >=1 if the argument is smaller,
	 *         0 if both are equal
	 */
	@Override
	public int compareTo(GraphFactory graph2) {
		// Ascending by version: version 3 against version 5 gives a negative result. Equal
		// versions compare as 0.
		return Integer.valueOf(version).compareTo(Integer.valueOf(graph2.getVersion()));
	}

	/**
	 * Stored only; callers compute and set this metric.
	 */
	public void setCentralizationDegree(double centralizationDegree) {
		this.centralizationDegree = centralizationDegree;
	}

	public double getCentralizationDegree() {
		return centralizationDegree;
	}

	public void setDensity(double density) {
		this.density = density;
	}

	public double getDensity() {
		return density;
	}

}
