/*
 * Swing action with the given text and icon that, when fired, asks the environment's modeling area
 * to create a new business type diagram.
 */
package br.melvetro.cos.lens.odyssey.presentation.business;

import br.melvetro.cos.lens.odyssey.model.Ambiente;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoAbreDiagramaTipoNegocio	extends AbstractAction	{

	public AcaoAbreDiagramaTipoNegocio( String texto, Icon icone) {
		super( texto, icone);
	}

	/**
	 * Chamada quando ação é executada
	 */
	public void actionPerformed( ActionEvent event) {
		Ambiente.getInstancia().getAmbienteModelagem().novoDiagramaTipoNegocio();
	}
}
