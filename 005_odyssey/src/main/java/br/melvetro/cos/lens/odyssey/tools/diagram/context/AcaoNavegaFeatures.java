/*
 * Swing action that, when fired, asks the owning DiagramadorContexto to build and show a diagram
 * of the features related to the selected context nodes.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.context;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoNavegaFeatures extends AbstractAction {
  DiagramadorContexto	diagramador;

  public
    AcaoNavegaFeatures( String nome, Icon i, DiagramadorContexto d ) {
    super( nome, i );
    diagramador = d;
  }

  public void
   actionPerformed( ActionEvent e ) {
    diagramador.navegaFeaturesRelacionadas();
  }
}
