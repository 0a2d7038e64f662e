/*
 * Swing action that, when fired, calls modoInsercaoLigDependencia so the owning
 * DiagramadorContexto sets its dependency edge agent as the current actor, replacing whichever
 * agent was active.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.context;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class
 AcaoInsereLigDependencia extends AbstractAction {
 DiagramadorContexto	diagramador;

 public
  AcaoInsereLigDependencia( String nome, Icon icone, DiagramadorContexto diagramador ) {
  super( nome, icone );
  this.diagramador = diagramador;
 }

 public void
  actionPerformed(ActionEvent e) {
  diagramador.modoInsercaoLigDependencia();
 }
}
