/*
 * Swing action whose actionPerformed ignores the event and calls mudaRepresentacaoInterface on the
 * DiagramadorClasses passed to its constructor; the name and icon go to AbstractAction.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.clazz;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoMudaRepresentacao extends AbstractAction {
  
  DiagramadorClasses diagramador;
  
  public AcaoMudaRepresentacao(String nome, Icon icon, DiagramadorClasses diag) {
      super(nome, icon);
      this.diagramador = diag;
  }
  
  public void actionPerformed(ActionEvent e) {
      
      diagramador.mudaRepresentacaoInterface();

  }
  
}
