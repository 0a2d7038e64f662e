package br.melvetro.cos.lens.odyssey.model;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 *	Classe que trata o evento de ir para o quadro inicial
 * 
 *
 */
class AcaoNavegaHome extends AbstractAction
{
    /**
     * Must be non-null, because actionPerformed calls it without a check.
     */
    ControleNavegacao adaptee;

    /**
     * Constructor for AcaoNavegaHome.
     * 
     * @param texto
     * @param icon
     * @param adaptee
     */
    public AcaoNavegaHome(final String texto, final Icon icon, final ControleNavegacao adaptee)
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
        // Only forwards the event. Going to the initial frame is done by
        // ControleNavegacao.navegaHome.
        adaptee.navegaHome();
    }
}
