/*
 * Swing action that forwards each firing to the DiagramadorTipoNegocio given at construction by
 * calling modoInsercaoAssociacao; the text and icon label whatever control uses it.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.business;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoInsereLigAssociacaoNegocio extends AbstractAction {

    DiagramadorTipoNegocio diagramador;

    public AcaoInsereLigAssociacaoNegocio(String text, Icon icon, DiagramadorTipoNegocio d) {
        super(text, icon);
        diagramador = d;
    }

    public void actionPerformed(ActionEvent e) {
        diagramador.modoInsercaoAssociacao();
    }
}
