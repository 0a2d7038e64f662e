package br.melvetro.cos.lens.odyssey.tools.diagram;

import java.awt.Point;

/**
 * Âncora da ponta de origem de uma aresta. Só se move dentro do nó de origem.
 */
public class AncoraInicioAresta extends Ancora {

  public AncoraInicioAresta(ArestaPadrao owner, Point pos) {
    super(owner, pos);
  }

  /**
   * Limita a ponta aos limites do nó de origem (reescrevendo delta) e atualiza o deslocamento
   * da ponta em relação ao nó.
   */
  public void moveBy(Point delta) {
    // Clamping keeps the end inside the source node's box, and pulls it back to the nearest edge
    // if it is already outside.
    ArestaPadrao arest = (ArestaPadrao) getOwner();
    if(getX() + delta.x < arest.getSource().getLeft())
      delta.x = arest.getSource().getLeft() - getX();
    if(getX() + delta.x > arest.getSource().getRight())
      delta.x = arest.getSource().getRight() - getX();
    if(getY() + delta.y < arest.getSource().getTop())
      delta.y = arest.getSource().getTop() - getY();
    if(getY() + delta.y > arest.getSource().getBottom())
      delta.y = arest.getSource().getBottom() - getY();
    passiveMoveBy(delta);
    // Runs after the move so the offset is computed from the new position.
    arest.updateSourceOffset();
  }
  
  public void adjustToOwner() {
  }

}
