package br.melvetro.cos.lens.odyssey.presentation.clazz;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.feature.NotationManager;
import br.melvetro.cos.lens.odyssey.tools.mapping.clazz.AssistenteMapeamento;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * "Map Classes from Features": opens the classes mapping wizard, which creates classes from the
 * domain's features. Like the other mapping actions it runs only under notation 0 (Odyssey-FEX);
 * under any other notation it only shows an information dialog.
 */
class AcaoMapeamentoClasses extends AbstractAction
{
	public AcaoMapeamentoClasses(String texto, Icon icone)
	{
		super(texto, icone);
	}

	/**
	 * The event is not read. The dialog has a null parent, so JOptionPane uses its default frame
	 * and centres it on screen.
	 */
	public void actionPerformed(ActionEvent event)
	{
		// O mapeamento só é permitido na notação 0 (Odyssey-FEX)
		if (NotationManager.getInstancia().getCurrentNotation() != 0)
			JOptionPane.showMessageDialog(null, "This process can be used only with the Odyssey-FEX notation. ", "Classes Mapping", JOptionPane.INFORMATION_MESSAGE, Icone.getInstancia().getIcone("icones/genericos/barco.gif"));
		else
			// The constructor runs the wizard; the instance is not kept.
			new AssistenteMapeamento(Ambiente.getInstancia().getAmbienteModelagem().getWinModelagem());
	}
}
