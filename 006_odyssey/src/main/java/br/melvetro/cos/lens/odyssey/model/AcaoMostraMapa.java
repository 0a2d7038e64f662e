package br.melvetro.cos.lens.odyssey.model;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Classe que trata o evento que mostra o mapa
 * 
 *
 */
class AcaoMostraMapa extends AbstractAction
{

    /**
     * Must be non-null, because actionPerformed calls it without a check.
     */
    ControleNavegacao adaptee;

    /**
     * Constructor for AcaoMostraMapa.
     * @param texto
     * @param icon
     * @param adaptee
     */
    public AcaoMostraMapa(final String texto, final Icon icon, final ControleNavegacao adaptee)
    {
        super(texto, icon);
        this.adaptee = adaptee;
    }

    /**
     * @param e
     */
    @Override
    public void actionPerformed(final ActionEvent e)
    {
        // Any source firing this action shows the map through the same ControleNavegacao.
        adaptee.exibeMapa();
    }
}
