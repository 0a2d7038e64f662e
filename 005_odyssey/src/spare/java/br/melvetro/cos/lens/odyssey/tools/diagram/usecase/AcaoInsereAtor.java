/*
 * Swing action that stores a use case diagram editor and calls its modoInsercaoAtores method each
 * time the action fires.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.usecase;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoInsereAtor extends AbstractAction {
  DiagramadorUseCases diagramador;
  public AcaoInsereAtor (String nome, Icon icone, DiagramadorUseCases
diagramador) {
  super (nome, icone);
  this.diagramador = diagramador;
  }
  public void actionPerformed (ActionEvent evento) {
  diagramador.modoInsercaoAtores ();
  }
}
