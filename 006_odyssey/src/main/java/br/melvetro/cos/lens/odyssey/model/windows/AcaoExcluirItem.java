/*
 * Swing action that keeps the given label and icon and, when fired, asks the modeling window to
 * delete its selected item.
 */
package br.melvetro.cos.lens.odyssey.model.windows;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;


class AcaoExcluirItem extends AbstractAction {
    WinModelagem adaptee;

    public AcaoExcluirItem(String name, Icon icon, WinModelagem adaptee) {
        super(name, icon);

        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.excluirSelecionado();
    }
}
