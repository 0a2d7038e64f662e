/*
 * Swing action whose generation mode is fixed at construction. When fired it calls either the
 * per-component or the use-case variant of process component generation on the modeling window.
 */
package br.melvetro.cos.lens.odyssey.model.windows;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;


class AcaoGeracaoComponentesProcesso extends AbstractAction {
    WinModelagem adaptee = null;
    private int tipoGeracao;

    public static final int FOR_EACH_COMPONENT = 0;
    public static final int FOR_ALL_USE_CASES = 1;

    public AcaoGeracaoComponentesProcesso(String name, Icon icon, WinModelagem adaptee, int tipoGeracao) {
        super(name, icon);
        this.adaptee = adaptee;
        this.tipoGeracao = tipoGeracao;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Any tipoGeracao other than the two constants matches neither case, so firing the action
        // then does nothing.
        switch (tipoGeracao) {
            case FOR_EACH_COMPONENT:
                adaptee.geracaoComponentesProcesso();
                break;
            case FOR_ALL_USE_CASES:
                adaptee.geracaoComponentesProcessoUseCase();
                break;
        }
    }
}
