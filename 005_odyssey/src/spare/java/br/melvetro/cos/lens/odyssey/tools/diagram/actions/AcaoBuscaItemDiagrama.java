/*
 * Swing action that, when fired, ignores the event and calls buscaItem on the diagram panel it was
 * built with.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.actions;

import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

public class AcaoBuscaItemDiagrama extends AbstractAction {
	/**
	 * Set once in the constructor; a null panel only fails when the action fires.
	 */
	private PainelDiagramador diagramador;
	
	public AcaoBuscaItemDiagrama(String texto, Icon icone, PainelDiagramador diagramadorPai) {
		super(texto, icone);
		diagramador = diagramadorPai;
	}
	
	public void actionPerformed(ActionEvent e) {
		diagramador.buscaItem();
	}
}
