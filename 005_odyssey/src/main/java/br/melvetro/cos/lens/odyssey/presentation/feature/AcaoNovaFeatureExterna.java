/*
 * Swing action that ignores its event and asks the modeling environment of the Ambiente singleton
 * to create a new external feature.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature;

import br.melvetro.cos.lens.odyssey.model.Ambiente;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoNovaFeatureExterna extends AbstractAction {
	public AcaoNovaFeatureExterna(String nome, Icon icone) {
		super(nome, icone);
	}

	@Override
	public void actionPerformed(ActionEvent evento) {
		 Ambiente.getInstancia().getAmbienteModelagem().novaFeatureExterna();
	}
}
