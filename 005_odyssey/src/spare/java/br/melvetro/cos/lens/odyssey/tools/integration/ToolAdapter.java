package br.melvetro.cos.lens.odyssey.tools.integration;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

import javax.swing.JMenuItem;

/**
 * Adapter for the Tool interface, so that tools need not implement
 * every method themselves.
 */
public class ToolAdapter implements Tool
{
	public ToolAdapter()
	{
	}

	/**
	 * Every getter returns null, so a subclass contributes only the menus it overrides.
	 */
	public JMenuItem getEnvironmentMenu()
	{
		return null;
	}

	public JMenuItem getConfigurationMenu()
	{
		return null;
	}
	
	public JMenuItem getModelingMenu()
	{
		return null;
	}
	
	public JMenuItem getPopupMenu()
	{
		return null;
	}
	
	public void setSelection(ModeloAbstrato m)
	{
	}
}
