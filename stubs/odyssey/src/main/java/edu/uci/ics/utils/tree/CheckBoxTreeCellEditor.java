/*
 * Stand-in for CheckBoxTreeCellEditor of the UCI utilities library (package edu.uci.ics.utils.tree),
 * which no package registry serves. Only what the desktop program's application instantiation
 * panels (tools.application) use, written from their calls: one object that renders and edits the
 * cells of a JTree as a check box followed by a label.
 */
package edu.uci.ics.utils.tree;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Renders every tree node as a check box and a label, and turns a click on the check box into a
 * call of {@link #processCheckBoxClick(Object)}. Subclasses decide what the click means and how a
 * node looks ({@link #prepareForRendering(Object, JCheckBox, JLabel)}); the state of the check box
 * is not kept here, so it must be set from the subclass's data on every rendering. The tree must
 * be editable, since JTree hands clicks only to the cell editor of an editable tree.
 */
public class CheckBoxTreeCellEditor extends AbstractCellEditor implements TreeCellRenderer, TreeCellEditor {

	private final Celula renderizador = new Celula();

	private final Celula editor = new Celula();

	/** Node being edited: the one whose check box was clicked. */
	private Object noEditado;

	private JTree arvoreEditada;

	public CheckBoxTreeCellEditor() {
		editor.checkBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object no = noEditado;
				JTree arvore = arvoreEditada;
				// Editing ends without handing a value to the tree model, so the node keeps its
				// user object.
				cancelCellEditing();
				processCheckBoxClick(no);
				if (arvore != null)
					arvore.repaint();
			}
		});
	}

	/**
	 * Called when the check box of a node is clicked. Does nothing here.
	 *
	 * @param node the tree node whose check box was clicked
	 */
	public void processCheckBoxClick(Object node) {
	}

	/**
	 * Sets how a node looks before it is drawn. The check box comes unchecked and the label holds
	 * the node's text with no icon, which is what remains when this is not overridden.
	 *
	 * @param node the tree node
	 * @param checkBox the node's check box
	 * @param label the node's label
	 */
	protected void prepareForRendering(Object node, JCheckBox checkBox, JLabel label) {
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
			boolean expanded, boolean leaf, int row, boolean hasFocus) {
		renderizador.prepara(tree, value, selected);
		return renderizador;
	}

	public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected,
			boolean expanded, boolean leaf, int row) {
		noEditado = value;
		arvoreEditada = tree;
		editor.prepara(tree, value, true);
		return editor;
	}

	/**
	 * Only a mouse click on a node's check box starts editing; clicks on the label select the node
	 * as usual.
	 */
	public boolean isCellEditable(EventObject event) {
		if (!(event instanceof MouseEvent) || !(event.getSource() instanceof JTree))
			return false;
		MouseEvent mouse = (MouseEvent) event;
		JTree arvore = (JTree) event.getSource();
		TreePath caminho = arvore.getPathForLocation(mouse.getX(), mouse.getY());
		if (caminho == null)
			return false;
		Rectangle limites = arvore.getPathBounds(caminho);
		return mouse.getX() - limites.x < renderizador.checkBox.getPreferredSize().width;
	}

	/**
	 * The node's own user object, so that ending the edit leaves the node as it was.
	 */
	public Object getCellEditorValue() {
		if (noEditado instanceof DefaultMutableTreeNode)
			return ((DefaultMutableTreeNode) noEditado).getUserObject();
		return noEditado;
	}

	/**
	 * The check box and label that show one node.
	 */
	private class Celula extends JPanel {

		final JCheckBox checkBox = new JCheckBox();

		final JLabel label = new JLabel();

		Celula() {
			super(new BorderLayout());
			setOpaque(true);
			checkBox.setOpaque(false);
			label.setOpaque(false);
			add(checkBox, BorderLayout.WEST);
			add(label, BorderLayout.CENTER);
		}

		void prepara(JTree tree, Object value, boolean selected) {
			checkBox.setSelected(false);
			checkBox.setEnabled(tree.isEnabled());
			label.setIcon(null);
			label.setText(String.valueOf(value));
			label.setFont(tree.getFont());
			Color fundo = selected ? UIManager.getColor("Tree.selectionBackground") : tree.getBackground();
			Color texto = selected ? UIManager.getColor("Tree.selectionForeground") : tree.getForeground();
			setBackground(fundo != null ? fundo : tree.getBackground());
			label.setForeground(texto != null ? texto : tree.getForeground());
			prepareForRendering(value, checkBox, label);
		}
	}
}
