/*
 * Turns a mouse drag between two nodes into a new edge. A press records the start point and enters
 * the marking state, and each drag moves the end point and the rubber line. On release, the
 * objects under both points are looked up, and when both are NoPadrao the subclass's createEdge is
 * asked for an edge to add. Every non-popup release with a panel repaints and, unless Ctrl is
 * held, switches the panel back to edit mode.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

public abstract class AgenteDiagramacaoAresta extends AgenteDiagramacao
                                              implements ActionListener {

  /**
   * May return null to refuse the edge; mouseReleased then adds nothing.
   */
  public abstract ArestaPadrao createEdge(NoPadrao source, NoPadrao target, 
                                      Point startPos, Point endPos);
  
  private final int stIdle = 0;
  private final int stMarkingLine = 1;
  private int state = 0;

  private Point startPos = new Point();
  private Point currentPos = new Point();

  public void mousePressed(MouseEvent e) {
    super.mousePressed(e);
    if(e.isPopupTrigger()) return;
    if(getDiagramBox() == null) return;

    startPos.setLocation(e.getX(), e.getY());
    currentPos.setLocation(e.getX(), e.getY());
    state = stMarkingLine;
  }

  public void mouseReleased(MouseEvent e) {
    super.mouseReleased(e);
    if(e.isPopupTrigger()) return;
    PainelDiagramador objDraw = getDiagramBox();
    if(objDraw == null) return;
    
    if (state == stMarkingLine) {
    	ArestaPadrao ed;
    	ObjetoDiagramacao sObj, eObj;
      currentPos.setLocation(e.getX(), e.getY());
      sObj = objDraw.findObject(startPos);
      eObj = objDraw.findObject(currentPos);
      // A release over empty space, or over anything that is not a NoPadrao, creates no edge, but
      // the repaint and mode switch still happen.
      if((sObj instanceof NoPadrao) && (eObj instanceof NoPadrao)) {
      	if ((ed = createEdge((NoPadrao) sObj, (NoPadrao) eObj, startPos, currentPos)) 
        		  != null)
        	objDraw.addEdge(ed);
      }
    }
    objDraw.repaint();

    if(!e.isControlDown()) objDraw.modoEdicao();
    
    // Reset even when no edge was made, so drags draw no line until the next press.
    state = stIdle;
  }

  public void mouseDragged(MouseEvent e) {
    PainelDiagramador objDraw = getDiagramBox();
    if(objDraw == null) return;

    if(state == stMarkingLine) {
      // The marker is drawn once with the old end point before currentPos moves, then again with
      // the new one.
      objDraw.drawLineMarker(startPos.x, startPos.y, currentPos.x, currentPos.y);
      currentPos.setLocation(e.getX(), e.getY());
      objDraw.drawLineMarker(startPos.x, startPos.y, currentPos.x, currentPos.y);
      objDraw.scrollRectToVisible(new Rectangle(e.getPoint()));
    }
  }
  
}
