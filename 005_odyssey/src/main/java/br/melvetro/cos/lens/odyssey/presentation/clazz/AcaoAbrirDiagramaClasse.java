/*
 * Menu action whose handler asks the modelling environment, reached through the Ambiente
 * singleton, to create a new class diagram; it keeps no state.
 */
package br.melvetro.cos.lens.odyssey.presentation.clazz;

import br.melvetro.cos.lens.odyssey.model.Ambiente;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoAbrirDiagramaClasse extends AbstractAction
{
	public AcaoAbrirDiagramaClasse(String nome, Icon icone)
	{
		super(nome, icone);
	}

	public void actionPerformed(ActionEvent e)
	{
		Ambiente.getInstancia().getAmbienteModelagem().novoDiagramaClasse();
	}
}
