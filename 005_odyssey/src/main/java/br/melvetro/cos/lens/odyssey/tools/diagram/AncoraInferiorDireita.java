/*
 * Bottom-right resize handle of a node. moveBy resizes the owner from that corner only when it can
 * be resized, keeping width and height at least their minimums. adjustToOwner puts the handle on
 * the owner's right-bottom corner.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram;

import java.awt.Point;

public class AncoraInferiorDireita extends Ancora {

  public AncoraInferiorDireita() {
    this(null, null);
  }

  public AncoraInferiorDireita(NoPadrao owner, Point pos) {
    super(owner, pos);
  }

  public void moveBy(Point delta) {
    NoPadrao rect = (NoPadrao) getOwner();
    if(! rect.isCanResize()) return;
    // Example: left 10, minWidth 30, right 50 and delta.x -25 would give 25, below 40, so delta.x
    // becomes -10.
    if(rect.getRight() + delta.x < rect.getLeft() + rect.getMinWidth())
      delta.x = (rect.getLeft() + rect.getMinWidth()) - rect.getRight();
    if(rect.getBottom() + delta.y < rect.getTop() + rect.getMinHeight())
      delta.y = (rect.getTop() + rect.getMinHeight()) - rect.getBottom();
    rect.resizeBy(0, 0, delta.x, delta.y);
  }

  public void adjustToOwner() {
    passiveMoveTo(((NoPadrao) getOwner()).getRight(),
                  ((NoPadrao) getOwner()).getBottom());
  }

}
