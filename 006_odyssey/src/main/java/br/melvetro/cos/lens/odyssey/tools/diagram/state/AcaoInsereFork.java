/*
 * Swing action with a name and icon that, when fired, calls modoInsercaoFork on the
 * DiagramadorEstados given at construction; it keeps no other state.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.state;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoInsereFork extends AbstractAction
{
	DiagramadorEstados diagramador;

	public AcaoInsereFork(
		String nome,
		Icon icone,
		DiagramadorEstados diagramador)
	{
		super(nome, icone);
		this.diagramador = diagramador;
	}

	public void actionPerformed(ActionEvent e)
	{
		diagramador.modoInsercaoFork();
	}
}
