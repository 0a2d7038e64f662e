/*
 * Swing action with the given name and icon; firing it calls modoInsercaoFeaturesEntidade, so the
 * owning DiagramadorContexto makes its entity feature node agent the current actor.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.context;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoInsereFeatureEntidade extends AbstractAction {
  DiagramadorContexto	diagramador;

  public
    AcaoInsereFeatureEntidade(
			      String nome, Icon icone, DiagramadorContexto diagramador
			      ) {
    super(nome, icone);
    this.diagramador = diagramador;
  }

  public void
    actionPerformed(ActionEvent e) {
    diagramador.modoInsercaoFeaturesEntidade();
  }
}
