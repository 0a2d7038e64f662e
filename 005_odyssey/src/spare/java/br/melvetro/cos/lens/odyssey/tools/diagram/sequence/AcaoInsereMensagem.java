package br.melvetro.cos.lens.odyssey.tools.diagram.sequence;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Ação que quando acionada insere uma nova ligação (mensagem) em um diagrama de seqüência.
 */
class AcaoInsereMensagem extends AbstractAction {

    DiagramadorSequencia diagramador;

    /**
     * Only stores the diagrammer. The message itself is created later by the AgenteMensagem that
     * modoInsercaoMensagem activates.
     */
    public AcaoInsereMensagem(String nome, Icon icone, DiagramadorSequencia diagramador) {
        super(nome, icone);
        this.diagramador = diagramador;
    }

    public void actionPerformed(ActionEvent e) {
        diagramador.modoInsercaoMensagem();
    }

}
