package br.melvetro.cos.lens.odyssey.model;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Classe que trata o evento de salvar o ambiente
 * 
 *
 */
public class AcaoArmazenamento extends AbstractAction
{

    /**
     * Constructor for AcaoArmazenamento.
     * @param texto
     * @param icon
     */
    public AcaoArmazenamento(final String texto, final Icon icon)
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
        // Saves through the instance returned by Ambiente.getInstancia(). The action holds nothing
        // but its text and icon.
        Ambiente.getInstancia().salva();
    }
}
