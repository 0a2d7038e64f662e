/*
 * Swing action that calls modoInsercaoClasses on the DiagramadorClasses supplied at construction
 * each time it fires; the contents of the ActionEvent are not used.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.clazz;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoInsereClasse extends AbstractAction {

    DiagramadorClasses diagramador;

    public AcaoInsereClasse(String text, Icon icon, DiagramadorClasses d) {
        super(text, icon);
        diagramador = d;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        diagramador.modoInsercaoClasses();
    }
}
