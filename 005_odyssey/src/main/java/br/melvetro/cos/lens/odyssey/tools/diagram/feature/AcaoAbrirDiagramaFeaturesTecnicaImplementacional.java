package br.melvetro.cos.lens.odyssey.tools.diagram.feature;

import br.melvetro.cos.lens.odyssey.model.Ambiente;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Toolbar action that creates a new implementation technique features diagram under the selected item of the
 * current modelling environment.
 */
class AcaoAbrirDiagramaFeaturesTecnicaImplementacional extends AbstractAction {
    public AcaoAbrirDiagramaFeaturesTecnicaImplementacional(String nome, Icon icone) {
        super(nome, icone);
    }

    /**
     * The modelling environment is read from the Ambiente singleton at click time, never stored,
     * so changes to the environment are picked up.
     */
    public void actionPerformed(ActionEvent evento) {
        Ambiente.getInstancia().getAmbienteModelagem().novoDiagramaFeaturesTecnicaImplementacional();
    }
}
