/*
 * Forwards action events from the dialog's first button to
 * PrintPanelDialog.button1_actionPerformed, which hides and disposes that dialog.
 */
package br.melvetro.cos.lens.odyssey.components.windows;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Dialogo_button1_actionAdapter implements ActionListener {
    PrintPanelDialog adaptee;

    Dialogo_button1_actionAdapter(PrintPanelDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        adaptee.button1_actionPerformed(actionEvent);
    }
}
