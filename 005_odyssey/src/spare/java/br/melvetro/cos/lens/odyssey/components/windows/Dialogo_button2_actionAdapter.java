/*
 * Forwards action events from the print button to PrintPanelDialog.button2_actionPerformed, which
 * tiles the dialog's component onto printed pages.
 */
package br.melvetro.cos.lens.odyssey.components.windows;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Dialogo_button2_actionAdapter implements ActionListener {
    PrintPanelDialog adaptee;

    Dialogo_button2_actionAdapter(PrintPanelDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        adaptee.button2_actionPerformed(actionEvent);
    }
}
