/*
 * Swing action tied to one diagram panel; firing it calls modoEdicao on that panel, and the
 * event's contents are never read.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.actions;

import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

public class AcaoEdicaoDiagrama extends AbstractAction {
	/**
	 * Set once by the constructor; a null panel fails only when the action fires.
	 */
	private PainelDiagramador diagramador;
	
	public AcaoEdicaoDiagrama(String texto, Icon icone, PainelDiagramador diagramadorPai) {
		super(texto, icone);
		diagramador = diagramadorPai;
	}
	
	public void actionPerformed(ActionEvent e) {
		diagramador.modoEdicao();
	}
}
