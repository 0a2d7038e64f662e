/*
 * End handle of an edge, kept on its target node: moveBy clamps the delta to the target's left,
 * right, top and bottom, then updates the edge's target offset. adjustToOwner does nothing.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram;

import java.awt.Point;

public class AncoraFimAresta extends Ancora {

  public AncoraFimAresta() {
    super(null, null);
  }

  public AncoraFimAresta(ArestaPadrao owner, Point pos) {
    super(owner, pos);
  }

  /**
   * delta is changed in place. Example: target left 100, handle x 105 and delta.x -10 give delta.x
   * -5.
   */
  public void moveBy(Point delta) {
    ArestaPadrao arest = (ArestaPadrao) getOwner();
    if(getX() + delta.x < arest.getTarget().getLeft())
      delta.x = arest.getTarget().getLeft() - getX();
    if(getX() + delta.x > arest.getTarget().getRight())
      delta.x = arest.getTarget().getRight() - getX();
    if(getY() + delta.y < arest.getTarget().getTop())
      delta.y = arest.getTarget().getTop() - getY();
    if(getY() + delta.y > arest.getTarget().getBottom())
      delta.y = arest.getTarget().getBottom() - getY();
    passiveMoveBy(delta);
    arest.updateTargetOffset();
  }
  
  public void adjustToOwner() {
  }

}
