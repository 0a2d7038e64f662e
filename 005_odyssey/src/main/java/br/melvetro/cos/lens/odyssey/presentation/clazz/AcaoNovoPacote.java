package br.melvetro.cos.lens.odyssey.presentation.clazz;

import br.melvetro.cos.lens.odyssey.model.Ambiente;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Menu action that adds a new package to the class model being edited.
 */
class AcaoNovoPacote extends AbstractAction
{
	public AcaoNovoPacote( String texto, Icon icone)
	{
		// Text and icon become the action's NAME and SMALL_ICON, which menus and toolbars display.
		super( texto, icone);
	}

	/**
	 * Chamada quando ação é executada
	 */
	public void actionPerformed( ActionEvent evento)
	{
		// Adiciona novo pacote ao ambiente de modelagem
		Ambiente.getInstancia().getAmbienteModelagem().novoPacote();
	}
}
