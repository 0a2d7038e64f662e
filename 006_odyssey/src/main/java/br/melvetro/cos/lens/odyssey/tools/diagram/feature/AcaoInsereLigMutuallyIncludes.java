/*
 * Swing action that ignores its event and calls modoInsercaoLigMutuallyIncludes on the
 * DiagramadorFeatures supplied at construction.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.feature;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoInsereLigMutuallyIncludes extends AbstractAction {
    /**
     * Kept by reference; if it is null, firing the action throws.
     */
    DiagramadorFeatures diagramador;

    public AcaoInsereLigMutuallyIncludes(String name, Icon icon, DiagramadorFeatures diagramador) {
        super(name, icon);
        this.diagramador = diagramador;
    }

    public void actionPerformed(ActionEvent e) {
        this.diagramador.modoInsercaoLigMutuallyIncludes();
    }
}
