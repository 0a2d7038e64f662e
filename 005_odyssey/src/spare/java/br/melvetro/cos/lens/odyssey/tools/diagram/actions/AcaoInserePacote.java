/*
 * Swing action tied to one diagram panel; firing it calls modoInsercaoPacote on that panel and
 * reads nothing from the event.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.actions;

import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

public class AcaoInserePacote extends AbstractAction {
	/**
	 * Set once by the constructor and never reassigned.
	 */
	private PainelDiagramador diagramador;
	
	public AcaoInserePacote(String texto, Icon icone, PainelDiagramador diagramadorPai) {
		super(texto, icone);
		diagramador = diagramadorPai;
	}
	
	public void actionPerformed(ActionEvent e) {
		diagramador.modoInsercaoPacote();
	}
}
