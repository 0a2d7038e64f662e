/*
 * Common base for diagram elements, holding the anchor handles, the selection flag and a zoom
 * percentage where 100 means unscaled. Subclasses supply drawing, hit testing, moving and extent.
 * Font size and line thickness helpers scale by zoom. updateFontSize returns the previous size,
 * which must then be passed to restoreFontSize.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.JFrame;

public abstract class ObjetoDiagramacao implements Serializable {

	private static final int DEFAULT_THICKNESS = 2;

	private Vector handles;

	private boolean selected;

	/**
	 * Percentage zoom applied to coordinates, fonts and line thickness.
	 */
	private int zoom = 100;

	public ObjetoDiagramacao() {
		super();
		handles = new Vector();
		selected = false;
	}

	public void emptyHandles() {
		handles.removeAllElements();
	}

	public Vector getHandles() {
		return handles;
	}

	public void select(boolean b) {
		selected = b;
	}

	public boolean isSelected() {
		return selected;
	}

	public void insertHandleAt(Ancora a, int pos) {
		handles.insertElementAt(a, pos);
	}

	public Ancora getHandleAt(int i) {
		return (Ancora) handles.elementAt(i);
	}

	public int getHandleIndex(Ancora a) {
		return handles.indexOf(a);
	}

	public int getHandlesSize() {
		return handles.size();
	}

	public void addHandle(Ancora a) {
		handles.addElement(a);
	}

	public void removeHandle(Ancora a) {
		handles.removeElement(a);
	}

	/**
	 * Removes every handle containing p. Walking backwards keeps removals from skipping the next
	 * element.
	 */
	void deleteHandle(Point p) {
		int i;
		for (i = handles.size() - 1; i >= 0; i--) {
			Ancora hd = (Ancora) handles.elementAt(i);
			if (hd.contains(p))
				handles.removeElement(hd);
		}
	}

	protected void drawHandles(Graphics g, double z) {
		for (int i = handles.size() - 1; i >= 0; i--)
			((Ancora) handles.elementAt(i)).draw(g, z);
	}

	public void moveByHandles(Point delta) {
		for (int i = handles.size() - 1; i >= 0; i--) {
			((Ancora) handles.elementAt(i)).passiveMoveBy(delta);
		}
	}

	/**
	 * Searches from the last handle added, so the most recently added of several overlapping
	 * handles is found.
	 */
	public Ancora findHandle(Point p) {
		for (int i = handles.size() - 1; i >= 0; i--) {
			Ancora a = (Ancora) handles.elementAt(i);
			if (a.contains(p))
				return a;
		}
		return null;
	}

	public void adjustHandles() {
		for (int i = handles.size() - 1; i >= 0; i--)
			((Ancora) handles.elementAt(i)).adjustToOwner();
	}



	abstract void draw(Graphics g, double zoom, String s);

	abstract void drawDrag(Graphics g, double zoom);

	abstract ObjetoDiagramacao hitAt(Point p);

	abstract boolean isInRect(Retangulo r);

	abstract void moveBy(Point delta);

	abstract void passiveMoveBy(Point delta);

	abstract void addExtent(Dimensao d);

	public boolean editProperties(JFrame parent, boolean gerenciara) {
		return false;
	}

	protected void finalize() {
	}

	public void setZoom(int zoom) {
		this.zoom = zoom;
	}

	public int getZoom() {
		return zoom;
	}
	
	/**
	 * The zoomed size is passed to GraphicsUtil as a new Font; g's own font is not changed here.
	 */
	public void drawString(Graphics g, String str, int x, int y) {
		
		
		int fontSize = calculateFontSize(g);
		GraphicsUtil.drawString(g, str, x, y, 
				new Font(g.getFont().getName(), g.getFont().getStyle(), fontSize));
	
	}
	
	public void drawRect(Graphics g, int x, int y, int w, int h) {
		GraphicsUtil.drawRect(g, x, y, w, h, getLineThickness());					
	}

	public void drawLine(Graphics g, int x1, int y1, int x2, int y2) {
		GraphicsUtil.drawLine(g, x1, y1, x2, y2, getLineThickness());
	}
	
	/**
	 * Rounds the font size times zoom and clamps it to at least 1, e.g. size 12 at zoom 50 gives
	 * 6, while at zoom 1 it gives 0.12, which becomes 1.
	 */
	public int calculateFontSize(Graphics g){
		
		int fontSize = (int) Math.round(g.getFont().getSize() * getZoom()/100.0);
		if(fontSize <= 0){
			fontSize = 1;
		}
		return fontSize;
	}

	/**
	 * Sets g to the zoomed size and returns the previous size.
	 */
	public int updateFontSize(Graphics g){
		
		int fontSize = calculateFontSize(g);
		
		int originalFontSize = g.getFont().getSize();
		
		g.setFont(new Font(g.getFont().getName(), g.getFont().getStyle(), fontSize));

		return originalFontSize;
	}

	public void restoreFontSize(Graphics g, int fontSize ){
		
		g.setFont(new Font(g.getFont().getName(), g.getFont().getStyle(), fontSize));

	}

	/**
	 * Metrics are taken at the zoomed size before the font is restored, so they measure text as
	 * drawString will draw it.
	 */
	public FontMetrics calculateFontMetrics(Graphics g){
		
		
		int originalFontSize = updateFontSize(g);
		
		FontMetrics fm = g.getFontMetrics();
		restoreFontSize(g, originalFontSize);

		return fm;

	}

	
	/**
	 * Scales a base thickness of 2, e.g. zoom 150 gives 3 and zoom 20 gives 0.4, which rounds to 0
	 * and is raised to 1.
	 */
	public int getLineThickness() {
		
		int thickness = (int) Math.round(DEFAULT_THICKNESS * getZoom()/100.0);
		
		if(thickness == 0){
			thickness = 1;
		}
		return thickness;
	}
	
}
