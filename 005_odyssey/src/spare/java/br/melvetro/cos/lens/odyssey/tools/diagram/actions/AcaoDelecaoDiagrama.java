/*
 * Swing action tied to one diagram panel; firing it deletes the panel's selected objects and then
 * repaints the panel.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.actions;

import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

public class AcaoDelecaoDiagrama extends AbstractAction {
	private PainelDiagramador diagramador;
	
	public AcaoDelecaoDiagrama(String texto, Icon icone, PainelDiagramador diagramadorPai) {
		super(texto, icone);
		diagramador = diagramadorPai;
	}
	
	public void actionPerformed(ActionEvent e) {
		diagramador.deleteSelectedObjects();
		// The repaint comes after the deletion so that the redraw Swing schedules shows the panel
		// without the removed objects.
		diagramador.repaint();
	}
}
