package br.melvetro.cos.lens.odyssey.tools.diagram.sequence;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Ação que quando acionada insere um novo nó (em um diagrama de seqüência) que representa um novo objeto, no espaço de domínio.
 */
class AcaoInsereObjeto extends AbstractAction {

    DiagramadorSequencia diagramador;

    public AcaoInsereObjeto(String nome, Icon icone, DiagramadorSequencia diagramador) {
        super(nome, icone);
        this.diagramador = diagramador;
    }

    /**
     * Only switches the diagrammer to object insertion. The node is created by AgenteObjeto on the
     * next mouse press.
     */
    public void actionPerformed(ActionEvent e) {
        diagramador.modoInsercaoObjeto();

    }

}
