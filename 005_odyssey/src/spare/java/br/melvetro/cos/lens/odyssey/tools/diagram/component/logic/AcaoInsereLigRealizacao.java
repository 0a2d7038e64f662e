/*
 * Swing action that, when fired, puts the given diagrammer into interface realization mode, so its
 * agent built with identifier 1210 becomes the panel's actor.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.component.logic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoInsereLigRealizacao extends AbstractAction {

    DiagramadorComponentesLogicos diagramador;
    public AcaoInsereLigRealizacao(String titulo,Icon icon,DiagramadorComponentesLogicos d){
        super(titulo,icon);
        diagramador=d;                                                                                                   
    }

    public void actionPerformed(ActionEvent e){
        diagramador.modoInsercaoLigRealizacao();
    }
}
