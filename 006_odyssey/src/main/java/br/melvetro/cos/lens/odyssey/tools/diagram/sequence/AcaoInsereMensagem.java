/*
 * Swing action with a name and icon that, when fired, calls modoInsercaoMensagem on the
 * DiagramadorSequencia given at construction; it keeps no other state.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.sequence;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoInsereMensagem extends AbstractAction
{
	DiagramadorSequencia diagramador;

	public AcaoInsereMensagem(String nome, Icon icone,
		DiagramadorSequencia diagramador)
	{
		super(nome, icone);
		this.diagramador = diagramador;
	}

	public void actionPerformed(ActionEvent e)
	{
		diagramador.modoInsercaoMensagem();
	}
}
