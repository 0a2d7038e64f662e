package br.melvetro.cos.lens.odyssey.tools.diagram.feature;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Toolbar action that switches the diagram editor into functional feature insertion mode; the
 * feature itself is created when the user clicks on the diagram.
 */
class AcaoInsereFeatureFuncional extends AbstractAction {
    DiagramadorFeatures diagramador;

    public AcaoInsereFeatureFuncional(String name, Icon icon, DiagramadorFeatures diagramador) {
        super(name, icon);
        this.diagramador = diagramador;
    }

    /**
     * Switches the bound editor into functional insertion mode. No model object is created until
     * the next diagram click.
     */
    public void actionPerformed(ActionEvent e) {
        this.diagramador.modoInsercaoFeaturesFuncionais();
    }
}
