/*
 * Swing action storing a use case diagram editor and calling its navegaCenarios method every time
 * it fires.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.usecase;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoNavegaCenarios extends AbstractAction{
  
  DiagramadorUseCases diagramador;
  
  public AcaoNavegaCenarios (String nome, Icon icone, DiagramadorUseCases diagramador) {
    super (nome, icone);
    this.diagramador = diagramador;
  }
  
  public void actionPerformed(ActionEvent evento) {
    diagramador.navegaCenarios();
  }
}
