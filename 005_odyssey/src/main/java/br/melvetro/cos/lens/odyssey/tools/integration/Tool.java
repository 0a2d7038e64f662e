package br.melvetro.cos.lens.odyssey.tools.integration;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

import java.io.Serializable;

import javax.swing.JMenuItem;

/**
 * Contract for pluggable tools. An implementation is named by the jar's Tool-Class manifest
 * attribute and needs a public no-argument constructor.
 */
public interface Tool extends Serializable
{
	/**
	 * Returns the menu item this tool contributes to the environment menu, or null.
	 */
	public JMenuItem getEnvironmentMenu();

	/**
	 * Returns the menu item this tool contributes to the configuration menu, or null.
	 */
	public JMenuItem getConfigurationMenu();

	/**
	 * Returns the menu item this tool contributes to the modeling menu, or null.
	 */
	public JMenuItem getModelingMenu();

	/**
	 * Returns the menu item this tool contributes to the pop-up menu, or null.
	 */
	public JMenuItem getPopupMenu();

	/**
	 * Informs the tool of the current user selection.
	 */
	public void setSelection(ModeloAbstrato m);
}
