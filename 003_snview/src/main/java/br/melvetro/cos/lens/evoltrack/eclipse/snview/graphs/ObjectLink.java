package br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.utils.DateUtils;

import edu.uci.ics.jung.graph.util.EdgeType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * A link between two nodes, stored as a two-element list with origin at 0 and target at 1;
 * equality and hash follow that pair and the name.
 */
public class ObjectLink {
	private int id;
	/**
	 * The variable of the link
	 */
	private ArrayList<ObjectNode> linkedNodes = null;

	/**
	 * The variable edgeType of edge
	 */
	private EdgeType edgeType = null;

	/**
	 * The type of the link - Author-Author, Author-Artifact, Artifact-Artifact
	 * the variable has the values: 0 - Artifact-Artifact 1 - Artifact-Author 2 -
	 * Author-Author
	 */
	private int type = ObjectLink.UNKNOWN;

	/**
	 * The variable of the link name
	 */
	private String name = null;

	/**
	 * The date of the link (for version control)
	 */
	private Date date = null;

	/**
	 * if the link should be shown in nice label
	 */
	private boolean showLabel = false;

	/**
	 * the strokeThickness of link (for graphic measure)
	 */
	private float strokeThinckness = 1.0f;

	/**
	 * the number of repeated links between two artifacts
	 */
	private int repeated = 1;

	/**
	 * Both change flags start false and are set by callers.
	 */
	private boolean newLink = false;
	private boolean modifiedLink = false;

	/**
	 * Variables of link types
	 */
	public static final int ARTIFACT_ARTIFACT = 0;
	public static final int ARTIFACT_AUTHOR = 1;
	public static final int AUTHOR_AUTHOR = 2;
	public static final int UNKNOWN = 99;

	/**
	 * The constructor builds a ObjectLink class variable
	 * 
	 * @param origin - an instance object node from which the link comes
	 * @param target - an instance object node of destination of the link
	 * @param _type  - type of the link
	 */
	public ObjectLink(ObjectNode origin, ObjectNode target, int _type, int _id, EdgeType _edgeType) {
		// Leaves name and date null until the caller sets them.
		id = _id;
		edgeType = _edgeType;
		linkedNodes = new ArrayList<ObjectNode>();
		type = _type;
		linkedNodes.add(0, origin);
		linkedNodes.add(1, target);
	}

	public ObjectLink(ObjectNode origin, ObjectNode target, int _type, String _name, boolean showLabel, int _id,
			EdgeType _edgeType) {
		id = _id;
		name = _name;
		edgeType = _edgeType;
		linkedNodes = new ArrayList<ObjectNode>();
		type = _type;
		linkedNodes.add(0, origin);
		linkedNodes.add(1, target);
		this.showLabel = showLabel;
		// Defaults to the creation time; GraphFactory replaces it with the earlier node date.
		date = new Date();
	}

	@Override
	public String toString() {
		// Unnamed links return null here.
		return name;
	}

	/**
	 * The method gets the id of link
	 * 
	 * @return the id of link
	 */
	public int getId() {
		return id;
	}

	/**
	 * The method gets the origin node of the link
	 * 
	 * @return the origin node of the link
	 */
	public ObjectNode getOrigin() {
		return linkedNodes.get(0);
	}

	/**
	 * The method gets the target node of the link
	 * 
	 * @return the target node of the link
	 */
	public ObjectNode getTarget() {
		return linkedNodes.get(1);
	}

	/**
	 * The method gets the type of link
	 * 
	 * @return the type of link
	 */
	public int getType() {
		return type;
	}

	/**
	 * The method gets the typeName of link
	 * 
	 * @return the typeName of link
	 */
	public String getTypeName() {
		switch (type) {
		case ObjectLink.ARTIFACT_ARTIFACT:
			return "Artifact-Artifact";
		case ObjectLink.ARTIFACT_AUTHOR:
			return "Artifact-Author";
		case ObjectLink.AUTHOR_AUTHOR:
			return "Author-Author";
		default:
			return "Unknown";
		}
	}

	/**
	 * The method gets the edge type of link
	 * 
	 * @return the edge type of link
	 */
	public EdgeType getEdgeType() {
		return edgeType;
	}

