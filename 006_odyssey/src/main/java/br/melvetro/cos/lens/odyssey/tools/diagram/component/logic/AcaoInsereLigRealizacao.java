package br.melvetro.cos.lens.odyssey.tools.diagram.component.logic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action utilizada pelos diagramadores de componentes logicos. 
 * Ao ser executada, seta o agente atual do diagramador para o agente
 * que insere realizacoes de interface.
 */
class AcaoInsereLigRealizacao extends AbstractAction {
    
	/**
	 * Diagramador ao qual essa acao se refere.
	 */
    DiagramadorComponentesLogicos diagramador;
    
    /**
     * Cria a acao especificando suas propriedades:
     * @param nome - Nome da acao.
     * @param icone - Icone da acao.
     * @param diagramador - Diagramador ao qual a acao esta associada.
     */
    public AcaoInsereLigRealizacao(String nome, Icon icone, DiagramadorComponentesLogicos diagramador) {
        // The name and icon go to AbstractAction, so menus and popups built from this action show
        // them without further setup.
        super(nome, icone);
        this.diagramador = diagramador;
    }
    
    /**
     * Insere ligacoes de realizacao de interface ao ser executada, 
     * setando o agente utilizado para inserir ligacoes no diagrama.
     * @param event Evento que causou a acao.
     */
    public void actionPerformed(ActionEvent event) {
        // Only switches the diagrammer's input agent; no realization is created until the user
        // then draws it on the diagram.
        diagramador.modoInsercaoLigRealizacao();
    }
}
