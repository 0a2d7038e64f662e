/*
 * In view mode, a press on an object makes it the only selection and opens its editor. Presses on
 * empty space do nothing, and releases, popup triggers included, do nothing.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram;

import java.awt.Point;
import java.awt.event.MouseEvent;

public class AgenteDiagramacaoVisualizacao extends AgenteDiagramacao {

	public void mousePressed(MouseEvent e) {
		super.mousePressed(e);
		if(e.isPopupTrigger()) return;
		PainelDiagramador objDraw = getDiagramBox();
		if(objDraw == null) return;
    
		// Seleciona apenas o objeto sob o ponteiro e abre sua edição
		ObjetoDiagramacao obj = objDraw.findObject(new Point(e.getX(), e.getY()));
		if (obj != null) {
			objDraw.deselectAll();
			objDraw.select(obj);
			objDraw.editSelectedItem(true);
		}	
	}

	public void mouseReleased(MouseEvent e) {}

}
