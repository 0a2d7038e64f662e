package br.melvetro.cos.lens.odyssey.tools.diagram.feature;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Toolbar action that switches the diagram editor into Czarnecki grouped feature insertion mode; the
 * feature itself is created when the user clicks on the diagram.
 */
class AcaoInsereFeatureCzarneckiAgrupada extends AbstractAction {
    DiagramadorFeatures diagramador;

    /**
     * The editor is kept in a package-visible field without a null check. A null value fails only
     * when the toolbar button is pressed.
     */
    public AcaoInsereFeatureCzarneckiAgrupada(String name, Icon icon, DiagramadorFeatures diagramador) {
        super(name, icon);
        this.diagramador = diagramador;
    }

    public void actionPerformed(ActionEvent e) {
        this.diagramador.modoInsercaoFeaturesCzarneckiAgrupada();
    }
}
