package br.melvetro.cos.lens.odyssey.tools.diagram;

import java.awt.Point;

/**
 * Âncora do canto inferior esquerdo de um nó: arrastá-la redimensiona o nó por esse canto.
 */
public class AncoraInferiorEsquerda extends Ancora {

  public AncoraInferiorEsquerda(NoPadrao owner, Point pos) {
    super(owner, pos);
  }

  /**
   * Ignorado para nós que não podem ser redimensionados. Largura e altura nunca ficam abaixo do
   * mínimo: o deslocamento é limitado e reescrito em delta.
   */
  public void moveBy(Point delta) {
    NoPadrao rect = (NoPadrao) getOwner();
    if(! rect.isCanResize()) return;
    // Left edge may move right only until width equals minimum. Example: left 10, right 100, min
    // width 30 gives at most 70, so delta.x 80 becomes 60.
    if(rect.getLeft() + delta.x > rect.getRight() - rect.getMinWidth())
      delta.x = (rect.getRight() - rect.getMinWidth()) - rect.getLeft();
    // Bottom may not rise above top plus min height. Growing outward is never limited.
    if(rect.getBottom() + delta.y < rect.getTop() + rect.getMinHeight())
      delta.y = (rect.getTop() + rect.getMinHeight()) - rect.getBottom();
    // Caller sees the clamped delta, since it is written back into the same Point.
    rect.resizeBy(delta.x, 0, 0, delta.y);
  }

  /**
   * Recoloca a âncora no canto inferior esquerdo do dono.
   */
  public void adjustToOwner() {
    passiveMoveTo(((NoPadrao) getOwner()).getLeft(),
                  ((NoPadrao) getOwner()).getBottom());
  }

}
