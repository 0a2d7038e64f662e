/*
 * Swing action that forwards each firing to navegaUseCasesRelacionadas on the DiagramadorClasses
 * it holds; nothing in the ActionEvent affects what it does.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.clazz;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoNavegaUseCases extends AbstractAction {

    DiagramadorClasses diagramador;

    public AcaoNavegaUseCases(String text, Icon icon, DiagramadorClasses d) {
        super(text, icon);
        diagramador = d;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        diagramador.navegaUseCasesRelacionadas();
    }
}
