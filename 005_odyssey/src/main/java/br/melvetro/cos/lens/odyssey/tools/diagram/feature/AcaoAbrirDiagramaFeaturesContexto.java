package br.melvetro.cos.lens.odyssey.tools.diagram.feature;

import br.melvetro.cos.lens.odyssey.model.Ambiente;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Toolbar action that creates a new context features diagram under the selected item of the
 * current modelling environment.
 */
class AcaoAbrirDiagramaFeaturesContexto extends AbstractAction {
    public AcaoAbrirDiagramaFeaturesContexto(String nome, Icon icone) {
        super(nome, icone);
    }

    /**
     * Each invocation creates one more context diagram. Repeated clicks are not merged, because
     * the action keeps nothing between calls.
     */
    public void actionPerformed(ActionEvent evento) {
        Ambiente.getInstancia().getAmbienteModelagem().novoDiagramaFeaturesContexto();
    }
}
