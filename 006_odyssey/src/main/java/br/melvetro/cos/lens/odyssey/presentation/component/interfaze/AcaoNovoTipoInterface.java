/*
 * Swing action carrying the given label and icon; when fired, it asks the modeling environment
 * held by the Ambiente singleton to create a new interface type.
 */
package br.melvetro.cos.lens.odyssey.presentation.component.interfaze;

import br.melvetro.cos.lens.odyssey.model.Ambiente;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * @brief Ação para criação de um novo tipo de interface
 */
class AcaoNovoTipoInterface extends AbstractAction {

	public AcaoNovoTipoInterface(String rotulo, Icon imagem) {
		super(rotulo, imagem);
	}

	public void actionPerformed(ActionEvent e) {
		Ambiente.getInstancia().getAmbienteModelagem()
				.novoTipoInterface();
	}
}
