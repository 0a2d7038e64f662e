package br.melvetro.cos.lens.odyssey.tools.diagram.feature;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Toolbar action that switches the diagram editor into Czarnecki root feature insertion mode; the
 * feature itself is created when the user clicks on the diagram.
 */
class AcaoInsereFeatureCzarneckiRaiz extends AbstractAction {
    DiagramadorFeatures diagramador;

    /**
     * No null check on the editor. A null value throws a NullPointerException on the first click
     * instead of at construction.
     */
    public AcaoInsereFeatureCzarneckiRaiz(String name, Icon icon, DiagramadorFeatures diagramador) {
        super(name, icon);
        this.diagramador = diagramador;
    }

    public void actionPerformed(ActionEvent e) {
        this.diagramador.modoInsercaoFeaturesCzarneckiRaiz();
    }
}
