package br.melvetro.cos.lens.odyssey.model;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 *	Classe que trata o evento de voltar
 * 
 *
 */
class AcaoNavegaBack extends AbstractAction
{
    /**
     * Must be non-null, because actionPerformed calls it without a check.
     */
    ControleNavegacao adaptee;

    /**
     * Constructor for AcaoNavegaBack.
     * 
     * @param texto
     * @param icon
     * @param adaptee
     */
    public AcaoNavegaBack(final String texto, final Icon icon, final ControleNavegacao adaptee)
    {
        super(texto, icon);
        this.adaptee = adaptee;
    }

    /**
     * Method actionPerformed.
     * @param e
     */
    @Override
    public void actionPerformed(final ActionEvent e)
    {
        // Only forwards the event. The back navigation itself lives in
        // ControleNavegacao.navegaBack.
        adaptee.navegaBack();
    }
}
