/*
 * Handles selection and direct manipulation in edit mode. The press decides what the gesture is
 * from what lies under the pointer: a handle to drag, empty space for a selection rectangle, or an
 * object to select. Drags then act on that choice, and the release applies a rectangle selection
 * and returns to idle. startPos and currentPos are shared by the three mouse handlers, and the
 * Delete key removes the selected objects.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class AgenteDiagramacaoEdicao extends AgenteDiagramacao {

  /**
   * When false, presses on an edge's start or end handle are ignored and leave the state
   * unchanged, so edge endpoints cannot be dragged.
   */
  private boolean handleManipulation = true;
  
  private final int stIdle = 0;
  private final int stMarkingArea = 1;
  private final int stMovingObjects = 2;
  private final int stMovingHandle = 3;

  private int state = 0;
  private Point startPos = new Point();
  private Point currentPos = new Point();
  private Ancora movHandle = null;

  public Point getCurrentPos() {
  	return currentPos;
  }
  
  public void mousePressed(MouseEvent e) {
    super.mousePressed(e);
    if(e.isPopupTrigger()) return;
    PainelDiagramador objDraw = getDiagramBox();
    if(objDraw == null) return;

    // A double click opens the editor for the current selection, and the press is then processed
    // as usual.
    if(e.getClickCount() > 1)
      objDraw.editSelectedItem(true);

    Point p = new Point(e.getX(), e.getY());
    startPos.setLocation(p.x, p.y);
    currentPos.setLocation(p.x, p.y);
    
    // 1 - Verifica se o ponteiro está sobre o cursor de um objeto já selecionado
    Ancora h;
    if((h = objDraw.findHandle(currentPos)) != null) {
    	if (!handleManipulation && (h instanceof AncoraInicioAresta || h instanceof AncoraFimAresta)) {
    		return;
    	} 
      state = stMovingHandle;
      movHandle = h;
      return;
    }

    // 2 - Verifica se o ponteiro está sobre um objeto qualquer
    ObjetoDiagramacao obj = objDraw.findObject(currentPos);
    if(obj == null) {
      // 3 - não está sobre um objeto. Desenha retângulo de seleção
      state = stMarkingArea;
      return;
    }
    
    // 4 - está sobre um objeto. Adiciona-o à seleção
    if(state == stIdle) {
      // Without Shift the flag passed is true, with Shift false. The rectangle selection on
      // release uses the same convention.
      objDraw.addToSelection(obj, !e.isShiftDown());
    }
  }

  public void mouseReleased(MouseEvent e) {
    super.mouseReleased(e);
    if(e.isPopupTrigger()) return;
    Point p = new Point(e.getX(), e.getY());

    PainelDiagramador objDraw = getDiagramBox();
    if(objDraw == null) return;

    if(state == stMarkingArea) {
      // Uses the press point and the release point as corners, not currentPos.
      Retangulo rect = new Retangulo(startPos.x, startPos.y, p.x, p.y);
      objDraw.selectByRect(rect, !e.isShiftDown());
    }
    // A plain click on an object leaves state idle, so it causes no repaint here.
    if(state != stIdle)
      objDraw.repaint();
    state = stIdle;
  }

  public void mouseDragged(MouseEvent e) {
    Point p = new Point(e.getX(), e.getY());
    PainelDiagramador objDraw = getDiagramBox();
    if(objDraw == null) return;

    switch(state) {
      // The first drag after a press on an object only enters the moving state. This event's
      // motion is not applied, and later events move by their offset from currentPos.
      case stIdle:
        state = stMovingObjects;
        break;
      case stMarkingArea:
        objDraw.drawMarker(startPos.x, startPos.y, currentPos.x, currentPos.y);
        // Points with x or y at zero or below are skipped, so the marker keeps its last end point
        // at the panel's top or left edge.
        if(p.x > 0 && p.y > 0) {
          currentPos.setLocation(p.x, p.y);
          objDraw.drawMarker(startPos.x, startPos.y, currentPos.x, currentPos.y);
          objDraw.scrollRectToVisible(new Rectangle(e.getPoint()));
        }
        break;
      case stMovingObjects:
        objDraw.drawDrag();
        if(p.x > 0 && p.y > 0) {
          // Example: currentPos (100, 50) and the pointer at (112, 47) move the selection by (12,
          // -3), then currentPos becomes (112, 47).
          objDraw.moveSelectionBy(new Point(p.x - currentPos.x,
                                             p.y - currentPos.y));
          currentPos.setLocation(p.x, p.y);
          objDraw.drawDrag();
          objDraw.scrollRectToVisible(new Rectangle(p));
        }
        break;
      case stMovingHandle:
        objDraw.drawDrag();
        if(p.x > 0 && p.y > 0) {
          currentPos.setLocation(p.x, p.y);
          // moveTo turns the absolute point into a delta for the handle's moveBy, which may clamp
          // it.
          movHandle.moveTo(currentPos);
          objDraw.drawDrag();
          objDraw.scrollRectToVisible(new Rectangle(e.getPoint()));
          objDraw.scrollRectToVisible(new Rectangle(p));
        }
        break;
    }
  }

  public void keyPressed(KeyEvent e) {
    PainelDiagramador objDraw = getDiagramBox();
    
    if(e.getKeyCode() == KeyEvent.VK_DELETE) {
    	objDraw.deleteSelectedObjects();
      objDraw.repaint();
    }
  }

	public void setHandleManipulation(boolean handleManipulation) {
		this.handleManipulation = handleManipulation;
	}

}
