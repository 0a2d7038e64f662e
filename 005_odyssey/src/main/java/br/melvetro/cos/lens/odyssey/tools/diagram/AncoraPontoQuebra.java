package br.melvetro.cos.lens.odyssey.tools.diagram;

import java.awt.Point;

/**
 * Ponto de quebra de uma aresta. Arrastado sobre um vizinho, é removido pela aresta.
 */
public class AncoraPontoQuebra extends Ancora {

  public AncoraPontoQuebra(ArestaPadrao owner, Point pos) {
    super(owner, pos);
  }

  /**
   * Move o ponto e avisa a aresta dona, que refaz os pontos de conexão e descarta o ponto se
   * ele cobrir um vizinho.
   */
  public void moveBy(Point delta) {
    // The move comes first: the edge judges the point at its new position and may remove this
    // handle.
    passiveMoveBy(delta);
    ((ArestaPadrao) getOwner()).breakPointMoved(this);
  }

  /**
   * O ponto de quebra não segue o dono; fica onde foi posto.
   */
  public void adjustToOwner() {
  }

}
