package br.melvetro.cos.lens.odyssey.presentation.feature;

import br.melvetro.cos.lens.odyssey.model.Ambiente;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that asks the singleton's modelling environment for a new feature diagram.
 */
class AcaoCriaExpansao extends AbstractAction {
    
    
    public AcaoCriaExpansao(String s, Icon i) {
        super(s, i);
    }

    public void actionPerformed(ActionEvent e) {
        Ambiente.getInstancia().getAmbienteModelagem().novoDiagramaFeatures();
    }
}
