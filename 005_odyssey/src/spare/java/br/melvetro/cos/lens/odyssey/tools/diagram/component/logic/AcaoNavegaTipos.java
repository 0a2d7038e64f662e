/*
 * Swing action that only forwards its trigger to navegaTipos, which gathers the business types
 * managed by the selected logic components.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.component.logic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoNavegaTipos extends AbstractAction {

    DiagramadorComponentesLogicos diagramador;
    public AcaoNavegaTipos(String titulo,Icon icon,DiagramadorComponentesLogicos d){
        super(titulo,icon);
        diagramador=d;
    }

    public void actionPerformed(ActionEvent e){
        diagramador.navegaTipos();
    }
}
