/*
 * Swing action that prints one diagram panel: each firing passes the panel it was built with to
 * the imprime method of the shared GerenteImpressao instance.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.actions;

import br.melvetro.cos.lens.odyssey.tools.diagram.GerenteImpressao;
import br.melvetro.cos.lens.odyssey.tools.diagram.PainelDiagramador;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

public class AcaoImpressaoDiagrama extends AbstractAction {
	/**
	 * This is the panel handed to the print manager; it is fixed at construction.
	 */
	private PainelDiagramador diagramador;

	public AcaoImpressaoDiagrama(String texto, Icon icone, PainelDiagramador diagramadorPai) {
		super(texto, icone);
		diagramador = diagramadorPai;
	}

	public void actionPerformed(ActionEvent e) {
		GerenteImpressao.getInstancia().imprime(diagramador);
	}
}
