/*
 * Gives a Tool whose four menu getters all return null and whose selection setter does nothing, so
 * a subclass overrides only the members it needs.
 */
package br.melvetro.cos.lens.odyssey.tools.integration;

import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;

import javax.swing.JMenuItem;

public class ToolAdapter implements Tool
{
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

	public void setSelection(ModeloAbstrato abstrato)
	{
	}
}
