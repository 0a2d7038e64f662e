/*
 * Creates nodes from the mouse through the subclass's createNode. In single-click mode the node is
 * made at the press point at once. Otherwise the press starts marking an area and drags update
 * currentPos. The release then creates the node at the press point and, if the release lies below
 * and right of it, sets its bounds from the two corners. Unless Ctrl is held, the panel then
 * returns to edit mode.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram;

import java.awt.Point;
import java.awt.event.MouseEvent;

public abstract class AgenteDiagramacaoNo extends AgenteDiagramacao {

  public abstract NoPadrao createNode(Point position);

  protected final int stIdle = 0;
  protected final int stMarkingArea = 1;

  private int state = 0;
  private Point startPos = new Point();
  private Point currentPos = new Point();
  /**
   * Set in the constructor; true selects immediate creation on press, false selects area marking.
   */
  private boolean singleClick;

  public AgenteDiagramacaoNo(boolean st) {
    singleClick = st;
  }

  public void mousePressed(MouseEvent e) {
    super.mousePressed(e);
    if(e.isPopupTrigger()) return;
    PainelDiagramador objDraw = getDiagramBox();
    if(objDraw == null) return;
    NoPadrao node;
    startPos.setLocation(e.getX(), e.getY());
    currentPos.setLocation(e.getX(), e.getY());
    if(singleClick) {
      if((node = createNode(currentPos)) != null) {
        objDraw.addNode(node);
        objDraw.repaint();
      }
      if(!e.isControlDown()) objDraw.modoEdicao();
    } else state = stMarkingArea;
  }

  public void mouseReleased(MouseEvent e) {
    super.mouseReleased(e);
    if(e.isPopupTrigger()) return;
    PainelDiagramador objDraw = getDiagramBox();
    if(objDraw == null) return;
    NoPadrao node;
    if(state == stMarkingArea) {
      if((node = createNode(startPos)) != null) {
        objDraw.addNode(node);
        // A release up or to the left of the press keeps the size createNode gave the node.
        if((e.getX() > startPos.x) && (e.getY() > startPos.y))
          node.setBounds(startPos.x, startPos.y, e.getX(), e.getY());
        objDraw.repaint();
      }
      if(!e.isControlDown()) objDraw.modoEdicao();
    }
    // Reset on every non-popup release, so drags draw no marker until the next area-mode press.
    state = stIdle;
  }

  public void mouseDragged(MouseEvent e) {
    PainelDiagramador objDraw = getDiagramBox();
    if(objDraw == null) return;
    if(state == stMarkingArea) {
      objDraw.drawMarker(startPos.x, startPos.y, currentPos.x, currentPos.y);
      currentPos.setLocation(e.getX(), e.getY());
      objDraw.drawMarker(startPos.x, startPos.y, currentPos.x, currentPos.y);
    }
  }

  public Point getStartPos() {
    return(startPos);
  }

  public Point getCurrentPos() {
    return(currentPos);
  }

  public boolean isSingleClick() {
    return singleClick;
  }

  public int getState() {
    return state;
  }

  /**
   * Lets outside code set state, for example back to stIdle, so that the next release creates
   * nothing.
   */
  public void setState(int state) {
    this.state = state;
  }

}