	/**
	 * The method gets the name of link
	 * 
	 * @return the name of link
	 */
	public String getName() {
		return name;
	}

	/**
	 * The method sets the name of link
	 * 
	 * @param name - the name of link
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The method returns the label visibility of link, if the link should be shown
	 * in nice label
	 * 
	 * @return the label visibility boolean variable
	 */
	public boolean getLabelVisibility() {
		return showLabel;
	}

	/**
	 * The method sets the label visibility of link, if the link should be shown in
	 * nice label
	 * 
	 * @param show - the label visibility boolean variable
	 */
	public void setLabelVisibility(boolean show) {
		showLabel = show;
	}

	/**
	 * The method sets link's date
	 * 
	 * @param date - date String
	 */
	public void setDate(String date) {
		// The pattern is Date.toString() output; Locale.US makes English day and month names parse
		// whatever the default locale is. Unparsable input falls back to the current time.
		SimpleDateFormat sdf = new SimpleDateFormat("E MMM dd HH:mm:ss z yyyy", Locale.US);
		try {
			this.date = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			this.date = new Date();
		}
	}

	/**
	 * The method sets link's date
	 * 
	 * @param date - Date variable
	 */
	public void setDate(Date date) {
		this.date = date;
	}

	/**
	 * The method gets link's date
	 * 
	 * @return the date of link
	 */
	public Date getDate() {
		return date;
	}

	public void setStrokeThinckness(float strokeThinckness) {
		this.strokeThinckness = strokeThinckness;
	}

	public float getStrokeThinckness() {
		return strokeThinckness;
	}

	/**
	 * The method compares if both links are linked (compares origin and target
	 * nodes)
	 * 
	 * @return true if both links are linked to the same nodes or false otherwise
	 */
	public boolean compareLinkedNodes(ObjectLink link2) {
		// Direction matters: A to B and B to A do not match. Names are ignored here, unlike
		// equals.
		if (linkedNodes.get(0).equals(link2.linkedNodes.get(0))
				&& linkedNodes.get(1).equals(link2.linkedNodes.get(1)))
			return true;
		return false;
	}

	/**
	 * Defaults to 1: a link counts itself before any repeats are recorded.
	 */
	public void setRepeated(int repeated) {
		this.repeated = repeated;
	}

	public int getRepeated() {
		return repeated;
	}

	public void setNewLink(boolean newLink) {
		this.newLink = newLink;
	}

	public boolean isNewLink() {
		return newLink;
	}

	public void setModifiedLink(boolean modifiedLink) {
		this.modifiedLink = modifiedLink;
	}

	public boolean isModifiedLink() {
		return modifiedLink;
	}

	public boolean compareDate(ObjectLink link2) {
		return date.equals(link2.getDate());
	}

	@Override
	public int hashCode() {
		// Uses only the name, which equal links always share; all unnamed links hash to 0.
		return name != null ? name.hashCode() : 0;
	}

	/**
	 * Compares if two link are equal (equal origin, target and name)
	 * 
	 * @return- true if the equality is true or false otherwise
	 */
	@Override
	public boolean equals(Object arg0) {
		if (this == arg0)
			return true;

		if (!(arg0 instanceof ObjectLink)) {
			if (arg0 == this)
				return true;
			else
				return false;
		}
		ObjectLink link2 = (ObjectLink) arg0;

		// Origin, target and name must all match; two null names count as equal.
		if (linkedNodes.get(0).equals(link2.linkedNodes.get(0))
				&& linkedNodes.get(1).equals(link2.linkedNodes.get(1)))
			if ((name == null && link2.name == null) || (name != null && name.equals(link2.name)))
				return true;
		return false;
	}

	/**
	 * The method compares the link's date with the given date string
	 * 
	 * @return true if both dates are equal, or false otherwise
	 */
	public boolean compareDateString(String date2) {
		Date dateToCompare = DateUtils.parseDate(date2);

		// Exact Date equality, so any difference down to the millisecond fails.
		if (date.equals(dateToCompare))
			return true;

		return false;
	}
}
