/*
 * Swing action that keeps the given label and icon and, when fired, forwards to the modeling
 * window's geracaoGerentesTipos generation step.
 */
package br.melvetro.cos.lens.odyssey.model.windows;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;


class AcaoGeracaoGerentesTipos extends AbstractAction {
    WinModelagem adaptee = null;

    public AcaoGeracaoGerentesTipos(String name, Icon icon, WinModelagem adaptee) {
        super(name, icon);
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        adaptee.geracaoGerentesTipos();
    }
}
