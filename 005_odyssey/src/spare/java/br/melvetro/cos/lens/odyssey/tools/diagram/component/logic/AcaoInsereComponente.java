/*
 * Swing action that, when fired, puts the given logic-component diagrammer into component
 * insertion mode; its only work is forwarding the event to modoInsercaoComponentes.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.component.logic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoInsereComponente extends AbstractAction {

    DiagramadorComponentesLogicos diagramador;
    public AcaoInsereComponente(String titulo,Icon icon,DiagramadorComponentesLogicos d){
        super(titulo,icon);
        diagramador=d;                                                                                                   
    }

    public void actionPerformed(ActionEvent e){
        diagramador.modoInsercaoComponentes();
    }
}
