package br.melvetro.cos.lens.odyssey.tools.diagram;

import java.awt.Point;

/**
 * Âncora do canto superior esquerdo de um nó: arrastá-la redimensiona o nó por esse canto.
 */
public class AncoraSuperiorEsquerda extends Ancora {

  public AncoraSuperiorEsquerda(NoPadrao owner, Point pos) {
    super(owner, pos);
  }

  /**
   * Ignorado para nós que não podem ser redimensionados. Largura e altura nunca ficam abaixo do
   * mínimo: o deslocamento é limitado e reescrito em delta.
   */
  public void moveBy(Point delta) {
    NoPadrao rect = (NoPadrao) getOwner();
    if(! rect.isCanResize()) return;
    // Left edge stops at right minus min width. Example: left 10, right 100, min width 30 lets
    // delta.x reach at most 60.
    if(rect.getLeft() + delta.x > rect.getRight() - rect.getMinWidth())
      delta.x = (rect.getRight() - rect.getMinWidth()) - rect.getLeft();
    // Top stops at bottom minus min height. Upward growth is unbounded.
    if(rect.getTop() + delta.y > rect.getBottom() - rect.getMinHeight())
      delta.y = (rect.getBottom() - rect.getMinHeight()) - rect.getTop();
    rect.resizeBy(delta.x, delta.y, 0, 0);
  }

  /**
   * Recoloca a âncora no canto superior esquerdo do dono.
   */
  public void adjustToOwner() {
    passiveMoveTo(((NoPadrao) getOwner()).getLeft(),
                  ((NoPadrao) getOwner()).getTop());
  }

}
