/*
 * Swing action whose every firing calls modoInsercaoHeranca on the DiagramadorTipoNegocio passed
 * in; the event itself is ignored and only the stored diagrammer matters.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.business;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoInsereLigHeranca extends AbstractAction {

    DiagramadorTipoNegocio diagramador;

    public AcaoInsereLigHeranca(String text, Icon icon, DiagramadorTipoNegocio d) {
        super(text, icon);
        diagramador = d;
    }

    public void actionPerformed(ActionEvent e) {
        diagramador.modoInsercaoHeranca();
    }
}
