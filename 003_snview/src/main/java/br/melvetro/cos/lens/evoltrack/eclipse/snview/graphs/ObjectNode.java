/*
 * Holds one vertex of the social graphs: an author or artifact with a name, optional link target,
 * date, icon, change flags and metric values that other code fills in. Equality rests on name,
 * type and link target, and the hash on the name alone, so nodes work as value keys in maps such
 * as the paths table. Centrality is stored per direction and rounded on write; the combined degree
 * is computed on read.
 */
package br.melvetro.cos.lens.evoltrack.eclipse.snview.graphs;

import br.melvetro.cos.lens.evoltrack.eclipse.snview.utils.DateUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.Icon;

public class ObjectNode {

	private int id;

	/**
	 * Starts as UNKNOWN (99) until setType is called, and getTypeName reports any code other than
	 * AUTHOR or ARTIFACT as "Unknown".
	 */
	private int type = 99;

	private String name = null;

	private String linkedTo = null;

	private boolean newNode = false;

	private boolean modifiedNode = false;

	private Date date = null;

	private Icon icon = null;

	/**
	 * Slot INPUT_DEGREE holds the in-degree and OUTPUT_DEGREE the out-degree; DEGREE has no slot
	 * here and is derived as their sum.
	 */
	private double[] centralityDegree = new double[2];

	private double closenessDegree = 0;

	private double betweennessDegree = 0;

	public final static int AUTHOR = 0;

	public final static int ARTIFACT = 1;

	public final static int UNKNOWN = 99;

	public final static int INPUT_DEGREE = 0;

	public final static int OUTPUT_DEGREE = 1;

	public final static int DEGREE = 2;

	/**
	 * Maps a destination node to its list of paths, each path being a node list; keys hash by name
	 * and match by name, type and link target.
	 */
	private HashMap<ObjectNode, List<List<ObjectNode>>> paths = null;

	public ObjectNode(int _id) {
		this.id = _id;
		this.paths = new HashMap<ObjectNode, List<List<ObjectNode>>>();
	}

	public String toString() {
		return name;
	}

	public void setType(int _type) {
		this.type = _type;
	}

	public void setName(String _name) {
		this.name = _name;
	}

	public String getTypeName() {
		switch (this.type) {
		case AUTHOR:
			return "Author";
		case ARTIFACT:
			return "Artifact";
		default:
			return "Unknown";
		}
	}

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public int getID() {
		return id;
	}

	public void setLinkedTo(String targetNodeName) {
		linkedTo = targetNodeName;
	}

	public String getLinkedTo() {
		return linkedTo;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setDate(String date) {
		this.date = DateUtils.parseDate(date);
	}

	public Date getDate() {
		return this.date;
	}

	public void setIcon(Icon icon) {
		this.icon = icon;
	}

	public Icon getIcon() {
		return icon;
	}

	public void setNewNode(boolean newNode) {
		this.newNode = newNode;
	}

	public boolean isNewNode() {
		return this.newNode;
	}

	public void setModifiedNode(boolean modifiedNode) {
		this.modifiedNode = modifiedNode;
	}

	public boolean isModifiedNode() {
		return this.modifiedNode;
	}

	/**
	 * Consistent with equals, because equal nodes must have equal names; a null name hashes to 0.
	 */
	public int hashCode() {
		return (name != null ? name.hashCode() : 0);
	}

	public boolean equals(Object arg0) {
		if (this == arg0)
			return true;
		if (!(arg0 instanceof ObjectNode)) {
			if (arg0 == this)
				return true;
			else
				return false;
		}

		ObjectNode node2 = (ObjectNode) arg0;
		boolean equalLinked = true;

		// linkedTo is compared only when both nodes have one, so a.equals(b) and b.equals(a)
		// agree.
		if (this.linkedTo != null && node2.getLinkedTo() != null) {
			equalLinked = this.linkedTo.equals(node2.getLinkedTo());
		}

		// Type must match too, so an author and an artifact with the same name are unequal even
		// though they share a hash code.
		if (this.name.equals(node2.getName()) && this.type == node2.getType()
				&& equalLinked)
			return true;
		else
			return false;
	}

	public boolean compareDate(ObjectNode node2) {
		// Needs this node's date to be set; true only when both Dates denote the same instant.
		return this.date.equals(node2.getDate());
	}

	public boolean compareDateString(String date2) {
		// The text goes through the same DateUtils parser as setDate(String), so parsed Dates are
		// compared, not strings.
		Date dateToCompare = DateUtils.parseDate(date2);
		if (this.date.equals(dateToCompare))
			return true;
		return false;
	}

	public void setCentralizationDegree(double centralizationDegree, int type) {
		try {
			// Save only 4 decimal digits
			BigDecimal bd = new BigDecimal(centralizationDegree);
			// ROUND_UP rounds away from zero at the fourth decimal, so 0.12341 is stored as
			// 0.1235.
			bd = bd.setScale(4, BigDecimal.ROUND_UP);
			centralizationDegree = bd.doubleValue();
			
			centralityDegree[type] = centralizationDegree;
		} catch (ArrayIndexOutOfBoundsException ex) {
			// Reached when type is outside 0..1, for example DEGREE; the stored values stay as
			// they were.
			System.err.println("Invalid Degree type");
			ex.printStackTrace();
		} catch (Exception ex) {
			// Reached when BigDecimal rejects the value, such as NaN or an infinity, and the slot
			// is reset to 0.
			System.err.println("Invalid degree,set to zero");
			centralityDegree[type] = 0;
		}
	}

	public double getCentralizationDegree(int type) {
		switch (type) {
		case INPUT_DEGREE:
			return centralityDegree[INPUT_DEGREE];
		case OUTPUT_DEGREE:
			return centralityDegree[OUTPUT_DEGREE];
		case DEGREE:
			// For example, 0.25 in and 0.5 out give 0.75.
			return centralityDegree[INPUT_DEGREE]
					+ centralityDegree[OUTPUT_DEGREE];
		}
		// Any type code other than the three constants yields 0.0.
		return 0.0;
	}

	public void setClosenessDegree(double closenessDegree) {
		this.closenessDegree = closenessDegree;
	}
	
	public double getClosenessDegree() {
		return this.closenessDegree;
	}

	public void setBetweennessDegree(double betweennessDegree) {
		this.betweennessDegree = betweennessDegree;
	}
	
	public double getBetweennessDegree() {
		return this.betweennessDegree;
	}
	
	public void setPaths(HashMap<ObjectNode, List<List<ObjectNode>>> paths) {
		this.paths = paths;
	}
	
	public HashMap<ObjectNode, List<List<ObjectNode>>> getPaths() {
		return this.paths;
	}
}
