package br.melvetro.cos.lens.odyssey.presentation.business;

import br.melvetro.cos.lens.odyssey.model.Ambiente;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Ação que cria um novo tipo de negócio no ambiente de modelagem
 */
class AcaoNovoTipoNegocio extends AbstractAction
{
	/**
	 * Takes the menu text and icon shown for the action.
	 */
	public AcaoNovoTipoNegocio( String texto, Icon icone)
	{
		super( texto, icone);
	}

	/**
	 * Chamada quando ação é executada
	 */
	public void actionPerformed( ActionEvent evento)
	{
		// The event is not used, and each call creates another business type.
		Ambiente.getInstancia().getAmbienteModelagem().novoTipoNegocio();
	}
}
