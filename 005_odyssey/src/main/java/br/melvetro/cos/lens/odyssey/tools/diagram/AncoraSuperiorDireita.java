package br.melvetro.cos.lens.odyssey.tools.diagram;

import java.awt.Point;

/**
 * Âncora do canto superior direito de um nó: arrastá-la redimensiona o nó por esse canto.
 */
public class AncoraSuperiorDireita extends Ancora {

  public AncoraSuperiorDireita(NoPadrao owner, Point pos) {
    super(owner, pos);
  }

  /**
   * Ignorado para nós que não podem ser redimensionados. Largura e altura nunca ficam abaixo do
   * mínimo: o deslocamento é limitado e reescrito em delta.
   */
  public void moveBy(Point delta) {
    NoPadrao rect = (NoPadrao) getOwner();
    if(! rect.isCanResize()) return;
    // Right edge may move left only until width equals minimum. Example: left 10, min width 30,
    // right 100 gives at least 40, so delta.x -80 becomes -60.
    if(rect.getRight() + delta.x < rect.getLeft() + rect.getMinWidth())
      delta.x = (rect.getLeft() + rect.getMinWidth()) - rect.getRight();
    // Top may not go below bottom minus min height. Growing is never limited.
    if(rect.getTop() + delta.y > rect.getBottom() - rect.getMinHeight())
      delta.y = (rect.getBottom() - rect.getMinHeight()) - rect.getTop();
    rect.resizeBy(0, delta.y, delta.x, 0);
  }

  /**
   * Recoloca a âncora no canto superior direito do dono.
   */
  public void adjustToOwner() {
    passiveMoveTo(((NoPadrao) getOwner()).getRight(),
                  ((NoPadrao) getOwner()).getTop());
  }

}
