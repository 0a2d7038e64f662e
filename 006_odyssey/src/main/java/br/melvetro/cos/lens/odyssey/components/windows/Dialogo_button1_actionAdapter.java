/*
 * Forwards every action event from the button it is registered on to button1_actionPerformed of
 * the PrintPanelDialog it holds.
 */
package br.melvetro.cos.lens.odyssey.components.windows;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Dialogo_button1_actionAdapter implements ActionListener {
	PrintPanelDialog adaptee;

	Dialogo_button1_actionAdapter(PrintPanelDialog adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.button1_actionPerformed(e);
	}
}
