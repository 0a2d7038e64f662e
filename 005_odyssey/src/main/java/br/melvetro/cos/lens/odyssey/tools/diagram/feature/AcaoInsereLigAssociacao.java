package br.melvetro.cos.lens.odyssey.tools.diagram.feature;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Toolbar action that switches the diagram editor into association-link insertion mode between
 * features; the link itself is created later by the editor.
 */
class AcaoInsereLigAssociacao extends AbstractAction {
    /**
     * Set by the constructor and not checked here; a null diagramador only fails later, with
     * NullPointerException in actionPerformed.
     */
    DiagramadorFeatures diagramador;

    public AcaoInsereLigAssociacao(String name, Icon icon, DiagramadorFeatures diagramador) {
        super(name, icon);
        this.diagramador = diagramador;
    }

    public void actionPerformed(ActionEvent e) {
        this.diagramador.modoInsercaoAssociacaoFeatures();
    }
}
