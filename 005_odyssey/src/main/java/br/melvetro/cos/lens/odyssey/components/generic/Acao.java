/*
 * Wraps a base Swing action so that firing it first hands this wrapper to a navigator and then
 * runs the base action. It also carries a popup button and a related object that callers can read
 * back. The label starts as the base action's name and is replaced once setBotao is called.
 */
package br.melvetro.cos.lens.odyssey.components.generic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

class Acao extends AbstractAction {
    private PopupButton botao = null;
    private Action acaoBase = null;
    private Navegador navegador = null;
    private Object objeto = null;
    
    Acao(Action acaoBase, Navegador navegador, Object objeto) {        
        super( (String) acaoBase.getValue("Name"),
        		(Icon) acaoBase.getValue("SmallIcon") );
        this.acaoBase = acaoBase;
        this.navegador = navegador;
        this.objeto = objeto;
    }
    
    /**
     * Relabels with the button name: a base named "Open" on a button named "Back" becomes "Back to
     * Open", while a null or empty base name leaves just "Back".
     */
    public void setBotao(PopupButton botao) {        
        this.botao = botao;
        String nomeAcao = (String) acaoBase.getValue("Name");
        if ( nomeAcao != null && ! nomeAcao.equals("") ) {
            putValue( "Name", botao.getNome() + " to " + acaoBase.getValue("Name") );
        } else
            putValue( "Name", botao.getNome() );
    }
    
    public PopupButton getBotao() {
        return botao;
    }
    
    public Action getAcaoBase() {
        return acaoBase;
    }
    
    public Object getObjetoRelacionado() {
        return objeto;
    }

    public void actionPerformed(ActionEvent ev) {
        navegador.navega(this);
        acaoBase.actionPerformed(ev);
    }
    
}
