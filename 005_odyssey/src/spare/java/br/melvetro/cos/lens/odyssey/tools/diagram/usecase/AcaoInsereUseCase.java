/*
 * Swing action keeping a use case diagram editor and calling its modoInsercaoUseCases method
 * whenever the action is triggered.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.usecase;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoInsereUseCase extends AbstractAction{
  
  DiagramadorUseCases diagramador;
  
  public AcaoInsereUseCase(String nome, Icon icone, DiagramadorUseCases diagramador) {
    super (nome, icone);
    this.diagramador = diagramador;
  }
  
  public void actionPerformed(ActionEvent evento) {
    diagramador.modoInsercaoUseCases();
  }
}
