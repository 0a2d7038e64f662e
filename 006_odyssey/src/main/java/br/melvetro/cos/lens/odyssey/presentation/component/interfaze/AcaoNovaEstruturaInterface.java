package br.melvetro.cos.lens.odyssey.presentation.component.interfaze;

import br.melvetro.cos.lens.odyssey.model.Ambiente;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * @brief Ação para criação de uma nova estrutura de dados de interface
 */
class AcaoNovaEstruturaInterface extends AbstractAction {

	public AcaoNovaEstruturaInterface(String rotulo, Icon imagem) {
		super(rotulo, imagem);
	}

	/**
	 * Delegates to the modeling environment of the Ambiente singleton. The event itself is not
	 * used.
	 */
	public void actionPerformed(ActionEvent e) {
		Ambiente.getInstancia().getAmbienteModelagem()
				.novaEstruturaDadoInterface();
	}
}
