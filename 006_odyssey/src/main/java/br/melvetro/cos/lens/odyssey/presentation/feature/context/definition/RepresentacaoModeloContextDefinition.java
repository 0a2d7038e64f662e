/*
 * Category representation for the context-definition model that registers one action when it is
 * built. Triggering that action asks the modeling environment of the shared Ambiente instance to
 * create a new context definition. Apart from that action it relies on RepresentacaoCategoria for
 * its name, description and action handling.
 */
package br.melvetro.cos.lens.odyssey.presentation.feature.context.definition;

import br.melvetro.cos.lens.odyssey.components.generic.Icone;
import br.melvetro.cos.lens.odyssey.model.Ambiente;
import br.melvetro.cos.lens.odyssey.presentation.RepresentacaoCategoria;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

public class RepresentacaoModeloContextDefinition extends RepresentacaoCategoria {

	// --------------------------------------------------------------------------------------------
	// CONSTRUTORES
	// --------------------------------------------------------------------------------------------			
	public RepresentacaoModeloContextDefinition(String nome, String descricao) {
		super(nome, descricao);
		// Called from the constructor, so each instance carries the new-definition action from the
		// start.
		criaAcoes();
	}

	// --------------------------------------------------------------------------------------------
	// CRIA AÇÕES
	// --------------------------------------------------------------------------------------------		
	private void criaAcoes() {
		// The label and icon passed here become the action's name and small icon through the
		// AbstractAction constructor.
		adicionaAcao(new AcaoNovaContextDefinition("Create a new Context Definition", Icone.getInstancia().getIcone("icones/features/requires.gif")));
	}
	
	// --------------------------------------------------------------------------------------------
	// AÇÃO NOVA CONTEXT DEFINITION
	// --------------------------------------------------------------------------------------------		
	class AcaoNovaContextDefinition extends AbstractAction{
		public AcaoNovaContextDefinition(String nome, Icon icon) {
			super(nome, icon);
		}

		public void actionPerformed(ActionEvent e) {
			// Creation is delegated to the modeling environment of the Ambiente singleton; the
			// event itself is not read.
			Ambiente.getInstancia().getAmbienteModelagem().novaContextDefinition();
		}
	}
}
