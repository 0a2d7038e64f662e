package br.melvetro.cos.lens.odyssey.tools.metrics.utils;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

/**
 * Draws a list entry as a check box followed by a label with the entry's text; subclasses decide
 * in doRendering whether the box is ticked.
 */
public abstract class CheckBoxListCellRenderer extends JPanel implements ListCellRenderer {

	private static final long serialVersionUID = 1L;

	private JCheckBox checkbox = new JCheckBox();
	private JLabel label = new JLabel();

	public CheckBoxListCellRenderer() {
		setLayout(new BorderLayout());
		// Transparent so the panel's selection background shows behind the box.
		checkbox.setOpaque(false);
		add(checkbox, BorderLayout.WEST);
		add(label, BorderLayout.CENTER);
	}

	public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		label.setText(String.valueOf(value));
		setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
		label.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
		doRendering(value, checkbox, label);
		// One panel draws every entry. doRendering must therefore set, on every call, each state
		// it changes, or that state carries over to the next entry.
		return this;
	}

	/**
	 * Adjusts the check box and the label for the entry.
	 * @param value - the list entry.
	 * @param checkbox - the check box drawn before the text.
	 * @param label - the label with the text.
	 */
	protected abstract void doRendering(Object value, JCheckBox checkbox, JLabel label);
}
