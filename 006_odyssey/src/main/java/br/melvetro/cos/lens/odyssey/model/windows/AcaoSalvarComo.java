/*
 * Swing action that holds no window reference; when fired it asks the Ambiente singleton to run
 * its save-as.
 */
package br.melvetro.cos.lens.odyssey.model.windows;

import br.melvetro.cos.lens.odyssey.model.Ambiente;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;


class AcaoSalvarComo extends AbstractAction {
    public AcaoSalvarComo(String name, Icon icon) {
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Ambiente.getInstancia().salvaComo();
    }
}
