/*
 * Swing action that ignores its event and asks the modeling environment held by the Ambiente
 * singleton to create a new feature diagram.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature;

import br.melvetro.cos.lens.odyssey.model.Ambiente;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoAbrirDiagramaFeatures extends AbstractAction {
	public AcaoAbrirDiagramaFeatures(String nome, Icon icone) {
		super(nome, icone);
	}

	@Override
	public void actionPerformed(ActionEvent evento) {
		 Ambiente.getInstancia().getAmbienteModelagem().novoDiagramaFeatures();
	}
}
