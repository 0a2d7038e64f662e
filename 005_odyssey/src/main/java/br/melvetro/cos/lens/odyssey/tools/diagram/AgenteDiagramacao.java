package br.melvetro.cos.lens.odyssey.tools.diagram;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.Serializable;

import javax.swing.JFrame;
import javax.swing.JPopupMenu;

/**
 * Base input agent for a PainelDiagramador. Every handler does nothing except popup handling, so
 * subclasses override only the gestures they use. setDiagramBox must be called before getFrame or
 * activatePopupMenu.
 */
public class AgenteDiagramacao implements MouseListener, MouseMotionListener,
        KeyListener, ActionListener, Serializable {

	private PainelDiagramador diagramBox = null;

	public void setDiagramBox(PainelDiagramador diagramBox) {
		this.diagramBox = diagramBox;
	}

	public PainelDiagramador getDiagramBox() {
		return diagramBox;
	}

	public JFrame getFrame() {
		return diagramBox.getFrame();
	}

	/**
	 * The popup is opened on the event that is the popup trigger, the press on X11 and macOS, the
	 * release elsewhere, so subclasses return early on a popup trigger in both press and release.
	 */
	public void mousePressed(MouseEvent e) {
		if (e.isPopupTrigger())
			activatePopupMenu(e.getX(), e.getY());
	}

	public void mouseReleased(MouseEvent e) {
		if (e.isPopupTrigger()) {
			activatePopupMenu(e.getX(), e.getY());
			return;
		}
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseDragged(MouseEvent e) {
	}

	public void mouseMoved(MouseEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	/**
	 * Does nothing when the panel has no menu. x and y are panel coordinates.
	 */
	public void activatePopupMenu(int x, int y) {
		JPopupMenu menu = diagramBox.getMenu();
		if (menu == null)
			return;
		menu.show(diagramBox, x, y);
	}

	public void actionPerformed(ActionEvent e) {
	}

}
