/*
 * Swing action that only forwards its trigger to navegaFeatures, which gathers the features
 * related to the selected logic components.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.component.logic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoNavegaFeatures extends AbstractAction {

    DiagramadorComponentesLogicos diagramador;
    public AcaoNavegaFeatures(String titulo,Icon icon,DiagramadorComponentesLogicos d){
        super(titulo,icon);
        diagramador=d;
    }

    public void actionPerformed(ActionEvent e){
        diagramador.navegaFeatures();
    }
}
