package br.melvetro.cos.lens.odyssey.tools.diagram.component.logic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action utilizada pelos diagramadores de componentes logicos. Ao ser executada, 
 * navega para os tipos gerenciados pelo componente selecionado no diagrama de componentes logicos
 * atual.
 */
class AcaoNavegaTipos extends AbstractAction {
    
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
    public AcaoNavegaTipos(String nome, Icon icone, DiagramadorComponentesLogicos diagramador) {
        // The name and icon go to AbstractAction, so the Navigate submenu entry shows them without
        // further setup.
        super(nome, icone);
        this.diagramador = diagramador;
    }
    
    /**
     * Navega para tipos ao ser executada.
     * @param event Evento que gerou a acao.
     */
    public void actionPerformed(ActionEvent event) {
        // All checks, including an empty selection, are left to the diagrammer, which simply
        // returns or shows a message.
        diagramador.navegaTipos();
    }
}
