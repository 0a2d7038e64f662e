package br.melvetro.cos.lens.odyssey.model;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * 
 *Classe que trata o evento de salvar o ambiente com um novo nome de arquivo
 * 
 *
 */
public class AcaoArmazenamentoComo extends AbstractAction
{

    /**
     * Constructor for AcaoArmazenamentoComo.
     * @param texto
     * @param icon
     */
    public AcaoArmazenamentoComo(final String texto, final Icon icon)
    {
        super(texto, icon);
    }

	/**
	 * Method actionPerformed.
	 * @param e
	 */
    @Override
    public void actionPerformed(final ActionEvent e)
    {
        // Delegates to salvaComo on the instance from Ambiente.getInstancia(). The action keeps no
        // state of its own.
        Ambiente.getInstancia().salvaComo();
    }
}
