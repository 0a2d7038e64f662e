/*
 * Swing action that keeps the given label and icon and, when fired, asks the modeling window to
 * close itself through fecharJanela.
 */
package br.melvetro.cos.lens.odyssey.model.windows;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;


class AcaoFecharJanela extends AbstractAction {
    WinModelagem adaptee = null;

    public AcaoFecharJanela(String nome, Icon icone, WinModelagem adaptee) {
        super(nome, icone);
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.fecharJanela();
    }
}
