/*
 * Swing action with a name and icon that, when fired, calls navegaCenarios on the
 * DiagramadorUseCases passed to its constructor and does nothing else.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.usecase;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoNavegaCenarios extends AbstractAction {

  DiagramadorUseCases diagramador;


  public AcaoNavegaCenarios(String nome, Icon icone, DiagramadorUseCases diagramador) {
    super(nome, icone);

    this.diagramador = diagramador;
  }


  public void actionPerformed(ActionEvent e) {
    diagramador.navegaCenarios();
  }
}
