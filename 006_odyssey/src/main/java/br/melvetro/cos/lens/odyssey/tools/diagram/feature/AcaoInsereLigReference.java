/*
 * Swing action that ignores its event and calls modoInsercaoReferenceFeatures on the
 * DiagramadorFeatures passed in; if that editor is null, firing the action throws.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.feature;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AcaoInsereLigReference extends AbstractAction {
	DiagramadorFeatures diagramador;
	public AcaoInsereLigReference( String name, Icon icon, DiagramadorFeatures diagramador){
		super(name, icon);
		this.diagramador = diagramador;
	}
	public void actionPerformed(ActionEvent e){
		this.diagramador.modoInsercaoReferenceFeatures();
	}
}
