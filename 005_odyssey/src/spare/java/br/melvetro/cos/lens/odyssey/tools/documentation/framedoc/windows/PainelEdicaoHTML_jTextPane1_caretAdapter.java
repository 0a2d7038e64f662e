/*
 * Forwards every caret update from the editor pane to PainelEdicaoHTML.jTextPane1_caretUpdate so
 * the panel can refresh its formatting controls.
 */
package br.melvetro.cos.lens.odyssey.tools.documentation.framedoc.windows;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class PainelEdicaoHTML_jTextPane1_caretAdapter implements CaretListener {
    PainelEdicaoHTML adaptee;
    PainelEdicaoHTML_jTextPane1_caretAdapter(PainelEdicaoHTML adaptee) {
        this.adaptee = adaptee;
    }
    
    public void caretUpdate(CaretEvent e) {
        adaptee.jTextPane1_caretUpdate(e);
    }
}
