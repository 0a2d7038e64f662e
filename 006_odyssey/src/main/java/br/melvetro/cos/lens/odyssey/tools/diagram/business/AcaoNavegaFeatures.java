/*
 * Swing action that calls navegaFeaturesRelacionadas on its stored DiagramadorTipoNegocio whenever
 * it is triggered and passes no event data along; text and icon are supplied at construction.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.business;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoNavegaFeatures extends AbstractAction {

    DiagramadorTipoNegocio diagramador;

    public AcaoNavegaFeatures(String texto, Icon icon, DiagramadorTipoNegocio d) {
        super(texto, icon);
        diagramador = d;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        diagramador.navegaFeaturesRelacionadas();
    }
}
