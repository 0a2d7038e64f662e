/*
 * Swing action that, when fired, puts the given diagrammer into interface dependency mode, so its
 * agent built with identifier 1215 becomes the panel's actor.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.component.logic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoInsereLigDependencia extends AbstractAction {

    DiagramadorComponentesLogicos diagramador;
    public AcaoInsereLigDependencia(String titulo,Icon icon,DiagramadorComponentesLogicos d){
        super(titulo,icon);
        diagramador=d;                                                                                                   
    }

    public void actionPerformed(ActionEvent e){
        diagramador.modoInsercaoLigDependencia();
    }
}
