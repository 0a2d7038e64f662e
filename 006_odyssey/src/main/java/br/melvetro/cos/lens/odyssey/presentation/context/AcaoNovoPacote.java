/*
 * Swing action that, when performed, calls novoPacote on the modeling environment of the Ambiente
 * singleton.
 */
package br.melvetro.cos.lens.odyssey.presentation.context;

import br.melvetro.cos.lens.odyssey.model.Ambiente;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoNovoPacote extends AbstractAction {
    
    
    public AcaoNovoPacote(String s, Icon i) {
        super(s, i);
    }

    public void actionPerformed(ActionEvent e) {
        Ambiente.getInstancia().getAmbienteModelagem().novoPacote();
    }
}
