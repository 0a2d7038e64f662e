/*
 * Represents an integration model category. Its constructor registers one action that asks the
 * integration facade singleton to reload the module descriptors.
 */
package br.melvetro.cos.lens.odyssey.presentation.integration;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;
import br.melvetro.cos.lens.odyssey.tools.integration.IntegrationFacade;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class IntegrationModelPresentation extends RepresentacaoCategoria {

	public IntegrationModelPresentation(String titulo, String camadaAbaixo) {
		super(titulo, camadaAbaixo);
		// Actions are registered right after the superclass constructor has run.
		createActions();
	}
	
	private void createActions(){
		adicionaAcao(new AbstractAction("Refresh component descriptor list",
				Icone.getInstancia().getIcone("icones/genericos/reload.gif")){
			@Override
			public void actionPerformed(ActionEvent e) {
				IntegrationFacade.getInstance().reloadModules();
			}
		});
	}

}
