/*
 * Swing action that ignores its event and, like the feature-diagram action, asks the Ambiente
 * singleton's modeling environment to create a new feature diagram.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature;

import br.melvetro.cos.lens.odyssey.model.Ambiente;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoCriaExpansao extends AbstractAction {
	public AcaoCriaExpansao(String nome, Icon icone) {
		super(nome, icone);
	}

	@Override
	public void actionPerformed(ActionEvent evento) {
		 Ambiente.getInstancia().getAmbienteModelagem().novoDiagramaFeatures();
	}
}
