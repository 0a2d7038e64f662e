/*
 * Swing action whose actionPerformed ignores the event and calls modoInsercaoClasses on the
 * DiagramadorClasses it was given; the name and icon go to AbstractAction.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.clazz;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoInsereClasse extends AbstractAction {
  
  DiagramadorClasses diagramador;
  
  public AcaoInsereClasse(String nome, Icon icon, DiagramadorClasses diag) {
      super(nome, icon);
      this.diagramador = diag;
  }
   
  public void actionPerformed(ActionEvent e) {
    diagramador.modoInsercaoClasses();
  }
  
}
