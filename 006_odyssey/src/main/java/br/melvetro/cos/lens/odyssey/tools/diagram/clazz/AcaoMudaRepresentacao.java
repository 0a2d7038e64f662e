/*
 * Swing action that calls mudaRepresentacaoInterface on the stored DiagramadorClasses on each
 * firing; unlike the link-visibility toggle, its label stays fixed after construction.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.clazz;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoMudaRepresentacao extends AbstractAction {

    DiagramadorClasses diagramador;

    public AcaoMudaRepresentacao(String text, Icon icon, DiagramadorClasses d) {
        super(text, icon);
        diagramador = d;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        diagramador.mudaRepresentacaoInterface();
    }
}
