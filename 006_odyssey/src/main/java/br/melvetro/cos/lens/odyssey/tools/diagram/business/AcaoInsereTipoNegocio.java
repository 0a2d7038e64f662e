/*
 * Swing action that ignores its event and calls modoInsercaoTipoNegocio on the stored
 * DiagramadorTipoNegocio; the constructor text and icon become the action's display name and icon.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.business;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoInsereTipoNegocio extends AbstractAction {

    DiagramadorTipoNegocio diagramador;

    public AcaoInsereTipoNegocio(String texto, Icon icon, DiagramadorTipoNegocio d) {
        super(texto, icon);
        diagramador = d;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        diagramador.modoInsercaoTipoNegocio();
    }
}
