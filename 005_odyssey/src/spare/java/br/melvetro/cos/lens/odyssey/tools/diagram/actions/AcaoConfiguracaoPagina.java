/*
 * Swing action with no state of its own; each firing calls formataPagina on the shared
 * GerenteImpressao instance, so every copy behaves alike.
 */
package br.melvetro.cos.lens.odyssey.tools.diagram.actions;

import br.melvetro.cos.lens.odyssey.tools.diagram.GerenteImpressao;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

public class AcaoConfiguracaoPagina extends AbstractAction {

 	public AcaoConfiguracaoPagina(String texto, Icon icone) {
		super(texto, icone);
	}
	
	public void actionPerformed(ActionEvent e) {
		GerenteImpressao.getInstancia().formataPagina(); 
	}
}
