/*
 * Swing action that ignores its event and asks the modeling environment held by the Ambiente
 * singleton to create a new context.
 */
package br.melvetro.cos.lens.odyssey.presentation.context;

import br.melvetro.cos.lens.odyssey.model.Ambiente;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoNovoContexto extends AbstractAction {
	public AcaoNovoContexto(String nome, Icon icone) {
		super(nome, icone);
	}

	@Override
	public void actionPerformed(ActionEvent evento) {
		 Ambiente.getInstancia().getAmbienteModelagem().novoContexto();
	}
}
