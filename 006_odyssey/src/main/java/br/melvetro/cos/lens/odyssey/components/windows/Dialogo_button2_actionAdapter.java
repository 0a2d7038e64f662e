/*
 * Forwards every action event from the button it is registered on to button2_actionPerformed of
 * the PrintPanelDialog it holds.
 */
package br.melvetro.cos.lens.odyssey.components.windows;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Dialogo_button2_actionAdapter implements ActionListener {
	PrintPanelDialog adaptee;

	Dialogo_button2_actionAdapter(PrintPanelDialog adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.button2_actionPerformed(e);
	}
}
