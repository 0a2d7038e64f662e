/*
 * Swing action tied to one diagram panel; firing it calls modoInsercaoBreakPoint on that panel,
 * and the event is ignored.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.actions;

import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

public class AcaoInsercaoPontoQuebra extends AbstractAction {
	/**
	 * Set once by the constructor; a null panel fails only when fired.
	 */
	private PainelDiagramador diagramador;
	
	public AcaoInsercaoPontoQuebra(String texto, Icon icone, PainelDiagramador diagramadorPai) {
		super(texto, icone);
		diagramador = diagramadorPai;
	}
	
	public void actionPerformed(ActionEvent e) {
		diagramador.modoInsercaoBreakPoint();
	}
}
