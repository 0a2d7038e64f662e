/*
 * Represents a module category and offers install and uninstall actions on the module currently
 * selected in the modeling environment. copiaDadosEdicao stores the type and state codes of the
 * module shown. getAcoes uses these stored codes to enable or disable both actions each time the
 * list is requested, so copiaDadosEdicao must run first for the flags to match the module.
 */
package br.melvetro.cos.lens.odyssey.presentation.integration;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.model.ModeloAbstrato;
import br.melvetro.cos.lens.odyssey.model.integration.Module;
import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;
import br.melvetro.cos.lens.odyssey.tools.integration.IntegrationFacade;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class ModulePresentation extends RepresentacaoCategoria {

	/**
	 * Both codes stay 0 until a module is copied, which leaves both actions disabled.
	 */
	private byte currentType;
	
	private byte currentState;
	
	Action installAction;
	
	Action uninstallAction;
	
	public ModulePresentation(String title, String description){
		super(title, description);
		createActions();
	} 
	
	private void createActions(){
		adicionaAcao(installAction = new AbstractAction("Install Component",
				Icone.getInstancia().getIcone("icones/genericos/import.gif")){
			@Override
			public void actionPerformed(ActionEvent ev) {
				// The target module comes from the current selection rather than from the model
				// last copied.
				Module module = (Module)Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado();
				IntegrationFacade.getInstance().installModule(module);
			}
		});
		adicionaAcao(uninstallAction = new AbstractAction("Uninstall Component",
				Icone.getInstancia().getIcone("icones/genericos/export.gif")){
			@Override
			public void actionPerformed(ActionEvent ev) {
				Module module = (Module)Ambiente.getInstancia().getAmbienteModelagem().getItemSelecionado();
				IntegrationFacade.getInstance().uninstallModule(module);
			}
		});
	}

	@Override
	public void copiaDadosEdicao(ModeloAbstrato modelo){
		super.copiaDadosEdicao(modelo);
		Module module = (Module)modelo;
		currentState = module.getState();
		currentType = module.getType();
	}
	
	@Override
	public Action[] getAcoes() {
		// Enables the actions according to the type and state codes of the selected module
		installAction.setEnabled(currentType == 2
				&& currentState == 1);
		// Uninstall is enabled for type code 2 or 8 with state 2; for example, type 8 in state 1
		// enables neither action.
		uninstallAction.setEnabled((currentType == 2 || currentType == 8)
				&& currentState == 2);
		
		return super.getAcoes();
	}
}
