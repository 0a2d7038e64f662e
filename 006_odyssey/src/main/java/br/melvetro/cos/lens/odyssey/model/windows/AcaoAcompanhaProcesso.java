/*
 * Swing action that keeps the given label and icon and, when fired, forwards to the modeling
 * window's acompanhaProcesso.
 */
package br.melvetro.cos.lens.odyssey.model.windows;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;


class AcaoAcompanhaProcesso extends AbstractAction {
    WinModelagem adaptee = null;

    public AcaoAcompanhaProcesso(String nome, Icon icone, WinModelagem adaptee) {
        super(nome, icone);
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.acompanhaProcesso();
    }
}
