package br.melvetro.cos.lens.odyssey.tools.diagram.component.interaction;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Toolbar action that puts the interaction diagramador into message-insertion mode.
 */
class AcaoInsereMensagem extends AbstractAction
{
    /**
     * Armazena o diagramador em uso
     */
    DiagramadorInteracao diagramador;

    /**
     * Construtor da classe AcaoInsereMensagem.
     *
     * @param nome O nome do bot?o
     * @param icone O icone do bot?o
     * @param diag O diagramador em uso.
     */
    public AcaoInsereMensagem(String nome, Icon icone, DiagramadorInteracao diag)
    {
        super(nome,icone);
        // diag is used on every action; a null here fails only when the action fires.
        diagramador = diag;
    }

    /**
     * M?todo executado quando a a??o for executada...
     *
     * @param e O evento ocorrido
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
       // Only switches the mode; the message is created later by the diagramador.
       diagramador.modoInsercaoMensagem();
    }
}
