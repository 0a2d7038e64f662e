/*
 * Forwards each action event from the link field to
 * PainelEdicaoHTML.jTextFieldLink_actionPerformed, which is package-private on the panel.
 */
package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.windows;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PainelEdicaoHTML_jTextFieldLink_actionAdapter implements ActionListener {
    PainelEdicaoHTML adaptee;
    PainelEdicaoHTML_jTextFieldLink_actionAdapter(PainelEdicaoHTML adaptee) {
        this.adaptee = adaptee;
    }
    
    public void actionPerformed(ActionEvent e) {
        adaptee.jTextFieldLink_actionPerformed(e);
    }
}
