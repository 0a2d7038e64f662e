/*
 * Swing action tied to one diagram panel; firing it calls editSelectedItem on that panel with a
 * fixed false argument.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.actions;

import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

public class AcaoEditaPropriedadesItem extends AbstractAction {
	private PainelDiagramador diagramador;
	
	public AcaoEditaPropriedadesItem(String texto, Icon icone, PainelDiagramador diagramadorPai) {
		super(texto, icone);
		diagramador = diagramadorPai;
	}
	
	public void actionPerformed(ActionEvent e) {
		// The flag never varies, so every firing takes the same path through the panel's method.
		diagramador.editSelectedItem(false);
	}
}
