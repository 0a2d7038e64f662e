/*
 * Base for the square handles drawn on diagram objects. Each handle keeps its own position and
 * owner, and subclasses decide in moveBy how a requested move changes the owner. passiveMoveBy and
 * passiveMoveTo shift only the handle itself, and adjustToOwner re-places it from the owner's
 * geometry.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.io.Serializable;

public abstract class Ancora implements Serializable {

  /**
   * Half the side of the square: drawn squares are 10 wide, and contains accepts points within 5
   * on each axis, edges included.
   */
  public final int handleSize = 5;
  
  private ObjetoDiagramacao owner;
  private int x, y;

  public Ancora(ObjetoDiagramacao owner, Point pos) {
    this.owner = owner;
    if(pos != null)
      passiveMoveTo(pos.x, pos.y);
  }

  public void drawDrag(Graphics g, double escala) {
    g.setColor(Color.white);
    // In XOR mode, drawing the same square twice restores the pixels, so the same call both shows
    // and erases drag feedback.
    g.setXORMode(Color.black);
    g.fillRect(getX() - handleSize, getY() - handleSize,
               2 * handleSize, 2 * handleSize);
    g.setPaintMode();
  }
  
  public abstract void moveBy(Point delta);

  public void draw(Graphics g, double escala) {
    g.fillRect(getX() - handleSize, getY() - handleSize,
               2 * handleSize, 2 * handleSize);
  }

  public boolean contains(Point p) {
    return p.getX() >= getX() - handleSize && p.getX() <= getX() + handleSize &&
           p.getY() >= getY() - handleSize && p.getY() <= getY() + handleSize;
  }

  public void passiveMoveBy(Point delta) {
    x += delta.x;
    y += delta.y;
  }

  public void moveTo(Point p) {
    // Example: a handle at (20, 30) moved to (25, 28) gets delta (5, -2).
    moveBy(new Point(p.x - getX(), p.y - getY()));
  }

  public void passiveMoveTo(int x, int y) {
    this.x = x;
    this.y = y;
  }

  public abstract void adjustToOwner();

  public void addExtent(Dimensao d) {
    d.extendsTo(getX() + handleSize, getY() + handleSize);
  }

  public boolean isInRect(Retangulo r) {
    return r.getLeft() <= getX() && r.getRight() >= getX() &&
           r.getTop() <= getY() && r.getBottom() >= getY();
  }

  /**
   * Uses strict less-than: handles exactly 5 apart on an axis do not share area, though contains
   * would accept that distance.
   */
  public boolean shareArea(Ancora h) {
    return(
         Math.abs(h.getX() - getX()) < handleSize &&
         Math.abs(h.getY() - getY()) < handleSize );
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }

  public ObjetoDiagramacao getOwner() {
    return(owner);
  }

}
