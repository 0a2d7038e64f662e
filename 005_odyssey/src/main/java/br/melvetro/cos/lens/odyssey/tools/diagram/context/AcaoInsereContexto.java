/*
 * Swing action with a name and icon; firing it makes the owning DiagramadorContexto install its
 * context node agent as the current actor through modoInsercaoContexto.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.context;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class
 AcaoInsereContexto extends AbstractAction {
 DiagramadorContexto	diagramador;

 public
  AcaoInsereContexto( String nome, Icon icone, DiagramadorContexto diagramador ) {
  super( nome, icone );
  this.diagramador = diagramador;
 }

 public void
  actionPerformed(ActionEvent e) {
  diagramador.modoInsercaoContexto();
 }
}
